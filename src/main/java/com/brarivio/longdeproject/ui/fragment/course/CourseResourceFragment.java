/*
 * Hosts a two-tab pager for course material. initView builds one child fragment per tab, binds
 * them to a FragmentViewPagerAdapter that is reused across view re-creation, and gives each tab a
 * custom icon and label view. Downloads go through downloadFiles. It shows a loading dialog, keeps
 * the cancelable task in downTask, and opens PdfActivity with the local path on success. onDestroy
 * cancels any task still held. Payment state is read from the host activity, so the fragment must
 * sit inside CourseDetailActivity.
 */
package com.brarivio.longdeproject.ui.fragment.course;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.fragment.BaseLazyFragment;
import com.brarivio.longdeproject.base.fragment.FragmentDelegater;
import com.brarivio.longdeproject.core.bean.course.CourseDetailData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.activity.PdfActivity;
import com.brarivio.longdeproject.ui.adapter.FragmentViewPagerAdapter;
import com.brarivio.longdeproject.ui.view.NoScrollViewPager;
import com.brarivio.longdeproject.utils.JumpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

//课程资料
public class CourseResourceFragment extends BaseLazyFragment {
    private static final String[] mPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    private Callback.Cancelable downTask;
    /**
     * Relative folder for downloaded PDFs, joined with the platform separator, so it reads
     * pdf/dataFile on Android.
     */
    public static String DOWNLOAD_PDF_PATH = "pdf" + File.separator + "dataFile";

    /**
     * Tab icon selectors, indexed in the same order as the titles built in initView: index 0 is
     * the live tab and index 1 the recorded tab.
     */
    private int[] mImage = new int[]{
            R.drawable.live_catalog_selector,
            R.drawable.recorded_catalog_selector
    };
    private FragmentViewPagerAdapter adapter;
    ArrayList<BaseLazyFragment> fragmentList;
    int lessonId;
    private int mLessonId;
    private List<CourseDetailData.DataBean.UrlBean> pdfList;
    private ProgressBar progressBar;
    private TextView tvProgress;
    private AlertDialog loadingDialog;

    public static CourseResourceFragment newInstance() {
        CourseResourceFragment frament = new CourseResourceFragment();
        frament.setFragmentDelegater(new FragmentDelegater(frament));
        return frament;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_resource;
    }


    @Override
    protected void initView(View view) {
        fragmentList = new ArrayList<>();
        fragmentList.add(LiveResourceFragment.newInstance());
        fragmentList.add(RecordedResourceFragment.newInstance());
        ArrayList<String> list = new ArrayList<>();
        list.add("直播");
        list.add("录播");

        // The adapter is kept when the view is re-created, and only its fragment and title lists
        // are replaced.
        if (adapter == null) {
            adapter = new FragmentViewPagerAdapter(getChildFragmentManager());
        }
        adapter.setMfra(fragmentList);
        adapter.setmTit(list);
        viewpager.setAdapter(adapter);
        //TabLayout与ViewPager关联
        tablayout.setupWithViewPager(viewpager);

        // Custom tab views are attached only after setupWithViewPager, because that call rebuilds
        // the tabs from the adapter titles and would drop views set earlier. getTabAt(i) assumes
        // the adapter yields exactly list.size() tabs, here two, matching the two entries of
        // mImage.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            View customView = View.inflate(getContext(), R.layout.custom_live_item, null);
            ImageView img = customView.findViewById(R.id.img);
            TextView tv = customView.findViewById(R.id.tv);
            img.setImageResource(mImage[i]);
            tv.setText(list.get(i));
            tab.setCustomView(customView);
        }

        Log.e("123", "CourseResourceFragment--->initView");
    }


    @Override
    protected void onFragmentFirstVisible() {
        Log.e("123", "CourseResourceFragment--->onFragmentFirstVisible");

    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    /**
     * Casts the host to CourseDetailActivity, so calling this from any other activity throws
     * ClassCastException.
     */
    public boolean checkIsPay() {
        return ((CourseDetailActivity) getActivity()).getPremission();
    }

    /**
     * Returns false both when the file is missing and when any exception occurs, for example a
     * null path making new File throw NullPointerException.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
    String filePath;

    /**
     * Passes the local file path under the extra key url and starts PdfActivity through JumpUtils.
     */
    public void go2DisplayFile(String filePath) {
        Intent intent = new Intent();
        intent.putExtra("url", filePath);
        JumpUtils.JumpToActivity(getContext(), PdfActivity.class, intent);
    }

    /**
     * Shows the dialog before starting so onFinish can close it, and stores the returned task in
     * downTask so onDestroy can cancel it. On success the given filePath is opened, not the File
     * handed to success.
     */
    public void downloadFiles(String urlFileName, String filePath) {
        showLoadingDialog("下载中...");
        // 开始下载
        downTask = Connector.downLoadFile(urlFileName, filePath, null, new Connector.DownLoadFileCallback() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onFinish() {
                dismissDialog();
            }

            @Override
            public void success(File file) {
                Log.e("333", "success");
                go2DisplayFile(filePath);

            }

            @Override
            public void failed(String... error) {

            }

            @Override
            public void onProgress(long total, long current, boolean isDownloading) {
                Log.e("333", current + "<---下载进度--->" + total);
            }
        });
    }

    /**
     * Cancels the last download task still referenced before the fragment is torn down.
     */
    @Override
    public void onDestroy() {
        if (downTask != null) {
            downTask.cancel();
        }
        super.onDestroy();
    }


}
