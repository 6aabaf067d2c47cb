/*
 * Callbacks for one RecyclerView row's drag: selection and moves also pass its DragItem, while
 * drops and clears pass only the holder.
 */
package app.touch;

import androidx.recyclerview.widget.RecyclerView;

import drag.DragItem;

public interface DragCallback {
    void onItemSelected(RecyclerView.ViewHolder viewHolder, DragItem item);

    void onItemDropped(RecyclerView.ViewHolder viewHolder);

    void onItemMoved(RecyclerView.ViewHolder viewHolder, DragItem item);

    void onItemCleared(RecyclerView.ViewHolder viewHolder);
}
