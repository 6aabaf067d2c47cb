/*
 * Screen that assigns apps to one category. It wraps the shared app list in AlSelectItems and
 * hands them to AppSelectAdapter with the category id. On a tap it flips the app's category and
 * saves it at once. The App objects are the ones Application caches, so other screens see the
 * change without reloading.
 */
package com.ralrefen.openlauncher.activity;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.AlSelectItem;
import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;

import app.ui.AppSelectAdapter;
import settings.LauncherSettings;

/**
 * All apps, those of one category (an ApplicationInfo category id, the "category" extra) checked.
 * A tap moves an app into the category, or out of it when it was in.
 */
public class CategoryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_hide_app_select);
        // Without the extra, the id is CATEGORY_UNDEFINED.
        int categoryId = getIntent().getIntExtra("category", ApplicationInfo.CATEGORY_UNDEFINED);
        ArrayList<AlSelectItem> items = new ArrayList<>();
        for (App app : Application.getInstance().getApps()) {
            items.add(new AlSelectItem(app));
        }
        AppSelectAdapter adapter = new AppSelectAdapter(items, categoryId);
        adapter.setOnItemClickListener(position -> {
            App app = items.get(position).getApp();
            // For example, with categoryId 4, an app already in 4 goes to CATEGORY_UNDEFINED, and
            // an app in any other category moves to 4.
            app.setCategoryId(app.getCategoryId() == categoryId ? ApplicationInfo.CATEGORY_UNDEFINED : categoryId);
            Application.getInstance().db.saveApp(app);
            // Only that cell is bound again, so it shows the new category.
            adapter.notifyItemChanged(position);
        });
        RecyclerView rcView = findViewById(R.id.rcView);
        // The grid uses as many columns as the desktop.
        rcView.setLayoutManager(new GridLayoutManager(this, LauncherSettings.getInstance().getDesktopColumns()));
        rcView.setAdapter(adapter);
    }
}
