/*
 * Wraps PreferenceStore in a lazily created singleton that exposes the launcher's stored options
 * as typed getters and setters. Each option is keyed by a string resource id and returns a fixed
 * default until a value is stored. Per-item options build their key by appending an index, widget
 * id or name to a prefix string. That prefix is resolved through the inherited context or through
 * LauncherActivity.getInstance(), and the latter group needs that activity instance to exist when
 * called. Several integer keys act as counters that limit how often hints and dialogs appear, and
 * a few methods derive layout sizes from stored values, resources and the screen width.
 */
package settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.text.format.DateFormat;

import com.ralrefen.openlauncher.Application;
import com.launcher.launcher2022.R;

import ui.LauncherActivity;
import prefs.PreferenceStore;
import util.ColorUtils;

public class LauncherSettings extends PreferenceStore {
    /**
     * Holds the single store once getInstance has run; it is public, so other code can read or
     * overwrite it directly.
     */
    public static LauncherSettings instance;

    private LauncherSettings(Context context) {
        super(context);
    }

    /**
     * Creates the store on first call with the Application object as its context, so it is not
     * tied to an activity; every later call returns the same object.
     */
    public static LauncherSettings getInstance() {
        if (instance == null) {
            instance = new LauncherSettings(Application.getInstance());
        }
        return instance;
    }

    /**
     * Fixed answer that ignores stored data; isUnsupportedFeature further down likewise always
     * reports false.
     */
    public boolean isSupported() {
        return true;
    }

    public int getStyleHomeBar() {
        return getInt(R.string.pref_key__style_home_bar, 0);
    }

    public void setDesktopShowLabel(boolean isShow) {
        setBoolean(R.string.pref_key__desktop_show_label, isShow);
    }

    /**
     * Alpha values default to 100 here and in getTouchAlpha until a value is stored.
     */
    public float getTouchPanelAlpha() {
        return getFloat(R.string.pref_key__touch_panel_alpha, 100f);
    }

    public boolean getShowMore() {
        return getBoolean(R.string.pref_key_sh_show_more, false);
    }

    public int getTheme() {
        return getInt(R.string.pref_key__theme, 0);
    }

    public void setOnOffAnnoying(boolean isCheck) {
        setBoolean(R.string.pref_key__on_off_annoying, isCheck);
    }

    public void setTouchSavePosition(boolean isSave) {
        setBoolean(R.string.pref_key__touch_save_position, isSave);
    }

    /**
     * Reads through getFolderNamePosition, whose default is 1, so the first increment on a fresh
     * store writes 2.
     */
    public void incrementFolderNamePosition() {
        setInt(R.string.pref_key__folder_name_position, getFolderNamePosition() + 1);
    }

    public int getToastPopupAppItem() {
        return getInt(R.string.pref_key__toast_popup_app_item, 0);
    }

    public void setEnableControlCenter(boolean isEnable) {
        setBoolean(R.string.pref_key__enable_control_center, isEnable);
    }

    public boolean isTouchSavePosition() {
        return getBoolean(R.string.pref_key__touch_save_position, true);
    }

    /**
     * Counts swipes toward more widgets; isSwipeToMoreWidgetsAvailable stays true while the count
     * is 0 or 1, so two increments end it.
     */
    public void incrementSwipeToMoreWidgets() {
        setInt(R.string.pref_key__swipe_to_more_widgets, getInt(R.string.pref_key__swipe_to_more_widgets, 0) + 1);
    }

    /**
     * One-shot read: returns the stored flag, which is true on a fresh store, and then clears it,
     * so the first call yields true and every later call false.
     */
    public boolean consumeHelpCc() {
        boolean value = getBoolean(R.string.pref_key_help_cc, true);
        setBoolean(R.string.pref_key_help_cc, false);
        return value;
    }

    public void setEnableHomeBar(boolean isEnable) {
        setBoolean(R.string.pref_key__enable_home_bar, isEnable);
    }

    public void setTouchPositionX(int value) {
        setInt(R.string.pref_key__touch_position_x, value);
    }

    /**
     * The key is the prefix resource string with the index appended in decimal, so index 3 and
     * index 30 use distinct keys; an unset slot returns an empty string.
     */
    public String getAppDefault(int index) {
        return getString(context.getString(R.string.pref_key__app_default_) + index, "");
    }

    /**
     * Counts every call, including ones that return false. Stored counts 0, 1 and 2 allow, so the
     * first three calls return true and later ones false until resetFlashlightCameraCounters
     * clears the counter.
     */
    public boolean isFlashlightCameraCancelAllowed() {
        int clickCount = getInt(R.string.pref_key_lockscreen_help_flashlight_camera_cancel, 0);
        setInt(R.string.pref_key_lockscreen_help_flashlight_camera_cancel, clickCount + 1);
        return clickCount < 3;
    }

    public void setEnableNotificationCenter(boolean isEnable) {
        setBoolean(R.string.pref_key__enable_notification_center, isEnable);
    }

    public void setTouchPositionY(int value) {
        setInt(R.string.pref_key__touch_position_y, value);
    }

    public void setAppDefault(int index, String packageName) {
        setString(context.getString(R.string.pref_key__app_default_) + index, packageName);
    }

    /**
     * Same counting as the cancel variant but on its own key and with a limit of two: only counts
     * 0 and 1 return true.
     */
    public boolean isFlashlightCameraOkAllowed() {
        int clickCount = getInt(R.string.pref_key_lockscreen_help_flashlight_camera_ok, 0);
        setInt(R.string.pref_key_lockscreen_help_flashlight_camera_ok, clickCount + 1);
        return clickCount < 2;
    }

    public void setEnableSearchBar(boolean isEnable) {
        setBoolean(R.string.pref_key__enable_search_bar, isEnable);
    }

    /**
     * Defaults to true and setTutorialShown stores false, so this returns true only until
     * setTutorialShown has been called with the same name.
     */
    public boolean isTutorialShown(String name) {
        return getBoolean(LauncherActivity.getInstance().getString(R.string.pref_key_tutorial_) + name, true);
    }

    /**
     * Returns -1 when nothing has been stored under the key.
     */
    public int getAppLockUsingFingerprint() {
        return getInt(R.string.pref_key__app_lock_using_fingerprint, -1);
    }

    public boolean isHomeBarShadow() {
        return getBoolean(R.string.pref_key__home_bar_shadow, true);
    }

    public void setEnableSearchContacts(boolean isEnable) {
        setBoolean(R.string.pref_key__enable_search_contacts, isEnable);
    }

    public void setTutorialShown(String name) {
        setBoolean(LauncherActivity.getInstance().getString(R.string.pref_key_tutorial_) + name, false);
    }

    public boolean isCastHelp() {
        return getBoolean(R.string.pref_key_cast_help, true);
    }

    public int getHomeBarTimeShow() {
        return getInt(R.string.pref_key__home_bar_time_show, 0);
    }

    public void setFirstAddDock(boolean isFirst) {
        setBoolean(R.string.pref_key_is_first_add_dock, isFirst);
    }

    public void setUse24hTimeFormat(boolean is24h) {
        setBoolean(R.string.pref_key__use_24h_time_format, is24h);
    }

    public void hideCastHelp() {
        setBoolean(R.string.pref_key_cast_help, false);
    }

    public boolean isHomeBarVibrate() {
        return getBoolean(R.string.pref_key__home_bar_vibrate, true);
    }

    public void setFirstCategoryApps(boolean value) {
        setBoolean(R.string.pref_key_is_first_category_apps, value);
    }

    /**
     * Until an explicit value is stored, follows the device's own 24-hour setting, read through
     * the Application context on each call.
     */
    public boolean isUse24hTimeFormat() {
        return getBoolean(R.string.pref_key__use_24h_time_format, DateFormat.is24HourFormat(Application.getInstance()));
    }

    public void setCcExtHome(boolean isCheck) {
        setBoolean(R.string.pref_key_cc_ext_home, isCheck);
    }

    public int getSafeInsetLeft() {
        return getInt(R.string.pref_key__safe_inset_left, 0);
    }

    public void setFirstShowHomeBar(boolean isFirstShow) {
        setBoolean(R.string.pref_key__first_show_home_bar, isFirstShow);
    }

    /**
     * Defaults to 1 on a fresh store; setVersionDb overwrites it.
     */
    public int getVersionDb() {
        return getInt(R.string.pref_key__version_db, 1);
    }

    public boolean isCcExtHome() {
        return getBoolean(R.string.pref_key_cc_ext_home, true);
    }

    public void setSafeInsetLeft(int inset) {
        setInt(R.string.pref_key__safe_inset_left, inset);
    }

    public void setFirstHelpSwipe(boolean isFirst) {
        setBoolean(R.string.pref_key_first_help_swipe, isFirst);
    }

    public void setVersionDb(int value) {
        setInt(R.string.pref_key__version_db, value);
    }

    /**
     * Only reads the counter; callers raise it with incrementCcToastRecorder, and it stays below
     * the limit for counts 0, 1 and 2.
     */
    public boolean isCcToastRecorderBelowLimit() {
        return getInt(R.string.pref_key_cc_toast_recorder, 0) < 3;
    }

    public int getSafeInsetRight() {
        return getInt(R.string.pref_key__safe_inset_right, 0);
    }

    public void setIconSize(int value) {
        setInt(R.string.pref_key__icon_size, value);
    }

    /**
     * Defaults to 60; the setter's parameter names the unit as minutes.
     */
    public int getWeatherDelayTime() {
        return getInt(R.string.pref_key__weather_delay_time, 60);
    }

    public void incrementCcToastRecorder() {
        setInt(R.string.pref_key_cc_toast_recorder, getInt(R.string.pref_key_cc_toast_recorder, 0) + 1);
    }

    public void setSafeInsetRight(int inset) {
        setInt(R.string.pref_key__safe_inset_right, inset);
    }

    public void setLockScreenEnable(boolean isEnable) {
        setBoolean(R.string.pref_key__lock_screen_enable, isEnable);
    }

    public void setWeatherDelayTime(int minutes) {
        setInt(R.string.pref_key__weather_delay_time, minutes);
    }

    /**
     * Same rule as the recorder counter, applied to the volume key and raised by
     * incrementCcToastVolume.
     */
    public boolean isCcToastVolumeBelowLimit() {
        return getInt(R.string.pref_key_cc_toast_volume, 0) < 3;
    }

    public boolean isDarkWallpaper() {
        return getBoolean(R.string.pref_key__dark_wallpaper, true);
    }

    public void setLockScreenSecurityEnable(boolean isEnable) {
        setBoolean(R.string.pref_key__lock_screen_security_enable, isEnable);
    }

    public void setWeatherForceUpdate(boolean isForce) {
        setBoolean(R.string.pref_key__weather_force_update, isForce);
    }

    public void incrementCcToastVolume() {
        setInt(R.string.pref_key_cc_toast_volume, getInt(R.string.pref_key_cc_toast_volume, 0) + 1);
    }

    /**
     * Without a stored value, the default comes from the application's base config: true only when
     * its themes' full_screen field equals 1.
     */
    public boolean isDesktopFullscreen() {
        return getBoolean(R.string.pref_key__desktop_fullscreen, Application.getInstance().getBaseConfig().getThemes().getFull_screen() == 1);
    }

    public void setPassAppLock(String password) {
        setString(R.string.pref_key__pass_app_lock, password);
    }

    public boolean isWeatherForceUpdate() {
        return getBoolean(R.string.pref_key__weather_force_update, false);
    }

    /**
     * Builds on getStatusDialogRate, so a fresh store goes from 0 to 1.
     */
    public void incrementStatusDialogRate() {
        setInt(R.string.pref_key_status_dialog_rate, getStatusDialogRate() + 1);
    }

    public boolean isDesktopShowPositionIndicator() {
        return getBoolean(R.string.pref_key__desktop_show_position_indicator, true);
    }

    public void setContentPasscode(String password) {
        setString(R.string.pref_key__content_passcode, password);
    }

    public int getWeatherUnits() {
        return getInt(R.string.pref_key__weather_units, 0);
    }

    /**
     * Trace: type 1 returns true and type 0 false. Type 2 reads the night bits of the activity's
     * current configuration and returns true for NIGHT_YES and false for NIGHT_NO. Otherwise it
     * falls through to the final check, which is false for 2. Any other stored value also returns
     * false.
     */
    public boolean isDarkMode() {
        int darkModeType = getDarkModeType();

        // Type 2 follows the system night mode
        if (darkModeType == 2) {
            // Masking uiMode with UI_MODE_NIGHT_MASK drops the UI type bits, so only the night
            // setting is compared.
            switch (LauncherActivity.getInstance().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_YES:
                    return true;
                case Configuration.UI_MODE_NIGHT_NO:
                    return false;
            }
        }
        return darkModeType == 1;
    }

    public boolean isDesktopShowLabel() {
        return getBoolean(R.string.pref_key__desktop_show_label, true);
    }

    public void setPercentIconSize(int value) {
        setInt(R.string.pref_key__percent_icon_size, value);
    }

    public void setWeatherUnits(int value) {
        setInt(R.string.pref_key__weather_units, value);
    }

    /**
     * Defaults to 2, so a fresh store follows the system night mode.
     */
    public int getDarkModeType() {
        return getInt(R.string.pref_key_dark_mode, 2);
    }

    public boolean isUnsupportedFeature() {
        return false;
    }

    public void setLockScreenSecurityStyle(int value) {
        setInt(R.string.pref_key__lock_screen_security_style, value);
    }

    public void setDarkWallpaper(boolean isCheck) {
        setBoolean(R.string.pref_key__dark_wallpaper, isCheck);
    }

    public boolean isOnOffAnnoying() {
        return getBoolean(R.string.pref_key__on_off_annoying, false);
    }

    public void setShowAppLockSlideMenu(boolean isCheck) {
        setBoolean(R.string.pref_key__show_app_lock_slie_menu, isCheck);
    }

    /**
     * Widget photo keys append the widget id to the prefix; unset ids return an empty string.
     */
    public String getDataWidgetPhoto(int id) {
        return getString(LauncherActivity.getInstance().getString(R.string.pref_key_data_widget_photo_) + id, "");
    }

    public boolean isEnableControlCenter() {
        return getBoolean(R.string.pref_key__enable_control_center, true);
    }

    public void setStatusDialogRate(int value) {
        setInt(R.string.pref_key_status_dialog_rate, value);
    }

    public void setDataWidgetPhoto(int id, String uri) {
        setString(LauncherActivity.getInstance().getString(R.string.pref_key_data_widget_photo_) + id, uri);
    }

    public boolean isEnableHomeBar() {
        return getBoolean(R.string.pref_key__enable_home_bar, true);
    }

    public void setStyleAppLock(int value) {
        setInt(R.string.pref_key__style_app_lock, value);
    }

    /**
     * The getter takes a long id and the setter an int, but both append the number in decimal, so
     * id 5 reaches the same key either way; unset ids return -1.
     */
    public long getDataWidgetPhotoNew(long id) {
        return getLong(LauncherActivity.getInstance().getString(R.string.pref_key_data_widget_photo_new_) + id, -1);
    }

    public boolean isEnableNotificationCenter() {
        return getBoolean(R.string.pref_key__enable_notification_center, true);
    }

    public void setStyleHomeBar(int index) {
        setInt(R.string.pref_key__style_home_bar, index);
    }

    public void setDataWidgetPhotoNew(int id, long uri) {
        setLong(LauncherActivity.getInstance().getString(R.string.pref_key_data_widget_photo_new_) + id, uri);
    }

    public boolean isEnableSearchBar() {
        return getBoolean(R.string.pref_key__enable_search_bar, true);
    }

    public void setTheme(int theme) {
        setInt(R.string.pref_key__theme, theme);
    }

    public void setEnableAudioRecorder(boolean isEnable) {
        setBoolean(R.string.pref_key__enable_audio_recorder, isEnable);
    }

    public boolean isEnableSearchContacts() {
        return getBoolean(R.string.pref_key__enable_search_contacts, true);
    }

    public void setToastPopupAppItem(int value) {
        setInt(R.string.pref_key__toast_popup_app_item, value);
    }

    public boolean isEnableAudioRecorder() {
        return getBoolean(R.string.pref_key__enable_audio_recorder, true);
    }

    /**
     * Like the other first-time flags here, reads true until a setter stores false.
     */
    public boolean isFirstAddDock() {
        return getBoolean(R.string.pref_key_is_first_add_dock, true);
    }

    public void setVitLoKhiInit(boolean seasons) {
        setBoolean(R.string.pref_key__vit_lo_khi_init, seasons);
    }

    public void setEnableCcExt(boolean isCheck) {
        setBoolean(R.string.pref_key_enable_cc_ext, isCheck);
    }

    public boolean isFirstCategoryApps() {
        return getBoolean(R.string.pref_key_is_first_category_apps, true);
    }

    public void setHomeBarShadow(boolean isCheck) {
        setBoolean(R.string.pref_key__home_bar_shadow, isCheck);
    }

    public boolean isEnableCcExt() {
        return getBoolean(R.string.pref_key_enable_cc_ext, true);
    }

    public boolean isFirstHelpSwipe() {
        return getBoolean(R.string.pref_key_first_help_swipe, true);
    }

    public void setHomeBarTimeShow(int value) {
        setInt(R.string.pref_key__home_bar_time_show, value);
    }

    public void setEnableNotificationManager(boolean isEnable) {
        setBoolean(R.string.pref_key__enable_notification_manager, isEnable);
    }

    public boolean isLockScreenEnable() {
        return getBoolean(R.string.pref_key__lock_screen_enable, true);
    }

    public void setHomeBarVibrate(boolean isCheck) {
        setBoolean(R.string.pref_key__home_bar_vibrate, isCheck);
    }

    public boolean isEnableNotificationManager() {
        return getBoolean(R.string.pref_key__enable_notification_manager, true);
    }

    public boolean isLockScreenSecurityEnable() {
        return getBoolean(R.string.pref_key__lock_screen_security_enable, false);
    }

    /**
     * True until hideSettingsShare stores false; isSettingsFaqSmn pairs with hideSettingsFaqSmn
     * the same way.
     */
    public boolean isSettingsShare() {
        return getBoolean(R.string.pref_key_settings_share, true);
    }

    public boolean isSettingsFaqSmn() {
        return getBoolean(R.string.pref_key_settings_faq_smn, true);
    }

    public boolean isVitLoKhiInit() {
        return getBoolean(R.string.pref_key__vit_lo_khi_init, false);
    }

    public void hideSettingsShare() {
        setBoolean(R.string.pref_key_settings_share, false);
    }

    public void hideSettingsFaqSmn() {
        setBoolean(R.string.pref_key_settings_faq_smn, false);
    }

    /**
     * True while the show counter is below 3. It only reads, and incrementLsDialogShow raises the
     * count, so the limit is reached after three increments.
     */
    public boolean isLsDialogShown() {
        return getInt(R.string.pref_key_ls_dialog_show, 0) < 3;
    }

    public void setShowBatteryPercent(boolean isCheck) {
        setBoolean(R.string.pref_key__show_battery_percent, isCheck);
    }

    /**
     * One-shot per widget id: the first call for an id returns true and clears that id's flag, and
     * later calls return false; other ids keep their own flags.
     */
    public boolean consumeFirstResizeWidget(int appWidgetId) {
        boolean result = getBoolean(LauncherActivity.getInstance().getString(R.string.pref_key_first_resize_widget_) + appWidgetId, true);
        setBoolean(LauncherActivity.getInstance().getString(R.string.pref_key_first_resize_widget_) + appWidgetId, false);
        return result;
    }

    public void incrementLsDialogShow() {
        setInt(R.string.pref_key_ls_dialog_show, getInt(R.string.pref_key_ls_dialog_show, 0) + 1);
    }

    public boolean isFirstShowHomeBar() {
        return getBoolean(R.string.pref_key__first_show_home_bar, true);
    }

    public void setLsSystem(boolean isCheck) {
        setBoolean(R.string.pref_key_ls_system, isCheck);
    }

    public void setNotificationShowPermissionRequest(boolean isCheck) {
        setBoolean(R.string.pref_key__notification_show_permission_request, isCheck);
    }

    public boolean isLsSystem() {
        return getBoolean(R.string.pref_key_ls_system, false);
    }

    public boolean isNotificationShowPermissionRequest() {
        return getBoolean(R.string.pref_key__notification_show_permission_request, true);
    }

    /**
     * Reads the flag that setQueueRestart writes; false on a fresh store.
     */
    public boolean isQueueRestart() {
        return getBoolean(R.string.pref_key__queue_restart, false);
    }

    /**
     * Per-key counter: the key string is appended to the prefix, and unset keys count as 0;
     * incrementMoreApp raises it by one.
     */
    public int getMoreApp(String key) {
        return getInt(context.getString(R.string.pref_key__more_app_) + key, 0);
    }

    /**
     * Returns the count as it was before any increment, so passing false makes it a plain read.
     * Example: with 2 stored, passing true writes 3 and returns 2.
     */
    public int incrementSmchildAddWidgetDefault(boolean increment) {
        int count = getInt(R.string.pref_key_smchild_add_widget_default, 0);
        if (increment)
            setInt(R.string.pref_key_smchild_add_widget_default, count + 1);
        return count;
    }

    /**
     * Without a stored value, the default color is resolved from resources through ColorUtils on
     * each call.
     */
    public int getDesktopBackgroundIconColor() {
        return getInt(R.string.pref_key__desktop_background_icon_color, ColorUtils.getColor(context, R.color.default_background_icon));
    }

    public void incrementMoreApp(String key) {
        setInt(context.getString(R.string.pref_key__more_app_) + key, getMoreApp(key) + 1);
    }

    public void setSmchildAddWidgetDefault(int count) {
        setInt(R.string.pref_key_smchild_add_widget_default, count);
    }

    /**
     * Not a stored setting: resolves a resource color through the LauncherActivity instance.
     */
    public int getWhite30() {
        return ColorUtils.getColor(LauncherActivity.getInstance(), R.color.white30);
    }

    public void setApplockPin4digit(boolean isCheck) {
        setBoolean(R.string.pref_key__applock_pin_4digit, isCheck);
    }

    public boolean isSwipeToMoreWidgetsAvailable() {
        return getInt(R.string.pref_key__swipe_to_more_widgets, 0) < 2;
    }

    public int getDesktopBackgroundColor() {
        return getInt(R.string.pref_key__desktop_background_color, 0);
    }

    public boolean isApplockPin4digit() {
        return getBoolean(R.string.pref_key__applock_pin_4digit, false);
    }

    /**
     * Defaults to 0 when no popup time has been stored; the value is kept as a long.
     */
    public long getTimeLastPopupSplash() {
        return getLong(R.string.pref_key_time_last_popup_splash, 0);
    }

    /**
     * Grid defaults are 4 columns and, in getDesktopRows, 6 rows; getCellSpacing and
     * getCellPadding use the column count.
     */
    public int getDesktopColumns() {
        return getInt(R.string.pref_key__desktop_columns, 4);
    }

    public void setLcPin4digit(boolean isCheck) {
        setBoolean(R.string.pref_key__lc_pin_4digit, isCheck);
    }

    public void setTimeLastPopupSplash(long time) {
        setLong(R.string.pref_key_time_last_popup_splash, time);
    }

    /**
     * Keeps the stored index within EffectTypes.effects. An index at or past the array length is
     * rewritten to 0 and 0 is returned, so the next read sees the corrected value. Example: with 5
     * effects, a stored 7 is reset to 0.
     */
    public int getEffectDesktop() {
        int index = getInt(R.string.pref_key_effect_desktop, 0);
        if (index >= EffectTypes.effects.length)
            setEffectDesktop(0);
        else
            return index;
        return 0;
    }

    public boolean isLcPin4digit() {
        return getBoolean(R.string.pref_key__lc_pin_4digit, false);
    }

    public void setTouchAnimation(boolean isAnimation) {
        setBoolean(R.string.pref_key__touch_animation, isAnimation);
    }

    public int getDesktopRows() {
        return getInt(R.string.pref_key__desktop_rows, 6);
    }

    public void setPositionWallpaperLs(int value) {
        setInt(R.string.pref_key_position_wallpaper_ls, value);
    }

    public boolean isTouchAnimation() {
        return getBoolean(R.string.pref_key__touch_animation, true);
    }

    /**
     * Defaults to 135; getCellSpacing and getScaledIconSize both derive from this value.
     */
    public int getIconSize() {
        return getInt(R.string.pref_key__icon_size, 135);
    }

    /**
     * Zeroes both flashlight-camera counters, so the three cancel and two ok allowances start
     * over.
     */
    public void resetFlashlightCameraCounters() {
        setInt(R.string.pref_key_lockscreen_help_flashlight_camera_cancel, 0);
        setInt(R.string.pref_key_lockscreen_help_flashlight_camera_ok, 0);
    }

    public float getTouchAlpha() {
        return getFloat(R.string.pref_key__touch_alpha, 100f);
    }

    /**
     * Computed rather than stored: a fifth of the _44ssp dimension in pixels, e.g. 55 px gives 11
     * px.
     */
    public float getUnitSize() {
        return Application.getInstance().getResources().getDimension(R.dimen._44ssp) / 5f;
    }

    public void setAppLockUsingFingerprint(int value) {
        setInt(R.string.pref_key__app_lock_using_fingerprint, value);
    }

    public String getTouchPackageName(int id) {
        return getString(context.getString(R.string.pref_key__touch_package_name_child_) + id, "");
    }

    /**
     * Five sixths of getCellSpacing with integer division, e.g. spacing 54 gives 270 / 6 = 45;
     * multiplying first keeps 5 / 6 from truncating to 0.
     */
    public int getCellPadding() {
        return (getCellSpacing() * 5) / 6;
    }

    /**
     * Bypasses setBoolean and writes through the SharedPreferences editor with commit, which
     * returns only after the value is persisted; the lint suppression covers that synchronous
     * call.
     */
    @SuppressLint("ApplySharedPref")
    public void setQueueRestart(boolean value) {
        preferences.edit().putBoolean(context.getString(R.string.pref_key__queue_restart), value).commit();
    }

    public void setTouchPackageName(int id, String packageName) {
        setString(context.getString(R.string.pref_key__touch_package_name_child_) + id, packageName);
    }

    public int getCellSpacing() {
        // Free width left by the icons, shared between the gaps around the columns
        int cellAvailableWidth = LauncherActivity.getInstance().getScreenWidth() - (getDesktopColumns() * getIconSize());
        // Divides the free width into one more gap than there are columns, then halves it.
        // Example: width 1080 with 4 columns of 135 leaves 540, 540 / 5 = 108, halved to 54. If
        // the icons are wider than the screen, the result is negative.
        return cellAvailableWidth / (getDesktopColumns() + 1) / 2;
    }

    public void setDarkMode(int value) {
        setInt(R.string.pref_key_dark_mode, value);
    }

    /**
     * Slot 0 defaults to action 1, which getTouchCustomActionLabel labels with the open-menu
     * string; every other slot defaults to 0, labeled none.
     */
    public int getTouchCustomAction(int id) {
        return id == 0
                ? getInt(context.getString(R.string.pref_key__touch_custom_action_) + id, 1)
                : getInt(context.getString(R.string.pref_key__touch_custom_action_) + id, 0);
    }

    public String getPassAppLock() {
        return getString(R.string.pref_key__pass_app_lock, "");
    }

    /**
     * Maps to 1 or 0, so calling it replaces the follow-system value 2.
     */
    public void setDarkModeEnabled(boolean isDark) {
        setDarkMode(isDark ? 1 : 0);
    }

    public void setTouchCustomAction(int id, int value) {
        setInt(context.getString(R.string.pref_key__touch_custom_action_) + id, value);

    }

    public String getContentPasscode() {
        return getString(R.string.pref_key__content_passcode, "");
    }

    public void setDesktopBackgroundColor(int value) {
        setInt(R.string.pref_key__desktop_background_color, value);
    }

    /**
     * Maps action numbers 0 to 9 onto display strings from the Application resources; any other
     * stored number yields an empty string.
     */
    public String getTouchCustomActionLabel(int id) {
        String actionLabel = "";
        switch (getTouchCustomAction(id)) {
            case 0:
                actionLabel = Application.getInstance().getString(R.string.settings_touch_custom_action_none);
                break;
            case 1:
                actionLabel = Application.getInstance().getString(R.string.settings_touch_custom_action_open_menu);
                break;
            case 2:
                actionLabel = Application.getInstance().getString(R.string.touch_panel_home);
                break;
            case 3:
                actionLabel = Application.getInstance().getString(R.string.settings_touch_custom_action_back);
                break;
            case 4:
                actionLabel = Application.getInstance().getString(R.string.touch_panel_recent);
                break;
            case 5:
                actionLabel = Application.getInstance().getString(R.string.touch_panel_notification);
                break;
            case 6:
                actionLabel = Application.getInstance().getString(R.string.settings_title_cc);
                break;
            case 7:
                actionLabel = Application.getInstance().getString(R.string.touch_panel_devices_power);
                break;
            case 8:
                actionLabel = Application.getInstance().getString(R.string.touch_panel_devices_screenshot);
                break;
            case 9:
                actionLabel = Application.getInstance().getString(R.string.touch_panel_devices_lock);
                break;
        }
        return actionLabel;
    }

    public int getPercentIconSize() {
        return getInt(R.string.pref_key__percent_icon_size, 120);
    }

    public void setDesktopColumns(int value) {
        setInt(R.string.pref_key__desktop_columns, value);
    }

    /**
     * Truncates 93 percent of the icon size, e.g. 135 gives 125.55, cast down to 125.
     */
    public int getScaledIconSize() {
        return (int) (getIconSize() * 0.93f);
    }

    /**
     * Defaults to 1; incrementFolderNamePosition advances it by one.
     */
    public int getFolderNamePosition() {
        return getInt(R.string.pref_key__folder_name_position, 1);
    }

    public void setEffectDesktop(int value) {
        setInt(R.string.pref_key_effect_desktop, value);
    }

    public int getTouchPositionX() {
        return getInt(R.string.pref_key__touch_position_x, 0);
    }

    /**
     * Passes through only 0 and 1; the -1 default and any other stored number come back as -1.
     */
    public int getLockScreenSecurityStyle() {
        int value = getInt(R.string.pref_key__lock_screen_security_style, -1);
        switch (value) {
            case 0:
            case 1:
                return value;
        }
        return -1;
    }

    public void setDesktopFullscreen(boolean isCheck) {
        setBoolean(R.string.pref_key__desktop_fullscreen, isCheck);
    }

    /**
     * The touch position defaults to x 0 and y 400 until setTouchPositionX and setTouchPositionY
     * store values.
     */
    public int getTouchPositionY() {
        return getInt(R.string.pref_key__touch_position_y, 400);
    }

    public int getStatusDialogRate() {
        return getInt(R.string.pref_key_status_dialog_rate, 0);
    }

    public void setDesktopRows(int value) {
        setInt(R.string.pref_key__desktop_rows, value);
    }

    public void setTouchMoveToEdge(boolean isMove) {
        setBoolean(R.string.pref_key__touch_move_to_edge, isMove);
    }

    /**
     * Returns -1 when no style has been stored.
     */
    public int getStyleAppLock() {
        return getInt(R.string.pref_key__style_app_lock, -1);
    }

    public void setDesktopShowPositionIndicator(boolean isCheck) {
        setBoolean(R.string.pref_key__desktop_show_position_indicator, isCheck);
    }

    /**
     * Defaults to true until setTouchMoveToEdge stores false.
     */
    public boolean isTouchMoveToEdge() {
        return getBoolean(R.string.pref_key__touch_move_to_edge, true);
    }

}
