/*
 * Lists the hidden apps followed by one extra "add" entry, shown as an add icon with a localized
 * label. Position alone decides the row kind: positions below the app count show an app and the
 * last position shows the add button. Only a tap on that last position reaches the
 * OnAddClickListener. Icons are sized from the launcher's icon size when each holder is created.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.App;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import settings.LauncherSettings;
import logging.AppLog;

public class HideAppsAdapter extends RecyclerView.Adapter<HideAppsAdapter.AppViewHolder> {
    private Context context;
    private OnAddClickListener listener;

    /**
     * Replaced by the constructor's argument, so the count and rows follow the caller's list.
     */
    private ArrayList<App> apps = new ArrayList<>();

    public HideAppsAdapter(Context context, ArrayList<App> hideApps, OnAddClickListener listener) {
        apps = hideApps;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // With three apps, positions 0 to 2 show apps and position 3 is the add entry; an empty
        // list gives only the add entry.
        if(position < apps.size()){
            App app = apps.get(position);
            holder.icon.setImageDrawable(app.getIcon());
            holder.label.setText(app.getLabel());
        }else{
            // The white outline icon is chosen in dark mode, the black one otherwise.
            if(LauncherSettings.getInstance().isDarkMode())
                holder.icon.setImageResource(R.drawable.ic_outline_add_box_white_24);
            else
                holder.icon.setImageResource(R.drawable.ic_add_box_black_48dp);

            holder.label.setText(context.getString(R.string.settings_hide_apps_add));
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root's XML layout attributes are not applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_settings_hide_apps_item,null);

        return new AppViewHolder(v);
    }

    // One extra entry after the apps for the "add" button
    @Override
    public int getItemCount() {
        return apps.size() + 1;
    }

    class AppViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon;
        public TextViewExt label;

        public AppViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the trailing entry, where getAdapterPosition() equals apps.size(), calls onAddClick.
                    // Clicks on app rows do nothing here, and a null listener is skipped.
                    if(getAdapterPosition() == apps.size()){
                        if(listener != null)
                            listener.onAddClick();
                    }

                }
            });

            icon = itemView.findViewById(R.id.activity_settings_hide_apps_item_ivIcon);
            label = itemView.findViewById(R.id.activity_settings_hide_apps_item_tvLabel);

            try {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) icon.getLayoutParams();
                layoutParams.width = LauncherSettings.getInstance().getIconSize();
                layoutParams.height = LauncherSettings.getInstance().getIconSize();
                icon.setLayoutParams(layoutParams);
            }
            catch (Exception e)
            {
                // Reached if the icon's params are not RelativeLayout params; the XML size is
                // kept.
                AppLog.e("AppSearchViewHolder", e);
            }

        }
    }
}
