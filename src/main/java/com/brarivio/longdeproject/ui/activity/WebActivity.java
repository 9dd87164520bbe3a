/*
 * Shows a web page in a Tencent X5 WebView that is created in code and added to a FrameLayout of
 * the layout, under a header with a back button and a title. initView takes the title from the
 * extra when one is given, otherwise from each page title the WebChromeClient reports, then loads
 * the url after withToken may append the saved token. Back steps through the page history before
 * leaving the screen, and onDestroy detaches and destroys the view. withToken and createWebView
 * are static and need only a Context.
 */
package com.brarivio.longdeproject.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Web page with the shared header. Extras: "url" (always), "title" (optional, else the page title).
 */
public class WebActivity extends BaseActivity {
    private WebView webView;
    private TextView title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        findViewById(R.id.finish).setOnClickListener(v -> finish());
        String mTitle = getIntent().getStringExtra("title");
        // Fixed once here; the chrome client below reads it, so a title passed in the intent is
        // never replaced by page titles.
        boolean fixedTitle = !TextUtils.isEmpty(mTitle);
        if (fixedTitle) {
            title.setText(mTitle);
        }
        webView = createWebView(this, findViewById(R.id.acc_web_content));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String s) {
                if (!fixedTitle && s != null) {
                    title.setText(s);
                }
            }
        });
        webView.loadUrl(withToken(this, getIntent().getStringExtra("url")));
    }

    /**
     * Links that end with "token=" are sent without the token; the stored one is appended here.
     */
    public static String withToken(Context context, String url) {
        if (url != null && url.endsWith("token=")) {
            // Reads "token" from the private "user" preferences; with none saved the url is loaded
            // still ending in "token=".
            return url + context.getSharedPreferences("user", MODE_PRIVATE).getString("token", "");
        }
        return url;
    }

    /**
     * An X5 web view with scripts and DOM storage on, links opened inside it, added to parent.
     */
    public static WebView createWebView(Context context, FrameLayout parent) {
        WebView webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
        // Added to the parent here, so callers get a view already in the hierarchy; onDestroy
        // relies on that parent to detach it.
        parent.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return webView;
    }

    @Override
    public void onBackPressed() {
        // Goes back one page inside the view while history exists; only then does the activity
        // close.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Detached from its parent before destroy; nulling webView makes later onBackPressed calls
        // skip the web history.
        if (webView != null) {
            ((FrameLayout) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showToast(String msg) {

    }
}
