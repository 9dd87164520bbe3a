/*
 * Shows a lesson's recorded-course catalog as an expandable chapter list and opens playback for a
 * tapped section. The first time the fragment becomes visible, it reads the lesson id from its
 * parent CourseCatalogFragment and posts lessonChild. On a 200 reply it stores the chapters in
 * data, hands them to the adapter and expands every chapter; an empty list shows the hint text
 * instead. A child tap checks the permission flag of the hosting CourseDetailActivity, then posts
 * courseAccess with that section's resource id and passes the returned token data to LiveJumpUtil.
 * The pending list request is cancelled when the view is destroyed.
 */
package com.brarivio.longdeproject.ui.fragment.course;

import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.fragment.BaseLazyFragment;
import com.brarivio.longdeproject.base.fragment.FragmentDelegater;
import com.brarivio.longdeproject.core.bean.course.GetLiveToken;
import com.brarivio.longdeproject.core.bean.course.RecordedCatalogListData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.adapter.RecordedCatalogAdapter;
import com.brarivio.longdeproject.ui.view.PinnedHeaderExpandableListView;
import com.brarivio.longdeproject.utils.LiveJumpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 录播目录
 */
public class RecordedCatalogFragment extends BaseLazyFragment {
    /**
     * Handle of the catalog list request, kept so onDestroyView can cancel it; the courseAccess
     * request is not stored here.
     */
    private Callback.Cancelable mCancelable;
    private RecordedCatalogAdapter adapter;
    /**
     * Chapters from the last successful lessonChild reply, null until then. The child click
     * listener indexes it by group and child position, and those positions line up with the list
     * because this same list is what setData gives the adapter.
     */
    List<RecordedCatalogListData.DataBean> data;
    /**
     * True until the list request ends. It is set false on every outcome: success, relogin or
     * failure.
     */
    boolean first = true;
    /**
     * Attaches a FragmentDelegater to the new instance before returning it, so create the fragment
     * through this factory rather than the constructor.
     */
    public static RecordedCatalogFragment newInstance() {
        RecordedCatalogFragment fragment = new RecordedCatalogFragment();
        fragment.setFragmentDelegater(new FragmentDelegater(fragment));
        return fragment;
    }


    @BindView(R.id.expandablelist)
    PinnedHeaderExpandableListView expandablelist;
    @BindView(R.id.recorded_hint)
    TextView recordedHint;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recorded_catalog;
    }

    @Override
    protected void initView(View rootView) {


        // The adapter is only constructed here; it is attached to the list after data arrives in
        // getLessonRecordedList.
        adapter = new RecordedCatalogAdapter(getContext());

        expandablelist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // Warns when permission is missing, else opens the section. Returning false leaves
                // the list's default click handling in place.
                if (!checkPremission()){
                    ToastUtils.show("该课程暂无观看权限");
                }else {
                    //录播跳转播放页
                    initCourseAccess("0", RecordedCatalogFragment.this.data.get(groupPosition).getChilds().get(childPosition).getResource_id());
                }
                return false;
            }
        });
    }
    /**
     * Casts getActivity() to CourseDetailActivity without a check, so this fragment must be
     * attached to that activity when this is called.
     */
    public boolean checkPremission() {
        CourseDetailActivity activity = (CourseDetailActivity) getActivity();
        boolean premission = activity.getPremission();
        return premission;
    }
    /**
     * The caller passes the string "0" as the course id. A loading dialog is shown first and
     * closed on every callback path. A 200 reply is forwarded whole to LiveJumpUtil.jump; any
     * other code shows the server message.
     */
    private void initCourseAccess(String courseId, int resouceId) {

        showLoadingDialog();
        Map<String,Object> map = new HashMap<>();
        map.put("course_id", courseId);
        map.put("resource_id", resouceId);
        Log.e("333", "我要的id："+courseId);
        Connector.post("courseAccess", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String data) {
                Log.e("333", "获取录播token");
                dismissDialog();
                GetLiveToken recordedToken = GsonManager.getInstance().create().fromJson(data, GetLiveToken.class);
                if (recordedToken.getCode() == 200) {
                    String accessToken = recordedToken.getData().getAccess_token();
                    LiveJumpUtil.jump(getContext(),recordedToken.getData());

                } else {
                    ToastUtils.show(recordedToken.getMsg());
                }
            }

            @Override
            public void reLogin() {
                // Relogin handling is started first, then the dialog is closed.
                reLoginNow();
                dismissDialog();
            }

            @Override
            public void failed(String... args) {
                dismissDialog();
                ToastUtils.show("Token无效");
            }
        });
    }

    /**
     * Lazy-load hook: the catalog is fetched once, the first time the fragment is shown, and not
     * again on each resume.
     */
    @Override
    protected void onFragmentFirstVisible() {
        getLessonRecordedList();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    private void getLessonRecordedList() {
        // The parent must be a CourseCatalogFragment, because its lesson id keys the request.
        CourseCatalogFragment catalogFragment = (CourseCatalogFragment) getParentFragment();
        int lessonId = catalogFragment.getLessonId();
        Map<String,Object> map = new HashMap<>();
        map.put("lesson_id", lessonId);
        Log.e("333", lessonId + "");
        mCancelable = Connector.post("lessonChild", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String data) {
                Log.e("333", "打印录播目录："+data);
                first = false;
                RecordedCatalogListData recordedCatalogListData = GsonManager.getInstance().create().fromJson(data, RecordedCatalogListData.class);
                if (recordedCatalogListData.getCode() == 200) {
                    RecordedCatalogFragment.this.data = recordedCatalogListData.getData();
                    // A 200 reply with zero chapters leaves the list without an adapter and shows
                    // the hint. A non-200 reply changes nothing on screen.
                    if (RecordedCatalogFragment.this.data.size()>0){
                        recordedHint.setVisibility(View.GONE);
                        adapter.setData(RecordedCatalogFragment.this.data);
                        // The adapter is set only after setData, so the list first appears already
                        // filled. Groups are then expanded one by one; with three chapters, groups
                        // 0, 1 and 2 all open.
                        expandablelist.setAdapter(adapter);
                        if (adapter.getGroupCount()>0){
                            for (int i=0;i<adapter.getGroupCount();i++){
                                expandablelist.expandGroup(i);
                            }
                        }
                        adapter.notifyDataSetChanged();

                    }else {
                        recordedHint.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void reLogin() {
                reLoginNow();
                first = false;
            }

            @Override
            public void failed(String... args) {
                first = false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels the list request so that its callback does not write to views that are about to
        // be unbound.
        if (mCancelable != null) {
            mCancelable.cancel();
        }
        super.onDestroyView();
    }

}
