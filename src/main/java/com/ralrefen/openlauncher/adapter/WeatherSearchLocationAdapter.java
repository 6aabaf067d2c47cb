/*
 * RecyclerView adapter over a public list of SearchLocation results that the caller fills or
 * replaces. It reuses LocationViewHolder rows and sends the tapped result object, not its
 * position, to the listener's onSelect. When attached, it adds a scroll listener that calls
 * onHideKeyboard once the user starts dragging the list.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.SearchLocation;

import java.util.ArrayList;

import app.ui.OnSearchLocationListener;

/**
 * Search results, one row each (name and address). Scrolling them hides the keyboard.
 */
public class WeatherSearchLocationAdapter extends RecyclerView.Adapter<LocationViewHolder> {
    /**
     * Public and mutable; after changing it, the caller must notify the adapter.
     */
    public ArrayList<SearchLocation> list = new ArrayList<>();
    private final Context context;
    private OnSearchLocationListener listener;

    public WeatherSearchLocationAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnSearchLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the start of a touch drag counts, not settling after a fling or a scroll
                // started from code.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && listener != null) listener.onHideKeyboard();
            }
        });
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LocationViewHolder holder = new LocationViewHolder(LayoutInflater.from(context).inflate(R.layout.item_location, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is checked against -1, so a tap during removal does not index the list.
            if (listener != null && holder.getAdapterPosition() >= 0) listener.onSelect(list.get(holder.getAdapterPosition()));
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        // getAddress joins the name, state and country.
        holder.bind(list.get(position).getName(), list.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
