/*
 * Searches lessons by keyword and shows paged results, keeping a history of past keywords in
 * shared preferences. A search starts from the keyboard's search action, the magnifier icon or a
 * history tag. The first two reset to page 1 and then go through search() to initLessonList(),
 * which posts the keyword and page to the server. The response callback fills or extends the
 * LessonAdapter, advances page after each non-empty result, and records the keyword on a
 * successful first page. Pull-to-refresh reloads page 1 and load-more asks for the next page; all
 * paths share the page, keys and flag fields.
 */
package com.brarivio.longdeproject.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.core.bean.course.LessonData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.dialog.NoticeDialog;
import com.brarivio.longdeproject.ui.RecyclerSpaceItemDecoration;
import com.brarivio.longdeproject.ui.adapter.LessonAdapter;
import com.brarivio.longdeproject.ui.listener.OnItemClickListener;
import com.brarivio.longdeproject.ui.view.FlowLayout;
import com.brarivio.longdeproject.utils.CommonUtils;
import com.brarivio.longdeproject.utils.JsonUtils;
import com.brarivio.longdeproject.utils.JumpUtils;
import com.brarivio.longdeproject.utils.KeyBoardUtils;
import com.brarivio.longdeproject.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAllActivity extends BaseActivity {

    @BindView(R.id.edit_found)
    EditText editFound;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.flowlayout)
    FlowLayout flowlayout;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;
    @BindView(R.id.layout_history)
    LinearLayout layoutHistory;
    /**
     * Saved keywords, oldest first. The response handler caps the list at ten and stores it as
     * JSON under historyJson.
     */
    private List<String> historyList = new ArrayList<>();
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    @BindView(R.id.rv)
    RecyclerView rv;
    private LessonAdapter mLessonAdapter;
    @BindView(R.id.root)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Keyword of the current search. Every request sends it, so refresh and load-more repeat the
     * last search.
     */
    private String keys = "";
    /**
     * Page data from the last successful response. Besides feeding the adapter, a non-null value
     * tells the search handlers there are earlier results to clear.
     */
    private List<LessonData.DataBean.PageDataBean> mPage_data;
    /**
     * Next page to request. New searches and refresh reset it to 1, and it advances only after a
     * non-empty page arrives, so a failed or empty load-more asks for the same page again.
     */
    int page = 1;
    @BindView(R.id.search_hint)
    TextView hint;
    /**
     * True for a search the user started, false after load-more. It decides whether an empty
     * result shows the no-results hint; refresh leaves it unchanged.
     */
    boolean flag = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_all;
    }

    @Override
    protected void initView() {
        // The adapter is created here but attached to rv only when the first page of results
        // arrives.
        mLessonAdapter = new LessonAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.addItemDecoration(new RecyclerSpaceItemDecoration(CommonUtils.dptopx(15), CommonUtils.dptopx(15), CommonUtils.dptopx(15), CommonUtils.dptopx(0)));
        rv.setLayoutManager(linearLayoutManager);


        // History tags are built once, here, from the stored JSON.
        initHistory();
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh does not clear the list first; a page-1 response replaces the adapter
                // data through setPage_data.
                page = 1;
                initLessonList(page);

            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Clearing flag makes an empty next page end paging quietly instead of showing the
                // no-results hint.
                flag = false;
                initLessonList(page);
            }
        });

        editFound.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击搜索的时候隐藏软键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Same as the magnifier: search() asks for a keyword when the field is empty.
                    keys = editFound.getText().toString().trim();
                    // Earlier results are cleared before the new search, so they do not linger if
                    // the new keyword finds nothing.
                    if (mPage_data != null) {
                        if (mLessonAdapter != null) {
                            mLessonAdapter.removeData();
                        }
                    }
                    page = 1;
                    flag = true;
                    search();
                    return true;
                }
                return false;
            }

        });

        mLessonAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                JumpUtils.JumpToActivity(SearchAllActivity.this, CourseDetailActivity.class, new Intent().putExtra("id", position));
            }
        });
    }

    /**
     * Hides the history block when nothing is stored, including after the clear button saves an
     * empty value. Otherwise it replaces historyList with the parsed list and adds one tag per
     * entry.
     */
    private void initHistory() {
        String historyJson = SpUtils.getString("historyJson");
        if (TextUtils.isEmpty(historyJson)) {
            layoutHistory.setVisibility(View.GONE);
        } else {
            layoutHistory.setVisibility(View.VISIBLE);
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            List<String> history = (List<String>) JsonUtils.parseJsonToList(historyJson, type);
            historyList.clear();
            historyList.addAll(history);
            setHistoryCache(historyList);
        }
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
     * Walks the list from the end so the newest keyword becomes the first tag. Example: stored [a,
     * b, c] gives tags c, b, a. Each tag is inflated unattached and then added explicitly.
     */
    private void setHistoryCache(List<String> mList) {
        for (int i = mList.size() - 1; i >= 0; i--) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.search_label_tv, flowlayout, false);
            tv.setText(mList.get(i));
            // Each listener captures its own tag's keyword through this final local.
            final String str = tv.getText().toString();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // search() rereads the field, so setting the field text is what decides the
                    // keyword sent.
                    keys = str;
                    editFound.setText(str);
                    search();
                }
            });
            flowlayout.addView(tv);
        }
    }

    /**
     * Empty or whitespace-only input stops with a toast and sends no request; otherwise the
     * current page is loaded.
     */
    private void search() {
        keys = editFound.getText().toString().trim();
        if (TextUtils.isEmpty(keys)) {
            ToastUtils.show("请输入搜索内容");
            return;
        } else {
            initLessonList(page);
        }
    }

    /**
     * Every request hides the hint and the keyboard and shows a loading dialog, which each
     * callback path dismisses. The page size is fixed at 15.
     */
    private void initLessonList(int i) {
        hint.setVisibility(View.GONE);
        KeyBoardUtils.closeKeyboard(this, editFound);
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("pagesize", 15);
        map.put("page", i);
        map.put("keyword", keys);
        Log.e("333", i + "+++" + keys);
        Connector.post("lesson", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                // Both refresh and load-more indicators are stopped, whichever one started this
                // request.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                Log.e("333", "搜索列表" + result);
                dismissDialog();
                LessonData lessonData = GsonManager.getInstance().create().fromJson(result, LessonData.class);
                // Any non-200 reply leaves the list, history and page unchanged; only the dialog
                // and indicators are cleared.
                if (lessonData.getCode() == 200) {
                    mPage_data = lessonData.getData().getPage_data();

                    if (mPage_data.size() > 0) {
                        // The first page saves the keyword, replaces the adapter content and
                        // attaches the adapter; later pages are appended.
                        if (page == 1) {
                            // A keyword is added only if it is new, and the oldest entry is
                            // dropped once the list passes ten. Example: ten saved keywords plus a
                            // new one make eleven, and removing index 0 leaves ten. A repeated
                            // keyword keeps its old place.
                            if (!historyList.contains(keys)) {
                                historyList.add(keys);
                            }
                            if (historyList.size() > 10) {
                                historyList.remove(0);
                            }
                            // History is saved only after a non-empty first page, so keywords that
                            // find nothing are never stored.
                            SpUtils.putString("historyJson", JsonUtils.listToJson(historyList));
                            layoutHistory.setVisibility(View.GONE);
                            hint.setVisibility(View.GONE);
                            mLessonAdapter.setPage_data(mPage_data);
                            rv.setAdapter(mLessonAdapter);
                        } else {
                            mLessonAdapter.addData(mPage_data);
                        }
                        // Example: page 1 returns results, page becomes 2, and the next load-more
                        // requests page 2.
                        page += 1;
                    } else {
                        layoutHistory.setVisibility(View.GONE);
                        Log.e("333", "现在是：" + page);
                        // An empty first page (a refresh that finds nothing now) empties the list.
                        if (page == 1) {
                            mLessonAdapter.removeData();
                        }
                        // Only a search the user started shows the no-results hint on an empty
                        // reply.
                        if (flag) {
                            hint.setVisibility(View.VISIBLE);
                        } else {
                            hint.setVisibility(View.GONE);

                        }
                        if (mSmartRefreshLayout != null) {
                            // Tells the refresh layout that load-more has reached the end.
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    mLessonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void reLogin() {
                // Hands off to the base class's re-login handling, then clears the dialog and
                // indicators the same way failure does.
                reLoginNow();
                dismissDialog();
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void failed(String... error) {
                // On failure, page and data stay as they were, so retrying asks for the same page.
                dismissDialog();
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }


    @OnClick({R.id.img_search, R.id.btn_cancle, R.id.finish, R.id.btn_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search:
                // The magnifier does the same as the keyboard's search action.
                if (mPage_data != null) {
                    if (mLessonAdapter != null) {
                        mLessonAdapter.removeData();
                    }
                }
                page = 1;
                flag = true;
                search();
                break;
            // Cancel and back both close the screen.
            case R.id.btn_cancle:
            case R.id.finish:
                finish();
                break;
            case R.id.btn_clear:
                // Asks for confirmation first; only the second button's callback clears the
                // history.
                NoticeDialog.showTwoBtnDialog(mContext, 0, "是否要清空历史记录", "", "取消", "确定", new NoticeDialog.TwoBtnClickListener() {
                    @Override
                    public void onBtnOneClick() {

                    }

                    @Override
                    public void onBtnTwoClick() {
                        // Stores an empty value rather than removing the key; initHistory treats
                        // that as no history.
                        SpUtils.putString("historyJson", "");
                        historyList.clear();
                        layoutHistory.setVisibility(View.GONE);
                    }
                });

                break;
        }
    }
}
