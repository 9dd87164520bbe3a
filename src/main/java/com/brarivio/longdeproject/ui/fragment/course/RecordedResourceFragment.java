/*
 * Lists the recorded-course files of the course detail held by the host CourseDetailActivity, and
 * a tap opens or downloads one of them. getParent rebuilds the list on each resume and whenever
 * the activity reports the detail; it reads the getUrl_dianbo list, and initData then either shows
 * the hint or installs a fresh adapter. A tap first asks the parent CourseResourceFragment whether
 * the course is paid, then checks both storage permissions. With both granted, it builds a local
 * path, and the parent either displays the file at that path or downloads it there.
 */
package com.brarivio.longdeproject.ui.fragment.course;

import android.Manifest;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.fragment.BaseLazyFragment;
import com.brarivio.longdeproject.base.fragment.FragmentDelegater;
import com.brarivio.longdeproject.core.bean.course.CourseDetailData;
import com.brarivio.longdeproject.ui.RecyclerSpaceItemDecoration;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.adapter.RecordedResourceAdapter;
import com.brarivio.longdeproject.ui.listener.IGetCourseDetailListener;
import com.brarivio.longdeproject.ui.listener.OnItemClickListener;
import com.brarivio.longdeproject.utils.CommonUtils;
import com.brarivio.longdeproject.utils.FileUtil;
import com.brarivio.longdeproject.utils.RxPermissionUtil;

import java.util.List;

/**
 * The host must be a CourseResourceFragment inside a CourseDetailActivity; the parent does the
 * paying, file-existence, display and download work.
 */
public class RecordedResourceFragment extends BaseLazyFragment {

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.hint) TextView hint;
    private RecordedResourceAdapter adapter;
    private CourseResourceFragment parentFragment;
    private CourseDetailActivity activity;
    private CourseDetailData mData;
    /**
     * Kept as a field because the click listener reads it at tap time, and the adapter position
     * indexes into it.
     */
    private List<CourseDetailData.DataBean.UrlDianboBean> pdfList;
    /**
     * Both storage permissions are requested together whenever either of them is missing.
     */
    private static final String[] mPermission = { Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Holds the path from the latest tap and is overwritten on each tap.
     */
    String filePath;


    /**
     * Each instance gets its own FragmentDelegater bound to it.
     */
    public static RecordedResourceFragment newInstance() {
        RecordedResourceFragment fragment = new RecordedResourceFragment();
        fragment.setFragmentDelegater(new FragmentDelegater(fragment));
        return fragment;
    }

    /**
     * The casts require this fragment to sit inside a CourseResourceFragment within a
     * CourseDetailActivity; any other host throws ClassCastException. This runs on every resume
     * and when the detail arrives, so the list is rebuilt from the activity's current course detail.
     */
    private void getParent(){
        parentFragment = (CourseResourceFragment) getParentFragment();
        activity = (CourseDetailActivity) getActivity();
        mData = activity.getCourseDetail();
        if (mData == null) {
            return;
        }
        // Replaces any earlier list with the one from the current detail before the views are
        // rebuilt.
        pdfList = mData.getData().getUrl_dianbo();
        initData();
    }

    private void initData() {

        // A null or empty list only shows the hint. An adapter from an earlier list is removed, so
        // there is nothing to click.
        if (pdfList == null || pdfList.size() == 0) {
            hint.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(null);
        } else {
            hint.setVisibility(View.GONE);
            // A new adapter is made on every rebuild, so the listener from an older list goes away
            // with its adapter.
            adapter = new RecordedResourceAdapter();
            adapter.setList(pdfList);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Payment is checked on each tap rather than when the list is built, so a
                    // purchase made after the list is shown counts on the next tap.
                    if(parentFragment.checkIsPay()){
                        checkPermissions(pdfList.get(position));
                    }else {
                        // Unpaid courses get only a toast, and nothing is downloaded.
                        ToastUtils.show("请购买课程后查看");
                    }
                }
            });
        }
    }

    private void checkPermissions(CourseDetailData.DataBean.UrlDianboBean urlPdfBean) {

        Log.e("123","点击了");
        if (RxPermissionUtil.checkPermissionsIsGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE,getActivity())
                && RxPermissionUtil.checkPermissionsIsGranted(Manifest.permission.READ_EXTERNAL_STORAGE,getActivity())) {
            Log.e("123","有趣权限");
            filePath = FileUtil.getParentFile(getContext()).getPath()+"/pdf/"+activity.getLessonId()+"/"+urlPdfBean.getName();
            // An existing file is opened directly, so each file is downloaded at most once per
            // path.
            if(parentFragment.fileIsExists(filePath)){
                Log.e("123","直接加载");
                parentFragment.go2DisplayFile(filePath);
            }else {
                Log.e("123","去下载");
                parentFragment.downloadFiles(urlPdfBean.getUrl(),filePath);
            }
        } else {
            Log.e("123","申请权限");
            // This tap ends here after the request, and the file opens only on a later tap once
            // permission is granted.
            RxPermissionUtil.applyPermission(mPermission,getActivity());
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        Log.e("333", ":onFragmentFirstVisible:录播资料");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // addItemDecoration adds one more decoration on every call, so this setup belongs in a
        // callback that runs once. The decoration gets 15dp for its first three arguments and 0
        // for the last.
        recyclerView.addItemDecoration(new RecyclerSpaceItemDecoration(CommonUtils.dptopx(15), CommonUtils.dptopx(15), CommonUtils.dptopx(15), CommonUtils.dptopx(0)));
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        Log.e("333", ":onFragmentResume:录播资料");
        // Rebuilds from the activity's current detail on every resume, so a detail loaded while
        // this page was hidden still appears.
        getParent();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain recycler_view and hint, because the generated binding requires
        // both.
        return R.layout.fragment_course_source;
    }

    @Override
    protected void initView(View view) {
        // A page opened before the detail arrived shows its files once it has.
        ((CourseDetailActivity) getActivity()).setListener(new IGetCourseDetailListener() {
            @Override
            public void get() {
                getParent();
            }

            // A failed detail load changes nothing, and the hint or list keeps whatever state it
            // had.
            @Override
            public void fail() {
            }
        });
    }
}
