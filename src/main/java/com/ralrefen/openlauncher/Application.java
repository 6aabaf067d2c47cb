/*
 * Process-wide holder that builds the database, registers the package-change receiver and lazily
 * loads the bundled config and the list of launchable apps. onCreate must run before any other
 * member is used, because it sets getInstance and db, and loadApps reads each app's stored state
 * through db. The app list is cached once and shared by reference, so screens that change an App
 * object see each other's changes without reloading.
 */
package com.ralrefen.openlauncher;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.BaseConfig;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import logging.AppLog;
import settings.AppUpdateReceiver;

public class Application extends android.app.Application {
    /**
     * Set in onCreate; it is null before the application object is created.
     */
    private static Application instance;
    public Database db;
    private BaseConfig baseConfig;
    /**
     * Cached result of loadApps(null), built on the first getApps call.
     */
    private ArrayList<App> apps;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        db = new Database(this);
        // Package broadcasts reach only receivers registered at run time (API 26 and later)
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        registerReceiver(new AppUpdateReceiver(), filter);
    }

    public BaseConfig getBaseConfig() {
        if (baseConfig == null) {
            try (InputStream in = getAssets().open("base_config.json")) {
                // Reads the whole asset as one string, because the \A delimiter (start of input)
                // makes next() return everything.
                baseConfig = new BaseConfig(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
            } catch (Exception e) {
                // On failure baseConfig stays null, so this call returns null and the next call
                // tries again.
                AppLog.error("base config", e);
            }
        }
        return baseConfig;
    }

    /**
     * The launchable apps, shared by the home, the package events and the settings screens.
     */
    public ArrayList<App> getApps() {
        if (apps == null) {
            apps = loadApps(null);
        }
        return apps;
    }

    /**
     * The launchable activities of one package, or of all when packageName is null, with their
     * stored state. An app's category defaults to its ApplicationInfo category.
     */
    public ArrayList<App> loadApps(String packageName) {
        PackageManager pm = getPackageManager();
        // setPackage(null) leaves the intent unrestricted, so a null packageName queries the
        // launcher activities of all packages.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        ArrayList<App> list = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            // hidden starts false and the category comes from the package's ApplicationInfo;
            // readApp overwrites both when a stored row exists.
            App app = new App(info.loadLabel(pm).toString(), info.loadIcon(pm), info.activityInfo.packageName,
                    info.activityInfo.name, false, info.activityInfo.applicationInfo.category);
            db.readApp(app);
            list.add(app);
        }
        return list;
    }
}
