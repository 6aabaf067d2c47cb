/*
 * SQLite store built on SQLiteOpenHelper, with one table for the ordered weather locations and one
 * for per-activity app state. Locations are always read back sorted by their position column:
 * saveLocationWeather appends at the end, and saveLocationWeathers rewrites every position from
 * the list order. App rows are keyed by package and activity, read into existing App objects by
 * readApp and written as upserts by saveApp, while deleteApps drops all rows of a package.
 */
package com.ralrefen.openlauncher;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.LocationWeather;

import java.util.ArrayList;

/**
 * The app's store: the weather locations in their order, and the state kept for each app
 * (hidden, category).
 */
public class Database extends SQLiteOpenHelper {
    /**
     * Matches one app row by its composite key; the arguments are the package name, then the
     * activity class name.
     */
    private static final String WHERE_APP = "package = ? AND activity = ?";

    public Database(Context context) {
        // Schema version 1; onCreate builds both tables the first time the file is opened.
        super(context, "launcher.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Coordinates are TEXT, matching the model's strings; position sets the display order.
        db.execSQL("CREATE TABLE location (id TEXT PRIMARY KEY, name TEXT, latitude TEXT, longitude TEXT, address TEXT, position INTEGER)");
        // hidden holds 1 or 0; the composite primary key lets saveApp replace a row in place.
        db.execSQL("CREATE TABLE app (package TEXT, activity TEXT, hidden INTEGER, category INTEGER, PRIMARY KEY (package, activity))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<LocationWeather> getLocationWeathers() {
        ArrayList<LocationWeather> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("location", null, null, null, null, null, "position")) {
            while (c.moveToNext()) {
                // With null columns the cursor returns all columns in CREATE TABLE order, so
                // indices 0 to 4 are id, name, latitude, longitude and address; position is used
                // only for sorting.
                list.add(new LocationWeather(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
            }
        }
        return list;
    }

    /**
     * The stored entry with this id, or a new unsaved one with only the id set.
     */
    public LocationWeather getLocationWeather(String id) {
        // Loads every row and scans them in order, comparing ids.
        for (LocationWeather l : getLocationWeathers()) {
            if (l.getId().equals(id)) return l;
        }
        // The empty fields mark an entry that is not stored yet; saving it inserts a new row.
        return new LocationWeather(id, "", "", "", "");
    }

    /**
     * Position is left out, so an update keeps the row's current place.
     */
    private ContentValues values(LocationWeather l) {
        ContentValues v = new ContentValues();
        v.put("id", l.getId());
        v.put("name", l.getName());
        v.put("latitude", l.getLatitude());
        v.put("longitude", l.getLongitude());
        v.put("address", l.getAddress());
        return v;
    }

    /**
     * Updates the entry in place, or adds it after the others.
     */
    public void saveLocationWeather(LocationWeather l) {
        SQLiteDatabase db = getWritableDatabase();
        // update returns the number of changed rows; zero means no row has this id.
        if (db.update("location", values(l), "id = ?", new String[]{l.getId()}) == 0) {
            ContentValues v = values(l);
            // Position equals the current row count, so with three stored rows (0 to 2) the new
            // one gets 3 and sorts last.
            v.put("position", getLocationWeathers().size());
            db.insert("location", null, v);
        }
    }

    /**
     * Replaces all entries with this list, in its order.
     */
    public void saveLocationWeathers(ArrayList<LocationWeather> list) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction, so a failure part way ends without setTransactionSuccessful and rolls
        // back to the old rows.
        db.beginTransaction();
        try {
            db.delete("location", null, null);
            for (int i = 0; i < list.size(); i++) {
                ContentValues v = values(list.get(i));
                // Positions restart at 0 in list order; for example, the list's first entry gets
                // 0.
                v.put("position", i);
                db.insert("location", null, v);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteLocationWeather(LocationWeather l) {
        getWritableDatabase().delete("location", "id = ?", new String[]{l.getId()});
    }

    /**
     * Sets the app's stored state on it, where there is one.
     */
    public void readApp(App app) {
        try (Cursor c = getReadableDatabase().query("app", new String[]{"hidden", "category"}, WHERE_APP,
                new String[]{app.getPackageName(), app.getClassName()}, null, null, null)) {
            // No row means the app was never saved, so the values from its constructor stay.
            if (c.moveToFirst()) {
                app.setHidden(c.getInt(0) == 1);
                app.setCategoryId(c.getInt(1));
            }
        }
    }

    public void saveApp(App app) {
        ContentValues v = new ContentValues();
        v.put("package", app.getPackageName());
        v.put("activity", app.getClassName());
        v.put("hidden", app.isHidden() ? 1 : 0);
        v.put("category", app.getCategoryId());
        // CONFLICT_REPLACE removes any row with the same package and activity and inserts this
        // one, acting as insert-or-update.
        getWritableDatabase().insertWithOnConflict("app", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteApps(String packageName) {
        // Removes the rows of every activity of the package.
        getWritableDatabase().delete("app", "package = ?", new String[]{packageName});
    }
}
