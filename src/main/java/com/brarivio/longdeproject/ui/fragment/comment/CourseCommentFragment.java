/*
 * Shows a paged list of comments for one course, ten per page, fetched from "comment/commentList"
 * with the course id taken from the hosting CourseDetailActivity. Pull-to-refresh resets the
 * shared page counter to 1 and load-more requests whatever page the counter holds, so both paths
 * end in initCommentList and its success callback. That callback replaces the list on page 1,
 * appends on later pages and advances the counter. Each resume clears the adapter and starts an
 * automatic refresh, so the list is reloaded from page 1 every time the fragment comes back.
 */
package com.brarivio.longdeproject.ui.fragment.comment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.fragment.BaseLazyFragment;
import com.brarivio.longdeproject.base.fragment.FragmentDelegater;
import com.brarivio.longdeproject.core.bean.comment.CourseCommentListData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.activity.ReleaseCommentActivity;
import com.brarivio.longdeproject.ui.adapter.CourseCommentAdapter;
import com.brarivio.longdeproject.utils.JumpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseCommentFragment extends BaseLazyFragment {

    /**
     * Created in initView and null before it, which is why onFragmentResume checks it; attached to
     * rv only when a non-empty page 1 arrives.
     */
    CourseCommentAdapter adapter;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.root)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.order_hint)
    TextView hint;

    @BindView(R.id.btn_release_comment)
    ImageView btnReleaseComment;

    /**
     * Holds the items of the most recent page received, not the whole list shown.
     */
    private List<CourseCommentListData.DataBean.ListBean> data;

    /**
     * Course id read from the host activity; sent as course_id and passed on as the "id" extra
     * when opening the release screen.
     */
    private int mLessonId;
    /**
     * Next page to request, starting at 1; the success callback reads this field, not the page
     * number it was called with, to choose between replacing and appending.
     */
    int page = 1;




    /**
     * Attaches a FragmentDelegater wrapping the new fragment before returning it.
     */
    public static CourseCommentFragment newInstance() {

        CourseCommentFragment fragment = new CourseCommentFragment();

        fragment.setFragmentDelegater(new FragmentDelegater(fragment));
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_comment;
    }


    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void initView(View view) {
        hint.setText("该课程暂无评论 ");
        // The cast means this fragment must be hosted by CourseDetailActivity.
        mLessonId = ((CourseDetailActivity) getActivity()).getLessonId();
        adapter = new CourseCommentAdapter(getContext());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(mLayoutManager);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at 1 makes the success handler replace the list instead of appending
                // to it.
                page = 1;
                initCommentList(page);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page the last successful reply advanced the counter to; a failed
                // request leaves it unchanged, so the same page is retried.
                initCommentList(page);
            }
        });
    }

    private void initCommentList(int pageno){


        // Example: page 3 of course 42 is sent as pagesize 10, page 3, course_id 42.
        Map<String, Object> map = new HashMap<>();
        map.put("pagesize", 10);
        map.put("page",pageno);
        map.put("course_id", mLessonId);
        Connector.post("comment/commentList", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {

                // Every outcome ends both refresh and load-more so no spinner is left running. A
                // reply that arrives after the views were unbound has nothing to show in and is
                // dropped.
                if(mSmartRefreshLayout == null){
                    return;
                }
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();

                // A code other than 200 leaves the list, the hint and the page counter as they
                // were.
                CourseCommentListData courseCommentListData = GsonManager.getInstance().create().fromJson(result, CourseCommentListData.class);
                if (courseCommentListData.getCode() == 200 ){
                    data = courseCommentListData.getData().getList();
                    // An empty page 1 means the course has no comments, so the hint shows and the
                    // list empties. Any empty page stops further load-more.
                    if (data.size()>0){
                        hint.setVisibility(View.GONE);
                        // Page 1 replaces the adapter contents and attaches the adapter to rv;
                        // later pages append.
                        if(page == 1) {
                            adapter.setData(data);
                            rv.setAdapter(adapter);
                        }else{
                            adapter.addData(data);
                        }
                    }else{
                        if(page == 1) {
                            hint.setVisibility(View.VISIBLE);
                            adapter.setData(data);
                        }
                        if(mSmartRefreshLayout != null){
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        }
                    }

                    // Advances after every 200 reply, even an empty one. Example: page 1 returns
                    // 10 items, the counter becomes 2 and the next load-more asks for page 2.
                    page++;
                    adapter.notifyDataSetChanged();
                }

            }

            // Ends both spinners if the views are still bound, then hands over to the base class
            // reLoginNow.
            @Override
            public void reLogin() {
                if(mSmartRefreshLayout != null){
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                reLoginNow();
            }

            @Override
            public void failed(String... message) {
                if(mSmartRefreshLayout != null){
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Opens the comment release screen for this course.
     */
    @OnClick(R.id.btn_release_comment)
    public void onViewClicked() {
        JumpUtils.JumpToActivity(getContext(), ReleaseCommentActivity.class,new Intent().putExtra("id",mLessonId));
    }

    /**
     * Runs each time the fragment resumes, so returning from the release screen shows a reloaded
     * list.
     */
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
       if(adapter != null){
           adapter.removeData();
       }
        // Uses mSmartRefreshLayout without a null check, so it relies on the views being bound by
        // the time this runs.
        mSmartRefreshLayout.autoRefresh();
    }
}
