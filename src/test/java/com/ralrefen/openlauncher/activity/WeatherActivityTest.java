/*
 * Robolectric tests of the weather screen against a local HTTP stub. Each test starts the stub and
 * the home, opens WeatherActivity through the second page's first entry, and idles the main looper
 * until the background fetches land. They cover one page per stored location with its background
 * and indicator, reloading after a location is deleted, and the permission rationale. They also
 * cover the no-location error, the cache rules of WeatherApi.loadWeather, and switching to
 * imperial units through the settings screen.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.settings.SettingsWeather;
import com.ralrefen.openlauncher.fragment.FragmentWeather;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import settings.LauncherSettings;
import stub.WeatherServer;
import ui.LauncherActivity;
import ui.LauncherActivityTest;
import weather.WeatherApi;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {
    /**
     * Fixed locations whose ids key the stored data; the tests expect Paris at 14°C with clouds
     * and Oslo at -3°C with snow.
     */
    public static final LocationWeather PARIS = new LocationWeather("Paris-FR", "Paris", "48.8566", "2.3522", "Paris, Ile-de-France, FR");
    public static final LocationWeather OSLO = new LocationWeather("Oslo-NO", "Oslo", "59.9139", "10.7522", "Oslo, Oslo, NO");
    private HttpServer server;
    private LauncherActivity home;

    @Before
    public void startStubAndHome() throws Exception {
        // stub.WeatherServer is served on port 8089 from the cities file and stopped after each
        // test, so the next test can bind the port again.
        server = WeatherServer.start(8089, Paths.get("stubs/weather/cities.csv"));
        home = LauncherActivityTest.startHome().get();
    }

    @After
    public void stopStub() {
        server.stop(0);
    }

    /** Opens the weather screen from the home's second page. */
    public static WeatherActivity openWeather(LauncherActivity home, boolean permitted) {
        if (permitted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // Position 0 is the weather entry, the first one SecondPageView adds.
        home.getPagerAdapter().getSecondPage().performItemClick(null, 0, 0);
        // Robolectric only records started activities, so the recorded intent is built into a real
        // activity here.
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Runs the work that setup posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return weather;
    }

    /** Idles the main looper until the condition holds, while the stub answers on its threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds, before the final assert fails the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    public static String temperature(WeatherActivity weather, int page) {
        View view = ((FragmentWeather) ((app.ui.WeatherPagerAdapter) weather.viewPager.getAdapter()).getItem(page)).getView();
        // Returns an empty string while the fragment has no view yet, so await keeps polling
        // instead of throwing.
        return view == null ? "" : ((TextView) view.findViewById(R.id.tvTemp)).getText().toString();
    }

    @Test
    public void pagesShowEachStoredLocationWithItsBackground() throws Exception {
        Application.getInstance().db.saveLocationWeather(PARIS);
        Application.getInstance().db.saveLocationWeather(OSLO);
        WeatherActivity weather = openWeather(home, true);
        // Both pages are checked, so each location had its own fetch.
        await(() -> temperature(weather, 0).equals("14°C") && temperature(weather, 1).equals("-3°C"));
        assertEquals(2, weather.viewPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, weather.pagerIndicator.getVisibility());
        assertEquals(2, weather.pagerIndicator.getChildCount());
        // Page 0 is Paris, so the first background is the clouds drawable; moving to page 1 must
        // switch it to snow.
        await(() -> weather.bgResId == R.drawable.weather_clouds);

        weather.viewPager.setCurrentItem(1);
        await(() -> weather.bgResId == R.drawable.weather_snow);
        // The indicator's page listener makes the second dot opaque.
        assertEquals(1f, weather.pagerIndicator.getChildAt(1).getAlpha(), 0);
    }

    @Test
    public void reloadedPagesFollowTheStoredLocations() throws Exception {
        Application.getInstance().db.saveLocationWeather(PARIS);
        Application.getInstance().db.saveLocationWeather(OSLO);
        WeatherActivity weather = openWeather(home, true);
        await(() -> temperature(weather, 0).equals("14°C"));

        // Deleting from the database alone changes nothing on screen; notifyDataSetChanged makes
        // the adapter read the stored locations again.
        Application.getInstance().db.deleteLocationWeather(PARIS);
        weather.viewPager.getAdapter().notifyDataSetChanged();
        await(() -> temperature(weather, 0).equals("-3°C"));
        assertEquals(1, weather.viewPager.getAdapter().getCount());
    }

    @Test
    public void disagreeingToTheRationaleClosesTheScreen() {
        WeatherActivity weather = openWeather(home, false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(weather.isFinishing());
    }

    @Test
    public void noLocationGivesTheErrorDialog() throws Exception {
        // No location is saved in this test, so the screen's error dialog appears with a neutral
        // button labelled Network.
        openWeather(home, true);
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Network", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
    }

    @Test
    public void savedWeatherIsShownUntilItExpiresOrAnUpdateIsForced() throws Exception {
        Activity context = home;
        // Nothing is cached for Paris before the first load.
        assertNull(WeatherApi.getSavedWeather(context, PARIS.getId()));
        boolean[] done = {false};
        WeatherApi.loadWeather(context, PARIS, () -> done[0] = true);
        await(() -> done[0]);
        assertNotNull(WeatherApi.getSavedWeatherDetail(context, PARIS.getId()));
        assertEquals("Paris", WeatherApi.getSavedWeather(context, PARIS.getId()).getName());

        // Fresh: answered from the saved data at once, without a fetch
        done[0] = false;
        WeatherApi.loadWeather(context, PARIS, () -> done[0] = true);
        // The fresh path calls onDone directly, so the flag is already true without idling.
        assertTrue(done[0]);

        // Forced, or older than the delay time: fetched again
        LauncherSettings.getInstance().setWeatherForceUpdate(true);
        done[0] = false;
        WeatherApi.loadWeather(context, PARIS, () -> done[0] = true);
        // A fetch runs on a worker thread and posts onDone, so the flag is still false right after
        // the call.
        assertFalse(done[0]);
        await(() -> done[0]);
        // A successful forced fetch clears the flag.
        assertFalse(LauncherSettings.getInstance().isWeatherForceUpdate());

        // A delay of 0 minutes gives a limit of 0 ms, and the age is never below it, so every call
        // fetches.
        LauncherSettings.getInstance().setWeatherDelayTime(0);
        done[0] = false;
        WeatherApi.loadWeather(context, PARIS, () -> done[0] = true);
        assertFalse(done[0]);
        await(() -> done[0]);
    }

    @Test
    public void imperialUnitsChosenInSettingsReachThePage() throws Exception {
        Application.getInstance().db.saveLocationWeather(PARIS);
        WeatherActivity weather = openWeather(home, true);
        await(() -> temperature(weather, 0).equals("14°C"));

        weather.findViewById(R.id.ivSettings).performClick();
        Intent request = shadowOf(weather).getNextStartedActivity();
        ActivityController<SettingsWeather> settings = Robolectric.buildActivity(SettingsWeather.class, request).setup();
        // Choosing imperial and then closing the settings screen must report RESULT_OK.
        settings.get().findViewById(R.id.rbImperial).performClick();
        settings.pause().stop().destroy();
        assertEquals(Activity.RESULT_OK, shadowOf(settings.get()).getResultCode());

        // Delivering the result makes the weather screen reload, so the page shows the temperature
        // in °F.
        shadowOf(weather).receiveResult(request, Activity.RESULT_OK, null);
        await(() -> temperature(weather, 0).equals("58°F"));
    }
}
