/*
 * Screen with two avatar rows. initView highlights the row passed in and wires both rows to
 * choose, which sets the result and finishes in one step, so the choice reaches the caller as soon
 * as this screen closes.
 */
package com.brarivio.longdeproject.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;

/**
 * Avatar choice for PersonInformationActivity: extra "f" is the current choice (true = boy);
 * picking one returns result 666 with boolean "flag".
 */
public class HeadSelectActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_select;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("选择头像");
        findViewById(R.id.finish).setOnClickListener(v -> finish());
        // A missing extra counts as boy. Only the selected row's text is recoloured; the other
        // keeps its layout colour.
        boolean isBoy = getIntent().getBooleanExtra("f", true);
        int selected = ContextCompat.getColor(this, R.color.colorPrimary);
        ((TextView) findViewById(isBoy ? R.id.tv_boy : R.id.tv_girl)).setTextColor(selected);
        findViewById(R.id.root_boy).setOnClickListener(v -> choose(true));
        findViewById(R.id.root_girl).setOnClickListener(v -> choose(false));
    }

    /**
     * setResult runs before finish() so the caller receives it. Leaving by back or by the header
     * close button keeps the default cancelled result.
     */
    private void choose(boolean isBoy) {
        setResult(666, new Intent().putExtra("flag", isBoy));
        finish();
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
