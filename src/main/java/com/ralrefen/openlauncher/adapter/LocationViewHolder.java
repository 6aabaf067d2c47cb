/*
 * Holds the two text views of an item_location row, looked up once; both location adapters fill
 * them through bind.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;

/**
 * A row of item_location: a place's name and address.
 */
public class LocationViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvName;
    private final TextView tvAddress;

    /**
     * Package-private constructor; the two adapters in this package create it.
     */
    LocationViewHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tvName);
        tvAddress = itemView.findViewById(R.id.tvAddress);
    }

    void bind(String name, String address) {
        tvName.setText(name);
        tvAddress.setText(address);
    }
}
