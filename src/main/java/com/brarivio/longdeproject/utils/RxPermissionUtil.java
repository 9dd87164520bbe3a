/*
 * Checks one runtime permission at a time and requests several at once. The user's answer comes
 * back to the Activity's onRequestPermissionsResult under REQUEST_CODE.
 */
package com.brarivio.longdeproject.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests runtime permissions.
 */
public class RxPermissionUtil {
    public static final int REQUEST_CODE = 100;

    public static boolean checkPermissionsIsGranted(String permission, Activity activity) {
        // Returns true only for PERMISSION_GRANTED; any denied permission gives false.
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void applyPermission(String[] permissions, Activity activity) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}
