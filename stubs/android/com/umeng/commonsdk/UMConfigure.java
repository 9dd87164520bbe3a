// Stand-in for Umeng's analytics SDK (com.umeng.umsdk:common/analytics): the served jars' bytecode fails the JVM's
// verifier, so they can't run under Robolectric. Analytics is an outside reporting service: this records nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
