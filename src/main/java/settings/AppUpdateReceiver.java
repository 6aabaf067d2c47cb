/*
 * Forwards package broadcasts to the shared PackageEventHandler, skipping an ACTION_PACKAGE_ADDED
 * whose EXTRA_REPLACING flag is true, which marks an update of an installed app.
 */
package settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import logging.AppLog;

public class AppUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isUpdate = false;
        try {
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                Bundle extras = intent.getExtras();
                isUpdate = extras.getBoolean(Intent.EXTRA_REPLACING);
            }
        } catch (Exception e) {
            // A null action or null extras lands here with isUpdate still false, so that intent is
            // still forwarded.
            AppLog.e("AppUpdateReceiver", e);
        }
        // Package replacements are not forwarded
        if (!isUpdate)
            PackageEventHandler.getInstance(context).handleIntent(intent);
    }
}
