/*
 * Lists the saved weather locations in a RecyclerView that a touch helper lets the user rearrange;
 * a deleted entry is removed from storage at once. The search row opens WeatherSearchLocation, and
 * a location it returns with RESULT_OK is appended to the list and saved. Picking a row returns
 * its position under "positionTmp" with RESULT_OK. Leaving by back saves the whole list, so any
 * reordering is kept.
 */
package com.ralrefen.openlauncher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.adapter.AdapterLocationWeather;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.SearchLocation;
import com.launcher.launcher2022.R;

import app.ui.OnLocationWeatherListener;

import logging.AppLog;

import settings.LocationTouchHelperCallback;

public class WeatherLocationActivity extends AppCompatActivity {
    @BindView(R.id.rcView)
    RecyclerView rcView;

    private Application app;
    private AdapterLocationWeather adapter;
    /**
     * Request code for the search screen. Only a RESULT_OK reply under it adds a location.
     */
    private static int searchRequestCode = 122;

    private void onSearchClick(View view) {
        openSearch();
    }

    private void openSearch() {
        startActivityForResult(new Intent(this, WeatherSearchLocation.class), searchRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == searchRequestCode && resultCode == RESULT_OK) {
            try {
                Bundle bundle = data.getExtras();
                SearchLocation address = (SearchLocation) bundle.get("data");
                // The key joins name, state and country with hyphens: name A, state B and country
                // C give "A-B-C". A null reply or bundle throws here and is only logged.
                LocationWeather location = new LocationWeather(address.getName()+"-"+address.getState()+"-"+address.getCountry(), address.getName(), address.getCoord_lat(), address.getCoord_lon(), address.getAddress());
                adapter.getList().add(location);
                adapter.notifyDataSetChanged();
                app.db.saveLocationWeather(location);
            } catch (Exception e) {
                AppLog.error("AUTOCOMPLETE_REQUEST_CODE", e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Saving here stores reordered entries too. onSelect also leaves through this method, so a
        // pick saves the list first.
        app.db.saveLocationWeathers(adapter.getList());
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_location);
        ButterKnife.bind(this);
        app = (Application) getApplication();
        findViewById(R.id.llSearch).setOnClickListener(this::onSearchClick);

        adapter = new AdapterLocationWeather(this);
        LocationTouchHelperCallback callback = new LocationTouchHelperCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(rcView);
        adapter.setListener(new OnLocationWeatherListener() {
            @Override
            public void onSelect(int position) {
                Intent intent = new Intent();
                intent.putExtra("positionTmp", position);
                setResult(RESULT_OK, intent);
                // Going through onBackPressed keeps the list save, and the RESULT_OK set just
                // before it is returned with it.
                WeatherLocationActivity.this.onBackPressed();
            }

            @Override
            public void onDelete(LocationWeather locationWeather) {
                app.db.deleteLocationWeather(locationWeather);
            }
        });
        rcView.setLayoutManager(new LinearLayoutManager(this));
        rcView.setHasFixedSize(true);
        rcView.setAdapter(adapter);
        // Cleared before filling so the list mirrors the store exactly.
        adapter.getList().clear();
        adapter.getList().addAll(app.db.getLocationWeathers());
        adapter.notifyDataSetChanged();
    }
}
