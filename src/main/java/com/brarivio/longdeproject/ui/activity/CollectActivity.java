/*
 * Lists the user's collected courses ten per page, with pull-to-refresh and load-more driven by a
 * SmartRefreshLayout. Both gestures call initCollectionList, which posts a page number and parses
 * a CollectionList, then either replaces or appends the adapter's data. The shared page field
 * decides which, and it advances only after a non-empty page. Tapping an item opens
 * CourseDetailActivity with its id. Cancelling a collection posts the lesson id and removes that
 * row once the server confirms.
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

import com.hjq.toast.ToastUtils;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.core.bean.course.CollectionList;
import com.brarivio.longdeproject.core.bean.course.Message;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.LeftRightSpaceItemDecoration;
import com.brarivio.longdeproject.ui.adapter.CollectionListAdapter;
import com.brarivio.longdeproject.ui.listener.OnCollectClickListener;
import com.brarivio.longdeproject.ui.listener.OnCollectHintShowListener;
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

public class CollectActivity extends BaseActivity{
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
    @BindView(R.id.collect_hint)
    TextView hint;
    private CollectionListAdapter mAdapter;
    @BindView(R.id.root)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Holds only the latest list request, since each list call overwrites it; onDestroy cancels
     * it, and cancel-collection requests are not tracked here.
     */
    private Callback.Cancelable mCancelable;
    List<CollectionList.DataBean.PageDataBean> page_data;
    /**
     * Next page to request, starting at 1. Refresh resets it to 1, and it is incremented only
     * after a non-empty page, so after an empty page a further load-more asks for that same page
     * again.
     */
    int page = 1;

    @Override
    protected void initView() {
        title.setText("我的收藏");
        mAdapter = new CollectionListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Items get 15 dp on the left and right and 10 dp below, converted to pixels.
        rv.addItemDecoration(new LeftRightSpaceItemDecoration(CommonUtils.dptopx( 15),CommonUtils.dptopx(10)));
        rv.setLayoutManager(manager);
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page makes the response handler replace the list rather than append to
                // it.
                page = 1;
                initCollectionList(page);
            }
        });
        // Load-more sends the current page, which already points past the last page shown. For
        // example, after page 1 loads, page is 2, so this requests page 2.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //说明还有生下的，加载更多
                initCollectionList(page);
            }
        });
        mAdapter.setListener(new OnCollectClickListener() {
            @Override
            public void onItemClick(int id) {
                Jump2CourseDetail(id);
            }

            @Override
            public void onCancleCollectionClick(int position,int id) {
                cancleCollection(position,id);
            }
        });
        // Lets the adapter reveal the empty-collection hint.
        mAdapter.setHintListener(new OnCollectHintShowListener() {
            @Override
            public void showCollectHint() {
                hint.setVisibility(View.VISIBLE);
            }
        });
    }

    private void Jump2CourseDetail(int id) {
        JumpUtils.JumpToActivity(CollectActivity.this,CourseDetailActivity.class,new Intent().putExtra("id",id));
    }

    /**
     * Shows the loading dialog and posts lesson_id to cancelCollection. On code 200 it shows the
     * returned message and removes the row at position. Any other code, or a failure, only
     * dismisses the dialog and leaves the list unchanged.
     */
    private void cancleCollection(int position,int id) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id",id);
        Connector.post("cancelCollection", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String response) {
                Log.e("333", "我的收藏:" + response);
                dismissDialog();
                Message message = GsonManager.getInstance().create().fromJson(response, Message.class);
                if (message.getCode()==200) {
                    ToastUtils.show(message.getData());
                    mAdapter.removeItem(position);
                }
            }

            @Override
            public void reLogin() {
                // Unlike the list request, a re-login here leaves this activity open.
                reLoginNow();
                dismissDialog();
            }

            @Override
            public void failed(String... ex) {
                dismissDialog();
            }
        });


    }

    /**
     * Requests one page of ten. The page parameter shadows the field, so the handler reads
     * CollectActivity.this.page to choose between replacing and appending.
     */
    private void initCollectionList(int page) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("pagesize",10);
        map.put("page",page);
        mCancelable = Connector.post("collection", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String response) {
                //取消加载框
                if (mSmartRefreshLayout!=null){
                    // Both spinners are stopped, whichever gesture started the request. The null
                    // check covers a response that arrives after the view fields were cleared.
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                dismissDialog();
                Log.e("333", "收藏列表：" + response);
                CollectionList collectionList = GsonManager.getInstance().create().fromJson(response, CollectionList.class);
                if (collectionList.getCode()==200){
                    page_data = collectionList.getData().getPage_data();
                    Log.e("333","页数："+page_data.size());
                    if (page_data.size()>0){
                        hint.setVisibility(View.GONE);
                        // Page 1 replaces the adapter's data and attaches the adapter to the list;
                        // later pages append to it.
                        if (CollectActivity.this.page==1){
                            //说明是第一页，直接填充数据
                            mAdapter.setPage_data(page_data);
                            rv.setAdapter(mAdapter);
                        }else {
                            mAdapter.addData(page_data);
                        }
                        CollectActivity.this.page++;
                        mAdapter.notifyDataSetChanged();
                    }else {
                        //没有更多数据了
                        if (CollectActivity.this.page==1){
                            //说明第一页就没有收藏，什么哦也不显示，直接给提示
                            hint.setVisibility(View.VISIBLE);
                            //说明没有收藏课程，显示空界面
                            mAdapter.setPage_data(page_data);
                            mAdapter.notifyDataSetChanged();
                        }
                        // An empty page ends load-more even when earlier pages were shown. On page
                        // 1, it also shows the hint and gives the adapter the empty list.
                        if (mSmartRefreshLayout!=null){
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }

            @Override
            public void reLogin() {
                // On a login-expired response, the activity closes before the re-login flow
                // starts.
                finish();
                reLoginNow();
                dismissDialog();
            }

            @Override
            public void failed(String... ex) {
                // A failure stops the spinners and the dialog without changing page, so a retry
                // requests the same page.
                if (mSmartRefreshLayout!=null){
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                dismissDialog();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showError() {

    }

    @OnClick(R.id.finish)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels only the most recent list request before the activity is torn down.
        if (mCancelable!=null){
            mCancelable.cancel();
        }
        if (mSmartRefreshLayout!=null){
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
        super.onDestroy();
    }
}
