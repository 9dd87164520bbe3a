// Stand-in for the unserved YCUpdateLib library (com.github.yangchong211:YCUpdateLib, old API): only the members this app calls, written from its callers.
package com.ycbjie.ycupdatelib;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The "new version" dialog: the release notes, a button that downloads the package with progress,
 * and a cancel button unless the update is forced (then the dialog cannot be dismissed either).
 */
public class UpdateFragment extends DialogFragment {

    private static final String ARG_FORCE = "force";
    private static final String ARG_URL = "apkUrl";
    private static final String ARG_NAME = "apkName";
    private static final String ARG_DESC = "desc";

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private TextView mStatus;
    private ProgressBar mProgress;
    private Button mUpdate;
    private volatile boolean mDownloading;

    /** packageName goes unused: the package is downloaded and kept, not installed. */
    public static void showFragment(FragmentActivity activity, boolean force, String apkUrl, String apkName,
                                    String desc, String packageName) {
        UpdateUtils.sContext = activity.getApplicationContext();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FORCE, force);
        args.putString(ARG_URL, apkUrl);
        args.putString(ARG_NAME, apkName);
        args.putString(ARG_DESC, desc);
        UpdateFragment fragment = new UpdateFragment();
        fragment.setArguments(args);
        fragment.setCancelable(!force);
        fragment.show(activity.getSupportFragmentManager(), "UpdateFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int pad = dp(20);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(requireContext());
        title.setText("发现新版本");
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView desc = new TextView(requireContext());
        desc.setText(args.getString(ARG_DESC));
        desc.setTextSize(14);
        desc.setTextColor(Color.DKGRAY);
        desc.setPadding(0, dp(12), 0, dp(12));
        root.addView(desc);

        mProgress = new ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal);
        mProgress.setMax(100);
        mProgress.setVisibility(View.GONE);
        root.addView(mProgress);
        mStatus = new TextView(requireContext());
        mStatus.setTextSize(13);
        mStatus.setVisibility(View.GONE);
        root.addView(mStatus);

        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, dp(12), 0, 0);
        if (!args.getBoolean(ARG_FORCE)) {
            Button cancel = new Button(requireContext());
            cancel.setText("取消");
            cancel.setOnClickListener(v -> dismissAllowingStateLoss());
            buttons.addView(cancel);
        }
        mUpdate = new Button(requireContext());
        mUpdate.setText("立即更新");
        mUpdate.setOnClickListener(v -> startDownload(args.getString(ARG_URL),
                UpdateUtils.apkFile(requireContext(), args.getString(ARG_NAME))));
        buttons.addView(mUpdate);
        root.addView(buttons);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void startDownload(String apkUrl, File target) {
        if (mDownloading) {
            return;
        }
        mDownloading = true;
        mUpdate.setEnabled(false);
        mProgress.setVisibility(View.VISIBLE);
        mProgress.setProgress(0);
        mStatus.setVisibility(View.VISIBLE);
        mStatus.setText("正在下载 0%");
        new Thread(() -> {
            try {
                download(apkUrl, target);
                mMain.post(() -> showDone(target));
            } catch (IOException e) {
                mMain.post(() -> showFailed(e));
            } finally {
                mDownloading = false;
            }
        }, "apk-download").start();
    }

    /** Writes to <target>.tmp and renames it once complete, so a partial file never passes for the package. */
    private void download(String apkUrl, File target) throws IOException {
        File dir = target.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File part = new File(target.getPath() + ".tmp");
        HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            long total = conn.getContentLengthLong();
            long done = 0;
            int shown = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : -1;
                    if (percent != shown) {
                        shown = percent;
                        long sofar = done;
                        mMain.post(() -> showProgress(percent, sofar));
                    }
                }
            }
            target.delete();
            if (!part.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
        } finally {
            conn.disconnect();
            part.delete();
        }
    }

    private void showProgress(int percent, long bytes) {
        if (mStatus == null || getView() == null) {
            return;
        }
        if (percent >= 0) {
            mProgress.setIndeterminate(false);
            mProgress.setProgress(percent);
            mStatus.setText("正在下载 " + percent + "%");
        } else {
            mProgress.setIndeterminate(true);
            mStatus.setText("正在下载 " + bytes / 1024 + " KB");
        }
    }

    private void showDone(File target) {
        if (getView() == null) {
            return;
        }
        mProgress.setIndeterminate(false);
        mProgress.setProgress(100);
        mStatus.setText("下载完成：" + target.getName());
        mUpdate.setText("下载完成");
    }

    private void showFailed(IOException e) {
        if (getView() == null) {
            return;
        }
        mStatus.setText("下载失败，请重试（" + e.getMessage() + "）");
        mUpdate.setEnabled(true);
    }

    @Override
    public void onDestroyView() {
        mStatus = null;
        super.onDestroyView();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
