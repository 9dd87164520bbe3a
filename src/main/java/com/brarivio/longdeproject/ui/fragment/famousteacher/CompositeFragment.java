/*
 * Shows a two-column grid of teachers, fetched page by page from index/getFamousTeacherList with
 * type 0 and 10 per page. The page field holds the next page to request: first visibility and
 * load-more request that page, pull-to-refresh resets it to 1, and each non-empty successful
 * response advances it. A response for page 1 replaces the adapter's data and attaches the adapter
 * to the grid, while later pages are appended. An empty page marks load-more as having no more
 * data. Tapping a card opens FamousTeacherDetailActivity.
 */
package com.brarivio.longdeproject.ui.fragment.famousteacher;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.fragment.BaseLazyFragment;
import com.brarivio.longdeproject.base.fragment.FragmentDelegater;
import com.brarivio.longdeproject.core.bean.teacher.FamousTeacherListData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.activity.FamousTeacherDetailActivity;
import com.brarivio.longdeproject.ui.adapter.FamousTeacherListAdapter;
import com.brarivio.longdeproject.ui.listener.OnItemClickListener;
import com.brarivio.longdeproject.utils.JumpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompositeFragment extends BaseLazyFragment {

    @BindView(R.id.recycler_view) RecyclerView rv;
    @BindView(R.id.root)
    SmartRefreshLayout mSmartRefreshLayout;
    private FamousTeacherListAdapter adapter;
    /**
     * Holds only the last page received, not the whole list shown.
     */
    List<FamousTeacherListData.DataBean> data;
    /**
     * Sent as the request's type; the two sibling fragments in this package are the same apart
     * from using 1 and 2.
     */
    int type = 0;
    /**
     * The next page to fetch. After pages 1 and 2 have loaded it is 3, and a refresh sets it back
     * to 1.
     */
    int page = 1;


    public static CompositeFragment newInstance() {
        CompositeFragment fragment = new CompositeFragment();
        fragment.setFragmentDelegater(new FragmentDelegater(fragment));
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_famous_teacher;
    }

    @Override
    protected void initView(View view) {
        // The adapter is attached only when page 1 arrives, so the grid stays empty until then.
        adapter = new FamousTeacherListAdapter(getContext());
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(manager);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request so that the success branch sees page 1 and replaces the
                // list instead of appending to it.
                page = 1;
                getFamousTeacherListData(page);
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getFamousTeacherListData(page);
            }
        });
        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The extra "id" carries the tapped adapter position.
                JumpUtils.JumpToActivity(getContext(), FamousTeacherDetailActivity.class, new Intent().putExtra("id", position));
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        getFamousTeacherListData(page);
    }

    /**
     * The parameter shadows the field: the request sends the parameter, but the success branch
     * tests and advances the field. Every caller passes the field, so the two match; for example,
     * page 3 is sent, appended, and the field becomes 4.
     */
    public void getFamousTeacherListData(int page) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 10);
        map.put("page", page);
        map.put("type", type);
        Connector.post("index/getFamousTeacherList", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String value) {
                Log.e("333", "老师列表:" + value);
                dismissDialog();
                // The views can already be unbound when a late response arrives, and then there is
                // nothing to show it in.
                if (mSmartRefreshLayout == null) {
                    return;
                }
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                Gson gson = GsonManager.getInstance().create();
                FamousTeacherListData famousTeacherListData = gson.fromJson(value, FamousTeacherListData.class);
                // Any other code closes the spinners without touching the list or the page.
                if (famousTeacherListData.getCode() == 200) {
                    if (famousTeacherListData.getData().size() > 0) {
                        data = famousTeacherListData.getData();
                        // The field is read here, not the parameter, because the parameter is not
                        // visible inside the callback under that name.
                        if (CompositeFragment.this.page == 1) {
                            adapter.setData(data);
                            rv.setAdapter(adapter);
                        } else {
                            adapter.addData(data);
                        }
                        adapter.notifyDataSetChanged();
                        // Advanced only after a non-empty page, so a failed or empty response
                        // requests the same page again.
                        CompositeFragment.this.page++;
                    } else {
                        // Zero items means the last page was already loaded.
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void reLogin() {
                // The views may already be unbound when this callback runs.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                reLoginNow();
                dismissDialog();
            }

            @Override
            public void failed(String... args) {
                // Only the dialog and the spinners are closed. Page is unchanged, so the next pull
                // requests the same page again.
                dismissDialog();
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

}
