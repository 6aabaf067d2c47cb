/*
 * Shows weather pages for the saved locations, refreshing the device's own coordinates first. Each
 * onResume checks coarse and fine location permission. When both are held, requestLocation reads
 * the last known fix and, after a device settings check, one fresh high-accuracy fix; it writes
 * each into stored entry "1" and calls loadData, so loadData can run more than once per resume.
 * Without permission, a rationale dialog asks the user to agree or leave. loadData builds the
 * pager from the stored list or, when it is empty, offers the error dialog. Page changes
 * cross-fade the background, and replies from the settings, system and location list screens fetch
 * the location again or reload.
 */
package com.ralrefen.openlauncher.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.settings.SettingsWeather;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.widget.PagerIndicatorWeather;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.launcher.launcher2022.R;

import app.ui.WeatherPagerAdapter;

import logging.AppLog;

import weather.WeatherApi;

import settings.LauncherSettings;

import ui.LauncherActivity;

public class WeatherActivity extends AppCompatActivity {
    @BindView(R.id.ivBg)
    public ImageView ivBg;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.pagerIndicator)
    PagerIndicatorWeather pagerIndicator;

    private Application app;
    private WeatherPagerAdapter pagerAdapter;
    /**
     * Keeps showLocationErrorDialog from stacking dialogs; it is set once a dialog is shown and
     * cleared by each of that dialog's buttons.
     */
    private boolean errorDialogShown = false;
    /**
     * Resource id of the background now shown. It is passed to Glide as the placeholder of the
     * next load, so a page change fades from the old image.
     */
    public int bgResId = R.drawable.weather_bg;
    /**
     * Page that loadData opens; it stays 0 unless the location list returned a chosen position.
     */
    private int currentPage = 0;

    /**
     * Runs posted after a Glide load has started, so that load still used the previous page's
     * image as its placeholder. Example: moving from page 0 to page 1 loads page 1's image over
     * page 0's, then records page 1's id.
     */
    private void applyBgResource(int selectedIndex) {
        bgResId = pagerAdapter.getBackgroundImage(selectedIndex);
    }

    /**
     * Both coarse and fine permissions must be granted to go on; if either is missing, the
     * rationale dialog is shown instead. Because onResume calls this every time, the dialog
     * appears again on each return until both are granted.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.slide_menu_weather_permission_grant));
            builder.setMessage(getString(R.string.slide_menu_weather_permission_msg));
            builder.setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Disagreeing closes the weather screen without loading anything.
                    finish();
                }
            });
            builder.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        // Ask through the launcher's home screen when it is running
                        LauncherActivity home = LauncherActivity.getInstance();
                        if (home != null) {
                            // When the request is made from the home activity, the answer is
                            // delivered there, and this activity learns of it only through its own
                            // next onResume check.
                            ActivityCompat.requestPermissions(home, new String[]{
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                            }, 1257);
                        } else {
                            ActivityCompat.requestPermissions(WeatherActivity.this, new String[]{
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION}, 1257);
                        }
                    } catch (Exception e) {
                        // A failing request is only logged; the dialog is already closed, so
                        // nothing loads until the next resume.
                        AppLog.error("weatherActivity", e);
                    }
                }
            });
            // Not cancelable: back presses and outside taps cannot dismiss it, so the user must
            // pick a button.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Rebuilds the pager from the stored locations whichever path calls it: last-location success,
     * an update result, a failed settings check or a returned screen. An empty store leaves
     * nothing to page through, so the error dialog is offered and the views are left as they are.
     */
    private void loadData() {
        AppLog.info("loadData weather detail new size location " + app.db.getLocationWeathers().size());
        if (app.db.getLocationWeathers().size() == 0) {
            showLocationErrorDialog();
            return;
        }

        pagerAdapter = new WeatherPagerAdapter(getSupportFragmentManager(), this);
        // Keeps as many pages on each side as there are locations, so with 3 locations every page
        // stays alive while swiping.
        viewPager.setOffscreenPageLimit(pagerAdapter.getLocations().size());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only a selected page changes the background; scroll callbacks are ignored.
                updateBackground(position);
            }
        });
        pagerIndicator.setViewPager(viewPager);
        // The dot indicator is hidden for a single location: one saved entry gives View.GONE.
        if (pagerAdapter.getLocations().size() > 1) {
            pagerIndicator.setVisibility(View.VISIBLE);
        } else {
            pagerIndicator.setVisibility(View.GONE);
        }
        // Opens the page chosen in the location list, or page 0.
        viewPager.setCurrentItem(currentPage);
    }

    /**
     * Starts two independent requests: the cached last location, and a settings check followed by
     * one live update. Each callback stores coordinates and calls loadData, so the pager may be
     * built twice, first from the cached fix and then from the fresh one.
     */
    @SuppressLint("MissingPermission")
    private void requestLocation() {
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // A null last location, as when no fix is cached, skips the store update but still
                // loads the pages with the coordinates already saved.
                if (location != null) {
                    // Entry "1" holds the device's own location
                    LocationWeather currentLocation = app.db.getLocationWeather("1");
                    // Coordinates are saved as strings; for example, latitude 48.5 becomes "48.5".
                    currentLocation.setLatitude("" + location.getLatitude());
                    currentLocation.setLongitude("" + location.getLongitude());
                    app.db.saveLocationWeather(currentLocation);
                    AppLog.info("last location: " + location.getLatitude() + " " + location.getLongitude());
                }
                loadData();
            }
        });

        SettingsClient settingsClient = LocationServices.getSettingsClient(this);

        // Asks for a fix every 10 s, at fastest every 5 s, at high accuracy. The same request is
        // checked against the device settings and then used for the update.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);

        // Success means the device settings allow the request, so updates start. On failure, such
        // as location being turned off, the stored data is shown instead.
        settingsClient.checkLocationSettings(builder.build())
                .addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        FusedLocationProviderClient fusedLocationProviderClient1 = LocationServices.getFusedLocationProviderClient(WeatherActivity.this);
                        // Listeners added with an activity run on the main thread, so
                        // Looper.myLooper() delivers updates there, where app.db and loadData are
                        // used.
                        fusedLocationProviderClient1.requestLocationUpdates(locationRequest, new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                super.onLocationResult(locationResult);
                                Location location = locationResult.getLastLocation();
                                if (location != null) {
                                    LocationWeather currentLocation = app.db.getLocationWeather("1");
                                    currentLocation.setLatitude("" + location.getLatitude());
                                    currentLocation.setLongitude("" + location.getLongitude());
                                    app.db.saveLocationWeather(currentLocation);
                                    AppLog.info("update location: " + location.getLatitude() + " " + location.getLongitude());
                                }
                                // The pages are rebuilt before the callback is removed, and the
                                // result of the removal is not checked.
                                loadData();

                                // A single update is enough
                                fusedLocationProviderClient1.removeLocationUpdates(this)
                                        .addOnCompleteListener(WeatherActivity.this, new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {

                                            }
                                        });
                            }
                        }, Looper.myLooper());
                    }
                }).addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        AppLog.error("onFailure get location",e);
                        loadData();
                    }
                });
    }

    /**
     * Offers three buttons: location settings (reply 1235, which fetches the location again),
     * network settings (reply 1236, which only reloads), or cancel, which closes the screen.
     * Nothing is shown while a dialog is already up, or when weather and its detail are both saved
     * for entry "1", since then there is data to display.
     */
    public void showLocationErrorDialog() {
        if (errorDialogShown) {
            return;
        }
        if (WeatherApi.getSavedWeather(this, "1") != null
                && WeatherApi.getSavedWeatherDetail(this, "1") != null) {
            return;
        }
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.weather_detail_dialog_error_title));
            builder.setMessage(getString(R.string.weather_detail_dialog_error_msg));
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                    errorDialogShown = false;
                }
            });
            builder.setPositiveButton(getString(R.string.weather_detail_dialog_error_location), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    errorDialogShown = false;
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1235);
                }
            });
            builder.setNeutralButton(getString(R.string.weather_detail_dialog_error_network), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    errorDialogShown = false;
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivityForResult(intent, 1236);
                }
            });
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // Set only after show returns, so if building or showing throws, the flag stays false
            // and a later call can try again.
            errorDialogShown = true;
        } catch (Exception e) {
            AppLog.error("dialog error", e);
        }
    }

    /**
     * Negative positions are ignored, and a destroyed activity is skipped because Glide refuses to
     * start loads for one.
     */
    public void updateBackground(int position) {
        if (position < 0) {
            return;
        }
        try {
            if (isDestroyed()) return;
            Glide.with(this)
                    .load(pagerAdapter.getBackgroundImage(position))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(bgResId)
                    .into(ivBg);
            // Posted to the view so that bgResId changes only after this load has taken the old id
            // as its placeholder.
            ivBg.post(() -> applyBgResource(position));
        } catch (Exception e) {
            AppLog.error("updateBg", e);
        }
    }


    /**
     * Runs before onResume, so the permission check and location request in onResume also follow
     * every reply handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1234 is the reply from the weather settings screen. Location is fetched again only on
        // RESULT_OK with both permissions held.
        if (requestCode == 1234) {
            if (resultCode == RESULT_OK) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    requestLocation();
                }
            }
        } else if (requestCode == 1235) {
            requestLocation();
        } else if (requestCode == 1236) {
            loadData();
        } else if (requestCode == 1237) {
            if (data != null) {
                // positionTmp is the row picked in the location list; no data, as when the list
                // was left with back, means page 0.
                currentPage = data.getIntExtra("positionTmp", 0);
            } else {
                currentPage = 0;
            }
            // Flags a forced weather refresh in the launcher settings before the pager is rebuilt.
            LauncherSettings.getInstance().setWeatherForceUpdate(true);
            loadData();
        }
    }

    /**
     * Binds the views and wires the settings icon (reply 1234) and the location list icon (reply
     * 1237). It also lays the window out behind the status and navigation bars in sticky immersive
     * mode; data loads from onResume, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        ButterKnife.bind(this);
        app = (Application) getApplication();
        findViewById(R.id.ivSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(WeatherActivity.this, SettingsWeather.class), 1234);
            }
        });
        findViewById(R.id.ivLocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(WeatherActivity.this, WeatherLocationActivity.class), 1237);
            }
        });
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // onResume, which follows any answer, checks again. If the permissions are still missing,
        // the rationale dialog appears again.
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the front, including after dialogs close and other screens
        // reply, so permissions and location are refreshed each time.
        checkLocationPermission();
    }
}
