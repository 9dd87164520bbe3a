// Stand-in for the X5 SDK's WebSettings (see QbSdk): the settings the app makes, on the system WebView's.
package com.tencent.smtt.sdk;

public class WebSettings {
    public enum TextSize {
        /**
         * Only NORMAL here; the SDK, like Android's WebSettings.TextSize, also has smaller and
         * larger sizes.
         */
        NORMAL(100);

        final int percent;

        TextSize(int percent) {
            this.percent = percent;
        }
    }

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    public void setDomStorageEnabled(boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }

    public void setUseWideViewPort(boolean use) {
        settings.setUseWideViewPort(use);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }

    public void setDefaultTextEncodingName(String encoding) {
        settings.setDefaultTextEncodingName(encoding);
    }

    public void setTextSize(TextSize size) {
        settings.setTextZoom(size.percent);
    }
}
