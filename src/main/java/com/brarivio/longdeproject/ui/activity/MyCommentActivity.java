package com.brarivio.longdeproject.ui.activity;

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
import com.brarivio.longdeproject.core.bean.comment.MyCommentListData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.RecyclerSpaceItemDecoration;
import com.brarivio.longdeproject.ui.adapter.MyCommentListAdapter;
import com.brarivio.longdeproject.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity listing the user's own comments, ten per page, with pull-to-refresh and load-more.
 */
public class MyCommentActivity extends BaseActivity {


    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.root)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.order_hint)
    TextView hint;


    private MyCommentListAdapter adapter;
    private List<MyCommentListData.DataBean.ListBean> list;
    /**
     * Next 1-based page to request. It is reset to 1 on refresh and advanced after every code-200
     * response, including an empty one.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_comment;
    }

    @Override
    protected void initView() {
        title.setText("我的评论");
        adapter = new MyCommentListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.addItemDecoration(new RecyclerSpaceItemDecoration(CommonUtils.dptopx(15), CommonUtils.dptopx(10), CommonUtils.dptopx(15), CommonUtils.dptopx(0)));
        rv.setLayoutManager(linearLayoutManager);
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting from page 1 makes the success handler replace the list instead of
                // appending to it.
                page = 1;
                initMyCommentList(page);

            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // The page was already advanced by the previous successful response.
                initMyCommentList(page);


            }
        });
    }

    /**
     * Requests page p with up to 10 items. The result is applied according to the field page, not
     * p.
     */
    private void initMyCommentList(int p) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", p);
        map.put("pagesize", 10);
        Connector.post("comment/MycommentList", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String content) {
                Log.e("333","" + content);
                MyCommentListData myCommentListData = GsonManager.getInstance().create().fromJson(content, MyCommentListData.class);
                // The field is set to null when the bindings are cleared, so it is checked before
                // the animations are ended.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }

                // Any other code leaves the list, the hint and the page counter unchanged.
                if (myCommentListData.getCode() == 200) {
                    list = myCommentListData.getData().getList();
                    if (list.size() > 0) {
                        hint.setVisibility(View.GONE);
                        // The first page replaces the adapter contents and attaches the adapter to
                        // the list, which happens only here. Later pages append.
                        if (page == 1) {
                            adapter.setList(list);
                            rv.setAdapter(adapter);
                        } else {
                            adapter.addData(list);
                        }

                    } else {
                        // An empty first page shows the hint and empties the list. An empty later
                        // page only stops load-more.
                        if (page == 1) {
                            hint.setVisibility(View.VISIBLE);
                            adapter.setList(list);
                        }
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // This also advances on an empty page, so the next load-more asks for the page
                    // after it.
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
    public void showError() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }


    @OnClick(R.id.finish)
    public void onViewClicked() {
        finish();
    }
}
