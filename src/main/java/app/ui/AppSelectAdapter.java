/*
 * Shows a grid of apps from AlSelectItem entries and marks an app as chosen when its category id
 * equals the category this adapter was built for. Binding reads the app from each entry and sets
 * icon, label and the check mark. The view holder sizes both icons from the launcher's icon size
 * once, at creation. Taps are passed on as adapter positions to an optional click listener, so the
 * caller decides what selection means and must refresh rows itself.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.AlSelectItem;
import com.ralrefen.openlauncher.model.App;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import settings.LauncherSettings;
import logging.AppLog;

public class AppSelectAdapter extends RecyclerView.Adapter<AppSelectAdapter.AppSelectViewHolder> {
    private int categoryId;
    private OnItemClickListener itemClickListener;

    /**
     * The initializer is discarded: the constructor stores the caller's list itself, so rows
     * follow that list, and changes need a RecyclerView notify call before they appear.
     */
    private ArrayList<AlSelectItem> items = new ArrayList<>();

    public AppSelectAdapter(ArrayList<AlSelectItem> hideApps, int categoryId) {
        items = hideApps;
        this.categoryId = categoryId;
    }

    @Override
    public void onBindViewHolder(AppSelectViewHolder holder, int position) {
        App app = items.get(position).getApp();
        holder.icon.setImageDrawable(app.getIcon());
        holder.label.setText(app.getLabel());

        try {
            // Both branches set visibility and background, so a recycled holder never keeps the
            // previous row's check mark or highlight.
            if(app.getCategoryId() == categoryId)
            {
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.icon.setBackgroundResource(R.drawable.hide_app_select_bg);
            }
            else
            {
                holder.checkIcon.setVisibility(View.GONE);
                holder.icon.setBackground(null);
            }
        }
        catch (Exception e)
        {
            // On failure the icon and label set above stay, and only the selection look may be
            // stale.
            AppLog.e("onBindViewHolder", e);
        }
    }

    @Override
    public AppSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root's layout attributes from XML are not applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_settings_hide_app_select_item,null);

        return new AppSelectViewHolder(v);
    }

    /**
     * Until a listener is set, taps reach the holder but are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class AppSelectViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon, checkIcon;
        public TextViewExt label;

        public AppSelectViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are forwarded only when getAdapterPosition() lies between 0 and items.size() - 1.
                    // Anything outside that range is dropped without calling the listener.
                    if(getAdapterPosition() < 0 ) return;
                    if(getAdapterPosition() < items.size()) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

            icon = itemView.findViewById(R.id.activity_settings_hide_app_select_item_ivIcon);
            checkIcon = itemView.findViewById(R.id.activity_settings_hide_app_select_item_ivCheck);
            label = itemView.findViewById(R.id.activity_settings_hide_app_select_item_tvLabel);

            try {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) icon.getLayoutParams();
                layoutParams.width = LauncherSettings.getInstance().getIconSize();
                layoutParams.height = LauncherSettings.getInstance().getIconSize();
                icon.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams checkLayoutParams = (RelativeLayout.LayoutParams) checkIcon.getLayoutParams();
                // The check mark is two fifths of the icon size, truncated: an icon size of 120
                // gives 48.
                checkLayoutParams.width = (int) (LauncherSettings.getInstance().getIconSize() / 2.5f);
                checkLayoutParams.height = (int) (LauncherSettings.getInstance().getIconSize() / 2.5f);
                checkIcon.setLayoutParams(checkLayoutParams);

            }
            catch (Exception e)
            {
                // Reached if either view's params are not RelativeLayout params; sizing stops
                // there and the XML sizes are kept.
                AppLog.e("AppSearchViewHolder 1", e);
            }

        }
    }
}
