/*
 * Shows the privacy policy page as read-only content inside a rich-text editor view laid out from
 * activity_agreement.
 */
package com.brarivio.longdeproject.ui.activity;

import butterknife.BindView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;

import jp.wasabeef.richeditor.RichEditor;

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.editor)
    RichEditor mEditor;

    @Override
    protected void initView() {
        mEditor.setPadding(10, 10, 10, 10);
        // Input is turned off so the loaded page can be read but not edited.
        mEditor.setInputEnabled(false);
        mEditor.loadUrl("https://frontdeskresources.example/html/privacypolicy.html");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showError() {

    }
}
