/*
 * Weather page for one LocationWeather passed in its arguments. onCreateView asks WeatherApi to
 * load the weather; the callback then reads the saved current weather and forecast for the
 * location id. It fills the name, temperature, description and one row per forecast day, then
 * passes the current main data to the listener. weatherData holds the last shown result for
 * outside readers.
 */
package com.ralrefen.openlauncher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.WeatherData;

import java.util.ArrayList;

import settings.LauncherSettings;
import weather.OnWeatherLoadedListener;
import weather.WeatherApi;

/**
 * One weather page: the place's current weather and its forecast.
 */
public class FragmentWeather extends Fragment {
    /**
     * Null until show has read saved data.
     */
    public WeatherData weatherData;
    private OnWeatherLoadedListener onWeatherLoadedListener;

    public static FragmentWeather newInstance(LocationWeather location) {
        FragmentWeather fragment = new FragmentWeather();
        Bundle args = new Bundle();
        // The arguments carry the location, so it survives the fragment being recreated.
        args.putSerializable("location", location);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnWeatherLoadedListener(OnWeatherLoadedListener listener) {
        onWeatherLoadedListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weather, container, false);
        LocationWeather location = (LocationWeather) getArguments().getSerializable("location");
        // The callback uses the view and id captured here, since it may run after onCreateView
        // returns.
        WeatherApi.loadWeather(getContext(), location, () -> show(view, location.getId()));
        return view;
    }

    private void show(View view, String id) {
        // The fragment may be detached by the time loading finishes, and then nothing is shown.
        if (getContext() == null) return;
        weatherData = WeatherApi.getSavedWeather(getContext(), id);
        ArrayList<WeatherData.Forecast> forecast = WeatherApi.getSavedWeatherDetail(getContext(), id);
        // If either part is missing, the page stays as inflated and the listener is not called.
        if (weatherData == null || forecast == null) return;
        // The symbol follows the units setting, where 1 means imperial.
        String unit = LauncherSettings.getInstance().getWeatherUnits() == 1 ? "°F" : "°C";
        ((TextView) view.findViewById(R.id.tvName)).setText(weatherData.getName());
        ((TextView) view.findViewById(R.id.tvTemp)).setText(Math.round(weatherData.getMain().getTemp()) + unit);
        ((TextView) view.findViewById(R.id.tvDescription)).setText(weatherData.getWeather().get(0).getDescription());
        LinearLayout rows = view.findViewById(R.id.llForecast);
        // Cleared first, so a second load does not append another set of rows.
        rows.removeAllViews();
        for (WeatherData.Forecast day : forecast) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.fragment_weather_forecast_item, rows, false);
            // Temperatures are rounded; for example, a min of 3.4 and a max of 9.6 in metric give
            // "3°C / 10°C", followed by the first condition's description.
            row.setText(Math.round(day.getTempMin()) + unit + " / " + Math.round(day.getTempMax()) + unit
                    + "  " + day.getWeather().get(0).getDescription());
            rows.addView(row);
        }
        if (onWeatherLoadedListener != null) {
            // Called last, after the page is filled.
            onWeatherLoadedListener.onWeatherLoaded(weatherData.getMain());
        }
    }
}
