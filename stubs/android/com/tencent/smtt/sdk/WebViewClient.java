// Stand-in for the X5 SDK's WebViewClient (see QbSdk): the app overrides nothing, so setting one keeps links in the view.
package com.tencent.smtt.sdk;

public class WebViewClient {
}
