/*
 * Shows two tabbed pages, the user's questions and the user's answers, as fragments in a ViewPager
 * linked to a TabLayout. initView builds the fragment list and the title list in matching order
 * and passes both to FragmentViewPagerAdapter. It then gives each tab a custom view holding its
 * label. The back icon closes the screen.
 */
package com.brarivio.longdeproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.base.fragment.BaseLazyFragment;
import com.brarivio.longdeproject.ui.adapter.FragmentViewPagerAdapter;
import com.brarivio.longdeproject.ui.fragment.MyAnswerFragment;
import com.brarivio.longdeproject.ui.fragment.MyQuestionFragment;

import java.util.ArrayList;

/**
 * 我的问答页面
 */
public class MyQuestionAndAnswerActivity extends BaseActivity {
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private FragmentViewPagerAdapter mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_question_and_answer;
    }

    @Override
    protected void initView() {
        title.setText("我的问答");
        // Fragment i is shown under label i of the list below, so both lists must keep the same
        // order and length.
        ArrayList<BaseLazyFragment> mfra = new ArrayList<>();
        mfra.add(MyQuestionFragment.newInstance());
        mfra.add(MyAnswerFragment.newInstance());
        ArrayList<String> list = new ArrayList<>();
        list.add("我的提问");
        list.add("我的回答");
        mPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setMfra(mfra);
        mPagerAdapter.setmTit(list);
        viewpager.setAdapter(mPagerAdapter);
        // With two pages, a limit of 2 keeps both alive, so switching tabs never recreates the
        // other fragment.
        viewpager.setOffscreenPageLimit(2);
        // Tabs are created here from the adapter's titles, so the loop below must run after this
        // for getTabAt to find them.
        tablayout.setupWithViewPager(viewpager);
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tabAt = tablayout.getTabAt(i);
            View view = View.inflate(this, R.layout.order_item_tab, null);
            TextView textView = view.findViewById(R.id.tab_title);
            textView.setText(list.get(i));
            // The order_item_tab view replaces the default tab look but shows the same label.
            tabAt.setCustomView(view);
        }
    }


    @Override
    public void showToast(String message) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }


    /**
     * Wired to the header's back icon; closes the screen.
     */
    @OnClick(R.id.finish)
    public void onViewClicked() {
        finish();
    }
}
