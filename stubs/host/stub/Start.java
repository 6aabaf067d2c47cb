/*
 * Runs the app as one Robolectric JUnit test instead of on a device, prints the visible non-empty
 * texts, and exits with 0 only if that test passed.
 */
package stub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the Android host: starts the app under Robolectric (its Application, the home
 * ui.LauncherActivity, then the activity named as the first argument, if any) with the weather
 * stub server running, and prints the texts that the screen shows, view by view.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        System.setProperty("start.activity", args.length > 0 ? args[0] : "");
        HttpServer server = WeatherServer.start(8089, Paths.get("stubs/weather/cities.csv"));
        Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.stop(0);
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        @SuppressWarnings("unchecked")
        public void show() throws Exception {
            String name = System.getProperty("start.activity");
            Intent home = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(ui.LauncherActivity.class, home).setup().get();
            if (!name.isEmpty()) {
                activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name)).setup().get();
            }
            // Lets the weather stub answer and the answers reach the screen
            for (int i = 0; i < 40; i++) {
                // Waits a fixed 40 × 50 ms, about two seconds, idling the main looper; weather
                // answers arriving later never show.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("== " + activity.getClass().getName());
            print(activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView());
            }
        }

        private static void print(View view) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
