/*
 * Installs Mail and Maps, opens the hidden-apps settings from entry 1 on the home's second page,
 * and hides or unhides Maps through the selection screen. The home and the list are kept as
 * controllers and take turns being resumed, as screens stacked on a device would. The list is
 * checked after each flip. The home's labels are read only while the home is briefly resumed, and
 * the app record's hidden flag is checked too.
 */
package com.ralrefen.openlauncher.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

import settings.LauncherSettings;
import ui.LauncherActivity;
import ui.LauncherActivityTest;

@RunWith(RobolectricTestRunner.class)
public class SettingsHideAppsTest {
    private ActivityController<LauncherActivity> home;
    private ActivityController<SettingsHideApps> hiddenApps;

    @Before
    public void openHiddenApps() {
        LauncherActivityTest.install("com.example.mail", "Mail");
        LauncherActivityTest.install("com.example.maps", "Maps");
        home = LauncherActivityTest.startHome();
        home.get().getPagerAdapter().getSecondPage().performItemClick(null, 1, 1);
        hiddenApps = Robolectric.buildActivity(SettingsHideApps.class, shadowOf(home.get()).getNextStartedActivity());
        // The home is paused before the list is set up, so only one of the two screens is resumed
        // at a time.
        home.pause();
        hiddenApps.setup();
    }

    private RecyclerView list() {
        return hiddenApps.get().findViewById(R.id.rcView);
    }

    /** Taps the add entry, flips Maps in the choice and goes back to the list and then home. */
    private void flipMaps() {
        // The Add row is found by its label because its position moves. It is row 0 with nothing
        // hidden and row 1 once Maps is listed ("[Maps, Add]").
        int add = LauncherActivityTest.labels(list(), R.id.activity_settings_hide_apps_item_tvLabel).indexOf("Add");
        list().getChildAt(add).performClick();
        SettingsHideAppSelect select = Robolectric.buildActivity(SettingsHideAppSelect.class,
                shadowOf(hiddenApps.get()).getNextStartedActivity()).setup().get();
        // The list is paused while the selection screen is in front, and resumed after back. The
        // checks after flipMaps rely on that resume to show the change.
        hiddenApps.pause();
        RecyclerView choice = select.findViewById(R.id.rcView);
        int maps = LauncherActivityTest.labels(choice, R.id.activity_settings_hide_app_select_item_tvLabel).indexOf("Maps");
        choice.getChildAt(maps).performClick();
        select.onBackPressed();
        hiddenApps.resume();
    }

    private ArrayList<String> homeLabels() {
        // The home is resumed only for the reading and then paused again, so the hidden-apps list
        // stays the screen in front.
        home.resume();
        ArrayList<String> labels = LauncherActivityTest.labels(home.get());
        home.pause();
        return labels;
    }

    @Test
    public void hiddenAppIsListedAndLeavesTheHomeUntilUnhidden() {
        assertEquals(Collections.singletonList("Add"), LauncherActivityTest.labels(list(), R.id.activity_settings_hide_apps_item_tvLabel));
        flipMaps();
        assertEquals("[Maps, Add]", LauncherActivityTest.labels(list(), R.id.activity_settings_hide_apps_item_tvLabel).toString());
        assertFalse(homeLabels().contains("Maps"));
        assertTrue(homeLabels().contains("Mail"));
        // Besides the home no longer showing it, the stored app record for Maps carries the hidden
        // flag.
        assertTrue(Application.getInstance().loadApps("com.example.maps").get(0).isHidden());

        // A second flip of the same app unhides it. The list goes back to just Add, and Maps
        // returns to the home.
        flipMaps();
        assertEquals(Collections.singletonList("Add"), LauncherActivityTest.labels(list(), R.id.activity_settings_hide_apps_item_tvLabel));
        assertTrue(homeLabels().contains("Maps"));
    }

    @Test
    public void addEntryIconFollowsDarkMode() {
        LauncherSettings.getInstance().setDarkModeEnabled(true);
        // The pause and resume make the list show its rows again with dark mode now on.
        hiddenApps.pause().resume();
        // The result is ignored. The call is made for its measure and layout, so that row 0 exists
        // to be read.
        LauncherActivityTest.labels(list(), R.id.activity_settings_hide_apps_item_tvLabel);
        ImageView icon = list().getChildAt(0).findViewById(R.id.activity_settings_hide_apps_item_ivIcon);
        // With no hidden apps, row 0 is the Add entry, and in dark mode its icon must come from
        // the white drawable.
        assertEquals(R.drawable.ic_outline_add_box_white_24, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
