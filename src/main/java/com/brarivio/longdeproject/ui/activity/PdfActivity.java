/*
 * Displays a local document inside an embedded reader view. initView checks the path from the
 * "url" extra, puts the file name in the header, and adds a TbsReaderView that fills tbsView. The
 * reader is first asked whether it can handle the file's extension, and only then is the file
 * opened. A failure is shown as centered text placed inside tbsView. onDestroy stops the reader
 * only if one was created.
 */
package com.brarivio.longdeproject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * Shows a downloaded course file (extra "url": a local path) in the X5 document reader, added to tbsView.
 */
public class PdfActivity extends BaseActivity {
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.select)
    ImageView select;
    @BindView(R.id.include_header)
    RelativeLayout includeHeader;
    @BindView(R.id.tbsView)
    RelativeLayout tbsView;
    private TbsReaderView readerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initView() {
        String path = getIntent().getStringExtra("url");
        // An empty or absent extra gives no File, so the single check below covers null, empty,
        // missing and non-file paths such as directories.
        File file = TextUtils.isEmpty(path) ? null : new File(path);
        if (file == null || !file.isFile()) {
            showMessage("文件不存在");
            return;
        }
        title.setText(file.getName());
        // The action callback is empty, so reader events are not acted on here.
        readerView = new TbsReaderView(this, (actionType, args, result) -> {
        });
        tbsView.addView(readerView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The extension is the text after the last dot, so "notes.pdf" gives "pdf"; a name without
        // a dot gives lastIndexOf -1, so the whole name is passed.
        if (readerView.preOpen(file.getName().substring(file.getName().lastIndexOf('.') + 1), false)) {
            Bundle bundle = new Bundle();
            bundle.putString("filePath", file.getPath());
            // The reader gets the file path and the app cache directory, under the keys it reads
            // them from.
            bundle.putString("tempPath", getCacheDir().getPath());
            readerView.openFile(bundle);
        } else {
            showMessage("无法打开该文件");
        }
    }

    @Override
    protected void onDestroy() {
        // readerView stays null when initView returned early, so there is nothing to stop then.
        if (readerView != null) {
            readerView.onStop();
        }
        super.onDestroy();
    }

    /**
     * Adds centered text in the secondary text color to tbsView; when preOpen refused the file, it
     * sits on top of the reader already added there.
     */
    private void showMessage(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(getResources().getColor(R.color.secondaryTextColor));
        tv.setTextSize(15);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        tbsView.addView(tv, lp);
    }

    @OnClick(R.id.finish)
    public void onViewClicked() {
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
