// Stand-in for the unserved YCUpdateLib library (com.github.yangchong211:YCUpdateLib, old API): only the members this app calls, written from its callers.
package com.ycbjie.ycupdatelib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Keeps the application context and opens this app's page in the system settings. */
public final class PermissionUtils {

    /** Told whether the permissions asked for were granted. */
    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private PermissionUtils() {
    }

    public static void init(Context context) {
        UpdateUtils.sContext = context.getApplicationContext();
    }

    /** Opens the app's details page, where the user can grant the permissions by hand. */
    public static void openAppSettings() {
        Context context = UpdateUtils.sContext;
        if (context == null) {
            throw new IllegalStateException("PermissionUtils.init(Context) has not been called");
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
