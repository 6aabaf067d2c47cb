/*
 * Binds four fields of WeatherSearchLocation to views found by id in the given root: the result
 * list, the no-data text, the search field and the progress bar. unbind sets them all to null. The
 * constructor needs the layout already in place, since every lookup is required.
 */
package com.ralrefen.openlauncher.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.huyanh.base.view.EditTextExt;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public class WeatherSearchLocation_ViewBinding implements Unbinder {
    private WeatherSearchLocation target;

    public WeatherSearchLocation_ViewBinding(WeatherSearchLocation target, View source) {
        this.target = target;

        // Each lookup fails at once when its id is missing or the view has another type.
        target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextViewExt.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditTextExt.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        WeatherSearchLocation target = this.target;
        // Dropping the target reference means the binding no longer holds the activity after
        // unbinding.
        this.target = null;

        target.rcView = null;
        target.tvNoData = null;
        target.etSearch = null;
        target.pb = null;
    }
}
