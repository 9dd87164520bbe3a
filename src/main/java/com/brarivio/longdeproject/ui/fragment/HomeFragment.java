/*
 * Builds the home screen as one RecyclerView whose sections (banner, subjects, open classes,
 * lessons, teachers) are all rendered by a single CourseListAdapter. Five POST requests each parse
 * their JSON with Gson and, on code 200, hand the data to that adapter, either directly or through
 * a child adapter that is created once and reused, then notify it. Pull-to-refresh reruns the same
 * five requests, and only the banner callbacks end the refresh state. Adapter callbacks drive
 * navigation: banner taps open a web page, section titles open list pages, and the relogin hook
 * fetches an open-class token. Resume and pause start and stop banner autoplay.
 */
package com.brarivio.longdeproject.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.fragment.BaseLazyFragment;
import com.brarivio.longdeproject.base.fragment.FragmentDelegater;
import com.brarivio.longdeproject.core.bean.main.BannerData;
import com.brarivio.longdeproject.core.bean.main.HomeLessonListData;
import com.brarivio.longdeproject.core.bean.main.HomeSubList;
import com.brarivio.longdeproject.core.bean.main.OpenClassListData;
import com.brarivio.longdeproject.core.bean.main.TeacherListData;
import com.brarivio.longdeproject.core.bean.openpublic.OpenClassToken;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.activity.CourseActivity;
import com.brarivio.longdeproject.ui.activity.FamousTeacherListActivity;
import com.brarivio.longdeproject.ui.activity.OpenClassActivity;
import com.brarivio.longdeproject.ui.activity.WebActivity;
import com.brarivio.longdeproject.ui.adapter.CourseListAdapter;
import com.brarivio.longdeproject.ui.adapter.HomeLessonAdapter;
import com.brarivio.longdeproject.ui.adapter.HomeSubjectAdapter;
import com.brarivio.longdeproject.ui.adapter.OpenClassAdapter;
import com.brarivio.longdeproject.ui.adapter.TopTeacherAdapter;
import com.brarivio.longdeproject.ui.listener.OnHomeItemClickListener;
import com.brarivio.longdeproject.ui.listener.OnReloginListener;
import com.brarivio.longdeproject.utils.JumpUtils;
import com.brarivio.longdeproject.utils.LiveJumpUtil;
import com.brarivio.longdeproject.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/**
 * initView creates the adapter and fires the first loads; the lifecycle hooks at the end of the
 * class control the status bar, a one-shot auto refresh and banner autoplay.
 */
public class HomeFragment extends BaseLazyFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.root)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * The outer adapter shared by every request callback and listener; it only exists once
     * initRecyclerView has run.
     */
    private CourseListAdapter mAdapter;

    String url = "https://dss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2137468623,2351650414&fm=26&gp=0.jpg";

    private Broccoli mBroccoli;

    private Banner banner;

    TopTeacherAdapter topTeacherAdapter;

    HomeSubjectAdapter homeSubjectAdapter;

    OpenClassAdapter openClassAdapter;

    HomeLessonAdapter mHomeLessonAdapter;

    private ArrayList<Object> dataList;

    /**
     * Latest parsed banner response, replaced on each load; banner clicks read jump URLs from it
     * by position.
     */
    BannerData bannerData;

    View header;


    /**
     * Wraps the new fragment in a FragmentDelegater and attaches it before returning, so callers
     * should use this rather than the bare constructor.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        FragmentDelegater fragmentDelegater = new FragmentDelegater(fragment);
        fragment.setFragmentDelegater(fragmentDelegater);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment;
    }


    @Override
    protected void initPlaceholders() {

    }

    @Override
    protected void initView(View mRoot) {
//        初始化布局
        Log.e("111", "F1--->initView");
        // Must run first: it creates mAdapter, which every load callback and the listener setters
        // below dereference.
        initRecyclerView();
        initBannerData();
        initSubList();
        initOpenClassData();
        initLessonListData();
        initTeacherListData();
        // The adapter reports a course id here, and getToken turns it into an open-class token
        // request.
        mAdapter.setReLoginListener(new OnReloginListener() {
            @Override
            public void goRelogin(int courseId) {
                getToken(courseId);
            }
        });
        // Refresh reloads the five sections but not the RecyclerView setup, so the adapter and its
        // listeners stay in place; the spinner is stopped by the banner callbacks, not by the
        // other four requests.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initBannerData();
                initSubList();
                initOpenClassData();
                initLessonListData();
                initTeacherListData();
            }
        });

//          设置轮播图监听
        mAdapter.setBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Position indexes the DataBean list in bannerData, which has the same order as
                // the image list built in initBannerData; an empty jump_url means the tap does
                // nothing.
                if (!TextUtils.isEmpty(bannerData.getData().get(position).getJump_url())) {
                    Intent intent = new Intent();
                    intent.putExtra("url", bannerData.getData().get(position).getJump_url());
                    JumpUtils.JumpToActivity(getContext(), WebActivity.class, intent);
                }
            }
        });
    }

    //    跳转到公开课
    private void getToken(int courseId) {
        // Sends course_id to lessonOpenCourse; on code 200 the token data goes to
        // LiveJumpUtil.jump, otherwise the server message is toasted and a failure is silently
        // ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", courseId);
        Connector.post("lessonOpenCourse", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                Log.e("333", "公开课获取token:" + result);
                OpenClassToken openClassToken = GsonManager.getInstance().create().fromJson(result, OpenClassToken.class);
                if (openClassToken.getCode() == 200) {
                    LiveJumpUtil.jump(getContext(), openClassToken.getData());
                } else {
                    ToastUtils.show(openClassToken.getMsg());
                }
            }

            @Override
            public void failed(String... failedMsg) {

            }

            @Override
            public void reLogin() {
                reLoginNow();
            }
        });
    }

    //    课程数据
    private void initLessonListData() {
        // Lesson data goes straight into the outer adapter with no child adapter, so only mAdapter
        // is notified; a non-200 reply leaves the previous lessons on screen.
        Connector.post("index/getLessonList", new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                Log.e("333", "课程：" + result);
                Gson gson = GsonManager.getInstance().create();
                HomeLessonListData lessonListData = gson.fromJson(result, HomeLessonListData.class);
                if (lessonListData.getCode() == 200) {
                    List<HomeLessonListData.DataBean> lessonListDataData = lessonListData.getData();
                    mAdapter.setLessonData(lessonListDataData);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String... failedMsg) {

            }

            @Override
            public void reLogin() {
                //        退出登录
                reLoginNow();
                dismissDialog();
            }
        });
    }

    //    学科列表
    private void initSubList() {
        Connector.post("index/getSubjectList", new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                Gson gson = GsonManager.getInstance().create();
                HomeSubList homeSubList = gson.fromJson(result, HomeSubList.class);
                if (homeSubList.getCode() == 200) {
                    List<HomeSubList.DataBean> data = homeSubList.getData();
                    // The child adapter is created on the first successful reply and reused on
                    // later refreshes, which then only replace its data.
                    if (homeSubjectAdapter == null) {
                        homeSubjectAdapter = new HomeSubjectAdapter();
                    }
                    homeSubjectAdapter.setData(data);
                    // Both adapters are notified: the child for its own items and the outer one so
                    // the section holding the child is rebound.
                    mAdapter.setHomeSubjectAdapter(homeSubjectAdapter);
                    homeSubjectAdapter.notifyDataSetChanged();
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String... failedMsg) {

            }

            @Override
            public void reLogin() {
                //        退出登录
                reLoginNow();
                dismissDialog();
            }
        });
    }

    //    名师数据
    private void initTeacherListData() {
        Connector.post("index/getTeacherList", new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                Log.e("333", "首页名师：" + result);
                // Closes the loading dialog from initBannerData before parsing, so it closes on
                // any teacher reply, even one whose code is not 200.
                dismissDialog();
                Gson gson = GsonManager.getInstance().create();
                TeacherListData teacherListData = gson.fromJson(result, TeacherListData.class);
                if (teacherListData.getCode() == 200) {
                    List<TeacherListData.DataBean> teacherListDataData = teacherListData.getData();
                    if (topTeacherAdapter == null) {
                        topTeacherAdapter = new TopTeacherAdapter();
                    }
                    topTeacherAdapter.setData(teacherListDataData);
                    mAdapter.setTopTeacherAdapter(topTeacherAdapter);
                    topTeacherAdapter.notifyDataSetChanged();
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String... failedMsg) {
                dismissDialog();
            }

            @Override
            public void reLogin() {
                //        退出登录
                reLoginNow();
                dismissDialog();
            }
        });
    }

    //    公开课数据
    private void initOpenClassData() {
        Connector.post("index/getOpenClassList", new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                Log.e("333", "公开课" + result);
                Gson gson = GsonManager.getInstance().create();
                OpenClassListData openClassListData = gson.fromJson(result, OpenClassListData.class);
                if (openClassListData.getCode() == 200) {
                    List<OpenClassListData.DataBean> openClassListDataData = openClassListData.getData();
                    // Created once and reused across refreshes, like the subject and teacher child
                    // adapters.
                    if (openClassAdapter == null) {
                        openClassAdapter = new OpenClassAdapter();
                    }
                    openClassAdapter.setData(openClassListDataData);
//                    没有公开课的时候 隐藏
                    if (openClassListDataData != null && openClassListDataData.size() != 0) {
                        mAdapter.setOpenClassHidden(false);
                    } else {
                        mAdapter.setOpenClassHidden(true);
                    }
                    mAdapter.setOpenClassAdapter(openClassAdapter);
                    openClassAdapter.notifyDataSetChanged();
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String... failedMsg) {

            }

            @Override
            public void reLogin() {
                //        退出登录
                reLoginNow();
                dismissDialog();
            }
        });
    }

    /**
     * From API 21 up, lets content draw under the status bar and makes the bar transparent; on
     * older versions nothing changes. It is called from the first-visible and resume hooks.
     */
    private void setSatusBar() {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void initBannerData() {
        // Opens the loading dialog once per load cycle; it is closed by the teacher reply, by a
        // banner failure or by any relogin callback.
        showLoadingDialog();
        // A new list per call, so each refresh replaces the banner images instead of appending to
        // the old ones.
        List<String> bannerList = new ArrayList<>();
        Connector.post("index/getChartList", new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                Log.e("333", "图片：" + result);
                Gson gson = GsonManager.getInstance().create();
                bannerData = gson.fromJson(result, BannerData.class);
                if (bannerData.getCode() == 200) {
                    // HomeFragment_ViewBinding.unbind sets this field to null, so a reply that
                    // arrives after the view is torn down must not touch it.
                    if(mSmartRefreshLayout!=null){
                        mSmartRefreshLayout.finishRefresh();
                    }
                    List<BannerData.DataBean> list = bannerData.getData();
                    Log.e("0000", "图片源：" + list.size());
                    // Copies each pic_image in order, e.g. 3 DataBeans give 3 URLs at indices 0 to
                    // 2, matching the click positions used in OnBannerClick.
                    for (int i = 0; i < list.size(); i++) {
                        bannerList.add(list.get(i).getPic_image());
                    }
                    mAdapter.setBannerList(bannerList);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String... failedMsg) {
                dismissDialog();
                if(mSmartRefreshLayout!=null){
                    mSmartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void reLogin() {
                //        退出登录
                reLoginNow();
                dismissDialog();
                if(mSmartRefreshLayout!=null){
                    mSmartRefreshLayout.finishRefresh();
                }
            }
        });
    }

    //    初始化recyclerView
    private void initRecyclerView() {

        // Reuses the existing adapter if the view is built again, keeping whatever data it already
        // holds.
        if (mAdapter == null) {
            mAdapter = new CourseListAdapter(getContext());
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnHomeItemClickListener(new OnHomeItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            // Routes by code: 1 opens CourseActivity, 2 opens OpenClassActivity, 3 opens
            // CourseActivity with an "id" extra, 4 opens FamousTeacherListActivity, and any other
            // code is ignored; e.g. code 3 with id 7 starts CourseActivity with id=7.
            @Override
            public void onTitleClick(int code,int id) {
                switch (code){
                    case 1:
//                        跳转课程页面
                        JumpUtils.JumpToActivity(getContext(), CourseActivity.class);
                        break;
                        case 2:
//                            跳转公开课页面
                        JumpUtils.JumpToActivity(getContext(), OpenClassActivity.class);
                            break;
                        case 3:
//                            跳转课程二级页面
                        JumpUtils.JumpToActivity(getContext(), CourseActivity.class,new Intent().putExtra("id",id));
                            break;
                        case 4:
//                            跳转名师页面
                            JumpUtils.JumpToActivity(getContext(), FamousTeacherListActivity.class);
                            break;
                }
            }
        });
    }

    private void startCourseDetailPager(View view, int position) {
        ToastUtils.show("点击了" + position);
    }

    @Override
    protected void onFragmentFirstVisible() {
        Log.e("111", "F1第一次加载");
        setSatusBar();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        Log.e("111", "F1---onResume");
        setSatusBar();
        // The flag is cleared before autoRefresh so it triggers only once per time it is set;
        // autoRefresh runs the refresh listener, which reloads all five sections.
        if (SpUtils.getBoolean("login","isAutoRefresh",false)){
            SpUtils.putBoolean("login","isAutoRefresh",false);
            mSmartRefreshLayout.autoRefresh();
        }
        // Banner autoplay restarts on each resume and is stopped again in onFragmentPause.
        if (mAdapter!=null){
            mAdapter.startAutoPlay();
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        Log.e("111", "F1---onPause");
        if (mAdapter!=null){
            mAdapter.stopAutoPlay();
        }
    }
}
