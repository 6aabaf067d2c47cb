/*
 * Parses the weather service's JSON into read-only objects. Each constructor takes a JSONObject
 * and copies out only the fields the app shows, throwing JSONException when one is missing or has
 * the wrong type. WeatherData holds the place name, its list of Weather conditions and the
 * CurrentData temperature. Forecast holds one day's conditions with its low and high. Weather.list
 * turns any "weather" array into a list for both, and getBGImage maps a condition to the drawable
 * behind the weather page.
 */
package com.ralrefen.openlauncher.model;

import com.launcher.launcher2022.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Current weather of a place, as the weather service's /weather answers it.
 */
public class WeatherData {
    private final String name;
    private final ArrayList<Weather> weather;
    private final CurrentData main;

    public WeatherData(JSONObject json) throws JSONException {
        name = json.getString("name");
        weather = Weather.list(json.getJSONArray("weather"));
        main = new CurrentData(json.getJSONObject("main"));
    }

    public String getName() {
        return name;
    }

    public ArrayList<Weather> getWeather() {
        return weather;
    }

    public CurrentData getMain() {
        return main;
    }

    public static class Weather {
        private final String main;
        private final String description;

        Weather(JSONObject json) throws JSONException {
            main = json.getString("main");
            description = json.getString("description");
        }

        /**
         * Keeps the array's order, so the answer's first condition is element 0; an empty array
         * gives an empty list, not null.
         */
        static ArrayList<Weather> list(JSONArray array) throws JSONException {
            ArrayList<Weather> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(new Weather(array.getJSONObject(i)));
            }
            return list;
        }

        public String getDescription() {
            return description;
        }

        public int getBGImage() {
            // Matches the main condition exactly, case included: "Clouds" gives weather_clouds,
            // while "clouds" or any condition outside these five falls through to weather_bg.
            switch (main) {
                case "Clear":
                    return R.drawable.weather_clear;
                case "Clouds":
                    return R.drawable.weather_clouds;
                case "Rain":
                    return R.drawable.weather_rain;
                case "Snow":
                    return R.drawable.weather_snow;
                case "Thunderstorm":
                    return R.drawable.weather_thunderstorm;
            }
            return R.drawable.weather_bg;
        }
    }

    public static class CurrentData {
        private final double temp;

        CurrentData(JSONObject json) throws JSONException {
            temp = json.getDouble("temp");
        }

        public double getTemp() {
            return temp;
        }
    }

    /**
     * One day of the /forecast answer.
     */
    public static class Forecast {
        private final ArrayList<Weather> weather;
        private final double tempMin;
        private final double tempMax;

        public Forecast(JSONObject json) throws JSONException {
            // Forecast days use the same "weather" array shape as the current answer, so
            // Weather.list and getBGImage serve them too.
            weather = Weather.list(json.getJSONArray("weather"));
            tempMin = json.getDouble("temp_min");
            tempMax = json.getDouble("temp_max");
        }

        public ArrayList<Weather> getWeather() {
            return weather;
        }

        public double getTempMin() {
            return tempMin;
        }

        public double getTempMax() {
            return tempMax;
        }
    }
}
