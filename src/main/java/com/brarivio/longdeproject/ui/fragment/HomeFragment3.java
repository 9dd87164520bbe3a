/*
 * A lazily loaded fragment holding a text view and a button whose click opens CourseActivity. The
 * view is bound through HomeFragment3_ViewBinding, initView does nothing, and the visibility hooks
 * only log.
 */
package com.brarivio.longdeproject.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.fragment.BaseLazyFragment;
import com.brarivio.longdeproject.base.fragment.FragmentDelegater;
import com.brarivio.longdeproject.ui.activity.CourseActivity;
import com.brarivio.longdeproject.utils.JumpUtils;

public class HomeFragment3 extends BaseLazyFragment {

    /**
     * Attaches a FragmentDelegater wrapping the fragment before returning it, the same way
     * HomeFragment.newInstance does.
     */
    public static HomeFragment3 newInstance() {
        HomeFragment3 fragment = new HomeFragment3();
        FragmentDelegater fragmentDelegater = new FragmentDelegater(fragment);
        fragment.setFragmentDelegater(fragmentDelegater);
        return fragment;
    }

    @BindView(R.id.tv)
    TextView mTextView;

    @BindView(R.id.btn)
    Button btn;

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment3;
    }

    @Override
    protected void initView(View mRoot) {
    }

    /**
     * Dispatches on the clicked view's id, and btn is the only id handled; the binding class
     * forwards btn clicks here.
     */
    @OnClick({R.id.btn})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                JumpUtils.JumpToActivity(getContext(), CourseActivity.class);
                break;
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        Log.e("111", "F3第一次加载");
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        Log.e("111", "F3---onResume");
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        Log.e("111", "F3---onPause");
    }
}
