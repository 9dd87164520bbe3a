package com.brarivio.longdeproject.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;

import java.io.File;
import java.io.IOException;

/**
 * Shows a downloaded course file. Extra "url" is a local path. The pages are drawn with the
 * platform PdfRenderer (TbsReaderView needs the X5 reader plugin, which is not installed).
 */
public class PdfActivity extends BaseActivity {
    /** Pages drawn at most, so a long file does not take all memory. */
    private static final int MAX_PAGES = 10;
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initView() {
        String path = getIntent().getStringExtra("url");
        File file = TextUtils.isEmpty(path) ? null : new File(path);
        if (file == null || !file.isFile()) {
            showMessage("文件不存在");
            return;
        }
        title.setText(file.getName());
        showPages(file);
    }

    private void showPages(File file) {
        LinearLayout pages = new LinearLayout(this);
        pages.setOrientation(LinearLayout.VERTICAL);
        int width = getResources().getDisplayMetrics().widthPixels;
        int count;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            count = renderer.getPageCount();
            for (int i = 0; i < Math.min(count, MAX_PAGES); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(),
                            Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(this);
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.bottomMargin = 8;
                    pages.addView(image, lp);
                }
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            // Not a PDF, a damaged file, or no PDF renderer on this system.
            showMessage("无法打开该文件");
            return;
        }
        if (count > MAX_PAGES) {
            TextView more = new TextView(this);
            more.setGravity(Gravity.CENTER);
            more.setPadding(0, 20, 0, 20);
            more.setText("共" + count + "页，仅显示前" + MAX_PAGES + "页");
            pages.addView(more);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(pages);
        tbsView.addView(scroll, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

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
