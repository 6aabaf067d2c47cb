/*
 * Registers two widget providers through Robolectric's AppWidgetManager shadow, opens the widget
 * screen from the home's second page, and checks that its ViewPager shows one page per provider,
 * in the order they were installed. Each page must show the provider's label and some preview
 * drawable.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.launcher.launcher2022.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.LauncherActivity;
import ui.LauncherActivityTest;

@RunWith(RobolectricTestRunner.class)
public class WidgetPreviewActivityTest {
    /**
     * The provider belongs to the test app's own package, so its resources come from there. The
     * label is used both as the shown name and as the class in the ComponentName, which makes each
     * label a distinct provider. previewImage 0 means the provider has no preview image.
     */
    private static void installProvider(String label, int previewImage) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.providerInfo = new ActivityInfo();
        info.providerInfo.applicationInfo = RuntimeEnvironment.getApplication().getApplicationInfo();
        info.providerInfo.packageName = RuntimeEnvironment.getApplication().getPackageName();
        info.providerInfo.nonLocalizedLabel = label;
        info.provider = new ComponentName(info.providerInfo.packageName, label);
        info.previewImage = previewImage;
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).addInstalledProvider(info);
    }

    private static View page(ViewPager pager, int position) {
        // The cast assumes a fragment-based adapter. The view is read from the fragment that
        // instantiateItem returns for that position.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    @Test
    public void pagesThroughTheInstalledWidgetProviders() {
        installProvider("Clock", R.drawable.weather_clear);
        installProvider("Notes", 0);
        LauncherActivity home = LauncherActivityTest.startHome().get();
        // The entry at position 2 (id 2) on the home's second page is the one that starts the
        // widget screen.
        home.getPagerAdapter().getSecondPage().performItemClick(null, 2, 2);
        WidgetPreviewActivity widgets = Robolectric.buildActivity(WidgetPreviewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ViewPager pager = widgets.findViewById(R.id.viewPager);

        // A count of 2 means one page for each provider that installProvider added.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Clock", ((TextView) page(pager, 0).findViewById(R.id.tvLabel)).getText().toString());
        assertNotNull(((ImageView) page(pager, 0).findViewById(R.id.ivPreview)).getDrawable());
        pager.setCurrentItem(1);
        assertEquals("Notes", ((TextView) page(pager, 1).findViewById(R.id.tvLabel)).getText().toString());
        // Notes was installed with previewImage 0, yet a drawable is still expected, so the screen
        // must put some image in its place.
        assertNotNull(((ImageView) page(pager, 1).findViewById(R.id.ivPreview)).getDrawable());
    }
}
