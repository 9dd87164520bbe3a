/*
 * Base activity that other screens extend to share one lifecycle, login helpers, a school-choice
 * popup and a loading dialog. onCreate calls initStates, sets the status bar and portrait
 * orientation, inflates getLayoutId(), registers with ActivityCollector, binds ButterKnife views,
 * then calls initView and initData, so subclasses can rely on bound views in both hooks. onDestroy
 * undoes the registration and binding and clears any RxJava subscriptions added through
 * addSubscribe. showPopwindow keeps its popup, adapter and the last clicked positions in fields,
 * and its confirm and cancel buttons read them. onResume and onPause report page statistics to
 * Umeng.
 */
package com.brarivio.longdeproject.base.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.view.AbstractView;
import com.brarivio.longdeproject.component.ActivityCollector;
import com.brarivio.longdeproject.core.bean.main.SchoolListBean;
import com.brarivio.longdeproject.ui.activity.LoginActivity;
import com.brarivio.longdeproject.ui.adapter.ChoseSchoolAdapter;
import com.brarivio.longdeproject.ui.listener.ISetDefaultSchoolListener;
import com.brarivio.longdeproject.utils.DimensionUtils;
import com.brarivio.longdeproject.utils.JumpUtils;
import com.brarivio.longdeproject.utils.StatusBarUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * desc: 所有activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements AbstractView {

    /**
     * Set to this in onCreate only after setContentView, so it is still null while initStates
     * runs.
     */
    protected Context mContext;
    /**
     * Binding created in onCreate and released in onDestroy; it must not be used after
     * destruction.
     */
    private Unbinder mUnbinder;
    /**
     * 状态栏是否需要设置默认颜色,默认true
     */
    private boolean isSetStatusBar = true;
    /**
     * 是否允许全屏,默认为true
     */
    private boolean mAllowFullScreen = true;
    /**
     * 是否需要设置默认ActionBar颜色,默认为true
     */
    private boolean isSetActionBarColor = true;
    /**
     * 是否允许屏幕旋转，默认为false
     */
    private boolean isAllowScreenRoate = false;

    /**
     * 上下文View
     */
    protected View mContextView = null;

    /**
     * 状态栏颜色
     */
    private int mResColor = R.color.colorAccent;
    /**
     * Called after ButterKnife binding, so fields bound from the layout are ready here.
     */
    protected abstract void initView();
    /**
     * Read once in onCreate; views bound by ButterKnife must exist in this layout.
     */
    protected abstract int getLayoutId();

    /**
     * Created lazily by addSubscribe and cleared in onDestroy, so it stays null if nothing was
     * ever subscribed.
     */
    private CompositeDisposable compositeDisposable;

    public void setListener(ISetDefaultSchoolListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so subclasses can change window state before the window
        // content is created.
        initStates();
        //设置状态栏属性
        StatusBarUtils.setStatusBarMode(this, true, R.color.white);
        super.onCreate(savedInstanceState);
        //设置屏幕方向相关属性竖屏初始化
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        // Paired with removeActivity in onDestroy so the collector only holds live activities.
        ActivityCollector.getInstance().addActivity(this);
        mContext = this;
        // Must follow setContentView because binding looks the annotated views up in the inflated
        // layout.
        mUnbinder = ButterKnife.bind(this);
        //初始化视图
        initView();
        //加载数据
        initData();

    }

    /**
     * 运营数据统计 - 获取当前应用签名渠道标识
     *
     * @param context 上下文
     */
    public static String getChannelName(Context context) {
        // Returns the channel that Umeng analytics read for this build.
        return AnalyticsConfig.getChannel(context);
    }


    protected void initStates() {
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBar() {
        //21表示5.0
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            // Lets content draw under the status bar; together with the transparent color below
            // the bar overlays the layout.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

    }

    /**
     * 获取sp中的用户是否登录isLogin
     *
     * @return true 已登录 false 未登录
     */

    public boolean checkIsLogin() {
        // Reads the private "user" preferences; a missing "isLogin" key counts as not logged in.
        SharedPreferences shared = getSharedPreferences("user", MODE_PRIVATE);

        boolean isLogin = shared.getBoolean("isLogin", false);

        return isLogin;
    }

    /**
     * 获取保存的手机号
     */
    public String checkIsVisitor() {
        SharedPreferences shared = getSharedPreferences("user", MODE_PRIVATE);

        // Returns an empty string when no phone number has been saved.
        String phone = shared.getString("phone", "");

        return phone;
    }

    /**
     * 重新登录
     */
    public void reLoginNow() {
        // Opens the login screen with flag 1; reLoginNotFinish differs only in passing flag 100.
        JumpUtils.JumpToActivity(BaseActivity.this, LoginActivity.class, new Intent().putExtra("flag", 1));
    }

    public void reLoginNotFinish() {
        JumpUtils.JumpToActivity(BaseActivity.this, LoginActivity.class, new Intent().putExtra("flag", 100));
    }

    /**
     * 添加订阅，销毁时统一清除
     *
     * @param disposable
     */
    public void addSubscribe(Disposable disposable) {
        // Lazy creation, so the first subscription creates the container.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }



    @Override
    protected void onDestroy() {
        ActivityCollector.getInstance().removeActivity(this);
        // Unbinder.EMPTY is what ButterKnife returns when there was nothing to bind, so it is
        // skipped.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        if (compositeDisposable != null) {
            // clear() disposes every added subscription so callbacks stop reaching a destroyed
            // activity.
            compositeDisposable.clear();
        }

        super.onDestroy();
    }

    /**
     * 设置窗口背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha of the whole activity window: showPopwindow sets 0.5 to dim it and the dismiss
        // listener puts back 1.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }




    /**
     * To use lollipop’s built-in night mode, you need to call
     * setDefaultNightMode(MODE_NIGHT_YES)
     * @param isNightMode
     */
    @Override
    public void useNightMode(boolean isNightMode) {
        if(isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // Recreating the activity is what applies the new night mode to the current screen.
        recreate();
    }


    /**
     * Created on the first showPopwindow call and reused afterwards, together with rv, cancel and
     * chose.
     */
    private PopupWindow pop;
    TextView cancel;
    TextView chose;
    RecyclerView rv;
    LinearLayoutManager manager;
    ChoseSchoolAdapter adapter;
    /**
     * Position of the item clicked most recently; cancel clears its default flag.
     */
    int pos;
    /**
     * Previous default position reported by the adapter on the same click; cancel restores its
     * flag.
     */
    int previousPos;
    ISetDefaultSchoolListener mListener;
    /**
     * -1 means no item has been clicked since the last confirm or cancel; any other value is the
     * chosen school's id.
     */
    int schoolId = -1;

    /**
     * @param list
     * @description 切换在线
     */
    public void showPopwindow(List<SchoolListBean> list) {

        // A new view is inflated on every call, but only the one from the first call becomes the
        // popup's content.
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.chose_online_school, null);
        if (pop == null) {
            // Width is 287 dp converted to pixels and height wraps the list; the popup is
            // focusable, so it takes input focus.
            pop = new PopupWindow(view, DimensionUtils.dip2px(this, 287), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            rv = view.findViewById(R.id.list);
            cancel = view.findViewById(R.id.cancel);
            chose = view.findViewById(R.id.chose);
        }
        // Handlers are set again on every call so they close over the list passed in this time.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop != null) {
                    pop.dismiss();
                }

                // If an item was clicked since the popup was last cancelled or confirmed, cancel
                // puts the default flag back using the indexes recorded by that click.
                if (schoolId != -1) {
                    // Example: default at position 2, user clicks position 5, then cancel sets
                    // list[2] back to 1 and list[5] to 0.
                    list.get(previousPos).setDefault_school(1);
                    list.get(pos).setDefault_school(0);
                }
                schoolId = -1;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        chose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pop != null) {
                    pop.dismiss();
                }
                // -1 means no item has been clicked since the popup was last cancelled or
                // confirmed.
                if (schoolId != -1) {
                    // Hands the chosen id to the setDef hook; the base class does nothing with it.
                    setDef(schoolId);
                }
                schoolId = -1;
            }
        });
        // Layout manager is created and attached once, along with the first popup.
        if (manager == null) {
            manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            manager.setAutoMeasureEnabled(true);
            rv.setLayoutManager(manager);
        }

        if (adapter == null) {
            adapter = new ChoseSchoolAdapter();
        }
        // The same adapter is reused but gets the new list on each call.
        adapter.setList(list);
        rv.setAdapter(adapter);

        // An item click records its school id, its position and the previous default position for the confirm
        // and cancel handlers.
        adapter.setListener(new ISetDefaultSchoolListener() {
            @Override
            public void onItemClick(View view, int position, int previousPosition) {
                // Records the choice only; nothing is applied until the confirm button is pressed.
                schoolId = list.get(position).getSchool_id();
                pos = position;
                previousPos = previousPosition;
            }
        });
        adapter.notifyDataSetChanged();
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Whichever way the popup closes, the listener restores full window opacity.
        pop.setOnDismissListener(new popupDismissListener());
        backgroundAlpha(0.5f);// 此处调节窗口背景颜色的透明度
    }


    /**
     * Hook for subclasses to apply the confirmed default school; empty here.
     */
    public void setDef(int schoolId) {
    }


    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Undoes the 0.5 dimming applied when the popup was shown.
            backgroundAlpha(1f);
        }
    }

    /**
     * 获取本地版本名
     */
    public String getAppVersionName(Context context) {
        // Stays "" if the package lookup throws, so the method returns an empty string instead of
        // null on failure.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (TextUtils.isEmpty(versionName)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * loading框
     */
    private AlertDialog loadingDialog;

    /**
     * 展示弹窗，无文字提示
     *
     */
    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    /**
     * 展示弹窗，带文字提示
     *
     * @param loadingTips
     */
    public void showLoadingDialog(String loadingTips) {
        // Any earlier dialog is dismissed first, so at most one loading dialog is held.
        dismissDialog();
        loadingDialog = new AlertDialog.Builder(this, R.style.dialogStyle).create();
        loadingDialog.show();
        // note that:在设置对话框的大小时，需要先调用show()方法之后,才能设置对话框的大小
        View view = LayoutInflater.from(this).inflate((R.layout.view_loading_dialog), null);
        TextView tipTextView = view.findViewById(R.id.tipTextView);
        // Null or empty tips hide the text, leaving only the loading view.
        if (TextUtils.isEmpty(loadingTips)) {
            tipTextView.setVisibility(View.GONE);
        } else {
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText(loadingTips);
        }
        // Set content view
        loadingDialog.setContentView(view);
        // Touching outside does not close it; dismissDialog must be called.
        loadingDialog.setCanceledOnTouchOutside(false);
        // 为了省事，这里直接获取window,然后再设置相关属性(不能省略)
        Window window = loadingDialog.getWindow();
        // Window attributes are applied after the first show() and the dialog is shown again at
        // the end.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);
        loadingDialog.show();
    }

    /**
     * 销毁弹窗
     */
    public void dismissDialog() {
        if (loadingDialog != null) {
            // Exceptions from dismiss are ignored; if dismiss throws, the field keeps its old
            // dialog.
            try {
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so Umeng can time each visit to the page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Hook that runs after initView in onCreate; empty by default.
     */
    protected void initData() {

    }

}
