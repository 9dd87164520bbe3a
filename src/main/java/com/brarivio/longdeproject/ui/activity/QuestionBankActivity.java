/*
 * Loads a web page in a web view that WebActivity.createWebView builds inside mWebContent. The
 * address is the "url" extra passed through WebActivity.withToken, and the screen title comes from
 * the optional "title" extra. Back first walks the page history, and onDestroy detaches and
 * destroys the view.
 */
package com.brarivio.longdeproject.ui.activity;

import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.tencent.smtt.sdk.WebView;

/**
 * Full-screen question bank page: the web view is created in code inside mWebContent.
 * Extras "url" (the stored token is appended to a trailing "token=") and "title".
 */
public class QuestionBankActivity extends BaseActivity {
    @BindView(R.id.web_view)
    FrameLayout mWebContent;
    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_bank;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        mWebView = WebActivity.createWebView(this, mWebContent);
        mWebView.loadUrl(WebActivity.withToken(this, getIntent().getStringExtra("url")));
    }

    @Override
    public void onBackPressed() {
        // Back moves inside the page while it has history; the activity closes only once there is
        // none left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The view is taken out of its container before destroy(), and the field is cleared so
            // later checks see null.
            mWebContent.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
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
