// Stand-in for the CC live module's SDK helper (com.bokecc.livemodule.LiveSDKHelper): a plain
// stand-in for a video service, not a rebuild. initSDK only records the application.
package com.bokecc.livemodule;

import android.app.Application;

public class LiveSDKHelper {

    private static Application application;

    public static void initSDK(Application app) {
        application = app;
    }
}
