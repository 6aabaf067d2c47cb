/*
 * A callback that receives the adapter position of a tapped item.
 */
package app.ui;

public interface OnItemClickListener {
    void onItemClick(int position);
}
