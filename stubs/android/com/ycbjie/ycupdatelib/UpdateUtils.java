// Stand-in for the unserved YCUpdateLib library (com.github.yangchong211:YCUpdateLib, old API): only the members this app calls, written from its callers.
package com.ycbjie.ycupdatelib;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/** Where update packages are saved, and removal of the last one saved. */
public final class UpdateUtils {

    /** Folder under the app's files folder that holds the downloaded package. */
    public static String APP_UPDATE_DOWN_APK_PATH = "downApk";

    private static final String PREFS = "ycupdatelib";
    private static final String KEY_LAST = "lastApk";

    /** Set by PermissionUtils.init and by UpdateFragment.showFragment. */
    static Context sContext;

    private UpdateUtils() {
    }

    /** Deletes the package (and any partial download of it) that the last update saved. */
    public static void clearDownload() {
        if (sContext == null) {
            return;
        }
        SharedPreferences prefs = sContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String last = prefs.getString(KEY_LAST, null);
        if (last != null) {
            new File(last).delete();
            new File(last + ".tmp").delete();
            prefs.edit().remove(KEY_LAST).apply();
        }
    }

    /** <external files dir, else files dir>/APP_UPDATE_DOWN_APK_PATH/<apkName>.apk, remembered for clearDownload. */
    static File apkFile(Context context, String apkName) {
        sContext = context.getApplicationContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File file = new File(new File(base, APP_UPDATE_DOWN_APK_PATH), apkName + ".apk");
        sContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_LAST, file.getAbsolutePath()).apply();
        return file;
    }
}
