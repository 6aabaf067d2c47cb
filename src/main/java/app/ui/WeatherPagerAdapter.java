package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.fragment.FragmentWeather;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.WeatherData;
import com.launcher.launcher2022.R;

import java.util.ArrayList;
import java.util.HashMap;

import weather.OnWeatherLoadedListener;

/**
 * Shows one page per LocationWeather and keeps the first fragment built for each position until
 * notifyDataSetChanged reloads the list.
 */
public class WeatherPagerAdapter extends FragmentStatePagerAdapter {
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    private ArrayList<LocationWeather> locations = new ArrayList<>();
    private WeatherActivity activity;

    public WeatherPagerAdapter(FragmentManager fm, WeatherActivity activity){
        super(fm);
        this.activity = activity;
        // The adapter holds its own copy of the database's list. Call notifyDataSetChanged to
        // pick up later changes.
        locations.addAll(Application.getInstance().db.getLocationWeathers());
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    public ArrayList<LocationWeather> getLocations() {
        // Returns the list getCount reads, not a copy.
        return locations;
    }

    @Override
    public Fragment getItem(final int position) {
        Fragment fragment;
        if(fragments.containsKey(position)){
            fragment = fragments.get(position);
        }else{
            FragmentWeather fragmentWeather = FragmentWeather.newInstance(locations.get(position));
            // The position is captured when the fragment is created. The background is updated
            // only if that page is the current item when the data arrives.
            fragmentWeather.setOnWeatherLoadedListener(new OnWeatherLoadedListener() {
                @Override
                public void onWeatherLoaded(WeatherData.CurrentData data) {
                    if(position == activity.viewPager.getCurrentItem()){
                        activity.updateBackground(position);
                    }
                }
            });
            fragment = fragmentWeather;
            fragments.put(position, fragment);

        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is rebuilt on notifyDataSetChanged, as its location may have moved.
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        // Reloads before the base call, so the base class sees the new count and builds new pages.
        fragments.clear();
        locations.clear();
        locations.addAll(Application.getInstance().db.getLocationWeathers());
        super.notifyDataSetChanged();
    }

    /**
     * Uses the first weather entry of the fragment at this position. R.drawable.weather_bg is
     * returned when there is no fragment at this position, no data, or an empty weather list.
     */
    public int getBackgroundImage(int position){
        try {
            FragmentWeather fragment = (FragmentWeather) fragments.get(position);
            WeatherData.Weather weather = fragment.weatherData.getWeather().get(0);
            return weather.getBGImage();
        }catch (Exception e){
            // No weather loaded for this page yet: use the default background
        }
        return R.drawable.weather_bg;
    }
}
