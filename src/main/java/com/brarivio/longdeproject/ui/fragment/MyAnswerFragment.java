package com.brarivio.longdeproject.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.fragment.BaseLazyFragment;
import com.brarivio.longdeproject.base.fragment.FragmentDelegater;
import com.brarivio.longdeproject.core.bean.qa.MyQuestionData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.adapter.MyAnswerFragmentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of the user's answers, 10 per page. Every group is kept expanded and taps on rows are
 * swallowed, so the list is read-only.
 */
public class MyAnswerFragment extends BaseLazyFragment {
    @BindView(R.id.rv)
    ExpandableListView expandablelist;
    @BindView(R.id.root)
    SmartRefreshLayout mSmartRefreshLayout;//智能刷新布局
    @BindView(R.id.order_hint)
    TextView hint;
    MyAnswerFragmentAdapter adapter;

    private List<MyQuestionData.DataBean.ListBean> mList;

    /**
     * The delegater has to be set before the fragment is used, so create instances through this
     * factory.
     */
    public static MyAnswerFragment newInstance() {
        MyAnswerFragment fragment = new MyAnswerFragment();
        fragment.setFragmentDelegater(new FragmentDelegater(fragment));
        return fragment;
    }

    @Override
    protected void initView(View view) {
        adapter = new MyAnswerFragmentAdapter(getContext());
        //设置透明的选择器
        expandablelist.setSelector(new ColorDrawable(Color.TRANSPARENT));
        //设置一级item点击的监听器
        expandablelist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the tap, so ExpandableListView never collapses or
                // expands a group by itself.
                return true;//拦截一级item的点击事件
            }
        });
        //设置二级item点击的监听器
        expandablelist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // Child taps are consumed too, so nothing responds to a tap on an answer row.
                return true;//拦截二级item的点击事件
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the adapter's data instead of
                // appending to it.
                page = 1;
                initAnswerData(page);
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the current value of page. It only advances after a response with code
                // 200, so a failed load-more retries the same page.
                initAnswerData(page);
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The field page starts at 1, so this first load is treated as the first page.
        initAnswerData(1);
    }

    int page = 1;

    /**
     * The parameter hides the field. The callbacks read MyAnswerFragment.this.page to choose
     * between replacing and appending, so both values must agree when the request is sent.
     */
    private void initAnswerData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pagesize", 10);
        map.put("user_type", 1);
        map.put("type", 2);
        Connector.post("answers/Mylist", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String s) {
                Log.e("333", "我的回答:" + s);
                // Both indicators are finished whatever started the request. A response that arrives
                // after unbind has cleared the views has nothing to show in and is dropped.
                if (mSmartRefreshLayout == null) {
                    return;
                }
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                MyQuestionData myQuestionData = GsonManager.getInstance().create().fromJson(s, MyQuestionData.class);
                // Any other code leaves the list, the hint and page unchanged.
                if (myQuestionData.getCode() == 200) {
                    mList = myQuestionData.getData().getList();
                    if (mList.size() > 0) {
                        hint.setVisibility(View.GONE);
                        // The first page installs the adapter. Later pages append to the adapter
                        // that is already set.
                        if (MyAnswerFragment.this.page == 1) {
                            adapter.setList(mList);
                            expandablelist.setAdapter(adapter);
                        } else {
                            adapter.addData(mList);
                        }
                    } else {
                        // An empty first page shows the hint and empties the list. Any empty page
                        // ends further load-more.
                        if (MyAnswerFragment.this.page == 1) {
                            hint.setVisibility(View.VISIBLE);
                            adapter.setList(mList);
                        }
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Advances after every code 200 response, empty ones included. For example,
                    // after page 1 loads, the next load-more asks for page 2.
                    MyAnswerFragment.this.page++;
                    adapter.notifyDataSetChanged();
                    // Groups are expanded here because the consumed group clicks leave no way to
                    // open them by hand. Existing groups are expanded again on every page.
                    if (mList.size() > 0 && adapter.getGroupCount() > 0) {
                        //默认都展开
                        for (int i = 0; i < adapter.getGroupCount(); i++) {
                            expandablelist.expandGroup(i);
                        }
                    }
                }
            }

            @Override
            public void reLogin() {
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                reLoginNow();
            }

            @Override
            public void failed(String... errorMsgAndCode) {
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_answer;
    }
}
