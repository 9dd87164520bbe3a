/*
 * Searches questions and answers by keyword and shows the results in pages. search() stores the
 * trimmed text in keyword, closes the keyboard and starts an automatic refresh. The refresh
 * listener resets page to 1, and the load-more listener asks for the current page; both go through
 * searchPage, which posts to answers/list. A non-empty page replaces the list (page 1) or extends
 * it, then advances page, while an empty page ends load-more and, on page 1, clears the list and
 * shows the hint. Tapping an item or its reply control opens QaDetailActivity with the item id.
 */
package com.brarivio.longdeproject.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.core.bean.qa.QaListData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.RecyclerSpaceItemDecoration;
import com.brarivio.longdeproject.ui.adapter.MyQaAdapter;
import com.brarivio.longdeproject.ui.listener.KeyboardListener;
import com.brarivio.longdeproject.utils.CommonUtils;
import com.brarivio.longdeproject.utils.JumpUtils;
import com.brarivio.longdeproject.utils.KeyBoardUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索问答: answers/list filtered by "name", paged 10 at a time like MyQaActivity.
 */
public class SearchQuestionAndAnswerActivity extends BaseActivity {

    private EditText editSearch;
    private RecyclerView rv;
    private SmartRefreshLayout mSmartRefreshLayout;
    private TextView hint;
    private MyQaAdapter adapter;
    /** The keyword of the search shown; paging keeps it even if the field is edited. */
    private String keyword;
    /** Next page to ask for. */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_question_and_answer;
    }

    @Override
    protected void initView() {
        editSearch = findViewById(R.id.edit_search);
        rv = findViewById(R.id.rv);
        mSmartRefreshLayout = findViewById(R.id.root);
        hint = findViewById(R.id.search_hint);
        findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        // One adapter lasts for the whole screen: page 1 replaces its data and later pages add to
        // it.
        adapter = new MyQaAdapter(this);
        adapter.setListener(new KeyboardListener() {
            @Override
            public void onItemClick(int id) {
                openDetail(id);
            }

            @Override
            public void keyBordStatus(int id) {
                // the replies are read on the detail page
                openDetail(id);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Only the second spacing value is non-zero, 10dp converted to pixels; the other three are
        // 0.
        rv.addItemDecoration(new RecyclerSpaceItemDecoration(CommonUtils.dptopx(0f), CommonUtils.dptopx(10f), CommonUtils.dptopx(0f), CommonUtils.dptopx(0f)));
        rv.setLayoutManager(layoutManager);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh, whether pulled by the user or started by search(), always restarts
                // from page 1.
                page = 1;
                searchPage(page);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for page, the page after the last one that returned rows; after
                // pages 1 and 2 returned rows, page is 3.
                searchPage(page);
            }
        });
    }

    private void openDetail(int id) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        JumpUtils.JumpToActivity(this, QaDetailActivity.class, intent);
    }

    private void search() {
        String text = editSearch.getText().toString().trim();
        // An empty field leaves the previous keyword and results untouched.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show("请输入搜索内容");
            return;
        }
        keyword = text;
        KeyBoardUtils.closeKeybord(editSearch, this);
        // runs the refresh listener: page 1 of the new keyword
        mSmartRefreshLayout.autoRefresh();
    }

    private void searchPage(final int pageNo) {
        // Before any search there is no keyword, so a pull only ends the refresh and load-more
        // animations without sending a request.
        if (TextUtils.isEmpty(keyword)) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNo);
        map.put("name", keyword);
        // Each request asks for 10 rows.
        map.put("pagesize", 10);
        Connector.post("answers/list", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                Log.e("333", "搜索问答:" + result);
                // The reply can arrive after the activity began finishing; in that case no view is
                // touched.
                if (mSmartRefreshLayout == null || isFinishing()) {
                    return;
                }
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                QaListData data = GsonManager.getInstance().create().fromJson(result, QaListData.class);
                // A non-200 code leaves the list and page as they were, after the animations have
                // been ended above.
                if (data.getCode() != 200) {
                    return;
                }
                List<QaListData.DataBean.ListBean> list = data.getData().getList();
                if (list.size() > 0) {
                    hint.setVisibility(View.GONE);
                    // Page 1 sets the data and attaches the adapter to the RecyclerView; later
                    // pages only append rows.
                    if (pageNo == 1) {
                        adapter.setData(list);
                        rv.setAdapter(adapter);
                    } else {
                        adapter.addData(list);
                    }
                    adapter.notifyDataSetChanged();
                    // page is set from the page just requested: rows on page 1 set it to 2.
                    page = pageNo + 1;
                } else {
                    if (pageNo == 1) {
                        // a search with no result leaves no earlier result behind
                        adapter.removeData();
                        hint.setVisibility(View.VISIBLE);
                    }
                    // An empty page, first or later, tells the layout there is no more data to
                    // load.
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void reLogin() {
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                // The search screen closes before login starts, so it is not returned to
                // afterwards.
                finish();
                reLoginNow();
            }

            @Override
            public void failed(String... error) {
                // A failure leaves the data and page unchanged, so the next load-more asks for the
                // same page again.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showError() {
        ToastUtils.show("加载失败");
    }
}
