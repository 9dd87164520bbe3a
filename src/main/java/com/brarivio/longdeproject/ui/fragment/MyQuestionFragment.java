/*
 * Shows the user's questions as a paged list. The first time the fragment becomes visible it
 * requests page 1 from answers/Mylist, pull-to-refresh restarts at page 1, and load-more asks for
 * the next page. The page field is the next page to fetch. A code-200 response either replaces the
 * adapter's list (page 1) or appends to it, then advances page. The success, reLogin and failed
 * callbacks all stop the refresh and load-more spinners, but only after checking that the bound
 * layout still exists.
 */
package com.brarivio.longdeproject.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.fragment.BaseLazyFragment;
import com.brarivio.longdeproject.base.fragment.FragmentDelegater;
import com.brarivio.longdeproject.core.bean.qa.MyQuestionData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.adapter.MyQuestionFragmentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyQuestionFragment extends BaseLazyFragment {
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.root)
    SmartRefreshLayout mSmartRefreshLayout;

    MyQuestionFragmentAdapter adapter;
    @BindView(R.id.order_hint)
    TextView hint;
    private List<MyQuestionData.DataBean.ListBean> list;

    public static MyQuestionFragment newInstance() {
        MyQuestionFragment fragment = new MyQuestionFragment();
        FragmentDelegater fragmentDelegater = new FragmentDelegater(fragment);
        fragment.setFragmentDelegater(fragmentDelegater);
        return fragment;
    }

    /**
     * Next page to request. Starts at 1 and is incremented after each code-200 response, empty
     * ones included.
     */
    int page=1;

    @Override
    protected void initView(View v) {
        // The adapter is created here but is attached to rv only when a non-empty first page
        // arrives in initQuestionData.
        adapter=new MyQuestionFragmentAdapter();
       LinearLayoutManager manager= new LinearLayoutManager(getContext());
        rv.setLayoutManager(manager);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reset must come before the request, because success reads this field, not
                // the argument, to choose between replacing and appending.
                page=1;
                initQuestionData(page);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the current value of page, which the previous successful response has
                // already advanced to the next page.
                initQuestionData(page);
            }
        });

    }

    @Override
    protected void onFragmentFirstVisible() {
        // page is still 1 at this point, so the literal matches the field.
        initQuestionData(1);
    }

    /**
     * The page parameter only fills the request. The handling below reads
     * MyQuestionFragment.this.page, which may differ if a refresh reset the field while this
     * request was in flight.
     */
    private void initQuestionData(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pagesize", 10);
        map.put("user_type", 1);
        map.put("type", 1);
        Connector.post("answers/Mylist", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String data) {
                Log.e("333", "" + data);
                MyQuestionData myQADataBean = GsonManager.getInstance().create().fromJson(data, MyQuestionData.class);
                // The layout is null once the bindings have been cleared, so a late response has
                // nothing to show in and is dropped. Both spinners are stopped because either one
                // may be running.
                if (mSmartRefreshLayout == null) {
                    return;
                }
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // A response with any other code changes nothing except stopping the spinners.
                if (myQADataBean.getCode() == 200) {
                    list = myQADataBean.getData().getList();
                    if (list.size() > 0) {
                        hint.setVisibility(View.GONE);
                        // Trace: the first load with page 1 replaces the list and attaches the
                        // adapter, then page becomes 2. A load-more then sends 2, appends the
                        // results, and page becomes 3.
                        if (MyQuestionFragment.this.page == 1) {
                            adapter.setList(list);
                            rv.setAdapter(adapter);
                        } else {
                            adapter.addData(list);
                        }
                    } else {
                        // An empty first page shows the hint and empties the list. Any empty page
                        // disables further load-more.
                        if (MyQuestionFragment.this.page == 1) {
                            hint.setVisibility(View.VISIBLE);
                            adapter.setList(list);
                        }

                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Advanced even after an empty page, so a later load-more asks for the page
                    // after the empty one.
                    MyQuestionFragment.this.page++;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void reLogin() {
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                // reLoginNow runs whether or not the views are still bound.
                reLoginNow();
            }

            @Override
            public void failed(String... message) {
                // On failure the list and page stay unchanged, so a retry asks for the same page
                // again.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_question_and_answer;
    }
}
