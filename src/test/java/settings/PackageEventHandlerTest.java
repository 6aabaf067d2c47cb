/*
 * Sends package-added and package-removed broadcasts for com.example.notes through the
 * application, and checks whether the running home's first page lists Notes. A broadcast that
 * marks a replacement must change nothing, even when the app is installed.
 */
package settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.LauncherActivity;
import ui.LauncherActivityTest;

@RunWith(RobolectricTestRunner.class)
public class PackageEventHandlerTest {
    private static void send(String action, boolean replacing) {
        // The package name is carried in a package: data URI, with EXTRA_REPLACING saying whether
        // the change replaces an existing install.
        Intent intent = new Intent(action, Uri.fromParts("package", "com.example.notes", null));
        intent.putExtra(Intent.EXTRA_REPLACING, replacing);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling the main looper lets the broadcast reach its receiver and the home's resulting
        // updates run before the caller checks the labels.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void installedAppAppearsOnTheHomeAndRemovedOneGoes() {
        LauncherActivity home = LauncherActivityTest.startHome().get();
        LauncherActivityTest.install("com.example.notes", "Notes");
        send(Intent.ACTION_PACKAGE_ADDED, false);
        assertTrue(LauncherActivityTest.labels(home).contains("Notes"));

        // The activity is removed from the package manager before the broadcast, so a reload
        // cannot find Notes again. Its class name matches the one install gives it.
        shadowOf(home.getPackageManager()).removeActivity(new ComponentName("com.example.notes", "com.example.notes.Main"));
        send(Intent.ACTION_PACKAGE_REMOVED, false);
        assertFalse(LauncherActivityTest.labels(home).contains("Notes"));
    }

    @Test
    public void replacementIsNotForwarded() {
        LauncherActivity home = LauncherActivityTest.startHome().get();
        LauncherActivityTest.install("com.example.notes", "Notes");
        send(Intent.ACTION_PACKAGE_ADDED, true);
        // Notes is installed but still missing, so the home's list changes only when a forwarded
        // event arrives.
        assertFalse(LauncherActivityTest.labels(home).contains("Notes"));
    }
}
