/*
 * Provides helpers that the other tests share: installing a launchable app into Robolectric's
 * package manager, starting the home with settings read afresh, and reading the labels that a
 * RecyclerView shows. The file's own test checks that home lists installed apps and starts the one
 * tapped.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import settings.LauncherSettings;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /** Registers a launchable activity, as an installed app has. */
    public static ActivityInfo install(String packageName, String label) {
        // addActivityIfNotPresent returns the existing entry when the component is already known,
        // so installing twice updates the label instead of adding a second app.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName c = new ComponentName(packageName, packageName + ".Main");
        ActivityInfo info = pm.addActivityIfNotPresent(c);
        info.nonLocalizedLabel = label;
        // The MAIN action with the LAUNCHER category is what makes the activity count as
        // launchable, so the home can find it.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(c, filter);
        return info;
    }

    /** Starts the home as the manifest declares it, with settings read afresh. */
    public static ActivityController<LauncherActivity> startHome() {
        // The static instance would otherwise carry a settings object from an earlier start into
        // this one.
        LauncherSettings.instance = null;
        // The launch intent comes from the manifest's launcher entry, so the home gets the action
        // and category that a real launch carries.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup();
    }

    /** The labels that a list of apps shows, found under labelId in each row. */
    public static ArrayList<String> labels(RecyclerView list, int labelId) {
        // A RecyclerView has no child rows until it is measured and laid out. The 1080 × 10000 px
        // area is tall enough for every row in these tests to be created.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row must hold a TextView under labelId, otherwise findViewById gives null or
            // the cast fails.
            labels.add(((TextView) list.getChildAt(i).findViewById(labelId)).getText().toString());
        }
        return labels;
    }

    /** The labels that the home's first page shows. */
    public static ArrayList<String> labels(LauncherActivity home) {
        // The home's first page uses the same label id as the hidden-apps rows.
        return labels(home.getPagerAdapter().getFirstPage(), R.id.activity_settings_hide_apps_item_tvLabel);
    }

    @Test
    public void homeShowsAppsAndStartsTheTappedOne() {
        install("com.example.mail", "Mail");
        install("com.example.maps", "Maps");
        LauncherActivity home = startHome().get();
        ArrayList<String> labels = labels(home);
        assertTrue(labels.toString(), labels.contains("Mail") && labels.contains("Maps"));

        // getChildAt uses the label's index, so this assumes the rows stay in the order labels
        // read them.
        View maps = home.getPagerAdapter().getFirstPage().getChildAt(labels.indexOf("Maps"));
        maps.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.maps", "com.example.maps.Main"), started.getComponent());
    }
}
