/*
 * Shows a paged list of orders from the "order/myOrderlist" endpoint in a pull-to-refresh
 * RecyclerView. The first time the fragment becomes visible it triggers a refresh, which resets
 * page to 1 and requests it, while load-more requests whatever page currently holds. A successful
 * non-empty response replaces the adapter data when the server reports page "1", otherwise appends
 * it, then advances page. The latest request handle is kept so it can be cancelled when the view
 * is destroyed.
 */
package com.brarivio.longdeproject.ui.fragment.order;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.fragment.BaseLazyFragment;
import com.brarivio.longdeproject.base.fragment.FragmentDelegater;
import com.brarivio.longdeproject.core.bean.order.OrderListData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.RecyclerSpaceItemDecoration;
import com.brarivio.longdeproject.ui.adapter.OrderListAdapter;
import com.brarivio.longdeproject.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 进行中的订单
 */

public class UnFinishedOrderFragment extends BaseLazyFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Sent as the "type" parameter with every request; it is never changed in this class.
     */
    int type=2;
    /**
     * Next page to request: reset to 1 by refresh and incremented after each non-empty success.
     * For example, after refresh loads page 1 it becomes 2, so the next load-more asks for page 2.
     */
    int page=1;
    private OrderListAdapter adapter;
    @BindView(R.id.root)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.order_hint)
    TextView hint;
    /**
     * Only the most recent request is held, because each call to getOrderList overwrites it.
     */
    private Callback.Cancelable mCancelable;

    public static UnFinishedOrderFragment newInstance() {
        UnFinishedOrderFragment fragment = new UnFinishedOrderFragment();
        // The delegater wraps this fragment before the instance is returned to callers.
        fragment.setFragmentDelegater(new FragmentDelegater(fragment));
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The adapter is attached to rv only when a first page arrives, not here.
        adapter = new OrderListAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Item spacing is built from three 15dp values and one 0dp value, each converted to
        // pixels.
        rv.addItemDecoration(new RecyclerSpaceItemDecoration(CommonUtils.dptopx(15), CommonUtils.dptopx(15), CommonUtils.dptopx(15), CommonUtils.dptopx(0)));
        rv.setLayoutManager(manager);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1, so the response replaces the list instead of
                // appending to it.
                page=1;
                getOrderList(page);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page already points past the last loaded page, so no increment is needed here.
                getOrderList(page);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void onFragmentFirstVisible() {
       // autoRefresh fires the OnRefreshListener above, so the first load takes the same page-1
       // path.
       mSmartRefreshLayout.autoRefresh();
    }

    private void getOrderList(int pageNo) {
        // Every callback path below dismisses this dialog.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize",10);
        map.put("page",pageNo);
        map.put("type",type);
        mCancelable = Connector.post("order/myOrderlist", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                dismissDialog();
                Log.e("333", type + "===" + pageNo + "===" + result);
                // The check is needed because unbind sets the bound views to null and the response
                // may arrive after that.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                OrderListData orderListData = GsonManager.getInstance().create().fromJson(result, OrderListData.class);
                if (orderListData.getCode() == 200){
                    List<OrderListData.DataBean> data = orderListData.getData();
                    if (data.size() > 0) {
                        hint.setVisibility(View.GONE);
                        // Whether to replace or append is decided from the page number echoed in
                        // the response, not from the local page field.
                        if (orderListData.getPage().getPage().equals("1")){
                            adapter.setData(data);
                            rv.setAdapter(adapter);
                        }else {
                            adapter.addData(data);
                        }

                        adapter.notifyDataSetChanged();
                        // page is only advanced when rows came back, so an empty result leaves it
                        // pointing at the same page.
                        page++;
                    } else {
                        //当有网络，无数据（说明是第一页,那么就提示用户暂无数据）
                        if (page == 1) {
                            // An empty first page shows the hint and clears any rows still held by
                            // the adapter.
                            hint.setVisibility(View.VISIBLE);
                            adapter.setData(data);
                            adapter.notifyDataSetChanged();
                        }
                        // Disables further load-more until the next refresh.
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

            }

            @Override
            public void reLogin() {
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                // The host activity is finished before reLoginNow is called.
                getActivity().finish();
                reLoginNow();
                dismissDialog();
            }

            @Override
            public void failed(String... why) {
                dismissDialog();
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mCancelable != null) {
            // Cancelling stops the pending request before the view is torn down and its bindings
            // cleared.
            mCancelable.cancel();
        }
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
        super.onDestroyView();
    }

}
