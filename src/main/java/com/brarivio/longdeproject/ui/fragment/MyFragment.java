package com.brarivio.longdeproject.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.brarivio.longdeproject.MainActivity;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.fragment.BaseLazyFragment;
import com.brarivio.longdeproject.base.fragment.FragmentDelegater;
import com.brarivio.longdeproject.core.bean.main.SchoolListBean;
import com.brarivio.longdeproject.core.bean.main.UserMoreSchoolData;
import com.brarivio.longdeproject.core.bean.news.NewsNumData;
import com.brarivio.longdeproject.core.bean.news.NewsNumTeacherData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.activity.CollectActivity;
import com.brarivio.longdeproject.ui.activity.LoginActivity;
import com.brarivio.longdeproject.ui.activity.MyCommentActivity;
import com.brarivio.longdeproject.ui.activity.MyCourseActivity;
import com.brarivio.longdeproject.ui.activity.MyNewsActivity;
import com.brarivio.longdeproject.ui.activity.MyOrderActivity;
import com.brarivio.longdeproject.ui.activity.MyQuestionAndAnswerActivity;
import com.brarivio.longdeproject.ui.activity.PersonInformationActivity;
import com.brarivio.longdeproject.ui.activity.SetActivity;
import com.brarivio.longdeproject.ui.activity.WebActivity;
import com.brarivio.longdeproject.utils.JumpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "Mine" tab. Login state, name, signature and avatar are read from the "user" preferences and
 * re-read on every resume.
 */
public class MyFragment extends BaseLazyFragment {
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.btn_describe)
    TextView btnDescribe;
    @BindView(R.id.img_recharge)
    ImageView imgRecharge;
    @BindView(R.id.root_recharge)
    RelativeLayout rootRecharge;
    @BindView(R.id.img_my_course)
    ImageView imgMyCourse;
    @BindView(R.id.root_my_course)
    RelativeLayout rootMyCourse;
    @BindView(R.id.img_my_collect)
    ImageView imgMyCollect;
    @BindView(R.id.root_my_collect)
    RelativeLayout rootMyCollect;
    @BindView(R.id.img_my_order)
    ImageView imgMyOrder;
    @BindView(R.id.root_my_order)
    RelativeLayout rootMyOrder;
    @BindView(R.id.img_service)
    ImageView imgService;
    @BindView(R.id.root_service)
    RelativeLayout rootService;
    @BindView(R.id.img_about)
    ImageView imgAbout;
    @BindView(R.id.root_about)
    RelativeLayout rootAbout;
    @BindView(R.id.img_set)
    ImageView imgSet;
    @BindView(R.id.root_set)
    RelativeLayout rootSet;
    @BindView(R.id.new_tag)
    View newTag;
    @BindView(R.id.title)
    TextView title;
    /**
     * Assigned in initView. onFragmentResume and onViewClicked read it without a null check, so
     * they depend on initView having run.
     */
    private SharedPreferences sp;
    private String nickname;
    private int userId;
    private String sign;
    private String headUrl;

    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        fragment.setFragmentDelegater(new FragmentDelegater(fragment));
        return fragment;
    }

    @BindView(R.id.root_chose)
    RelativeLayout rootChose;

    @BindView(R.id.tv_teacher_new_tag)
    TextView tvTeacherNewTag;

    /**
     * Reads isLogin fresh on each call. When it is false, this starts the re-login flow and
     * returns false, so callers skip their navigation.
     */
    private boolean checkIsLogin() {
        SharedPreferences sp = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        loginStatus = sp.getBoolean("isLogin", false);
        if (!loginStatus) {
            reLoginNow();
        }
        return loginStatus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_fragment;
    }

    @Override
    protected void initView(View view) {
        // One Intent is shared by every web entry. Each click overwrites its "url" and "title"
        // extras before launching.
        mIntent = new Intent();
        // The cast requires title's parent to be a LinearLayout. The top margin equals the status
        // bar height because setStatusBar lays content out underneath the bar.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        linearParams.topMargin = getStatusBarHeight(getContext());
        title.setLayoutParams(linearParams);
        sp = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        nickname = sp.getString("nickname", "");
        userId = sp.getInt("userId", 0);
        sign = sp.getString("sign", "");
        headUrl = sp.getString("headUrl", "");
        // The avatar is circle-cropped, and the default head image shows while loading and when
        // the load fails.
        Glide.with(getContext())
                .load(headUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.drawable.head)
                        .placeholder(R.drawable.head))
                .into(imgHead);
        // Logged in: nickname is shown, or the stored phone if it is empty, with the signature as
        // plain text. Logged out: a welcome line and a styled login button.
        if (sp.getBoolean("isLogin", false)) {
            if (TextUtils.isEmpty(nickname)) {
                phone.setText(sp.getString("phone", ""));
            } else {
                phone.setText(nickname);
            }
            btnDescribe.setBackground(null);
            btnDescribe.setTextColor(getResources().getColor(R.color.sing_color));
            btnDescribe.setText(sign);
        } else {
            phone.setText("欢迎来到明远学苑！");
            btnDescribe.setBackgroundResource(R.drawable.describe_bg);
            btnDescribe.setTextColor(getResources().getColor(R.color.white));
            btnDescribe.setText("立即登录");
        }
    }

    /**
     * An empty userPhone falls back to signRight. The signature text is only replaced when sign is
     * non-empty, so otherwise the old text stays.
     */
    public void refresh(String userPhone, String sign, String signRight) {
        if (TextUtils.isEmpty(userPhone)) {
            phone.setText(signRight);
        } else {
            phone.setText(userPhone);
        }
        btnDescribe.setBackground(null);
        btnDescribe.setTextColor(getResources().getColor(R.color.sing_color));
        if (!TextUtils.isEmpty(sign)) {
            btnDescribe.setText(sign);
        }
    }

    /**
     * Returns the platform's status_bar_height dimension in pixels.
     */
    public int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        int statusBarHeight = resources.getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    @Override
    protected void onFragmentFirstVisible() {
        Log.e("111", "F2第一次加载");
        setStatusBar();
    }

    /**
     * Only on API 21 and up. The light status bar flag (dark icons) takes effect from API 23. The
     * style is applied on first show and again on every resume.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //设置状态栏背景颜色
            getActivity().getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        Log.e("111", "F2---onPause");
    }

    /**
     * getNewsNum and getUserMoreSchool are sent before the preferences are re-read.
     * getTeacherNewsNum runs last because it sends the schoolId and userType read just below.
     */
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        getNewsNum();
        Log.e("111", "F2---onResume");
        setStatusBar();
        getUserMoreSchool();

        nickname = sp.getString("nickname", "");
        userId = sp.getInt("userId", 0);
        sign = sp.getString("sign", "");
        headUrl = sp.getString("headUrl", "");
        userType = sp.getInt("userType", 0);
        schoolId = sp.getInt("schoolId", 0);
        if (!sp.getBoolean("isLogin", false)) {
            newTag.setVisibility(View.GONE);
        }
        Glide.with(getContext())
                .load(headUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.drawable.head)
                        .placeholder(R.drawable.head))
                .into(imgHead);
        if (sp.getBoolean("isLogin", false)) {
            if (TextUtils.isEmpty(nickname)) {
                phone.setText(sp.getString("phone", ""));
            } else {
                phone.setText(nickname);
            }
            btnDescribe.setBackground(null);
            btnDescribe.setTextColor(getResources().getColor(R.color.sing_color));
            btnDescribe.setText(sp.getString("sign", ""));
        } else {
            phone.setText("欢迎来到明远学苑！");
            btnDescribe.setBackgroundResource(R.drawable.describe_bg);
            btnDescribe.setTextColor(getResources().getColor(R.color.white));
            btnDescribe.setText("立即登录");
        }
        getTeacherNewsNum();
    }

    /**
     * 获取消息数量
     */
    public void getNewsNum() {
        Map<String, Object> map = new HashMap<>();
        Connector.post("user/MessageCount", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String s) {
                NewsNumData newsNumData = GsonManager
                        .getInstance()
                        .create()
                        .fromJson(s, NewsNumData.class);
                if (newsNumData.getCode() == 200) {
                    if (newsNumData.getData().getUn_read() == 0) {
                        newTag.setVisibility(View.GONE);
                    } else {
                        newTag.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.show(newsNumData.getMsg());
                }
            }

            @Override
            public void reLogin() {

            }

            @Override
            public void failed(String... errorMsgAndCode) {

            }
        });
    }

    private int schoolId;
    private int userType;

    /**
     * 获取消息数量（老师）
     */
    public void getTeacherNewsNum() {
        Map<String, Object> map = new HashMap<>();
        map.put("school_id", schoolId);
        map.put("type", userType);
        Connector.postChangUrl(System.getProperty("longde.chat.host", "https://www.campus-learning.example/"), "webChart/chat/getCountByNoRead", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String s) {
                NewsNumTeacherData newsNumData = GsonManager
                        .getInstance()
                        .create()
                        .fromJson(s, NewsNumTeacherData.class);
                if (newsNumData.getCode() == 200) {
                    if (newsNumData.getData() == 0) {
                        tvTeacherNewTag.setVisibility(View.GONE);
                    } else {
                        tvTeacherNewTag.setText(String.valueOf(newsNumData.getData() > 99 ? 99 : newsNumData.getData()));
                        tvTeacherNewTag.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void reLogin() {

            }

            @Override
            public void failed(String... errorMsgAndCode) {

            }
        });
    }

    /**
     * The school list is only stored on code 200. It stays null until then, and root_chose ignores
     * taps while it is null or empty.
     */
    private void getUserMoreSchool() {
        Connector.post("user/getUserMoreSchoolList", null, new Connector.GetDataCallback2() {
            @Override
            public void success(String s) {
                Log.e("222", "更多分校：" + s);
                UserMoreSchoolData userMoreSchoolData = GsonManager
                        .getInstance()
                        .create()
                        .fromJson(s, UserMoreSchoolData.class);
                if (userMoreSchoolData.getCode() == 200) {
                    mData = userMoreSchoolData.getData();
                }
            }

            @Override
            public void reLogin() {

            }

            @Override
            public void failed(String... errorMsgAndCode) {

            }
        });
    }

    Unbinder unbinder;
    private Intent mIntent;
    private boolean loginStatus;
    private List<SchoolListBean> mData;

    /**
     * root_about, root_service and root_set open without a login check. btn_describe always opens
     * login, even when the user is already logged in. root_recharge does nothing.
     */
    @OnClick({R.id.btn_describe, R.id.root, R.id.root_set, R.id.root_service,
            R.id.root_my_collect, R.id.root_my_order, R.id.root_my_course, R.id.root_about,
            R.id.root_chose, R.id.root_recharge, R.id.root_my_comment, R.id.root_my_qa,
            R.id.root_my_agreement, R.id.root_my_teacher, R.id.root_my_news, R.id.root_my_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.root:
                if (checkIsLogin()) {
                    JumpUtils.JumpToActivity(getContext(), PersonInformationActivity.class);
                }
                break;
            case R.id.root_chose:
                if (sp.getBoolean("isLogin", false)) {
                    if (mData != null && mData.size() > 0) {
                        ((MainActivity) getActivity()).showPopwindow(mData);
                    }
                } else {
                    // Logged-out users are sent to login with flag 1 instead of re-login.
                    JumpUtils.JumpToActivity(getContext(), LoginActivity.class, new Intent().putExtra("flag", 1));
                }
                break;
            case R.id.btn_describe:
                JumpUtils.JumpToActivity(getContext(), LoginActivity.class, new Intent().putExtra("flag", 1));
                break;
            case R.id.root_recharge:
                break;
            case R.id.root_my_collect:
                if (checkIsLogin()) {
                    JumpUtils.JumpToActivity(getContext(), CollectActivity.class);
                }
                break;
            case R.id.root_my_course:
                if (checkIsLogin()) {
                    JumpUtils.JumpToActivity(getContext(), MyCourseActivity.class);
                }
                break;
            case R.id.root_my_news:
                if (checkIsLogin()) {
                    JumpUtils.JumpToActivity(getContext(), MyNewsActivity.class);
                }
                break;
            case R.id.root_my_order:
                if (checkIsLogin()) {
                    JumpUtils.JumpToActivity(getContext(), MyOrderActivity.class);
                }
                break;
            case R.id.root_my_qa:
                if (checkIsLogin()) {
                    startActivity(new Intent(getContext(), MyQuestionAndAnswerActivity.class));
                }
                break;
            case R.id.root_my_question:
                if (checkIsLogin()) {
                    // Replaces the previous url and title on the shared mIntent.
                    mIntent.putExtra("url", "https://www.campus-learning.example/personalCenter/myQuestion?token=");
                    mIntent.putExtra("title", "我的题库");
                    JumpUtils.JumpToActivity(getContext(), WebActivity.class, mIntent);
                }
                break;
            case R.id.root_my_teacher:
                if (checkIsLogin()) {
                    mIntent.putExtra("url", "https://www.campus-learning.example/personalCenter/myTeacher?token=");
                    mIntent.putExtra("title", "我的班主任");
                    JumpUtils.JumpToActivity(getContext(), WebActivity.class, mIntent);
                }
                break;
            case R.id.root_my_comment:
                if (checkIsLogin()) {
                    startActivity(new Intent(getContext(), MyCommentActivity.class));
                }
                break;
            case R.id.root_my_agreement:
                if (checkIsLogin()) {
                    mIntent.putExtra("url", "https://www.campus-learning.example/personalCenter/myAgreement?token=");
                    mIntent.putExtra("title", "我的协议");
                    JumpUtils.JumpToActivity(getContext(), WebActivity.class, mIntent);
                }
                break;
            case R.id.root_about:
                mIntent.putExtra("url", "https://www.campus-learning.example/phone/about?token=");
                mIntent.putExtra("title", "关于我们");
                JumpUtils.JumpToActivity(getContext(), WebActivity.class, mIntent);
                break;
            case R.id.root_service:
                mIntent.putExtra("url", "https://www.campus-learning.example/phone/customer?token=");
                mIntent.putExtra("title", "联系客服");
                JumpUtils.JumpToActivity(getContext(), WebActivity.class, mIntent);
                break;
            case R.id.root_set:
                JumpUtils.JumpToActivity(getContext(), SetActivity.class);
                break;
        }
    }
}
