package com.brarivio.longdeproject.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.core.bean.order.MyLessonListData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.RecyclerSpaceItemDecoration;
import com.brarivio.longdeproject.ui.adapter.MyLessonAdapter;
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

import org.xutils.common.Callback;

/**
 * Activity listing lessons from order/myLessionlist, ten per page, with pull-to-refresh and
 * load-more.
 */
public class MyCourseActivity extends BaseActivity {

    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn)
    ImageView btn;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.root)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.order_hint)
    TextView hint;

    private MyLessonAdapter adapter;
    List<MyLessonListData.DataBean> data;
    /**
     * Next 1-based page. It is reset to 1 on refresh and advanced after every code-200 response,
     * even an empty one.
     */
    int page = 1;
    /**
     * Holds only the most recent request. onDestroy cancels it.
     */
    private Callback.Cancelable mCancelable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    protected void initView() {
        title.setText("我的课程");
        adapter = new MyLessonAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.addItemDecoration(new RecyclerSpaceItemDecoration(CommonUtils.dptopx(15), CommonUtils.dptopx(10), CommonUtils.dptopx(15), CommonUtils.dptopx(0)));
        rv.setLayoutManager(manager);
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the response replace the adapter data instead of
                // appending.
                page = 1;
                getLessonListData(page);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page was already advanced by the previous successful response.
                getLessonListData(page);
            }
        });
        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (JumpUtils.isFastClick()) {
                    JumpUtils.JumpToActivity(MyCourseActivity.this, CourseDetailActivity.class, new Intent().putExtra("id", position));
                }

            }
        });

    }

    private void getLessonListData(int p) {
        Map<String, Object> map = new HashMap<>();
        map.put("pagesize", 10);
        map.put("page", p);

        mCancelable = Connector.post("order/myLessionlist", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String content) {
                Log.e("333", "我的课程：" + content);
                // The animations are ended before parsing, so they stop even if parsing the body
                // throws.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                MyLessonListData myLessonListData = GsonManager.getInstance().create().fromJson(content, MyLessonListData.class);

                // Any other code leaves the data, the hint and the page counter unchanged.
                if (myLessonListData.getCode() == 200) {
                    data = myLessonListData.getData();
                    if (data.size() > 0) {
                        hint.setVisibility(View.GONE);
                        // Only the first page sets the data and attaches the adapter to the list.
                        // Later pages append.
                        if (page == 1) {
                            adapter.setData(data);
                            rv.setAdapter(adapter);
                        } else {
                            adapter.addData(data);
                        }

                    } else {
                        // An empty first page shows the hint and empties the list. An empty later
                        // page only stops load-more.
                        if (page == 1) {
                            hint.setVisibility(View.VISIBLE);
                            adapter.setData(data);
                        }
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // This also advances on an empty page, so the next load-more skips past it.
                    page++;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void reLogin() {

                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                // Closes this screen before the re-login flow starts.
                finish();
                reLoginNow();
            }

            @Override
            public void failed(String... msg) {

                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending request while the views are still bound.
        if (mCancelable != null) {
            mCancelable.cancel();
        }
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
        // Called last so the cleanup above runs before the base class tears down.
        super.onDestroy();
    }

    @Override
    public void showError() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.finish, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.btn:
                JumpUtils.JumpToActivity(this,SimpleActivity.class);
                break;
        }
    }
}
