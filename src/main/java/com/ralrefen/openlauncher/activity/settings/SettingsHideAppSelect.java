/*
 * Screen for choosing hidden apps. It wraps every shared App in a HideAppItem that holds a pending
 * Gone or Visible state, and HideAppSelectAdapter changes those states. Only on a back press are
 * the states written to the App objects and the database, so leaving any other way keeps the old
 * choices.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.HideAppItem;

import java.util.ArrayList;

import app.ui.HideAppSelectAdapter;
import settings.AppVisibility;
import settings.LauncherSettings;

/**
 * All apps; a tap flips whether one is hidden. The choice is stored on leaving.
 */
public class SettingsHideAppSelect extends AppCompatActivity {
    /**
     * One entry per app in getApps order; the pending states live here until back is pressed.
     */
    private final ArrayList<HideAppItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_hide_app_select);
        for (App app : Application.getInstance().getApps()) {
            // Apps already hidden start as Gone, the rest as Visible.
            items.add(new HideAppItem(app, app.isHidden() ? AppVisibility.State.Gone : AppVisibility.State.Visible));
        }
        RecyclerView rcView = findViewById(R.id.rcView);
        rcView.setLayoutManager(new GridLayoutManager(this, LauncherSettings.getInstance().getDesktopColumns()));
        rcView.setAdapter(new HideAppSelectAdapter(this, items));
    }

    @Override
    public void onBackPressed() {
        for (HideAppItem item : items) {
            // The cast holds because every item was built from an App.
            App app = (App) item.getItem();
            app.setHidden(item.getCurrentState() == AppVisibility.State.Gone);
            // Every app is saved, changed or not, as one row each.
            Application.getInstance().db.saveApp(app);
        }
        super.onBackPressed();
    }
}
