package com.brarivio.longdeproject.base.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.ui.activity.LoginActivity;
import com.brarivio.longdeproject.utils.JumpUtils;

/**
 * desc: 懒加载fragment基类
 * <p>
 * Inflates getLayoutId(), binds it with ButterKnife and calls initView. Loading waits for the
 * page to be seen: onFragmentFirstVisible once the view is first shown to the user, then
 * onFragmentResume / onFragmentPause each time it is shown or hidden (pager page change, resume
 * and pause of the screen, hide and show, and the parent page for nested pagers). The
 * FragmentDelegater works this out.
 */
public abstract class BaseLazyFragment extends Fragment {

    protected Activity mActivity;
    private FragmentDelegater mFragmentDelegater;
    private Unbinder mUnbinder;
    /**
     * Only used when the host is not a BaseActivity (which has its own).
     */
    private AlertDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView(View root);

    public void setFragmentDelegater(FragmentDelegater fragmentDelegater) {
        mFragmentDelegater = fragmentDelegater;
    }

    /**
     * A page the pager restored by itself was not made by newInstance, so it gets one here.
     */
    FragmentDelegater getFragmentDelegater() {
        if (mFragmentDelegater == null) {
            mFragmentDelegater = new FragmentDelegater(this);
        }
        return mFragmentDelegater;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initPlaceholders();
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getFragmentDelegater().onViewCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
        getFragmentDelegater().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getFragmentDelegater().onPause();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getFragmentDelegater().update();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getFragmentDelegater().update();
    }

    @Override
    public void onDestroyView() {
        getFragmentDelegater().onDestroyView();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        super.onDestroyView();
    }

    /** Hook for placeholder views shown until the data arrives; runs before initView. */
    protected void initPlaceholders() {
    }

    /** The page is seen for the first time since its view was made. */
    protected void onFragmentFirstVisible() {
    }

    /** The page is seen (again). */
    protected void onFragmentResume() {
    }

    /** The page is no longer seen. */
    protected void onFragmentPause() {
    }

    /**
     * 重新登录
     */
    public void reLoginNow() {
        if (mActivity != null) {
            JumpUtils.JumpToActivity(mActivity, LoginActivity.class, new Intent().putExtra("flag", 1));
        }
    }

    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    /**
     * The host BaseActivity's loading dialog; another host gets one in the same style.
     */
    public void showLoadingDialog(String loadingTips) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoadingDialog(loadingTips);
            return;
        }
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        dismissDialog();
        loadingDialog = new AlertDialog.Builder(mActivity, R.style.dialogStyle).create();
        loadingDialog.show();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_loading_dialog, null);
        TextView tipTextView = view.findViewById(R.id.tipTextView);
        if (TextUtils.isEmpty(loadingTips)) {
            tipTextView.setVisibility(View.GONE);
        } else {
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText(loadingTips);
        }
        loadingDialog.setContentView(view);
        loadingDialog.setCanceledOnTouchOutside(false);
        Window window = loadingDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    public void dismissDialog() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).dismissDialog();
        } else if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception ignored) {
            }
            loadingDialog = null;
        }
    }
}
