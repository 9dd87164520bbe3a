// Stand-in for Tencent's X5 browser SDK (com.tencent.tbs:tbssdk), which can't run under Robolectric: its document
// reader needs the X5 reader plugin, and its loader fetches the X5 core from Tencent's servers at start. A plain
// stand-in (a browser engine is not rebuilt): pages run in the system WebView, and documents are not drawn.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

public class QbSdk {
    public interface PreInitCallback {
        void onViewInitFinished(boolean isX5Core);

        void onCoreInitFinished();
    }

    public static void setDownloadWithoutWifi(boolean download) {
    }

    /** There is no X5 core to load: the system WebView serves, as the SDK falls back to it. */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }

    public static void clearAllWebViewCache(Context context, boolean includeCookie) {
        WebStorage.getInstance().deleteAllData();
        if (includeCookie) {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }
}
