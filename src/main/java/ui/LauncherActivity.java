/*
 * Hosts the home pager and exposes the running instance through a static field, so package events
 * can reach the first page. The first page is refreshed on every resume.
 */
package ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.launcher.launcher2022.R;

import app.ui.MainPagerAdapter;

/**
 * The home screen, the app's start: a pager with the apps page and the launcher's own screens.
 */
public class LauncherActivity extends AppCompatActivity {
    /**
     * Static handle for code outside the activity; it is null whenever no home has been created or
     * the last one was destroyed.
     */
    private static LauncherActivity instance;
    private MainPagerAdapter pagerAdapter;

    public static LauncherActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        ViewPager viewPager = new ViewPager(this);
        // The view id lets the pager save and restore its current page with the activity state.
        viewPager.setId(R.id.viewPager);
        pagerAdapter = new MainPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        setContentView(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the app grid each time the home returns, picking up apps that were hidden or
        // changed while another screen was open.
        pagerAdapter.getFirstPage().refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points here, so a newer home created before this one is
        // destroyed keeps its handle.
        if (instance == this) instance = null;
    }

    public MainPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }
}
