/*
 * Callback that takes the CurrentData of a weather answer.
 */
package weather;

import com.ralrefen.openlauncher.model.WeatherData;

public interface OnWeatherLoadedListener {
    void onWeatherLoaded(WeatherData.CurrentData data);
}
