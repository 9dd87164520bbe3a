/*
 * Lists the course's live-session files, read from the host activity's course detail, and opens
 * one on tap. getParent rebuilds the list on each resume and when the activity reports the detail
 * has arrived. A tap needs the parent CourseResourceFragment to report the course as paid and both
 * storage permissions to be granted. The file is then shown from a per-lesson pdf folder, or the
 * parent is asked to download it there, once its name is confirmed to resolve inside that folder.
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
import com.brarivio.longdeproject.ui.adapter.LiveResourceAdapter;
import com.brarivio.longdeproject.ui.listener.IGetCourseDetailListener;
import com.brarivio.longdeproject.ui.listener.OnItemClickListener;
import com.brarivio.longdeproject.utils.CommonUtils;
import com.brarivio.longdeproject.utils.FileUtil;
import com.brarivio.longdeproject.utils.RxPermissionUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class LiveResourceFragment extends BaseLazyFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.hint)
    TextView hint;

    /**
     * activity and parentFragment are set by getParent. checkPermissions uses them, which is safe
     * because rows only exist after getParent has run.
     */
    private CourseDetailActivity activity;
    private CourseResourceFragment parentFragment;
    private CourseDetailData mData;  //所有的数据
    private List<CourseDetailData.DataBean.UrlZhiboBean> pdfList;
    private LiveResourceAdapter adapter;

    public static LiveResourceFragment newInstance() {
        LiveResourceFragment liveResourceFragment = new LiveResourceFragment();
        liveResourceFragment.setFragmentDelegater(new FragmentDelegater(liveResourceFragment));
        return liveResourceFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_source;
    }

    @Override
    protected void initView(View rootView) {
        // A page opened before the detail arrived shows its files once it has.
        ((CourseDetailActivity) getActivity()).setListener(new IGetCourseDetailListener() {
            @Override
            public void get() {
                getParent();
            }

            @Override
            public void fail() {
            }
        });
    }

    /**
     * Runs on every resume and when the detail arrives, so the list is rebuilt from the activity's
     * current course detail each time. Requires a CourseDetailActivity host and a
     * CourseResourceFragment parent.
     */
    private void getParent() {
        parentFragment = (CourseResourceFragment) getParentFragment();
        activity =  (CourseDetailActivity) getActivity();
        mData = activity.getCourseDetail();
        if (mData == null) {
            return;
        }
        pdfList = mData.getData().getUrl_zhibo();
        initData();
    }

    private void initData() {
        // A null or empty file list shows only the hint; an adapter from an earlier list goes.
        if(pdfList == null || pdfList.size() == 0){
            hint.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(null);
        } else {
            hint.setVisibility(View.GONE);
            adapter = new LiveResourceAdapter();
            adapter.setList(pdfList);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The listener reads the pdfList field at tap time, so position indexes the list from
            // the latest rebuild.
            adapter.setListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if(parentFragment.checkIsPay()){
                        checkPermissions(pdfList.get(position));
                    } else {
                        ToastUtils.show("请购买课程后查看");
                    }
                }
            });
        }

    }

    /**
     * Both are requested together whenever either is missing.
     */
    private static final String[] mPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Holds the path resolved for the most recent tap and is overwritten on each tap.
     */
    String filePath;

    private void checkPermissions(CourseDetailData.DataBean.UrlZhiboBean bean) {
        Log.e("123", "点击了");
        // Without both permissions the tap only triggers the request, and the user must tap again
        // after granting.
        if (RxPermissionUtil.checkPermissionsIsGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, getActivity())
                && RxPermissionUtil.checkPermissionsIsGranted(Manifest.permission.READ_EXTERNAL_STORAGE, getActivity())) {
            Log.e("123", "有趣权限");
            // For lesson 12 the folder is <parent dir>/pdf/12, and each file is stored under its
            // name inside it.
            String folderPath = FileUtil.getParentFile(getContext()).getPath() + "/pdf/" + activity.getLessonId();
            // String.valueOf turns a null name into the text "null". A name such as "../x.pdf"
            // resolves outside the folder and is rejected.
            if (!isInsideFolder(new File(folderPath), new File(folderPath, String.valueOf(bean.getName())))) {
                Log.e("123", "文件名无效");
                return;
            }
            filePath = folderPath + "/" + bean.getName();
            if (parentFragment.fileIsExists(filePath)) {
                Log.e("123", "直接加载");
                parentFragment.go2DisplayFile(filePath);
            } else {
                Log.e("123", "去下载");
                parentFragment.downloadFiles(bean.getUrl(), filePath);
            }
        } else {
            Log.e("123", "申请权限");
            // 申请获取SD卡读取本地文件的权限
            RxPermissionUtil.applyPermission(mPermission, getActivity());
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The added separator stops
     * folder "pdf/12" from matching a sibling "pdf/123", and any IOException counts as outside.
     */
    private boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(folderPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        // Set up once here rather than in initData, because each addItemDecoration call stacks
        // another decoration.
        recyclerView.addItemDecoration(new RecyclerSpaceItemDecoration(CommonUtils.dptopx(15), CommonUtils.dptopx(15),CommonUtils.dptopx(15),CommonUtils.dptopx(0)));
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        getParent();
    }
}
