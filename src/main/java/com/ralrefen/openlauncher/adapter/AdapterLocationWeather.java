/*
 * RecyclerView adapter over its own LocationWeather list, which the caller fills through getList.
 * A row tap reports its position to the listener's onSelect, and delete removes a row and passes
 * the removed entry to onDelete. As a DragCallback it dims the picked row, moves the entry within
 * the list while dragging, and restores full opacity when the drag ends; this class does not store
 * the order.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.LocationWeather;

import java.util.ArrayList;

import app.touch.DragCallback;
import app.ui.OnLocationWeatherListener;
import drag.DragItem;

/**
 * The stored weather locations, one row each (name and address). Rows are reordered by dragging
 * and deleted by swiping.
 */
public class AdapterLocationWeather extends RecyclerView.Adapter<LocationViewHolder> implements DragCallback {
    private final Context context;
    /**
     * Owned by the adapter; callers change it through getList and must notify the adapter
     * themselves.
     */
    private final ArrayList<LocationWeather> list = new ArrayList<>();
    private OnLocationWeatherListener listener;

    public AdapterLocationWeather(Context context) {
        this.context = context;
    }

    public ArrayList<LocationWeather> getList() {
        return list;
    }

    public void setListener(OnLocationWeatherListener listener) {
        this.listener = listener;
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LocationViewHolder holder = new LocationViewHolder(LayoutInflater.from(context).inflate(R.layout.item_location, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition is -1 (NO_POSITION) while the row is being removed or laid out
            // again, so such taps are ignored.
            if (listener != null && holder.getAdapterPosition() >= 0) listener.onSelect(holder.getAdapterPosition());
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        holder.bind(list.get(position).getName(), list.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Takes the row out of the list and hands it to the listener's onDelete.
     */
    public void delete(int position) {
        // The entry is removed before the listener runs, so onDelete sees the list without it.
        LocationWeather location = list.remove(position);
        notifyItemRemoved(position);
        if (listener != null) listener.onDelete(location);
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder, DragItem item) {
        // An alpha of 0.6 marks the row being dragged.
        viewHolder.itemView.setAlpha(0.6f);
    }

    @Override
    public void onItemDropped(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void onItemMoved(RecyclerView.ViewHolder viewHolder, DragItem item) {
        // Removing and then inserting shifts the rows in between; for example, moving from 0 to 2
        // in [A, B, C] gives [B, C, A].
        list.add(item.getToPosition(), list.remove(item.getFromPosition()));
        notifyItemMoved(item.getFromPosition(), item.getToPosition());
    }

    @Override
    public void onItemCleared(RecyclerView.ViewHolder viewHolder) {
        // Runs after a drag or swipe ends and undoes the dimming.
        viewHolder.itemView.setAlpha(1f);
    }
}
