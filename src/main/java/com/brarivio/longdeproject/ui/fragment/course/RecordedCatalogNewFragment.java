/*
 * Shows a lesson's recorded catalog as chapters whose sections load on demand, twenty per page.
 * When the fragment is first shown it fetches the chapter list from lessonChildTest. Tapping a
 * chapter that has no sections, or tapping the trailing placeholder row of a chapter that has
 * more, calls getSection, which appends the new page to that chapter's childs list in data.
 * Tapping any other section, once the hosting CourseDetailActivity grants permission, first asks
 * course/getCourseAgreement whether a contract must be signed. It then either opens the contract
 * in WebActivity or posts courseAccess and jumps to playback.
 */
package com.brarivio.longdeproject.ui.fragment.course;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.fragment.BaseLazyFragment;
import com.brarivio.longdeproject.base.fragment.FragmentDelegater;
import com.brarivio.longdeproject.core.bean.course.CourseAgreement;
import com.brarivio.longdeproject.core.bean.course.GetLiveToken;
import com.brarivio.longdeproject.core.bean.course.RecordedCatalogListData;
import com.brarivio.longdeproject.core.bean.course.RecordedCatalogSectionData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.activity.WebActivity;
import com.brarivio.longdeproject.ui.adapter.RecordedCatalogNewAdapter;
import com.brarivio.longdeproject.ui.view.PinnedHeaderExpandableListView;
import com.brarivio.longdeproject.utils.JumpUtils;
import com.brarivio.longdeproject.utils.LiveJumpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 录播目录
 */
public class RecordedCatalogNewFragment extends BaseLazyFragment {
    /**
     * Holds whichever request was started last, either the chapter list or a section page, and
     * only that one is cancelled in onDestroyView.
     */
    private Callback.Cancelable mCancelable;
    private RecordedCatalogNewAdapter adapter;
    /**
     * Chapter list from lessonChildTest. Section pages are appended to each chapter's childs list
     * in place, and the adapter was given this list in setData, so new rows show up after
     * notifyDataSetChanged.
     */
    List<RecordedCatalogListData.DataBean> data;
    /**
     * True until the chapter list request ends; it is set false on success, relogin or failure.
     */
    boolean first = true;

    /**
     * Attaches a FragmentDelegater before returning the instance, so create the fragment through
     * this factory.
     */
    public static RecordedCatalogNewFragment newInstance() {
        RecordedCatalogNewFragment fragment = new RecordedCatalogNewFragment();
        fragment.setFragmentDelegater(new FragmentDelegater(fragment));
        return fragment;
    }

    /**
     * Placeholder "load more" row. It is appended as the last child of a chapter whenever a full
     * page arrives, and removed when the next page arrives.
     */
    RecordedCatalogListData.DataBean.ChildsBean defaultBean = new RecordedCatalogListData.DataBean.ChildsBean();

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


        // The adapter is attached to the list only once the chapter list arrives.
        adapter = new RecordedCatalogNewAdapter(getContext());
        // An empty childs list means the chapter has never loaded a page, so the tap requests its
        // first page with fromGroup true. Returning false still lets the list toggle the group in
        // the usual way.
        expandablelist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                if (RecordedCatalogNewFragment.this.data.get(groupPosition).getChilds().size()==0){
                    getSection(groupPosition,true);
                }
                return false;
            }
        });
        // The load-more case is checked before permission. With 20 sections plus the placeholder
        // and hasMore true, position 20 loads the next page, while positions 0 to 19 go on to the
        // permission check.
        expandablelist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                //点击加载更多
                if ((RecordedCatalogNewFragment.this.data.get(groupPosition).getChilds().size()-1==childPosition)&&RecordedCatalogNewFragment.this.data.get(groupPosition).isHasMore()){
                    getSection(groupPosition,false);
                }else if (checkPremission()){
                    //录播跳转播放页
                    goToJumpOrStudyAndPay(groupPosition,childPosition);

                }else {
                    ToastUtils.show("该课程暂无观看权限");
                }
                return false;
            }
        });
    }
    /**
     * Requires the fragment to be attached to a CourseDetailActivity, because the cast and call
     * are not guarded.
     */
    public boolean checkPremission() {
        CourseDetailActivity activity = (CourseDetailActivity) getActivity();
        boolean premission = activity.getPremission();
        return premission;
    }
    /**
     * Nature and step type are read from the host on every call. They are sent with the agreement
     * request, put into the contract page URL and passed to the playback jump.
     */
    public int getNature() {
        CourseDetailActivity activity = (CourseDetailActivity) getActivity();
        return activity.getNature();
    }
    public int getStepType() {
        CourseDetailActivity activity = (CourseDetailActivity) getActivity();
        return activity.getStepType();
    }

    /**
     * Returns 0 when the activity, its course detail or that detail's data is not yet available,
     * so callers get 0 rather than an exception before the detail loads.
     */
    public int getCourseId() {
        CourseDetailActivity activity = (CourseDetailActivity) getActivity();
        if (activity!=null&&activity.getCourseDetail()!=null&&activity.getCourseDetail().getData()!=null) {
            return activity.getCourseDetail().getData().getId();
        }
        return 0;
    }

    /**
     * Returns the lesson id from the host, or 0 when detached. The list and section requests take
     * their lesson id from the parent fragment instead.
     */
    private int getLessonId() {
        CourseDetailActivity activity = (CourseDetailActivity) getActivity();
        if (activity!=null) {
            return activity.getLessonId();
        }
        return 0;
    }

    /**
     * i and j are the group and child positions of the tapped section. A contract is needed only
     * when is_need_sign is 1, is_sign is 0 and is_exists_agreement is 1. In that case WebActivity
     * opens the contract page; in every other case the section's resource id goes to
     * initCourseAccess.
     */
    private void goToJumpOrStudyAndPay(int i, int j) {
        Map<String,Object> map = new HashMap<>();
        map.put("course_id", getCourseId());
        map.put("nature", getNature());
        map.put("step_type", getStepType());
        Connector.post("course/getCourseAgreement",map, new Connector.GetDataCallback() {
            @Override
            public void success(String data) {
                Log.e("333","扯淡结果："+data);
                // The user may have left the course while this was on its way.
                if (getActivity() == null) return;
                CourseAgreement courseAgreement = GsonManager.getInstance().create().fromJson(data, CourseAgreement.class);
                if (courseAgreement.getCode() == 200) {
                    if ((courseAgreement.getData().getIs_need_sign()) == 1
                            && (courseAgreement.getData().getIs_sign() == 0)
                            && (courseAgreement.getData().getIs_exists_agreement() == 1)) {
                        // The contract page URL carries the course id, nature and step type as
                        // query parameters.
                        Intent intent = new Intent();
                        intent.putExtra("url","https://www.campus.example/contract?id=" +getCourseId()
                        +"&nature="+getNature()
                        +"&step_type="+getStepType()
                        +"&token="
                        );
                        JumpUtils.JumpToActivity(getActivity(), WebActivity.class, intent);
                    }else {
                        //录播跳转播放页
                        initCourseAccess("0", RecordedCatalogNewFragment.this.data.get(i).getChilds().get(j).getResource_id());
                    }
                } else {
                    // A non-200 reply shows the server message and opens neither screen.
                    ToastUtils.show(courseAgreement.getMsg());
                }
            }

            // A failed agreement request leaves the screen as it is and shows no message.
            @Override
            public void failed(String... args) {

            }
        });
    }


    /**
     * Shows a loading dialog, then posts courseAccess for the resource, and every callback closes
     * the dialog. A 200 reply passes the token data, along with nature and course id, to
     * LiveJumpUtil.jump; other codes show the server message.
     */
    private void initCourseAccess(String courseId, int resourceId) {

        showLoadingDialog();
        Map<String,Object> map = new HashMap<>();
        map.put("course_id", courseId);
        map.put("resource_id", resourceId);
        Log.e("333", "我要的id："+courseId);
        Connector.post("courseAccess", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String data) {
                Log.e("333", "获取录播token");
                dismissDialog();
                GetLiveToken recordedToken = GsonManager.getInstance().create().fromJson(data, GetLiveToken.class);
                if (recordedToken.getCode() == 200) {
                    String accessToken = recordedToken.getData().getAccess_token();
                    LiveJumpUtil.jump(getContext(),recordedToken.getData(),getNature(),getCourseId());

                } else {
                    ToastUtils.show(recordedToken.getMsg());
                }
            }

            @Override
            public void reLogin() {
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

    @Override
    protected void onFragmentFirstVisible() {
        // Lazy-load hook: the chapter list is fetched once, the first time the fragment is shown.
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
        mCancelable = Connector.post("lessonChildTest", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String data) {
                Log.e("333", "打印录播目录："+data);
                first = false;
                // A reply already on its way when the user left is not stopped by the cancel in
                // onDestroyView, and the views it writes to are unbound by then.
                if (recordedHint == null) return;
                RecordedCatalogListData recordedCatalogListData = GsonManager.getInstance().create().fromJson(data, RecordedCatalogListData.class);
                if (recordedCatalogListData.getCode() == 200) {
                    RecordedCatalogNewFragment.this.data = recordedCatalogListData.getData();
                    // Groups stay collapsed here, unlike the expand-all loop in the older catalog.
                    // Sections load per chapter when it is tapped.
                    if (RecordedCatalogNewFragment.this.data.size()>0){
                        recordedHint.setVisibility(View.GONE);
                        adapter.setData(RecordedCatalogNewFragment.this.data);
                        expandablelist.setAdapter(adapter);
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

    /**
     * Loads one page of sections for chapter pos, using that chapter's getRequestPageIndex as the
     * page and 20 as the page size. The synchronized lock only covers building and sending the
     * request, because the reply is handled later in the callback, outside the lock.
     */
    private synchronized void getSection(int pos, boolean fromGroup) {
        CourseCatalogFragment catalogFragment = (CourseCatalogFragment) getParentFragment();
        int lessonId = catalogFragment.getLessonId();
        int chapterId = data.get(pos).getId();
        Map<String,Object> map = new HashMap<>();
        map.put("lesson_id", lessonId);
        map.put("chapter_id", chapterId);
        map.put("page", data.get(pos).getRequestPageIndex());
        map.put("pageNum", 20);
        Log.e("333", "lessonId"+lessonId+",chapter_id="+chapterId);
        mCancelable = Connector.post("section", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String data) {
                Log.e("333", "打印录播子章节："+data);
                RecordedCatalogSectionData recordedCatalogSectionData = GsonManager.getInstance().create().fromJson(data, RecordedCatalogSectionData.class);
                if (recordedCatalogSectionData.getCode() == 200) {
                   List<RecordedCatalogListData.DataBean.ChildsBean> childsBean = recordedCatalogSectionData.getData();
                    if (childsBean.size()>0){
                        // The placeholder is removed first so that new sections follow the last
                        // real one. A page of 20 or more means more may exist, so the placeholder
                        // is put back at the end and hasMore becomes true. A shorter page, say 7
                        // sections, is appended without the placeholder and hasMore becomes false.
                        RecordedCatalogNewFragment.this.data.get(pos).getChilds().remove(defaultBean);
                        if (childsBean.size()>=20){
                            RecordedCatalogNewFragment.this.data.get(pos).getChilds().addAll(childsBean);
                            RecordedCatalogNewFragment.this.data.get(pos).getChilds().add(defaultBean);
                            RecordedCatalogNewFragment.this.data.get(pos).setHasMore(true);
                        }else {
                            RecordedCatalogNewFragment.this.data.get(pos).getChilds().addAll(childsBean);
                            RecordedCatalogNewFragment.this.data.get(pos).setHasMore(false);
                        }
                        adapter.notifyDataSetChanged();
                        // Only a group tap expands the chapter after its first page, since a
                        // load-more tap comes from a group that is already open.
                        if (fromGroup){
                            expandablelist.expandGroup(pos);
                        }
                    }else {
                        // An empty page drops the placeholder and stops further loading for this chapter.
                        RecordedCatalogNewFragment.this.data.get(pos).getChilds().remove(defaultBean);
                        RecordedCatalogNewFragment.this.data.get(pos).setHasMore(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void reLogin() {
                // The chapter's rows and its hasMore flag are left as they were.
                reLoginNow();
            }

            @Override
            public void failed(String... args) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels only the most recent request; see mCancelable.
        if (mCancelable != null) {
            mCancelable.cancel();
        }
        super.onDestroyView();
    }

    public void resetData() {
    }
}
