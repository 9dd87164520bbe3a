/*
 * Shows one teacher's profile and paged lesson list in a RecyclerView inside a SmartRefreshLayout.
 * initView reads the teacher id from the launching intent, builds the adapter and asks for the
 * teacher info. A code 200 info reply goes into the adapter and then triggers a request for lesson
 * page `page`. The lesson reply replaces the list on page 1, appends on later pages, and advances
 * `page` after each non-empty page. Pull-to-refresh resets `page` to 1 and reruns the same
 * info-then-lessons chain, and tapping a lesson opens CourseDetailActivity with its id.
 */
package com.brarivio.longdeproject.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.core.bean.teacher.FamousTeacherInfoData;
import com.brarivio.longdeproject.core.bean.teacher.TeacherLessonListData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.RecyclerSpaceItemDecoration;
import com.brarivio.longdeproject.ui.adapter.FamousTeacherDetailAdapter;
import com.brarivio.longdeproject.ui.listener.OnItemClickListener;
import com.brarivio.longdeproject.utils.CommonUtils;
import com.brarivio.longdeproject.utils.JumpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamousTeacherDetailActivity extends BaseActivity {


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
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.root)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Receives the teacher info from the info reply and lesson pages from the list reply; it is
     * attached to rv only when a page-1 reply arrives.
     */
    private FamousTeacherDetailAdapter adapter;

    @Override
    public void showError() {

    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Taken from the intent extra "id" and sent as "teacher_id" with both requests.
     */
    private int teacher_id;
    /**
     * Holds only the lessons of the latest reply; each reply overwrites it before it goes to the
     * adapter.
     */
    List<TeacherLessonListData.DataBean>data;

    @Override
    protected void initView() {
        title.setText("名师");
        // Falls back to 0 when the launching intent carries no "id" extra.
        teacher_id=getIntent().getIntExtra("id",0);
        adapter = new FamousTeacherDetailAdapter(this);
        // Starts the load chain: the info reply, on success, requests the lesson page held in
        // `page`, which is 1 here.
        getFamousTeacherInfoData();


        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv.addItemDecoration(new RecyclerSpaceItemDecoration(CommonUtils.dptopx(15),CommonUtils.dptopx(15),CommonUtils.dptopx(15),CommonUtils.dptopx(0)));
        rv.setLayoutManager(manager);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success handler replace the adapter data rather than
                // append to it. The info is asked for again first (it may have failed), and its
                // success asks for the page.
                page=1;
                getFamousTeacherInfoData();

            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the field `page`, which a non-empty reply has already moved past the last
                // shown page. For example, after page 1 is shown `page` is 2, so the first
                // load-more asks for page 2.
                getTeacherLessonListData(page);
            }
        });
        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view,int id) {
                // The adapter reports a lesson id, which is passed on as the "id" extra.
                JumpUtils.JumpToActivity(mContext, CourseDetailActivity.class,new Intent().putExtra("id",id));
            }
        });
    }
    /**
     * The next page to request, starting at 1. The value 1 also tells the list reply to replace
     * the adapter data instead of appending.
     */
    int page=1;
    /**
     * The parameter shadows the field: the request sends the parameter, while the reply code reads
     * the field through FamousTeacherDetailActivity.this.page.
     */
    private void getTeacherLessonListData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("teacher_id", teacher_id);
        map.put("page", page);
        Connector.post("index/getTeacherLessonList", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String data) {
                Log.e("333","名师课程列表："+data);
                TeacherLessonListData teacherLessonListData = GsonManager.getInstance().create().fromJson(data, TeacherLessonListData.class);
                // Refresh and load-more are finished here for a code 200 reply; failed() finishes
                // them for a failed request or another code.
                if ( teacherLessonListData.getCode() == 200) {
                    // The view fields are null once bindings are cleared, for example if the reply
                    // arrives after the screen is gone, and then there is nothing to show it in.
                    if (mSmartRefreshLayout==null){
                        return;
                    }
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    FamousTeacherDetailActivity.this.data= teacherLessonListData.getData();
                    // A non-empty page is shown and advances the counter. An empty page leaves
                    // `page` unchanged, so a later load-more asks for the same page again.
                    if (FamousTeacherDetailActivity.this.data.size()>0){
                        if (FamousTeacherDetailActivity.this.page==1) {
                            adapter.setData(FamousTeacherDetailActivity.this.data);
                            // The adapter is attached only here, on page 1, so the info set
                            // earlier becomes visible together with the first lessons.
                            rv.setAdapter(adapter);
                        } else {
                            adapter.addData(FamousTeacherDetailActivity.this.data);
                        }
                        adapter.notifyDataSetChanged();
                        FamousTeacherDetailActivity.this.page++;
                    }else {
                        if (FamousTeacherDetailActivity.this.page==1) {
                            // Even with no lessons, page 1 still attaches the adapter, so the
                            // teacher info set earlier is shown.
                            adapter.setData(FamousTeacherDetailActivity.this.data);
                            rv.setAdapter(adapter);
                        }
                        // SmartRefreshLayout stops offering load-more after this call.
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

            }

            @Override
            public void failed(String... msgs) {
                Log.e("333","list");
                if (mSmartRefreshLayout!=null){
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void reLogin() {
                reLoginNow();
            }
        });
    }

    /**
     * Requests the teacher's info. On a code 200 reply it moves on to the lesson list; on failure
     * it only finishes the refresh animation and does not request lessons.
     */
    private void getFamousTeacherInfoData() {
        Map<String, Object> map = new HashMap<>();
        map.put("teacher_id", teacher_id);

        Connector.post("index/getFamousTeacherInfo", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String data) {
                Log.e("333","info:"+data);
                FamousTeacherInfoData famousTeacherInfoData = GsonManager.getInstance().create().fromJson(data, FamousTeacherInfoData.class);
                if (famousTeacherInfoData.getCode() == 200) {
                    adapter.setInfo(famousTeacherInfoData.getData());
                    adapter.notifyDataSetChanged();
                    // Reads the field `page`, which is 1 on the first load and after a refresh.
                    getTeacherLessonListData(page);
                }

            }

            @Override
            public void failed(String... msgs) {
                Log.e("333","info");
                // Load-more is not finished here, since this request is started from initView or
                // refresh, not from load-more.
                if (mSmartRefreshLayout!=null){
                    mSmartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void reLogin() {

            }
        });
    }

    private void initHeader() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_famous_teacher_detail;
    }


    @OnClick(R.id.finish)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showErrorMsg(String msg) {

    }
}
