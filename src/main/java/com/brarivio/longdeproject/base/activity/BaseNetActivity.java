/*
 * Base activity for screens that switch between their normal content, a loading animation and an
 * error view with a retry button. onCreate follows the same order as the other base activity, then
 * initInternetStatus finds the layout's "root" view and inflates the loading and error layouts
 * into root's parent as siblings. currentState records which of the three is visible. showNormal,
 * showLoading and showError hide the current view first and then show the requested one. The retry
 * button calls the abstract reload method.
 */
package com.brarivio.longdeproject.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.view.AbstractNetView;
import com.brarivio.longdeproject.component.ActivityCollector;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseNetActivity extends AppCompatActivity implements AbstractNetView {

    /**
     * State codes stored in currentState and switched on by hideCurrentView.
     */
    private static final int NORMAL_STATE = 0;
    private static final int LOADING_STATE = 1;
    private static final int ERROR_STATE = 2;
    public static final int EMPTY_STATE = 3;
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

    protected Context mContext;
    private Unbinder mUnbinder;

    protected abstract void initView();

    protected abstract int getLayoutId();

    private CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so subclasses can change state before the content is created.
        initStates();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ActivityCollector.getInstance().addActivity(this);
        mContext = this;
        mUnbinder = ButterKnife.bind(this);
        //初始化视图
        initView();
        //加载数据
        initData();
        // Runs last, so the loading and error views exist only after initView and initData have
        // returned.
        initInternetStatus();
    }

    protected void initStates() {
    }

    public void addSubscribe(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.getInstance().removeActivity(this);
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        // Stops the looping Lottie animation so it does not keep running after the activity is
        // destroyed.
        if (loadingAnimation != null) {
            loadingAnimation.cancelAnimation();
        }
        super.onDestroy();
    }

    /**
     * To use lollipop’s built-in night mode, you need to call
     * setDefaultNightMode(MODE_NIGHT_YES)
     * @param isNightMode
     */
    @Override
    public void useNightMode(boolean isNightMode) {
        if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        recreate();
    }

    /**
     * 无网络状态布局
     */
    protected int currentState = NORMAL_STATE;
    private ViewGroup root;
    private ViewGroup parent;
    private View loadingView;
    private View errorView;
    private LottieAnimationView loadingAnimation;
    private View errorMsg;
    private View reload;

    protected void initInternetStatus() {
        // The layout must give its content view the id root; otherwise setup fails with
        // IllegalStateException.
        root = findViewById(R.id.root);
        if (root == null) {
            throw new IllegalStateException("must contain a view named 'root'");
        }

        if (!(root.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException("parent should be a ViewGroup");
        }

        parent = (ViewGroup) root.getParent();



        // Attaching to parent adds both overlay layouts as children of parent, next to root.
        View.inflate(mContext, R.layout.loading_view, parent);
        View.inflate(mContext, R.layout.error_view, parent);

        // Looked up in parent because the overlays were attached there and not inside root.
        loadingView = parent.findViewById(R.id.loading_group);
        errorView = parent.findViewById(R.id.error_group);

        loadingAnimation = loadingView.findViewById(R.id.loading_animation);
        errorMsg = errorView.findViewById(R.id.error_msg);
        reload = errorView.findViewById(R.id.reload);
        // The retry button on the error view calls the subclass's reload.
        reload.setOnClickListener(view -> reload());

        // Both overlays start hidden so only the normal content shows at first.
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        root.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNormal() {
        // Calling it again in the same state does nothing, so the views are not changed twice.
        if (currentState == NORMAL_STATE)
            return;

        // Must run before currentState changes, because hideCurrentView chooses what to hide from
        // the old state.
        hideCurrentView();
        currentState = NORMAL_STATE;

        root.setVisibility(View.VISIBLE);

    }

    @Override
    public void showLoading() {
        if (currentState == LOADING_STATE)
            return;

        hideCurrentView();
        currentState = LOADING_STATE;

        loadingView.setVisibility(View.VISIBLE);
        // Loads the animation from the assets file loading_bus.json and loops it until
        // hideCurrentView or onDestroy cancels it.
        loadingAnimation.setAnimation("loading_bus.json");
        loadingAnimation.loop(true);
        loadingAnimation.playAnimation();
    }

    @Override
    public void showError() {
        if (currentState == ERROR_STATE)
            return;

        hideCurrentView();
        currentState = ERROR_STATE;

        errorView.setVisibility(View.VISIBLE);

    }


    /**
     * Hides only the view for the current state; any state value other than the three handled
     * hides nothing.
     */
    private void hideCurrentView() {
        switch (currentState) {
            case NORMAL_STATE:
                root.setVisibility(View.GONE);
                break;
            case LOADING_STATE:
                loadingAnimation.cancelAnimation();
                loadingView.setVisibility(View.GONE);
                break;
            case ERROR_STATE:
                errorView.setVisibility(View.GONE);
                break;
            default: break;
        }
    }

    /**
     * 重新加载数据
     */
    protected abstract void reload();

    /**
     * Hook that runs between initView and initInternetStatus; empty by default.
     */
    protected void initData() {

    }
}
