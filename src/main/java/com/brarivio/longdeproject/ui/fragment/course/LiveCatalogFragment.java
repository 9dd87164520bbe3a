/*
 * Shows a lesson's live sessions as an always-expanded grouped list and opens a live room when a
 * session is tapped. When first visible, it reads the lesson id from the parent
 * CourseCatalogFragment and posts lessonLiveTest. A code-200 reply with entries fills the adapter
 * and expands every group, while an empty list shows the hint. A child tap checks the host
 * activity's permission, then posts courseAccess for that session's course id and hands the token
 * data to LiveJumpUtil. The catalog request is held in mCancelable and cancelled when the view is
 * destroyed.
 */
package com.brarivio.longdeproject.ui.fragment.course;

import android.text.TextUtils;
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
import com.brarivio.longdeproject.core.bean.course.LessonLiveListData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.adapter.LiveCatalogAdapter;
import com.brarivio.longdeproject.ui.view.PinnedHeaderExpandableListView;
import com.brarivio.longdeproject.utils.JumpUtils;
import com.brarivio.longdeproject.utils.LiveJumpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

//直播目录
public class LiveCatalogFragment extends BaseLazyFragment {
    @BindView(R.id.expandablelist)
    PinnedHeaderExpandableListView expandablelist;
    @BindView(R.id.live_hint)
    TextView liveHint;

    private Callback.Cancelable mCancelable;
    int lessonId;
    /**
     * Groups from the last successful catalog reply. Child clicks index into it by group and child
     * position, which works because the adapter is only attached after this is set.
     */
    List<LessonLiveListData.DataBeanX> data;
    /**
     * Set to false by every outcome of the catalog request: success, re-login or failure.
     */
    boolean first = true;
    private LiveCatalogAdapter adapter;

    public static LiveCatalogFragment newInstance() {
        LiveCatalogFragment frament = new LiveCatalogFragment();
        frament.setFragmentDelegater(new FragmentDelegater(frament));
        return frament;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_catalog;
    }


    @Override
    protected void initView(View view) {
        adapter = new LiveCatalogAdapter(getContext());
        // Consuming group clicks keeps groups from collapsing, so the expansion done after loading
        // stays in place.
        expandablelist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                //取消展开
                return true;
            }
        });

        expandablelist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Without permission only a toast is shown. With it, the session's course id is
                // turned into a string and checked before any request is sent.
                boolean premission = checkPremission();
                if (premission) {
                    String course_id = data.get(groupPosition).getData().get(childPosition).getCourse_id() + "";
                    if (!TextUtils.isEmpty(course_id)) {
                        // The token request is sent only when JumpUtils.isFastClick() returns
                        // true, so that helper's timing rule decides whether a tap counts.
                        if (JumpUtils.isFastClick()) {
                            initCourseAccess(data.get(groupPosition).getData().get(childPosition).getCourse_id());
                        }
                    } else {
                        ToastUtils.show("参数不能为空");
                    }
                } else {
                    ToastUtils.show("该课程暂无观看权限");
                }
                // Returning false leaves the click unconsumed, so the list's default child
                // handling still runs.
                return false;
            }
        });

    }

    public boolean checkPremission() {
        return ((CourseDetailActivity) getActivity()).getPremission();
    }

    //获得直播课程的Token
    private void initCourseAccess(String id) {
        // Each callback dismisses this dialog, so it closes on success, re-login and failure
        // alike.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("course_id", id);
        Log.e("333", "id:" + id);
        Connector.post("courseAccess", params, new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                Log.e("333", "获取直播的token："+result);
                dismissDialog();
                GetLiveToken getLiveToken = GsonManager.getInstance().create().fromJson(result, GetLiveToken.class);
                int code = getLiveToken.getCode();
                // Only code 200 leads to the live room, passing the whole token data object. Any
                // other code shows the server message as a toast.
                if(code==200){
                    getLiveToken.getData().getAccess_token();
                    LiveJumpUtil.jump(getContext(),getLiveToken.getData());
                }else{
                    ToastUtils.show(getLiveToken.getMsg());
                }
            }

            @Override
            public void reLogin() {
                reLoginNow();
                dismissDialog();
            }

            @Override
            public void failed(String... error) {
                dismissDialog();
            }
        });
    }


    @Override
    protected void onFragmentFirstVisible() {
        getLessonLiveList();
    }

    private void getLessonLiveList() {
        // The parent must be CourseCatalogFragment: under any other parent the cast throws, and
        // with no parent the next line throws NullPointerException.
        CourseCatalogFragment fragment = (CourseCatalogFragment) getParentFragment();
        lessonId = fragment.getLessonId();
        Map<String, Object> params = new HashMap<>();
        params.put("lesson_id", lessonId);
        Log.e("333","直播目录："+lessonId);
        // The handle is kept so onDestroyView can cancel a request still in flight.
        mCancelable = Connector.post("lessonLiveTest", params, new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                first = false;
                dismissDialog();
                Log.e("333", "直播目录:"+result);
                LessonLiveListData lessonLiveListData = GsonManager.getInstance().create().fromJson(result, LessonLiveListData.class);
                int code = lessonLiveListData.getCode();
                if (code == 200) {
                    data = lessonLiveListData.getData();
                    // A code-200 reply with no entries shows the hint, while a non-200 reply
                    // leaves the list and hint as they were.
                    if (data.size() > 0) {
                        liveHint.setVisibility(View.GONE);
                        adapter.setData(data);
                        expandablelist.setAdapter(adapter);
                        // Every group is expanded so all sessions show at once, since group clicks
                        // cannot open them.
                        if (adapter.getGroupCount() > 0) {
                            for (int i = 0; i < adapter.getGroupCount(); i++) {
                                expandablelist.expandGroup(i);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }else{
                        liveHint.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void reLogin() {
                reLoginNow();
                first = false;
            }

            @Override
            public void failed(String... error) {
                first = false;
            }
        });

    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();

    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();

    }


    /**
     * Cancels the catalog request before the bound views are released.
     */
    @Override
    public void onDestroyView() {
        if (mCancelable != null) {
            mCancelable.cancel();
        }
        super.onDestroyView();
    }

}
