/*
 * Calls the weather service over HttpURLConnection on new background threads and caches its
 * answers in a private "weather" preferences file. loadWeather uses the cache age and the launcher
 * settings to decide whether to fetch. It stores the raw weather and forecast JSON with a
 * timestamp, then posts its callback to the main thread. getSavedWeather and getSavedWeatherDetail
 * parse that stored text back into model objects when asked, and searchLocation returns parsed
 * search hits through WeatherSearchCallback.
 */
package weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.SearchLocation;
import com.ralrefen.openlauncher.model.WeatherData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import logging.AppLog;
import settings.LauncherSettings;

/**
 * Client of the weather service (its address is the weather_api_url string). Answers are saved
 * per location id with their time.
 */
public class WeatherApi {
    public interface WeatherSearchCallback {
        void onSuccess(ArrayList<SearchLocation> searchLocation);

        void onFailure(String err);
    }

    /**
     * Cache layout per location id: weather_<id> and detail_<id> hold the raw JSON, and time_<id>
     * holds the save time in epoch milliseconds.
     */
    private static SharedPreferences saved(Context context) {
        return context.getSharedPreferences("weather", Context.MODE_PRIVATE);
    }

    private static String get(String path) throws IOException {
        // A blocking network call; both callers run it on their own Thread.
        HttpURLConnection connection = (HttpURLConnection) new URL(Application.getInstance().getString(R.string.weather_api_url) + path).openConnection();
        try {
            // Any status other than 200 becomes an IOException, so callers handle HTTP errors and
            // network faults on one path.
            if (connection.getResponseCode() != 200) {
                throw new IOException("weather service answered " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                // The \A delimiter makes next() return the whole body as one token; an empty body
                // makes it throw NoSuchElementException, which the callers' catch blocks also
                // take.
                return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Searches places by name off the UI thread; the callback runs on that thread.
     */
    public static void searchLocation(String text, WeatherSearchCallback callback) {
        // The callback runs on this worker thread for both success and failure, so any UI work in
        // it has to be posted to the main thread.
        new Thread(() -> {
            try {
                JSONArray array = new JSONArray(get("search?q=" + text));
                ArrayList<SearchLocation> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    // Every hit needs name, state, country, lat and lon; one missing field fails
                    // the whole search through onFailure.
                    list.add(new SearchLocation(o.getString("name"), o.getString("state"), o.getString("country"),
                            o.getString("lat"), o.getString("lon")));
                }
                callback.onSuccess(list);
            } catch (Exception e) {
                AppLog.error("searchLocation", e);
                // String.valueOf turns a null message into the text "null", so onFailure never
                // receives a null string.
                callback.onFailure(String.valueOf(e.getMessage()));
            }
        }).start();
    }

    /**
     * Fetches and saves the location's weather and forecast, unless the saved ones are younger than
     * the weather delay time and no update is forced. onDone runs on the main thread either way.
     */
    public static void loadWeather(Context context, LocationWeather location, Runnable onDone) {
        LauncherSettings settings = LauncherSettings.getInstance();
        String id = location.getId();
        // With no saved time, the default 0 makes the age the whole epoch time, so a location
        // never loaded before is always fetched.
        long age = System.currentTimeMillis() - saved(context).getLong("time_" + id, 0);
        // Fresh means both entries parse and the age is under the delay in minutes: with a delay
        // of 30, anything saved less than 1,800,000 ms ago is reused, and onDone then runs at once
        // on the caller's thread.
        if (getSavedWeather(context, id) != null && getSavedWeatherDetail(context, id) != null
                && age < settings.getWeatherDelayTime() * 60_000L && !settings.isWeatherForceUpdate()) {
            onDone.run();
            return;
        }
        String query = "?lat=" + location.getLatitude() + "&lon=" + location.getLongitude()
                + "&units=" + (settings.getWeatherUnits() == 1 ? "imperial" : "metric");
        new Thread(() -> {
            try {
                String weather = get("weather" + query);
                String forecast = get("forecast" + query);
                // Both answers are fetched before anything is saved, so a failed forecast keeps
                // the older pair and its time and leaves a forced update pending.
                saved(context).edit().putString("weather_" + id, weather).putString("detail_" + id, forecast)
                        .putLong("time_" + id, System.currentTimeMillis()).apply();
                settings.setWeatherForceUpdate(false);
            } catch (Exception e) {
                AppLog.error("loadWeather", e);
            }
            // Posted after success and failure alike, so callers always stop waiting and then read
            // whatever is saved.
            new Handler(Looper.getMainLooper()).post(onDone);
        }).start();
    }

    public static WeatherData getSavedWeather(Context context, String id) {
        try {
            // A missing key or text that no longer parses ends in the catch, so null means nothing
            // usable is saved.
            return new WeatherData(new JSONObject(saved(context).getString("weather_" + id, null)));
        } catch (Exception e) {
            return null;
        }
    }

    public static ArrayList<WeatherData.Forecast> getSavedWeatherDetail(Context context, String id) {
        try {
            // Each element of the answer's "list" array becomes one Forecast, in the service's
            // order.
            JSONArray days = new JSONObject(saved(context).getString("detail_" + id, null)).getJSONArray("list");
            ArrayList<WeatherData.Forecast> list = new ArrayList<>();
            for (int i = 0; i < days.length(); i++) {
                list.add(new WeatherData.Forecast(days.getJSONObject(i)));
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }
}
