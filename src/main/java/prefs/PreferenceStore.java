/*
 * Wraps the default SharedPreferences. Each getter and setter has two forms: the resource form
 * resolves the key string through the context and calls the string form, so both reach the same
 * entry. Writes go through apply, which updates the in-memory values at once and saves to disk in
 * the background. getFloat has only the resource form and has no setter.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed access to the app's default SharedPreferences. Each value can be reached by the string
 * resource that holds its key or by the key itself.
 */
public class PreferenceStore {
    protected final Context context;
    protected final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getInt(int keyResId, int defaultValue) {
        return getInt(context.getString(keyResId), defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        // The default comes back only when the key is absent; a key stored under another type
        // makes SharedPreferences throw ClassCastException.
        return preferences.getInt(key, defaultValue);
    }

    public void setInt(int keyResId, int value) {
        setInt(context.getString(keyResId), value);
    }

    public void setInt(String key, int value) {
        // Each setter opens its own editor, so every call is a separate write.
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(int keyResId, boolean defaultValue) {
        return getBoolean(context.getString(keyResId), defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setBoolean(int keyResId, boolean value) {
        setBoolean(context.getString(keyResId), value);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public float getFloat(int keyResId, float defaultValue) {
        return preferences.getFloat(context.getString(keyResId), defaultValue);
    }

    public long getLong(int keyResId, long defaultValue) {
        return getLong(context.getString(keyResId), defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void setLong(int keyResId, long value) {
        setLong(context.getString(keyResId), value);
    }

    public void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getString(int keyResId, String defaultValue) {
        return getString(context.getString(keyResId), defaultValue);
    }

    public String getString(String key, String defaultValue) {
        // A null default is passed straight through, so callers get null for an absent key.
        return preferences.getString(key, defaultValue);
    }

    public void setString(int keyResId, String value) {
        setString(context.getString(keyResId), value);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
