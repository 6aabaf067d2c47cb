package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.SearchLocation;

import java.util.ArrayList;

import app.ui.OnSearchLocationListener;

/**
 * Search results, one row each (name and address). Scrolling them hides the keyboard.
 */
public class WeatherSearchLocationAdapter extends RecyclerView.Adapter<WeatherSearchLocationAdapter.ViewHolder> {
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
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && listener != null) listener.onHideKeyboard();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_location, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(list.get(position).getName());
        holder.tvAddress.setText(list.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvAddress;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            itemView.setOnClickListener(v -> {
                if (listener != null && getAdapterPosition() >= 0) listener.onSelect(list.get(getAdapterPosition()));
            });
        }
    }
}
