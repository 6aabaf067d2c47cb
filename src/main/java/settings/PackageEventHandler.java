/*
 * Keeps the application's app list in step with package installs, changes and removals, then
 * refreshes the home's first page if a LauncherActivity exists. One instance is created on first
 * use and kept for the process.
 */
package settings;

import android.content.Context;
import android.content.Intent;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;

import ui.LauncherActivity;

/**
 * Applies package events to the shared app list, and to the home when it is running.
 */
public class PackageEventHandler {
    private static PackageEventHandler instance;

    /**
     * The context argument is not read.
     */
    public static PackageEventHandler getInstance(Context context) {
        if (instance == null) {
            instance = new PackageEventHandler();
        }
        return instance;
    }

    public void handleIntent(Intent intent) {
        Application app = Application.getInstance();
        // Package broadcasts carry a package: URI, whose scheme-specific part is the package name.
        String packageName = intent.getData().getSchemeSpecificPart();
        ArrayList<App> apps = app.getApps();
        // Each event first takes the package's entries away; an added or changed package's
        // launchable activities are then read again, and a removed one's state is dropped.
        apps.removeIf(a -> a.getPackageName().equals(packageName));
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            app.db.deleteApps(packageName);
        } else {
            // The old entries were removed above, so a repeated event for the same package still
            // leaves one copy of its apps.
            apps.addAll(app.loadApps(packageName));
        }
        LauncherActivity home = LauncherActivity.getInstance();
        if (home != null) {
            home.getPagerAdapter().getFirstPage().refresh();
        }
    }
}
