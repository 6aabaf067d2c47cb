package app.ui;

import com.ralrefen.openlauncher.model.LocationWeather;

/**
 * Page changes report only an index, while location changes pass the LocationWeather itself.
 */
public interface OnLocationWeatherListener {
    void onPageSelected(int position);
    void onLocationChanged(LocationWeather item);
}
