/*
 * Edits the weather units and refresh delay in LauncherSettings. The units are stored as soon as a
 * radio button changes, and the delay is stored in onPause; either change sets the force-update
 * flag.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.launcher.launcher2022.R;

import settings.LauncherSettings;

/**
 * Weather units and refresh interval. Any change forces the weather to be fetched again.
 */
public class SettingsWeather extends AppCompatActivity {
    private LauncherSettings settings;
    private EditText etDelay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_weather);
        // The weather screen refreshes on RESULT_OK
        setResult(RESULT_OK);
        settings = LauncherSettings.getInstance();
        RadioGroup rgUnits = findViewById(R.id.rgUnits);
        // A units value of 1 is imperial; any other value shows as metric.
        rgUnits.check(settings.getWeatherUnits() == 1 ? R.id.rbImperial : R.id.rbMetric);
        rgUnits.setOnCheckedChangeListener((group, checkedId) -> {
            // Stores 1 for imperial and 0 for metric.
            settings.setWeatherUnits(checkedId == R.id.rbImperial ? 1 : 0);
            settings.setWeatherForceUpdate(true);
        });
        etDelay = findViewById(R.id.etDelay);
        // The field shows the stored delay, which onPause compares against.
        etDelay.setText(String.valueOf(settings.getWeatherDelayTime()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        String minutes = etDelay.getText().toString();
        // Empty text keeps the stored value, and an unchanged number writes nothing, so the flag
        // is raised only on a real change, for example from 30 to 60.
        if (!minutes.isEmpty() && Integer.parseInt(minutes) != settings.getWeatherDelayTime()) {
            settings.setWeatherDelayTime(Integer.parseInt(minutes));
            settings.setWeatherForceUpdate(true);
        }
    }
}
