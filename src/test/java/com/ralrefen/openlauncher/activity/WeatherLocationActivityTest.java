/*
 * Checks the weather locations screen against the weather server that Before starts on port 8089,
 * with Paris and Oslo stored before the weather screen opens. Each test reaches the locations
 * screen through the weather screen's ivLocation button. Robolectric builds each activity on its
 * own, so results go back by hand with receiveResult: from search to locations, then from
 * locations to weather. The tests read the store through storedIds, which keeps its order, because
 * order is part of what they check. After stops the server unless a test has already stopped it
 * and set it to null.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import stub.WeatherServer;
import ui.LauncherActivity;
import ui.LauncherActivityTest;

@RunWith(RobolectricTestRunner.class)
public class WeatherLocationActivityTest {
    private HttpServer server;
    private WeatherActivity weather;

    @Before
    public void openWeather() throws Exception {
        // The CSV path is relative, so it resolves against the working directory, and the tests
        // must run from the directory that holds stubs/.
        server = WeatherServer.start(8089, Paths.get("stubs/weather/cities.csv"));
        LauncherActivity home = LauncherActivityTest.startHome().get();
        Application.getInstance().db.saveLocationWeather(WeatherActivityTest.PARIS);
        Application.getInstance().db.saveLocationWeather(WeatherActivityTest.OSLO);
        weather = WeatherActivityTest.openWeather(home, true);
    }

    @After
    public void stopStub() {
        // failedSearchShowsNoData stops the server itself and sets the field to null, so this
        // check keeps After from stopping it a second time.
        if (server != null) server.stop(0);
    }

    /**
     * setup takes the new activity through create, start and resume. The controller is returned
     * rather than the activity so that a test can still drive its lifecycle.
     */
    private ActivityController<WeatherLocationActivity> openLocations() {
        weather.findViewById(R.id.ivLocation).performClick();
        return Robolectric.buildActivity(WeatherLocationActivity.class, shadowOf(weather).getNextStartedActivity()).setup();
    }

    /**
     * The ids come in the order getLocationWeathers returns them, so a reorder shows as a changed
     * string, for example "[Oslo-NO, Paris-FR]".
     */
    private static ArrayList<String> storedIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (LocationWeather l : Application.getInstance().db.getLocationWeathers()) ids.add(l.getId());
        return ids;
    }

    private static void touch(RecyclerView list, int action, float x, float y) {
        // Down time and event time are both the current uptime. After each event, the main
        // looper's clock moves on 500 ms and runs what is due, so the touch helper's posted work
        // and animations finish before the next event.
        list.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Drags or swipes a row by dx, dy through the screen's ItemTouchHelper. */
    private static void move(WeatherLocationActivity locations, int row, float dx, float dy, boolean drag) {
        RecyclerView list = locations.findViewById(R.id.rcView);
        View item = list.getChildAt(row);
        // x is the middle of the row's width and y the middle of its height below its top, both in
        // the list's coordinates.
        float x = item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // This relies on the ItemTouchHelper being the list's first item decoration. Any other
        // decoration there makes the cast throw ClassCastException.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        // startDrag and startSwipe come after the down event because the helper measures movement
        // from the point where the pointer went down.
        if (drag) helper.startDrag(list.getChildViewHolder(item));
        else helper.startSwipe(list.getChildViewHolder(item));
        // The move is split into four equal steps. With dy = 150 px the pointer passes y + 37.5,
        // 75, 112.5 and then 150.
        for (int i = 1; i <= 4; i++) touch(list, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4);
        touch(list, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    @Test
    public void searchedPlaceIsAddedStoredAndOpened() throws Exception {
        WeatherLocationActivity locations = openLocations().get();
        locations.findViewById(R.id.llSearch).performClick();
        Intent request = shadowOf(locations).getNextStartedActivity();
        WeatherSearchLocation search = Robolectric.buildActivity(WeatherSearchLocation.class, request).setup().get();
        // The query has to match exactly one result, because await waits for a single row before
        // row 0 is tapped.
        search.etSearch.setText("berl");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        WeatherActivityTest.await(() -> search.rcView.getChildCount() == 1);
        search.rcView.getChildAt(0).performClick();
        assertTrue(search.isFinishing());

        // The search screen's result code and intent go back to the locations screen under the
        // request intent that llSearch started.
        shadowOf(locations).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The new place is stored at once and added after the two from setup, before any further
        // idle or tap.
        assertEquals("[Paris-FR, Oslo-NO, Berlin-Berlin-DE]", storedIds().toString());
        // Idling lets the list draw the new row, so that child 2, the added place, exists to be
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        locations.rcView.getChildAt(2).performClick();
        assertTrue(locations.isFinishing());

        // The intent is built to match the one that ivLocation started, so the locations screen's
        // result reaches the weather screen.
        shadowOf(weather).receiveResult(new Intent(weather, WeatherLocationActivity.class), shadowOf(locations).getResultCode(), shadowOf(locations).getResultIntent());
        WeatherActivityTest.await(() -> weather.viewPager.getCurrentItem() == 2 && WeatherActivityTest.temperature(weather, 2).equals("17°C"));
    }

    @Test
    public void dragReorderIsStoredOnLeaving() {
        ActivityController<WeatherLocationActivity> locations = openLocations();
        View row = locations.get().rcView.getChildAt(0);
        // Dragging row 0 down one and a half row heights takes it past the middle of row 1, so
        // Paris and Oslo swap on screen.
        move(locations.get(), 0, 0, row.getHeight() * 1.5f, true);
        // The store keeps the old order while the screen is still open. Only leaving it with back
        // writes the new order.
        assertEquals("[Paris-FR, Oslo-NO]", storedIds().toString());
        locations.get().onBackPressed();
        // The order is stored only when the screen is left, not while the drag happens.
        assertEquals("[Oslo-NO, Paris-FR]", storedIds().toString());
    }

    @Test
    public void swipeDeletesTheLocationFromTheStore() {
        WeatherLocationActivity locations = openLocations().get();
        // Swiping row 1 (Oslo) a full list width to the right deletes it, and the store changes at
        // once, without leaving the screen.
        move(locations, 1, locations.rcView.getWidth(), 0, false);
        assertEquals("[Paris-FR]", storedIds().toString());
    }

    @Test
    public void emptyFieldStartsNoSearch() {
        // The screen is built with no intent, because the search screen needs no request data from
        // the locations screen.
        WeatherSearchLocation search = Robolectric.buildActivity(WeatherSearchLocation.class).setup().get();
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A progress bar that stays GONE shows that an empty field started no request.
        assertEquals(View.GONE, search.pb.getVisibility());
    }

    @Test
    public void failedSearchShowsNoData() throws Exception {
        // The server is stopped before the search, so the request fails, and the field is set to
        // null so that After skips it.
        server.stop(0);
        server = null;
        WeatherSearchLocation search = Robolectric.buildActivity(WeatherSearchLocation.class).setup().get();
        search.etSearch.setText("Paris");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        WeatherActivityTest.await(() -> search.tvNoData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.pb.getVisibility());
    }
}
