/*
 * Robolectric test of the category screen reached from the home's second page. It installs two
 * apps, one already in the maps category, and opens the screen through the page's category entry.
 * It then toggles both apps and checks that the check marks and the stored categories follow,
 * using install, startHome and labels from LauncherActivityTest.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import pages.SecondPageView;
import ui.LauncherActivity;
import ui.LauncherActivityTest;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {
    private static RecyclerView open(Intent intent) {
        // Builds a new CategoryActivity from the intent and runs setup, so each call shows state
        // that is read again.
        RecyclerView list = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get().findViewById(R.id.rcView);
        LauncherActivityTest.labels(list, R.id.activity_settings_hide_app_select_item_tvLabel);
        return list;
    }

    private static boolean checked(RecyclerView list, String label) {
        // Finds a row by its label's index, which assumes every row is laid out as a child of the
        // list in label order.
        int row = LauncherActivityTest.labels(list, R.id.activity_settings_hide_app_select_item_tvLabel).indexOf(label);
        return list.getChildAt(row).findViewById(R.id.activity_settings_hide_app_select_item_ivCheck).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tapsMoveAppsIntoAndOutOfTheCategory() {
        LauncherActivityTest.install("com.example.mail", "Mail");
        // Only Maps gets a category; Mail keeps the default, so the two apps start on opposite
        // sides.
        LauncherActivityTest.install("com.example.maps", "Maps").applicationInfo.category = ApplicationInfo.CATEGORY_MAPS;
        LauncherActivity home = LauncherActivityTest.startHome().get();
        SecondPageView page = home.getPagerAdapter().getSecondPage();
        String title = ApplicationInfo.getCategoryTitle(home, ApplicationInfo.CATEGORY_MAPS).toString();
        ArrayList<String> entries = new ArrayList<>();
        for (int i = 0; i < page.getCount(); i++) entries.add(page.getItemAtPosition(i).toString());
        // Clicks the entry whose title is Android's name for CATEGORY_MAPS instead of a fixed
        // position, since the entries before it may change.
        page.performItemClick(null, entries.indexOf(title), 0);
        // The intent the page started carries the category number under "category".
        Intent intent = shadowOf(home).getNextStartedActivity();

        RecyclerView list = open(intent);
        assertTrue(checked(list, "Maps"));
        assertFalse(checked(list, "Mail"));
        ArrayList<String> labels = LauncherActivityTest.labels(list, R.id.activity_settings_hide_app_select_item_tvLabel);
        // Each tap flips membership: Maps leaves the category and Mail joins it.
        list.getChildAt(labels.indexOf("Maps")).performClick();
        list.getChildAt(labels.indexOf("Mail")).performClick();
        assertFalse(checked(list, "Maps"));
        assertTrue(checked(list, "Mail"));

        // Reopening with the same intent shows the change was stored and not only drawn.
        list = open(intent);
        assertFalse(checked(list, "Maps"));
        assertTrue(checked(list, "Mail"));
        // Freshly loaded App entries report CATEGORY_MAPS for Mail and CATEGORY_UNDEFINED for
        // Maps, the reverse of how they were installed.
        assertEquals(ApplicationInfo.CATEGORY_MAPS, Application.getInstance().loadApps("com.example.mail").get(0).getCategoryId());
        assertEquals(ApplicationInfo.CATEGORY_UNDEFINED, Application.getInstance().loadApps("com.example.maps").get(0).getCategoryId());
    }
}
