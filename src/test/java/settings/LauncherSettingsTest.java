/*
 * Checks LauncherSettings with the home started first, so the singleton is read afresh from
 * preferences in each test. The tests cover keys being stored, dark mode following the system's
 * night qualifier, clamping of effect indices, call counters with their limits, layout sizes
 * derived from the screen, and flags that return true once.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ui.LauncherActivityTest;

@RunWith(RobolectricTestRunner.class)
public class LauncherSettingsTest {
    private LauncherSettings settings;

    @Before
    public void startHome() {
        LauncherActivityTest.startHome();
        settings = LauncherSettings.getInstance();
    }

    @Test
    public void settersPersistUnderTheirResourceKeys() {
        settings.setWeatherUnits(1);
        settings.setDesktopColumns(5);
        // The default shared preferences file is packageName + "_preferences", opened with mode 0
        // (private), so this reads what the setter wrote under the key "weather_units".
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0).getInt("weather_units", 0));
        // Clearing the static instance makes getInstance build a new one from the stored
        // preferences. A 5 therefore proves that the column count was saved, not just kept in
        // memory.
        LauncherSettings.instance = null;
        assertEquals(5, LauncherSettings.getInstance().getDesktopColumns());
    }

    @Test
    @Config(qualifiers = "night")
    public void darkModeFollowsTheSystemUntilATypeIsSet() {
        // Type 2 is what is read when no type has been stored, and under the night qualifier it
        // counts as dark.
        assertEquals(2, settings.getDarkModeType());
        assertTrue(settings.isDarkMode());
        // Once an explicit setting is made, it wins over the system's night mode in either
        // direction.
        settings.setDarkModeEnabled(false);
        assertFalse(settings.isDarkMode());
        settings.setDarkModeEnabled(true);
        assertTrue(settings.isDarkMode());
    }

    @Test
    public void darkModeTypeTwoIsLightInALightSystem() {
        // With no night qualifier the same default type 2 reads as light.
        assertFalse(settings.isDarkMode());
    }

    @Test
    public void effectIndexPastTheEndIsResetToZero() {
        settings.setEffectDesktop(2);
        assertEquals(2, settings.getEffectDesktop());
        // effects.length is one past the last valid index, so the effect is reset to 0.
        settings.setEffectDesktop(EffectTypes.effects.length);
        assertEquals(0, settings.getEffectDesktop());
        // The -1 default shows that the 0 was written to the preference, not only returned by the
        // getter.
        assertEquals(0, settings.getInt(com.launcher.launcher2022.R.string.pref_key_effect_desktop, -1));
    }

    @Test
    public void countersAllowTheirCallsUpToTheLimit() {
        // The cancel check allows three calls and the ok check allows two. reset restores both.
        for (int i = 0; i < 3; i++) assertTrue(settings.isFlashlightCameraCancelAllowed());
        assertFalse(settings.isFlashlightCameraCancelAllowed());
        assertTrue(settings.isFlashlightCameraOkAllowed());
        assertTrue(settings.isFlashlightCameraOkAllowed());
        assertFalse(settings.isFlashlightCameraOkAllowed());
        settings.resetFlashlightCameraCounters();
        assertTrue(settings.isFlashlightCameraCancelAllowed());
        assertTrue(settings.isFlashlightCameraOkAllowed());

        // This counter moves only through incrementCcToastRecorder; the check itself does not
        // count. After three increments it reaches its limit.
        for (int i = 0; i < 3; i++) {
            assertTrue(settings.isCcToastRecorderBelowLimit());
            settings.incrementCcToastRecorder();
        }
        assertFalse(settings.isCcToastRecorderBelowLimit());

        // Traced: true returns 0, false then returns 1, and true again returns 1. Each call
        // returns the count before it changes, and only a true argument adds one.
        assertEquals(0, settings.incrementSmchildAddWidgetDefault(true));
        assertEquals(1, settings.incrementSmchildAddWidgetDefault(false));
        assertEquals(1, settings.incrementSmchildAddWidgetDefault(true));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void cellSpacingSharesTheWidthLeftByTheIcons() {
        // 1080 px wide, 4 columns of 135 px: (1080 - 540) / 5 / 2
        assertEquals(54, settings.getCellSpacing());
        assertEquals(45, settings.getCellPadding());
    }

    @Test
    public void customActionLabelsFollowTheStoredAction() {
        // With nothing stored, slot 0 reads "Open menu" and slot 1 reads "None". Action 6 is
        // labelled "Control center". An action without a label, such as 10, gives an empty string
        // rather than an error.
        assertEquals("Open menu", settings.getTouchCustomActionLabel(0));
        assertEquals("None", settings.getTouchCustomActionLabel(1));
        settings.setTouchCustomAction(1, 6);
        assertEquals("Control center", settings.getTouchCustomActionLabel(1));
        settings.setTouchCustomAction(1, 10);
        assertEquals("", settings.getTouchCustomActionLabel(1));
    }

    @Test
    public void consumeOnceFlagsAreTrueOnlyTheFirstTime() {
        assertTrue(settings.consumeHelpCc());
        assertFalse(settings.consumeHelpCc());
        // The resize flag is kept per argument, so consuming it for 5 leaves the flag for 6 still
        // unconsumed.
        assertTrue(settings.consumeFirstResizeWidget(5));
        assertFalse(settings.consumeFirstResizeWidget(5));
        assertTrue(settings.consumeFirstResizeWidget(6));
    }
}
