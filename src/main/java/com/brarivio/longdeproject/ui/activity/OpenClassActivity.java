/*
 * Lists public classes grouped by date in an expandable list inside a pull-to-refresh layout, and
 * starts a live class when a clickable child is tapped. A pull resets the page to 1, and load-more
 * requests the current page. initOpenClassData posts the request. On a non-empty reply it replaces
 * or appends the adapter's groups, advances the page and expands every group. Tapping a child
 * fetches a class token through getToken and passes it to LiveJumpUtil.
 */
package com.brarivio.longdeproject.ui.activity;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.app.GlbApplication;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.core.bean.openpublic.OpenClassToken;
import com.brarivio.longdeproject.core.bean.openpublic.OpenPublicListBean;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.adapter.OpenClassListAdapter;
import com.brarivio.longdeproject.ui.view.PinnedHeaderExpandableListView;
import com.brarivio.longdeproject.ui.view.StickyLayout;
import com.brarivio.longdeproject.utils.LiveJumpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 公开课
 */
public class OpenClassActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener, StickyLayout.OnGiveUpTouchEventListener {
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.include_header)
    RelativeLayout includeHeader;
    @BindView(R.id.expandablelist)
    PinnedHeaderExpandableListView expandableListView;
    @BindView(R.id.root)
    SmartRefreshLayout mSmartRefreshLayout;
    private OpenClassListAdapter mAdapter;
    /**
     * The latest list request and the latest token request, kept so onDestroy can cancel them.
     */
    private Callback.Cancelable mCancelable, mTokenCancelable;

    Handler mHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_class;
    }

    @Override
    protected void initView() {
        title.setText(GlbApplication.getInstance().getString(R.string.open_class));
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads from the first page, so the reply handler sees page 1 and
                // replaces the list instead of appending to it.
                page = 1;
                initOpenClassData(page);
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests whichever page the last non-empty reply advanced to, for example page 2
                // after the first page of results arrives.
                initOpenClassData(page);
            }
        });

        // The adapter is attached to the list only when the first page arrives, not here.
        mAdapter = new OpenClassListAdapter(this);
        // Child clicks go to onChildClick, which finds the class id from the group and child
        // positions.
        expandableListView.setOnChildClickListener(this);
        expandableListView.setOnGroupClickListener(this, false);
    }



    private void refresh() {
        Log.e("333", "刷新了ui");
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    /**
     * The next page to request. A pull sets it to 1, and each non-empty reply advances it by one,
     * so an empty reply leaves it unchanged.
     */
    int page = 1;

    /**
     * Holds only the latest reply's groups, not the accumulated list that the adapter shows.
     */
    List<OpenPublicListBean.DataBean> list;

    /**
     * The parameter shadows the field. The reply handler reads OpenClassActivity.this.page to
     * decide between replacing and appending. Each request asks for 15 entries.
     */
    private void initOpenClassData(int page) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("pagesize", 15);
        params.put("page", page);
        mCancelable = Connector.post("index/getOpenPublicList", params,new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                Log.e("333", "公开课列表：" + result);
                dismissDialog();
                Gson gson = GsonManager.getInstance().create();
                OpenPublicListBean bean = gson.fromJson(result, OpenPublicListBean.class);
                // Only a reply with code 200 updates the list and stops the refresh and load-more
                // indicators.
                if (bean.getCode() == 200) {
                    // The field becomes null once the bindings are cleared, and this check allows
                    // for that.
                    if (mSmartRefreshLayout != null) {
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                    list = bean.getData();
                    if (list.size() > 0) {
                        // Page 1 installs the adapter with the new groups, and later pages append
                        // to it. For example, a page 1 reply sets its groups, page becomes 2, and
                        // the next load-more appends page 2's groups.
                        if (OpenClassActivity.this.page == 1) {
                            mAdapter.setList(list);
                            expandableListView.setAdapter(mAdapter);
                        } else {
                            mAdapter.addData(list);
                        }
                        OpenClassActivity.this.page++;
                        // The pinned-header listener is set only once data exists, because
                        // updatePinnedHeader reads group data from the adapter.
                        expandableListView.setOnHeaderUpdateListener(OpenClassActivity.this);
                    }else{
                        // An empty page switches the footer to its no-more-data state; an empty
                        // first page empties the list.
                        if (OpenClassActivity.this.page == 1) {
                            mAdapter.setList(list);
                            mAdapter.notifyDataSetChanged();
                        }
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    if (list.size() > 0) {
                        // Expands every group the adapter now holds, including those from earlier
                        // pages, so each date shows its classes.
                        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                            expandableListView.expandGroup(i);
                        }
                    }
                }
            }

            @Override
            public void reLogin() {
                // Starts the re-login flow, then clears the loading dialog and both indicators,
                // just as a failure does.
                reLoginNow();
                dismissDialog();
                if(mSmartRefreshLayout != null){
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void failed(String... errMsg) {
                dismissDialog();
                if(mSmartRefreshLayout != null){
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * 公开课获取token
     * @param courseId
     */
    private void getToken(String courseId){
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("course_id", courseId);
        mTokenCancelable = Connector.post("lessonOpenCourse", params,new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                dismissDialog();
                Log.e("333", "公开课获取token:" + result);
                Gson gson = GsonManager.getInstance().create();
                OpenClassToken openClassToken = gson.fromJson(result, OpenClassToken.class);
                // A 200 code passes the token data to LiveJumpUtil.jump. Any other code shows the
                // server's message as a toast.
                if (openClassToken.getCode() == 200) {
                    LiveJumpUtil.jump(OpenClassActivity.this, openClassToken.getData());
                }else{
                    ToastUtils.show(openClassToken.getMsg());
                }

            }

            @Override
            public void reLogin() {
                Log.e("333", "去重新登录");
                dismissDialog();
                reLoginNow();
            }

            @Override
            public void failed(String... errMsg) {
                dismissDialog();
            }
        });
    }

    @OnClick(R.id.finish)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long
            id) {
        if (null != mAdapter) {
            // isClickable gates the request, so tapping a child that is not clickable does
            // nothing. The id comes from the same group and child positions in the adapter's list.
            if (mAdapter.isClickable(groupPosition, childPosition)) {
                String openClassId = mAdapter.getList().get(groupPosition).getOpen_class_list().get(childPosition).getOpen_class_id();
                getToken(openClassId);
            }
        }
        Log.e("1234", "000");
        // Returning false leaves the click unconsumed by this listener.
        return false;
    }


    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        return true;//true表示点击分组不收起
    }

    @Override
    public View getPinnedHeader() {
        // Inflates a fresh copy of the group row layout, which updatePinnedHeader fills in.
        ViewGroup headerView = (ViewGroup) getLayoutInflater().inflate(R.layout
                .rv_open_public_group_item, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // The header shows the date of the group at firstVisibleGroupPos, read from the adapter.
        OpenPublicListBean.DataBean firstVisibleGroup = (OpenPublicListBean.DataBean) mAdapter.getGroup
                (firstVisibleGroupPos);
        View circle = headerView.findViewById(R.id.circle);
        TextView time = headerView.findViewById(R.id.time);
        time.setText(firstVisibleGroup.getOpen_class_date());
        // The first group gets the selected circle and colour, and every later group gets the
        // normal ones, so the header matches the highlight at position 0.
        if (firstVisibleGroupPos == 0) {
            circle.setBackgroundResource(R.drawable.circle_view_bg);
            time.setTextColor(mContext.getResources().getColor(R.color.text_selected));
        } else {
            circle.setBackgroundResource(R.drawable.circle_view_bg_normal);
            time.setTextColor(mContext.getResources().getColor(R.color.text65));
        }
    }

    @Override
    public boolean giveUpTouchEvent(MotionEvent event) {
        // Returns true only when the list is at its very top: position 0 is visible and its first
        // child is not scrolled above the list's top edge.
        if (expandableListView.getFirstVisiblePosition() == 0) {
            View view = expandableListView.getChildAt(0);
            if (view != null && view.getTop() >= 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Null until the first request of each kind; a pending one is cancelled before the
        // activity goes away.
        if (mCancelable != null) {
            mCancelable.cancel();
        }
        if (mTokenCancelable != null) {
            mTokenCancelable.cancel();
        }

        // Stops any running indicator before the activity goes away.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
        super.onDestroy();
    }
}
