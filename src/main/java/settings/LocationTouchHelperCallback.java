/*
 * Connects an ItemTouchHelper to the location adapter. Flags are chosen per row, and each drag
 * step, swipe, drag start and end is forwarded to the adapter's matching method as a DragItem or a
 * position.
 */
package settings;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.adapter.AdapterLocationWeather;

import drag.DragItem;

/**
 * Reorders the location rows by dragging them up or down, and deletes a row swiped sideways. The
 * device's own location ("1") can't be swiped away.
 */
public class LocationTouchHelperCallback extends ItemTouchHelper.Callback {
    private final AdapterLocationWeather adapter;

    public LocationTouchHelperCallback(AdapterLocationWeather adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Reads the row's item at its current adapter position. Every row may be dragged up and
        // down; only rows whose id is not "1" get start and end swipe flags.
        boolean ownLocation = adapter.getList().get(viewHolder.getAdapterPosition()).getId().equals("1");
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ownLocation ? 0 : ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was taken; a drag across several rows
        // arrives as a series of these calls.
        adapter.onItemMoved(viewHolder, new DragItem(viewHolder.getAdapterPosition(), target.getAdapterPosition()));
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read at swipe time, so it stays right after earlier moves and deletes.
        adapter.delete(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The holder is null when the state goes back to idle, so only the drag case reads it;
        // from and to are equal because nothing has moved yet.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            adapter.onItemSelected(viewHolder, new DragItem(viewHolder.getAdapterPosition(), viewHolder.getAdapterPosition()));
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs when a drag or swipe ends, after super has reset the row's view.
        adapter.onItemCleared(viewHolder);
    }
}
