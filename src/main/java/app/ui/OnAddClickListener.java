/*
 * A callback with no arguments, run when an add entry is tapped.
 */
package app.ui;

public interface OnAddClickListener {
    void onAddClick();
}
