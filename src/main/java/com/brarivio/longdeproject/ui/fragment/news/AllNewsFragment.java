/*
 * Shows the user's messages in a pull-to-refresh list that also loads more, fetching them ten at a
 * time from the user/myMessage endpoint with the status field as a filter. initView connects the
 * refresh and load-more listeners to initNews. onFragmentFirstVisible starts the first refresh, so
 * nothing loads until the fragment is first shown. The page field is shared by the listeners and
 * the response callback: refresh resets it to 1, load-more requests it unchanged, and each
 * non-empty response advances it. Tapping a message or a course opens a detail screen, and a
 * result from message detail asks the host activity to update its message count.
 */
package com.brarivio.longdeproject.ui.fragment.news;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.fragment.BaseLazyFragment;
import com.brarivio.longdeproject.base.fragment.FragmentDelegater;
import com.brarivio.longdeproject.core.bean.news.MyNewsListData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.RecyclerSpaceItemDecoration;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.activity.MyNewsActivity;
import com.brarivio.longdeproject.ui.activity.NewsDetailActivity;
import com.brarivio.longdeproject.ui.adapter.AllNewsAdapter;
import com.brarivio.longdeproject.ui.listener.OnNewsItemClickListener;
import com.brarivio.longdeproject.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllNewsFragment extends BaseLazyFragment{
    /**
     * Next page to request, starting at 1. Only a response with at least one item advances it, so
     * after a failed or empty load-more the next request asks for the same page again.
     */
    int page=1;
    /**
     * Sent as the "status" request parameter: 0 all messages; UnReadNewsFragment sets 1.
     */
    int status=0;
    private AllNewsAdapter adapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.root)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.hint)
    TextView hint;

    /**
     * Creates the fragment and gives it a FragmentDelegater that wraps it; the plain constructor
     * does not set the delegater.
     */
    public static AllNewsFragment newInstance(){
        AllNewsFragment allNewsFragment=new AllNewsFragment();
        allNewsFragment.setFragmentDelegater(new FragmentDelegater(allNewsFragment));
        return  allNewsFragment;
    }
    /**
     * Uses rv and mSmartRefreshLayout directly, so the views must already be bound when this runs.
     * The adapter is created here but only attached to rv when the first non-empty page arrives.
     */
    @Override
    protected void initView(View rootView) {
        adapter=new AllNewsAdapter(getContext());
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.addItemDecoration(
                new RecyclerSpaceItemDecoration(CommonUtils.dptopx(15), CommonUtils.dptopx(12),CommonUtils.dptopx(15), CommonUtils.dptopx(0))
        );
        rv.setLayoutManager(manager);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again from page 1, so its response replaces the list instead of
                // adding to it.
                page=1;
                initNews(page);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the current page, which the last non-empty response has already moved
                // past the pages on screen.
                initNews(page);
            }
        });
        adapter.setListener(new OnNewsItemClickListener() {
            @Override
            public void onItemClick(int position, String json) {
                /*===消息详情页===*/
                Intent intent=new Intent(getContext(), NewsDetailActivity.class);
                // The item's JSON is passed through unchanged; request code 1 is the one
                // onActivityResult acts on.
                intent.putExtra("json",json);
                startActivityForResult(intent,1);
            }

            @Override
            public void onCourseClick(int id) {
                Intent intent=new Intent(getContext(), CourseDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("tag", true);
                // onActivityResult does nothing for request code 2, so the course screen's result
                // is ignored.
                startActivityForResult(intent,2);
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only a message-detail result with code 666 is handled. The id in the result, or -1 if it
        // is absent, is passed as a string to the host's getNewsNum. The cast needs the host to be
        // a MyNewsActivity, and data must be non-null.
        if (requestCode==1&&resultCode==666){
            /*===刷新===*/
            ((MyNewsActivity)getActivity()).getNewsNum(String.valueOf(data.getIntExtra("id",-1)));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_news_list;
    }

    /**
     * The first time the fragment is shown, autoRefresh fires the refresh listener, which loads
     * page 1.
     */
    @Override
    protected void onFragmentFirstVisible() {
        mSmartRefreshLayout.autoRefresh();
    }
    /**
     * The page parameter hides the field. The callback reads AllNewsFragment.this.page, so it sees
     * the field's value when the response arrives.
     */
    private void initNews(int page){
        Log.e("333", "页数：" + page);
        // Hides the empty hint during loading; it comes back only for an empty first page.
        hint.setVisibility(View.GONE);
        Map<String,Object> map=new HashMap<>();
        map.put("page",page);
        // A short but non-empty page still advances page, so paging ends only when a later request
        // returns no items.
        map.put("pagesize",10);
        map.put("status",status);
        Connector.post("user/myMessage", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String msg) {
                Log.e("333", "我的消息:" + msg);
                // Unbind nulls the views, so a late response has nothing to show in and is dropped.
                if (mSmartRefreshLayout==null){
                    return;
                }
                // Both indicators are stopped, whichever one started the request.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                MyNewsListData data= GsonManager.getInstance().create().fromJson(msg,MyNewsListData.class);
                // A response with any other code changes nothing beyond stopping the indicators.
                if (data.getCode()==200){
                    List<MyNewsListData.DataBean> dataBeans=data.getData();
                    if (dataBeans.size()>0){
                        hint.setVisibility(View.GONE);
                        // Page 1 replaces the list and attaches the adapter; later pages are
                        // appended. Example: a refresh returns 10 items, page goes from 1 to 2,
                        // and the next load-more asks for page 2.
                        if (AllNewsFragment.this.page==1){
                            adapter.setData(dataBeans);
                            rv.setAdapter(adapter);
                        }else{
                            adapter.addData(dataBeans);
                        }
                        adapter.notifyDataSetChanged();
                        AllNewsFragment.this.page++;
                    }else{
                        // An empty first page means no messages at all, so the hint shows and the
                        // list empties; on later pages it only ends paging.
                        if (AllNewsFragment.this.page==1){
                            hint.setVisibility(View.VISIBLE);
                            adapter.setData(dataBeans);
                            adapter.notifyDataSetChanged();
                        }
                        // Reached for any empty page, so the layout is told there is no more data
                        // to load.
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            // Stops the indicators if the views are still bound, then finishes the host activity
            // before calling reLoginNow.
            @Override
            public void reLogin() {
                if (mSmartRefreshLayout!=null){
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                mActivity.finish();
                reLoginNow();
            }

            // Only stops the indicators; page is left unchanged, so the next load-more retries the
            // same page.
            @Override
            public void failed(String... msg) {
                if (mSmartRefreshLayout!=null){
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }
}
