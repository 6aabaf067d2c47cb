/*
 * Builds a ViewPager in code, fills its adapter's widget list with every provider that
 * AppWidgetManager reports, and shows one page per provider.
 */
package com.ralrefen.openlauncher.activity;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.launcher.launcher2022.R;

import app.ui.WidgetPreviewPagerAdapter;

/**
 * Pages through the installed widget providers.
 */
public class WidgetPreviewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager viewPager = new ViewPager(this);
        // The FragmentManager places page fragments in their container by id, so the pager must
        // have one.
        viewPager.setId(R.id.viewPager);
        WidgetPreviewPagerAdapter adapter = new WidgetPreviewPagerAdapter(getSupportFragmentManager());
        // The list is filled before setAdapter, so the pager counts all pages on its first layout.
        adapter.getWidgets().addAll(AppWidgetManager.getInstance(this).getInstalledProviders());
        viewPager.setAdapter(adapter);
        setContentView(viewPager);
    }
}
