/*
 * Page fragment for one widget provider. setProviderInfo must be called before the view is
 * created, since onCreateView reads the provider to fill the preview image and label. Images are
 * loaded at the screen's density.
 */
package com.ralrefen.openlauncher.fragment;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.launcher.launcher2022.R;

/**
 * One widget provider: its preview image, or its icon when it has none, and its label.
 */
public class FragmentWidgetPreview extends Fragment {
    /**
     * Set only through setProviderInfo.
     */
    private AppWidgetProviderInfo providerInfo;

    public void setProviderInfo(AppWidgetProviderInfo providerInfo) {
        this.providerInfo = providerInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_widget_preview, container, false);
        // densityDpi, for example 480 on an xxhdpi screen, picks the matching drawable resources.
        int density = getResources().getDisplayMetrics().densityDpi;
        // loadPreviewImage returns null when the provider declares no preview, hence the icon
        // fallback on the next line.
        Drawable preview = providerInfo.loadPreviewImage(getContext(), density);
        ((ImageView) view.findViewById(R.id.ivPreview)).setImageDrawable(preview != null ? preview : providerInfo.loadIcon(getContext(), density));
        ((TextView) view.findViewById(R.id.tvLabel)).setText(providerInfo.loadLabel(getContext().getPackageManager()));
        return view;
    }
}
