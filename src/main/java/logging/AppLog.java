/*
 * Static logging helpers that all use the tag "Launcher"; e and error make the same call at error
 * level with the throwable's stack trace, and info logs at info level.
 */
package logging;

import android.util.Log;

/**
 * The app's one logger, writing to android.util.Log under a single tag.
 */
public class AppLog {
    private static final String TAG = "Launcher";

    public static void e(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void error(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
