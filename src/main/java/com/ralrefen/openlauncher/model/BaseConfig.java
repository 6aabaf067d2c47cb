/*
 * Parses the bundled JSON config and keeps only themes.full_screen; a missing key or a wrong type
 * makes the constructor throw JSONException.
 */
package com.ralrefen.openlauncher.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's bundled configuration (assets/base_config.json).
 */
public class BaseConfig {
    private final Themes themes;

    public BaseConfig(JSONObject json) throws JSONException {
        themes = new Themes(json.getJSONObject("themes"));
    }

    public Themes getThemes() {
        return themes;
    }

    public static class Themes {
        private final int full_screen;

        Themes(JSONObject json) throws JSONException {
            // getInt also accepts a numeric string and converts it.
            full_screen = json.getInt("full_screen");
        }

        public int getFull_screen() {
            return full_screen;
        }
    }
}
