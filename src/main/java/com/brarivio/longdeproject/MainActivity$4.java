package com.brarivio.longdeproject;

import android.widget.Toast;

import com.ycbjie.ycupdatelib.PermissionUtils;

class MainActivity$4 implements PermissionUtils.SimpleCallback {
    final MainActivity this$0;

    MainActivity$4(MainActivity mainActivity) {
        this.this$0 = mainActivity;
    }

    public void onGranted() {
    }

    public void onDenied() {
        PermissionUtils.openAppSettings();
        Toast.makeText(this.this$0, "请允许权限", 0).show();
    }
}
