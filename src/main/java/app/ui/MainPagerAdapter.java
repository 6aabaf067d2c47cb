/*
 * Backs a two-page ViewPager with page views built once in the constructor and reused, so their
 * state survives paging and the getters return the same views the pager shows. Position 0 adds the
 * first page to the container, any other position the second. The view itself is the page key,
 * which is why isViewFromObject compares identity and destroyItem just removes it.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import pages.FirstPageView;
import pages.SecondPageView;

public class MainPagerAdapter extends PagerAdapter {
    private Context context;
    private FirstPageView firstPage;
    private SecondPageView secondPage;

    public MainPagerAdapter(Context context){
        this.context = context;
        firstPage = new FirstPageView(context);
        secondPage = new SecondPageView(context);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if(position == 0){
            container.addView(firstPage);
            return firstPage;
        }else {
            container.addView(secondPage);
            return secondPage;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public FirstPageView getFirstPage() {
        return firstPage;
    }

    public SecondPageView getSecondPage() {
        return secondPage;
    }
}
