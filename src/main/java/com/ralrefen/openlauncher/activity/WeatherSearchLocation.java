/*
 * Searches places by name and returns the chosen one to the caller. The keyboard opens on start.
 * The IME search action sends the text to WeatherApi.searchLocation with a progress bar shown, and
 * its callback moves to the UI thread to fill the list or, on failure, clear it and show the
 * no-data text. Selecting a result finishes with it under "data"; tapping the outer area or the
 * back icon hides the keyboard and cancels.
 */
package com.ralrefen.openlauncher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.adapter.WeatherSearchLocationAdapter;
import com.ralrefen.openlauncher.model.SearchLocation;
import com.huyanh.base.view.EditTextExt;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import app.ui.OnSearchLocationListener;

import weather.WeatherApi;

import settings.KeyboardUtils;

public class WeatherSearchLocation extends AppCompatActivity {
    @BindView(R.id.rcView)
    RecyclerView rcView;
    @BindView(R.id.tvNoData)
    TextViewExt tvNoData;
    @BindView(R.id.etSearch)
    EditTextExt etSearch;
    @BindView(R.id.pb)
    ProgressBar pb;

    private WeatherSearchLocationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);
        ButterKnife.bind(this);
        // The outer area and the back icon cancel the same way: hide the keyboard, set
        // RESULT_CANCELED and go back.
        findViewById(R.id.activity_search_location_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboard(WeatherSearchLocation.this, etSearch);
                setResult(RESULT_CANCELED);
                onBackPressed();
            }
        });
        findViewById(R.id.activity_search_location_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboard(WeatherSearchLocation.this, etSearch);
                setResult(RESULT_CANCELED);
                onBackPressed();
            }
        });

        KeyboardUtils.showKeyboard(this, etSearch);

        rcView.setLayoutManager(new LinearLayoutManager(this));
        rcView.setHasFixedSize(true);
        adapter = new WeatherSearchLocationAdapter(this);
        adapter.setListener(new OnSearchLocationListener() {
            @Override
            public void onSelect(SearchLocation searchLocation) {
                KeyboardUtils.hideKeyboard(WeatherSearchLocation.this, etSearch);
                Intent intent = new Intent();
                intent.putExtra("data", searchLocation);
                // Returns the chosen location under "data". WeatherLocationActivity reads it only
                // on RESULT_OK.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onHideKeyboard() {
                KeyboardUtils.hideKeyboard(WeatherSearchLocation.this, etSearch);
            }
        });
        rcView.setAdapter(adapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only spaces are encoded, so "New York" becomes "New%20York"; other
                    // characters are sent as typed. Text made only of spaces becomes non-empty
                    // here and is still searched.
                    String text = etSearch.getText().toString().replaceAll(" ", "%20");
                    if (text.isEmpty()) {
                        // For empty input, returning false lets the editor treat the action as
                        // unhandled.
                        return false;
                    }
                    // The no-data text hides while a search runs; results already listed stay
                    // until the reply arrives.
                    pb.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    WeatherApi.searchLocation(text, new WeatherApi.WeatherSearchCallback() {
                        @Override
                        public void onSuccess(ArrayList<SearchLocation> searchLocation) {
                            // Replies can arrive off the main thread, so view and adapter changes
                            // are posted to it.
                            runOnUiThread(() -> showResults(searchLocation));
                        }

                        @Override
                        public void onFailure(String err) {
                            runOnUiThread(() -> showEmptyState());
                        }

                        private void showEmptyState() {
                            pb.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                            adapter.list.clear();
                            adapter.notifyDataSetChanged();
                        }

                        // tvNoData is left hidden here, so an empty success shows an empty list,
                        // not the no-data text.
                        private void showResults(ArrayList<SearchLocation> searchLocation) {
                            pb.setVisibility(View.GONE);
                            adapter.list.clear();
                            adapter.list.addAll(searchLocation);
                            adapter.notifyDataSetChanged();
                        }
                    });
                    // Consumes the search action.
                    return true;
                }
                return false;
            }
        });
    }
}
