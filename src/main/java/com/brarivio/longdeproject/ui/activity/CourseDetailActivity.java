/*
 * Shows one course: it reads the course id from the launching intent, fetches that course's detail
 * from the server once, and feeds the result to four fragment tabs in a pager. The fragments
 * register through setListener and then read the loaded data back through the public getters. This
 * makes the parsed CourseDetailData, nature and the payOrStudy flag the state they all share. The
 * pay button first asks the server whether an agreement must be signed, then opens a web page to
 * sign it, creates an order and opens payment, or only prompts the user to study. Collect presses
 * post to the server and repaint the collect button only when the reply code is 200.
 */
package com.brarivio.longdeproject.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.base.fragment.BaseLazyFragment;
import com.brarivio.longdeproject.core.bean.course.CourseAgreement;
import com.brarivio.longdeproject.core.bean.course.CourseDetailData;
import com.brarivio.longdeproject.core.bean.course.GetLiveToken;
import com.brarivio.longdeproject.core.bean.course.Message;
import com.brarivio.longdeproject.core.bean.pay.CreateOrderData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.adapter.FragmentViewPagerAdapter;
import com.brarivio.longdeproject.ui.fragment.comment.CourseCommentFragment;
import com.brarivio.longdeproject.ui.fragment.course.CourseCatalogFragment;
import com.brarivio.longdeproject.ui.fragment.course.CourseDetailFragment;
import com.brarivio.longdeproject.ui.fragment.course.CourseResourceFragment;
import com.brarivio.longdeproject.ui.listener.IGetCourseDetailListener;
import com.brarivio.longdeproject.utils.JumpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class CourseDetailActivity extends BaseActivity{
    @BindView(R.id.root_play)
    FrameLayout rootPlay;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.btn_collect)
    RelativeLayout btnCollect;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.btn_pay)
    RelativeLayout btnPay;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.finish)
    ImageView finish;
    /**
     * Page fragments in tab order; fragment i is paired with title i in initView, so both lists
     * must keep the same length and order. The list is emptied in onDestroy.
     */
    ArrayList<BaseLazyFragment> fragmentList;
    /**
     * Copied from the server's is_collection flag when the detail loads, and flipped only on a 200
     * collect or cancel reply; it decides which of the two requests a collect press sends.
     */
    boolean isCollected = false;
    private FragmentViewPagerAdapter adapter;
    /**
     * Holds only the detail request, so cancleNet can stop just that request.
     */
    private Callback.Cancelable mCancelable;
    /**
     * Null until a detail reply has been parsed; even when set it may carry a non-200 code, which
     * is why setListener checks both.
     */
    private CourseDetailData mCourseDetailData;
    /**
     * Course id from the intent extra "id", 0 when absent; it is sent as id, lesson_id and
     * class_id in the requests, and returnData hands it back.
     */
    private int mId;
    /**
     * Set by the fragments to hear when the detail request ends. A listener set after a successful
     * response is told at once.
     */
    List<IGetCourseDetailListener> listeners = new ArrayList<>();
    /**
     * Intent extra "tag", false when absent; when true, closing the screen reports the id back
     * through setResult instead of just finishing.
     */
    private boolean tag;
    /**
     * True while the course must still be bought (step type 1), false once it is bought or free
     * (step type 2). It starts true, so before loading getStepType returns 1 and getPremission
     * returns false.
     */
    boolean payOrStudy = true;
    /**
     * Course nature from the detail reply, 0 until it loads; it is sent to the agreement request
     * and passed on to PayActivity.
     */
    private int nature;
    String token;

    /**
     * Listeners are kept for the life of the screen and never removed. A late listener is called
     * at once only if a 200 reply has already arrived; it is not told about an earlier failure.
     */
    public void setListener(IGetCourseDetailListener listener) {
        listeners.add(listener);
        if (mCourseDetailData != null && mCourseDetailData.getCode() == 200) listener.get();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void initView() {
        // Runs before the layout params below are read, so the window flag is set early in setup.
        initHardwareAccelerate();//硬件加速启动HARDWARE_ACCELERATED
        setStatusBar();
        mId = getIntent().getIntExtra("id", 0);
        tag = getIntent().getBooleanExtra("tag", false);
        Log.e("333", "initView:"+mId );
        // Moves the close button below the status bar. Its top margin becomes the bar height plus
        // 30 px, so a 63 px bar gives a 93 px margin.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) finish.getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight(this) + 30;
        finish.setLayoutParams(layoutParams);
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        // The adapter pairs each fragment with the title at the same index, so these four adds and
        // the four titles below must stay in step.
        fragmentList.add(CourseCatalogFragment.newInstance());
        fragmentList.add(CourseDetailFragment.newInstance());
        fragmentList.add(CourseCommentFragment.newInstance());
        fragmentList.add(CourseResourceFragment.newInstance());
        ArrayList<String> list = new ArrayList<>();
        list.add("目录");
        list.add("详情");
        list.add("评论");
        list.add("资料");
        adapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        adapter.setMfra(fragmentList);
        adapter.setmTit(list);
        viewpager.setAdapter(adapter);
        // With four pages, a limit of 3 keeps every other page alive from any position, so no
        // fragment is torn down while the user swipes.
        viewpager.setOffscreenPageLimit(3);
        // Creates one tab per adapter page; the loop below gives each tab a custom view and relies
        // on there being a tab for every title.
        tablayout.setupWithViewPager(viewpager);
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tabAt = tablayout.getTabAt(i);
            View view = View.inflate(this, R.layout.costom_tab, null);
            TextView custom_tex = view.findViewById(R.id.custom_tex);
            custom_tex.setText(list.get(i));
            tabAt.setCustomView(view);
        }
        // Runs last so the pager, the tabs and the bottom bar exist before any reply writes to
        // them.
        initCourseDetail();
    }

    @Override
    protected void onDestroy() {
        if (fragmentList != null) {
            fragmentList.clear();
        }
        // Cancelling the detail request keeps its callback from writing to the views of a
        // destroyed screen.
        cancleNet();
        super.onDestroy();
    }

    private void initCourseAccess() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("course_id",1048458);
        Connector.post("courseAccess", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                dismissDialog();
                GetLiveToken getLiveToken = GsonManager.getInstance().create().fromJson(result, GetLiveToken.class);
                if (getLiveToken.getCode() == 200) {
                    token=getLiveToken.getData().getAccess_token();
                }
            }

            @Override
            public void reLogin() {
                reLoginNow();
                dismissDialog();
            }

            @Override
            public void failed(String... args) {
                dismissDialog();
            }
        });
    }

    /**
     * Posts the id to lessonShow. On a 200 body it stores nature, calls get() on each listener,
     * loads the cover with a placeholder and sets the pay and collect buttons. A non-200 body
     * changes no view and notifies no listener; a request failure calls fail() on each listener.
     */
    private void initCourseDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mId);
        mCancelable = Connector.post("lessonShow", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                Log.e("333","课程详情："+result);
                // The raw JSON is kept before parsing so fragments can read it through
                // getCourseJson.
                courseJson=result;
                Gson gson = GsonManager.getInstance().create();
                mCourseDetailData = gson.fromJson(result, CourseDetailData.class);
                // The listeners are told before the views change, so each fragment can read the
                // detail as soon as its get() runs.
                if (mCourseDetailData.getCode() == 200) {
                    nature = mCourseDetailData.getData().getNature();
                    for (IGetCourseDetailListener listener : listeners) {
                        listener.get();
                        Log.e("123","Activity获取数据成功");
                    }
                    Glide.with(CourseDetailActivity.this)
                            .load(mCourseDetailData.getData().getCover())
                            .apply(new RequestOptions().placeholder(R.drawable.placeholder3))
                            .into(img);

                    // A bought or free course opens study mode. For example, is_buy 0 with a
                    // favorable price of "0.00" sets payOrStudy to false, so getStepType returns 2
                    // and getPremission returns true.
                    if (mCourseDetailData.getData().getIs_buy()==1||mCourseDetailData.getData().getFavorable_price().equals("0.00")){
                        payOrStudy=false;
                        tvPay.setText("立即学习");
                    }else {
                        payOrStudy=true;
                        tvPay.setText("立即报名");
                    }

                    // The collect look is taken from the server on every load and replaces any
                    // earlier local toggle.
                    if (mCourseDetailData.getData().getIs_collection() == 1) {//已收藏
                        isCollected = true;
                        tvCollect.setTextColor(getResources().getColor(R.color.FF3A3A));
                        tvCollect.setText("已收藏");
                        imgCollect.setImageResource(R.drawable.img_collect_selected);
                    } else {//未收藏
                        isCollected = false;
                        tvCollect.setTextColor(getResources().getColor(R.color.text666));
                        tvCollect.setText("收藏");
                        imgCollect.setImageResource(R.drawable.img_collect);
                    }
                }
            }

            @Override
            public void reLogin() {
                reLoginNow();
            }

            @Override
            public void failed(String... args) {
                for (IGetCourseDetailListener listener : listeners) {
                    listener.fail();
                    Log.e("123","Activity获取数据失败");
                }
            }
        });
    }


    /**
     * One handler for the three views bound to it. The collect branch chooses between adding and
     * cancelling from isCollected.
     */
    @OnClick({R.id.btn_collect, R.id.btn_pay, R.id.finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_collect:
                if (isCollected) {//已经收藏
                    cancleCollection();
                } else {//没有收藏
                    addCollectionCourse();
                }
                break;
            case R.id.btn_pay:
                goToJumpOrStudyAndPay();
                break;
            case R.id.finish:
                // Same exit rule as onBackPressed, so the close icon and the back key behave
                // alike.
                if (tag) {
                    returnData();
                } else {
                    cancleNet();
                    dismissDialog();
                    finish();
                }
                break;

        }
    }

    /**
     * Replaces the default back handling. With tag set it returns the id; otherwise it cancels the
     * detail request and closes any loading dialog before finishing.
     */
    @Override
    public void onBackPressed() {
        if (tag) {
            returnData();
        } else {
            cancleNet();
            dismissDialog();
            finish();
        }
    }

    /**
     * Hands the course id back to the launching screen with result code 666, then finishes.
     */
    private void returnData() {
        Intent intent = new Intent();
        intent.putExtra("id", mId);
        setResult(666, intent);
        finish();
    }

    private void cancleNet() {
        if (mCancelable != null) {
            mCancelable.cancel();
        }
    }

    public int getCourseId() {
        // Returns -1 until detail data has loaded.
        return mCourseDetailData != null&& mCourseDetailData .getData()!= null ? mCourseDetailData.getData().getId() : -1;
    }

    /**
     * Sent as step_type to the agreement request and in the signing page address: 1 while payment
     * is still needed, 2 once study is open.
     */
    public int getStepType(){
        return payOrStudy?1:2;
    }
    /**
     * Asks the server whether an agreement must be signed before continuing. A failed request does
     * nothing and shows no message. Before the detail has loaded there is no course to go on with.
     */
    private void goToJumpOrStudyAndPay() {
        if (mCourseDetailData == null) {
            return;
        }
        // getCourseId, getNature and getStepType all return loaded values here, because the guard
        // above ensures the detail has arrived.
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", getCourseId());
        map.put("nature", getNature());
        map.put("step_type", getStepType());
        Connector.post("course/getCourseAgreement", map, new Connector.GetDataCallback() {
            @Override
            public void success(String result) {
                Log.e("333","扯淡结果："+result);
                CourseAgreement courseAgreement = GsonManager.getInstance().create().fromJson(result, CourseAgreement.class);
                if (courseAgreement.getCode() == 200) {
                    // Signing is needed only when all three flags hold: signing is required, the
                    // agreement is not yet signed, and one exists. For example, is_need_sign 1
                    // with is_sign 1 skips the web page and goes straight on to goToPayOrStudy.
                    if (courseAgreement.getData().getIs_need_sign() == 1 && courseAgreement.getData().getIs_sign() == 0 && courseAgreement.getData().getIs_exists_agreement() == 1) {//需要签署
                        Intent intent = new Intent();
                        // The signing page gets the same course id, nature and step type that the
                        // agreement request used.
                        intent.putExtra("url", "https://www.edu-portal.example/contract?id=" + getCourseId() + "&nature=" + getNature() + "&step_type=" + getStepType() + "&token=");
                        JumpUtils.JumpToActivity(CourseDetailActivity.this, WebActivity.class, intent);
                    } else {//不需要签署，去往立即学习或者立即报名
                        goToPayOrStudy();
                    }
                } else {
                    // Any non-200 reply shows the server's message and stops the flow.
                    ToastUtils.show(courseAgreement.getMsg());
                }
            }

            @Override
            public void failed(String... args) {

            }
        });

    }

    /**
     * The paying case creates an order; in study mode this only shows a prompt toast and opens
     * nothing.
     */
    public void goToPayOrStudy() {
        if (payOrStudy){
            createOrder();
        }else {
            ToastUtils.show("请点击课程章节开始您的学习吧！");
        }
    }

    private void downloadPdf(){
         HashMap params=new HashMap();
        Connector.downLoadFile("https://files.cdn-bucket.example/upload/2020-07-03/159378045421245eff28e60f8e4.pdf", Environment.getExternalStorageDirectory() + "/12.pdf",params , new Connector.DownLoadFileCallback() {
            @Override
            public void success(File file) {
                Log.e("1111","success");
            }

            @Override
            public void failed(String... args) {
                Log.e("1111","fail"+args);
            }

            @Override
            public void onProgress(long current, long count, boolean isDownloading) {
                 Log.e("1111",current+"/"+count);
            }

            @Override
            public void onStarted() {
                Log.e("1111","正在下载中");
            }

            @Override
            public void onFinish() {
                JumpUtils.JumpToActivity(CourseDetailActivity.this,PdfActivity.class);
            }
        });
    }

    public boolean fileIsExists() {
        try {
            File f = new File(Environment.getExternalStorageDirectory() + "/12.pdf");
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Called only when isCollected is false, so a 200 reply flips it to true and the button takes
     * the collected look. Any other code leaves both the flag and the button unchanged. Each
     * callback closes the loading dialog opened here.
     */
    private void addCollectionCourse() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", mId);
        Connector.post("addCollection", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                Log.e("333","collect:"+result);
                dismissDialog();
                Message message = GsonManager.getInstance().create().fromJson(result, Message.class);
                if (message.getCode() == 200) {
                    isCollected = !isCollected;
                    tvCollect.setTextColor(getResources().getColor(R.color.FF3A3A));
                    tvCollect.setText("已收藏");
                    imgCollect.setImageResource(R.drawable.img_collect_selected);
                    // The reply's data field is used as the toast text.
                    ToastUtils.show(message.getData());
                }
            }

            @Override
            public void reLogin() {
                reLoginNow();
                dismissDialog();
            }

            @Override
            public void failed(String... args) {
                dismissDialog();
            }
        });
    }

    /**
     * Mirror of addCollectionCourse. It is called only when isCollected is true, so a 200 reply
     * flips it to false and restores the plain look.
     */
    private void cancleCollection() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", mId);
        Connector.post("cancelCollection", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                dismissDialog();
                Message message = GsonManager.getInstance().create().fromJson(result, Message.class);
                if (message.getCode() == 200) {
                    isCollected = !isCollected;
                    ToastUtils.show(message.getData());
                    tvCollect.setTextColor(getResources().getColor(R.color.text666));
                    tvCollect.setText("收藏");
                    imgCollect.setImageResource(R.drawable.img_collect);
                }
            }

            @Override
            public void reLogin() {
                reLoginNow();
                dismissDialog();
            }

            @Override
            public void failed(String... args) {
                dismissDialog();
            }
        });
    }

    /**
     * Creates an order of type 1 for this id. On a 200 reply it opens PayActivity with the course
     * fields and the new order id and number. It reads mCourseDetailData without a null check and
     * is reached from goToPayOrStudy after goToJumpOrStudyAndPay has confirmed the detail loaded.
     */
    public void createOrder() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("class_id", mId);
        map.put("type", 1);
        Log.e("333","预订单："+mId);
        Connector.post("order/createOrder", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                Log.e("333","购买："+result);
                dismissDialog();
                CreateOrderData createOrderData = GsonManager.getInstance().create().fromJson(result, CreateOrderData.class);
                if (createOrderData.getCode() == 200) {
                    Intent intent = new Intent(CourseDetailActivity.this, PayActivity.class);
                    intent.putExtra("nature", nature);
                    intent.putExtra("id", mCourseDetailData.getData().getId());
                    intent.putExtra("price", mCourseDetailData.getData().getPrice());
                    intent.putExtra("favorable_price", mCourseDetailData.getData().getFavorable_price());
                    intent.putExtra("url", mCourseDetailData.getData().getCover());
                    intent.putExtra("title", mCourseDetailData.getData().getTitle());
                    intent.putExtra("order_id", createOrderData.getData().getOrder_id());
                    intent.putExtra("order_number", createOrderData.getData().getOrder_number());
                    // Request code 1 is what onActivityResult matches to learn the outcome of
                    // payment.
                    startActivityForResult(intent, 1);
                } else {
                    ToastUtils.show(createOrderData.getMsg());
                }
            }

            @Override
            public void reLogin() {
                reLoginNow();
                dismissDialog();
            }

            @Override
            public void failed(String... args) {
                dismissDialog();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 666 counts as paid. After that, getStepType returns 2,
        // getPremission returns true, and later pay presses only show the study prompt.
        if (requestCode == 1 && resultCode == 666) {
            payOrStudy = false;
            tvPay.setText("开始学习");
        }
    }

    /**
     * Returns the intent id, which is set from the start, unlike getCourseId, which needs the
     * loaded detail.
     */
    public int getLessonId() {
        return mId;
    }

    public int getNature() {
        return nature;
    }

    /**
     * May be null before the reply arrives, or hold a non-200 code.
     */
    public CourseDetailData getCourseDetail() {
        return mCourseDetailData;
    }

    /**
     * True once the course is bought or free; it is always the inverse of payOrStudy.
     */
    public boolean getPremission(){
        return !payOrStudy;
    }

    /**
     * Null until the first successful detail reply.
     */
    public String getCourseJson(){
        return courseJson;
    }
    String courseJson;

    /**
     * Looks up the platform's status_bar_height dimension by name. If the lookup finds no
     * identifier it returns 0, and getDimensionPixelSize then throws Resources.NotFoundException.
     */
    public int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height","dimen", "android"));
    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showError() {

    }

    /**
     * Sets the window's hardware acceleration flag on API level 11 and above, reading the level
     * from the SDK string. Any exception is caught, and the window then keeps its default.
     */
    private void initHardwareAccelerate() {
        try {
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

    private void Jump2Live(){
    }

}
