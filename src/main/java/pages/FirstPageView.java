/*
 * Shows every non-hidden app as a grid cell with icon and label, and starts that app's launcher
 * activity when the cell is tapped. The page keeps its own filtered copy of the application's
 * shared app list, and refresh rebuilds that copy and rebinds the grid. The constructor calls
 * refresh, and so do the home and package events.
 */
package pages;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;

import settings.LauncherSettings;

/**
 * The home's first page: a grid of the apps that are not hidden. A tap starts the app.
 */
public class FirstPageView extends RecyclerView {
    /**
     * Filtered copy behind the adapter; only refresh changes it, and it is never handed to the
     * application.
     */
    private final ArrayList<App> apps = new ArrayList<>();

    public FirstPageView(Context context) {
        super(context);
        // The column count is read once here, so a changed setting shows only on a newly built
        // page.
        setLayoutManager(new GridLayoutManager(context, LauncherSettings.getInstance().getDesktopColumns()));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Reuses the hide-apps row layout; the icon size is set from the setting when the
                // holder is created, so a recycled row keeps its original size.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_settings_hide_apps_item, parent, false);
                ImageView icon = v.findViewById(R.id.activity_settings_hide_apps_item_ivIcon);
                icon.getLayoutParams().width = LauncherSettings.getInstance().getIconSize();
                icon.getLayoutParams().height = LauncherSettings.getInstance().getIconSize();
                // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
                return new ViewHolder(v) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                App app = apps.get(position);
                ((ImageView) holder.itemView.findViewById(R.id.activity_settings_hide_apps_item_ivIcon)).setImageDrawable(app.getIcon());
                ((TextView) holder.itemView.findViewById(R.id.activity_settings_hide_apps_item_tvLabel)).setText(app.getLabel());
                // The listener captures this row's App at bind time; the explicit package and
                // class name start exactly that activity, and NEW_TASK gives it its own task.
                holder.itemView.setOnClickListener(v -> getContext().startActivity(new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER)
                        .setClassName(app.getPackageName(), app.getClassName())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
            }

            @Override
            public int getItemCount() {
                return apps.size();
            }
        });
        refresh();
    }

    /**
     * Shows the shared app list again, leaving out the hidden apps.
     */
    public void refresh() {
        // Clearing before refilling keeps the shared list's order and drops apps that have left
        // it.
        apps.clear();
        for (App app : Application.getInstance().getApps()) {
            if (!app.isHidden()) apps.add(app);
        }
        // A full rebind, because rows may have been added, removed or hidden anywhere in the list.
        getAdapter().notifyDataSetChanged();
    }
}
