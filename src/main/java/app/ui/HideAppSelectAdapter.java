/*
 * Lets the user pick apps to hide: each row shows an item's icon and label, with a check mark
 * while its HideAppItem state is Gone. A tap changes that state on the entry itself and asks
 * RecyclerView to rebind the row. The caller's list of HideAppItem objects therefore carries the
 * selection, and the adapter holds no separate selection state. Icons are sized once per holder
 * from the launcher's icon size, the check mark at two fifths of it.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.HideAppItem;
import com.ralrefen.openlauncher.model.Item;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import settings.AppVisibility;
import settings.LauncherSettings;
import logging.AppLog;

public class HideAppSelectAdapter extends RecyclerView.Adapter<HideAppSelectAdapter.HideAppViewHolder> {
    private Context context;

    /**
     * Replaced by the constructor's argument; the adapter reads and changes the caller's entries
     * directly.
     */
    private ArrayList<HideAppItem> hideItems = new ArrayList<>();

    public HideAppSelectAdapter(Context context, ArrayList<HideAppItem> hideApps) {
        hideItems = hideApps;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(HideAppViewHolder holder, int position) {
        HideAppItem hideAppItem = hideItems.get(position);

        Item item = hideAppItem.getItem();
        // An entry with no item clears the row, so a recycled holder shows nothing of another app.
        if(item == null) {
            holder.icon.setImageDrawable(null);
            holder.label.setText("");
            holder.checkIcon.setVisibility(View.GONE);
            holder.icon.setBackground(null);
            return;
        }

        holder.icon.setImageDrawable(item.getIconNew());
        holder.label.setText(item.getLabel());

        try {
            // Checked only against Gone; every other state shows the plain, unselected look, and
            // both branches reset the views for recycled holders.
            if(hideAppItem.getCurrentState() == AppVisibility.State.Gone)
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
            // A failure leaves icon and label set but the selection look possibly stale.
            AppLog.e("onBindViewHolder", e);
        }
    }

    @Override
    public HideAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root's XML layout attributes are not applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_settings_hide_app_select_item,null);

        return new HideAppViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return hideItems.size();
    }

    class HideAppViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon, checkIcon;
        public TextViewExt label;

        public HideAppViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only clicks where getAdapterPosition() lies between 0 and hideItems.size() - 1 change state.
                    if(getAdapterPosition() < 0 ) return;
                    if(getAdapterPosition() < hideItems.size()) {
                        // The entry is taken at tap time, not at bind time, so the state change
                        // goes to whatever app now sits at that position.
                        HideAppItem hideItem = hideItems.get(getAdapterPosition());
                        try {
                            // A row already Gone is handed to changeCurrentState(); any other
                            // state is set to Gone directly, so a tap on an unselected row selects
                            // it.
                            if (hideItem.getCurrentState() == AppVisibility.State.Gone)
                                hideItem.changeCurrentState();
                            else
                                hideItem.setCurrentState(AppVisibility.State.Gone);
                        } catch (Exception e) {
                            AppLog.e("AppSearchViewHolder", e);
                        }

                        // Called with getAdapterPosition() even when the state change above threw.
                        notifyItemChanged(getAdapterPosition());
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
                // Truncated to int: an icon size of 100 gives a check mark of 40.
                checkLayoutParams.width = (int) (LauncherSettings.getInstance().getIconSize() / 2.5f);
                checkLayoutParams.height = (int) (LauncherSettings.getInstance().getIconSize() / 2.5f);
                checkIcon.setLayoutParams(checkLayoutParams);

            }
            catch (Exception e)
            {
                // Any failed cast or lookup above stops the sizing; the views keep their XML sizes
                // and the holder is still usable.
                AppLog.e("AppSearchViewHolder 1", e);
            }
        }
    }
}
