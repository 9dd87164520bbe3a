// Stand-in for the X5 SDK's WebChromeClient (see QbSdk): the page title, passed on from the system WebView.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onReceivedTitle(WebView view, String title) {
    }
}
