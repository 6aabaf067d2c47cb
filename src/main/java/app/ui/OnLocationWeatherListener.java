/*
 * Callbacks for selecting a saved weather location by position or deleting one.
 */
package app.ui;

import com.ralrefen.openlauncher.model.LocationWeather;

public interface OnLocationWeatherListener {
    void onSelect(int position);
    void onDelete(LocationWeather item);
}
