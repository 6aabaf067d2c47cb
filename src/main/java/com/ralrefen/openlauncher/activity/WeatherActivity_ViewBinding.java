package com.ralrefen.openlauncher.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.ralrefen.openlauncher.widget.PagerIndicatorWeather;
import com.launcher.launcher2022.R;

import z1.a_2;

public class WeatherActivity_ViewBinding implements Unbinder {
    private WeatherActivity target;

    public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
        this.target = target;

        target.ivBg = a_2.c(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
        target.viewPager = a_2.c(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.pagerIndicator = a_2.c(source, R.id.pagerIndicator, "field 'pagerIndicator'", PagerIndicatorWeather.class);
    }
}
