/*
 * Shows the hidden apps in a grid and opens SettingsHideAppSelect through the adapter's add entry.
 * The list is rebuilt in onResume from the shared app list, so returning from the choice screen
 * shows its saved result.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;

import app.ui.HideAppsAdapter;
import settings.LauncherSettings;

/**
 * The hidden apps, and an entry that opens the choice of apps to hide.
 */
public class SettingsHideApps extends AppCompatActivity {
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final ArrayList<App> hiddenApps = new ArrayList<>();
    private HideAppsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_hide_apps);
        RecyclerView rcView = findViewById(R.id.rcView);
        rcView.setLayoutManager(new GridLayoutManager(this, LauncherSettings.getInstance().getDesktopColumns()));
        adapter = new HideAppsAdapter(this, hiddenApps, () -> startActivity(new Intent(this, SettingsHideAppSelect.class)));
        rcView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first, so repeated resumes don't add apps twice.
        hiddenApps.clear();
        for (App app : Application.getInstance().getApps()) {
            if (app.isHidden()) hiddenApps.add(app);
        }
        // The whole list is redrawn, since any number of entries may have changed.
        adapter.notifyDataSetChanged();
    }
}
