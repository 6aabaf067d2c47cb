/*
 * Pages through widget providers, one preview fragment per position, with fragments kept in a map
 * by position and reused. No method here adds providers, so the caller fills the list returned by
 * getWidgets(). Each getItem call hands the fragment the provider now at its position.
 */
package app.ui;

import android.appwidget.AppWidgetProviderInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralrefen.openlauncher.fragment.FragmentWidgetPreview;

import java.util.ArrayList;
import java.util.HashMap;

public class WidgetPreviewPagerAdapter extends FragmentStatePagerAdapter {
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    private ArrayList<AppWidgetProviderInfo> widgets = new ArrayList<>();


    public WidgetPreviewPagerAdapter(FragmentManager fm){
        super(fm);
    }

    @Override
    public int getCount() {
        return widgets.size();
    }

    public ArrayList<AppWidgetProviderInfo> getWidgets() {
        return widgets;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if(fragments.containsKey(position)){
            fragment = fragments.get(position);
        }else{
            fragment = new FragmentWidgetPreview();
            fragments.put(position, fragment);
        }
        ((FragmentWidgetPreview)fragment).setProviderInfo(widgets.get(position));
        return fragment;
    }
}
