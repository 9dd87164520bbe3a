/*
 * Shows a paged, filterable list of lessons. A right-side popup lets the user pick subject, kind,
 * sort and method filters. The four filter ids live in fields. initLessonList sends them to the
 * "lesson" endpoint, and the field page tracks the next page to request. initPopData loads the
 * filter tree from "subject" and hands the four option adapters to the popup's adapter. Each popup
 * dismissal, whether from reset, complete or an outside touch, clears the list and reloads page 1
 * with the current filters. The filter button stays disabled until that filter tree has loaded.
 */
package com.brarivio.longdeproject.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.core.bean.course.LessonData;
import com.brarivio.longdeproject.core.bean.course.SubjectPopData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.SpaceItemDecoration;
import com.brarivio.longdeproject.ui.adapter.CoursePopAdapter;
import com.brarivio.longdeproject.ui.adapter.LessonAdapter;
import com.brarivio.longdeproject.ui.adapter.PopKindAdapter;
import com.brarivio.longdeproject.ui.adapter.PopMethodAdapter;
import com.brarivio.longdeproject.ui.adapter.PopSortAdapter;
import com.brarivio.longdeproject.ui.adapter.PopSubjectAdapter;
import com.brarivio.longdeproject.ui.listener.OnItemClickListener;
import com.brarivio.longdeproject.ui.listener.OnPopRecyclerItemClickListener;
import com.brarivio.longdeproject.ui.listener.OnRecyclerItemClickListener;
import com.brarivio.longdeproject.utils.CommonUtils;
import com.brarivio.longdeproject.utils.JumpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 课程列表
 */
public class CourseActivity extends BaseActivity {

    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.select)
    ImageView select;
    @BindView(R.id.li_select)
    LinearLayout liSelect;
    @BindView(R.id.include_header)
    RelativeLayout includeHeader;
    @BindView(R.id.root_search)
    RelativeLayout rootSearch;
    @BindView(R.id.root)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private PopupWindow popupWindow;
    RecyclerView popList;
    LinearLayoutManager manager;
    /**
     * Written only by initPopupWindow, which stores the ordinal of Location.RIGHT, so it holds 1.
     */
    private int from = 0;
    private PopSubjectAdapter mPopSubjectAdapter;
    private PopKindAdapter mPopKindAdapter;
    private PopSortAdapter mPopSortAdapter;
    private PopMethodAdapter mPopMethodAdapter;
    /**
     * Filter values sent as subject_id, child_id, sort_id and method_id on every lesson request; 0
     * is the value after a reset.
     */
    private int subjectId,kindId,sortId,methodId;
    /**
     * Subject tree from the last successful "subject" response; it is null until initPopData
     * succeeds.
     */
    private SubjectPopData.DataBean data;
    private TextView reset, complete;
    View popupWindowView;
    /**
     * Handles to the in-flight lesson and subject requests, kept so onDestroy can cancel them.
     */
    private Callback.Cancelable mCancelable,mSubjectCancelable;
    private CoursePopAdapter popAdapter;
    /**
     * Toggled by each popAdapter click that reports isOpen; it chooses the argument to
     * mPopSubjectAdapter.setItemCount.
     */
    boolean isExpand = false;
    /**
     * Next page to request; a refresh or dismissal resets it to 1, and each successful response
     * increments it.
     */
    int page=1;
    List<Object> list;
    private List<LessonData.DataBean.PageDataBean> mPage_data;
    private LessonAdapter mLessonAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_course;
    }

    @Override
    protected void initView() {
        // The caller's subject id becomes the initial subject filter and is passed to the subject
        // adapter below; with no extra it is 0.
        subjectId = getIntent().getIntExtra("id",0);
        list = new ArrayList<>();
        if (popAdapter == null) {
            popAdapter = new CoursePopAdapter();
        }
        // This manager belongs to the popup's list and is used later by initPopupWindow, so it
        // must exist before that call; the lesson list gets its own manager below.
        if(manager==null){
              manager = new LinearLayoutManager(this);
              manager.setOrientation(LinearLayoutManager.VERTICAL);
              manager.setAutoMeasureEnabled(true);
        }

        mLessonAdapter = new LessonAdapter(this);
        LinearLayoutManager mLayoutManager=new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new SpaceItemDecoration(CommonUtils.dptopx(15.f)));
        recyclerView.setLayoutManager(mLayoutManager);

        // Kept disabled until initPopData succeeds, so the popup cannot open before data is set;
        // the click handlers below rely on that.
        liSelect.setEnabled(false);
        if(mPopSubjectAdapter==null){
            mPopSubjectAdapter = new PopSubjectAdapter(this);
        }
        mPopSubjectAdapter.setN(subjectId);
        mPopSubjectAdapter.notifyDataSetChanged();
        if(mPopKindAdapter==null){
            mPopKindAdapter = new PopKindAdapter(this);
        }
        if(mPopSortAdapter==null){
            mPopSortAdapter = new PopSortAdapter(this);
        }

        if(mPopMethodAdapter==null){
            mPopMethodAdapter = new PopMethodAdapter(this);
        }

        select.setVisibility(View.VISIBLE);
        // Starts the first page load through the refresh listener, which resets page to 1 before
        // calling initLessonList.
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                initLessonList(page);
            }
        });
        // Load-more asks for the current page, which the last successful response already
        // advanced; for example, after page 1 loads, page is 2.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initLessonList(page);
            }
        });
        // initPopupWindow attaches popAdapter and manager, so it must run after both are created
        // above.
        initPopupWindow();

        initPopData();
        mPopSubjectAdapter.setListener(new OnPopRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int itemposition,int id) {
                mPopSubjectAdapter.notifyDataSetChanged();
                mPopKindAdapter.setParent(itemposition);
                // The kind section is hidden when the tapped subject has no children.
                if(data.getSubjects().get(itemposition).getChilds()==null || data.getSubjects().get(itemposition).getChilds().size()==0){
                    popAdapter.setHide(true);
                }else{
                    popAdapter.setHide(false);
                }
                popAdapter.notifyDataSetChanged();
                mPopKindAdapter.notifyDataSetChanged();
                // The filter takes the item's id, not its position in the list. A kind chosen under
                // another subject no longer applies.
                subjectId=id;
                mPopKindAdapter.setN(0);
                kindId=0;
            }
        });

        mPopKindAdapter.setListener(new OnPopRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int itemposition,int id) {
                mPopKindAdapter.notifyDataSetChanged();
                kindId=id;
            }
        });

        mPopSortAdapter.setListener(new OnPopRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int itemposition,int id) {
                mPopSortAdapter.notifyDataSetChanged();
                sortId=id;
            }
        });


        mPopMethodAdapter.setListener(new OnPopRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int itemposition,int id) {
                mPopMethodAdapter.notifyDataSetChanged();
                methodId=id;
            }
        });

        mLessonAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The lesson adapter's reported position is sent to the detail screen as its "id"
                // extra.
                JumpUtils.JumpToActivity(CourseActivity.this,CourseDetailActivity.class,new Intent().putExtra("id",position));
            }
        });

        popAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean isOpen,int id) {
                // Only clicks that report isOpen flip the expansion state; every click refreshes
                // the subject list.
                if (isOpen) {
                    isExpand=!isExpand;
                    if (isExpand) {
                        mPopSubjectAdapter.setItemCount(false);
                    }else {
                        mPopSubjectAdapter.setItemCount(true);
                    }
                }
                mPopSubjectAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Starts an asynchronous POST of one 15-item page with the current filters. The response
     * branches on the field page rather than pageNum; every caller passes page itself.
     */
    private void initLessonList(int pageNum) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("pagesize", 15);
        map.put("page", pageNum);
        map.put("subject_id", subjectId);
        map.put("child_id", kindId);
        map.put("sort_id", sortId);
        map.put("method_id", methodId);
        mCancelable = Connector.post("lesson", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String str) {
                // The layout may already be unbound if the response arrives late, hence the null
                // check before stopping both spinners.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                Log.e("333", "sub:"+subjectId+";kind:"+kindId+";sort:"+sortId+";me:"+methodId+"课程列表"+str);
                dismissDialog();
                LessonData data = GsonManager.getInstance().create().fromJson(str, LessonData.class);
                // Any other code leaves the list as it was and does not advance page, so the next
                // load-more asks for the same page again.
                if (data.getCode() == 200) {
                    Log.e("333", "page: " + page);
                    mPage_data = data.getData().getPage_data();
                    if (mPage_data.size() > 0) {
                        // The first page replaces the adapter's data and attaches the adapter;
                        // later pages are appended.
                        if (page == 1) {
                            Log.e("333", "zoule " + page);
                            mLessonAdapter.setPage_data(mPage_data);
                            recyclerView.setAdapter(mLessonAdapter);
                        } else {
                            mLessonAdapter.addData(mPage_data);
                        }
                    } else {
                        // An empty page ends load-more for this list; an empty first page empties it.
                        if (page == 1) {
                            mLessonAdapter.removeData();
                        }
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    mLessonAdapter.notifyDataSetChanged();
                    // Advancing only after a 200 keeps page pointing at the next page not yet
                    // shown.
                    ++page;
                }

            }

            @Override
            public void reLogin() {
                reLoginNow();
                dismissDialog();
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void failed(String... message) {
                dismissDialog();
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling both requests stops their callbacks from touching views and dialogs after the
        // activity is gone.
        if (mCancelable != null) {
            mCancelable.cancel();
        }
        if (mSubjectCancelable != null) {
            mSubjectCancelable.cancel();
        }
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
        super.onDestroy();
    }

    @Override
    public void showError() {

    }

    /**
     * Fetches the filter tree with no parameters. A 200 response enables the filter button and
     * wires the four option adapters into popAdapter. The dialog is dismissed whatever the code
     * is.
     */
    private void initPopData() {
        showLoadingDialog();
        mSubjectCancelable = Connector.post("subject", new Connector.GetDataCallback2() {
            @Override
            public void success(String str) {
                SubjectPopData data = GsonManager.getInstance().create().fromJson(str, SubjectPopData.class);
                Log.e("111", "pop："+str);
                if (data.getCode() == 200) {
                    liSelect.setEnabled(true);
                    SubjectPopData.DataBean dataBean = data.getData();
                    CourseActivity.this.data  = dataBean;
                    popAdapter.setData(dataBean);
                    popAdapter.setPopSubjectAdapter(mPopSubjectAdapter);
                    popAdapter.setPopKindAdapter(mPopKindAdapter);
                    popAdapter.setPopSortAdapter(mPopSortAdapter);
                    popAdapter.setPopMethodAdapter(mPopMethodAdapter);
                    // The kind section follows the subject passed in (the first one if none), as if it had been tapped.
                    int parent = 0;
                    // The loop keeps the last subject whose id matches. For example, with ids [3,
                    // 7, 9] and subjectId 7, parent becomes 1; with no match it stays 0.
                    for (int i = 0; i < dataBean.getSubjects().size(); i++) {
                        if (dataBean.getSubjects().get(i).getId() == subjectId) {
                            parent = i;
                        }
                    }
                    mPopKindAdapter.setParent(parent);
                    if (CourseActivity.this.data.getSubjects().get(parent).getChilds()==null || CourseActivity.this.data.getSubjects().get(parent).getChilds().size()==0){
                        popAdapter.setHide(true);
                    }else {
                        popAdapter.setHide(false);
                    }
                    popAdapter.notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override
            public void failed(String... message) {
                // A failed load keeps the filter button disabled, so the popup never opens without
                // data.
                liSelect.setEnabled(false);
                dismissDialog();
            }

            @Override
            public void reLogin() {
                reLoginNow();
                dismissDialog();
            }

        });
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showErrorMsg(String message) {

    }


    @OnClick({R.id.finish, R.id.li_select, R.id.root_search})
    public void onViewClicked(View view) {
        // Each case matches one of the three ids bound for clicks in the annotation above.
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.li_select:
                showPop();
                break;
            case R.id.root_search:
                JumpUtils.JumpToActivity(this,SearchAllActivity.class);
                break;
        }
    }

    /**
     * Moves every option back to index 0 and the filters to 0. Dismissing the popup triggers
     * popupDismissListener, which reloads page 1.
     */
    private void resetStatus() {
        mPopSubjectAdapter.setN(0);
        mPopSubjectAdapter.notifyDataSetChanged();
        mPopKindAdapter.setParent(0);
        mPopKindAdapter.setN(0);
        mPopKindAdapter.notifyDataSetChanged();
        mPopSortAdapter.setN(0);
        mPopSortAdapter.notifyDataSetChanged();
        mPopMethodAdapter.setN(0);
        mPopMethodAdapter.notifyDataSetChanged();
        // The filter fields must be zeroed before the dismiss below, because the dismiss listener
        // reloads right away using these fields.
        subjectId = 0;
        kindId = 0;
        sortId = 0;
        methodId = 0;
        page = 1;
        popupWindow.dismiss();
    }

    private void showPop() {
        // The popup is placed at the right edge of the window holding rootSearch, and the activity
        // window is dimmed to half opacity until onDismiss restores it.
        popupWindow.showAtLocation(rootSearch, Gravity.RIGHT, 0, 0);
        backgroundAlpha(0.5f);
    }

    /**
     * Builds the popup once: 250dp wide, full height and focusable. The transparent background
     * drawable lets an outside touch dismiss it.
     */
    protected void initPopupWindow() {
        from = Location.RIGHT.ordinal();
        View popupWindowView = getLayoutInflater().inflate(R.layout.course_pop, null);
        popupWindow = new PopupWindow(popupWindowView, dip2px(this, 250), ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setElevation(5.0f);
        // Dimming is done through the window alpha in backgroundAlpha instead of the system dim
        // flag.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 监听pop关闭事件
        popupWindow.setOnDismissListener(new popupDismissListener());
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves each touch on the popup's root to normal handling.
                return false;
            }
        });
        popList = popupWindowView.findViewById(R.id.pop_recycler);
        reset = popupWindowView.findViewById(R.id.reset);
        complete = popupWindowView.findViewById(R.id.complete);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetStatus();
            }
        });
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Complete only resets page and dismisses; the dismiss listener does the reload
                // with the filters picked in the popup.
                page = 1;
                popupWindow.dismiss();
            }
        });
        popList.setHasFixedSize(true);
        popList.setLayoutManager(manager);
        popList.setAdapter(popAdapter);
    }

    /**
     * Runs on every dismissal (reset, complete or outside touch). It clears the list first so page
     * 1 replaces it rather than appending to stale rows.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1.0f);
            page = 1;
            mLessonAdapter.removeData();
            initLessonList(page);

        }
    }

    // 设置屏幕透明度
    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Rounds to the nearest pixel. For example, 250dp at density 2.75 gives 687.5 + 0.5 = 688.0,
     * which truncates to 688.
     */
    public static int dip2px(Context context, float dpValue) {
        // 获取当前手机的像素密度
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    // 定义提示框出来的位置
    public enum Location {
        LEFT, RIGHT, TOP, BOTTOM
    }

}
