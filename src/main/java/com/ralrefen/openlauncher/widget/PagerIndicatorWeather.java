/*
 * Draws one white square dot per ViewPager page in a row and keeps the current page's dot opaque,
 * with the others at 30% alpha, through a page change listener registered on the pager.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A dot per page of a ViewPager; the current page's dot is opaque, the others faded.
 */
public class PagerIndicatorWeather extends LinearLayout {
    public PagerIndicatorWeather(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        // Clearing first stops a repeated call from stacking a second row of dots.
        removeAllViews();
        // 8 dp in pixels: at density 2.0 each dot is 16 px square, with 8 px margins on its left
        // and right.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        // The adapter must be set before this call; the page count is read only once, so pages
        // added later get no dot.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            View dot = new View(getContext());
            dot.setBackgroundColor(Color.WHITE);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == position ? 1f : 0.3f);
        }
    }
}
