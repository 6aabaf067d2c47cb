/*
 * Builds the second page as a plain text list. Its titles and intents are kept in two parallel
 * lists that add fills in the same order, so a tapped position picks its intent by index.
 */
package pages;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.activity.CategoryActivity;
import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.activity.WidgetPreviewActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsHideApps;

import java.util.ArrayList;

/**
 * The home's second page: entries that open the launcher's own screens.
 */
public class SecondPageView extends ListView {
    private final ArrayList<String> titles = new ArrayList<>();
    private final ArrayList<Intent> intents = new ArrayList<>();

    public SecondPageView(Context context) {
        super(context);
        // Weather is added first, and the weather tests open it by clicking position 0, so this
        // order matters.
        add(context.getString(R.string.weather), new Intent(context, WeatherActivity.class));
        add(context.getString(R.string.settings_hide_apps), new Intent(context, SettingsHideApps.class));
        add(context.getString(R.string.widgets), new Intent(context, WidgetPreviewActivity.class));
        // One entry per Android app category, as far as Android names them
        for (int category = ApplicationInfo.CATEGORY_GAME; ApplicationInfo.getCategoryTitle(context, category) != null; category++) {
            add(ApplicationInfo.getCategoryTitle(context, category), new Intent(context, CategoryActivity.class).putExtra("category", category));
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        setOnItemClickListener((parent, view, position, id) -> getContext().startActivity(intents.get(position)));
    }

    private void add(CharSequence title, Intent intent) {
        // toString turns the CharSequence titles, such as localized category names, into the
        // Strings the ArrayAdapter shows.
        titles.add(title.toString());
        intents.add(intent);
    }
}
