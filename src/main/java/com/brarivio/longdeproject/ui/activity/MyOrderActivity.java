/*
 * Shows an order screen with three tabbed pages of orders: all, finished and unfinished. Each page
 * is a fragment in a ViewPager linked to a TabLayout. initView builds the fragment list and the
 * title list in matching order and hands both to FragmentViewPagerAdapter. It then replaces each
 * tab's default view with a custom one. The back icon closes the screen.
 */
package com.brarivio.longdeproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.base.fragment.BaseLazyFragment;
import com.brarivio.longdeproject.ui.adapter.FragmentViewPagerAdapter;
import com.brarivio.longdeproject.ui.fragment.order.AllOrderFragment;
import com.brarivio.longdeproject.ui.fragment.order.FinishedOrderFragment;
import com.brarivio.longdeproject.ui.fragment.order.UnFinishedOrderFragment;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.select)
    ImageView select;
    @BindView(R.id.include_header)
    RelativeLayout includeHeader;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private FragmentViewPagerAdapter mPagerAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        title.setText("我的订单");
        // Fragments and tab labels are matched by index, so both lists must keep the same order
        // and length.
        ArrayList<BaseLazyFragment> mfra = new ArrayList<>();
        mfra.add(AllOrderFragment.newInstance());
        mfra.add(FinishedOrderFragment.newInstance());
        mfra.add(UnFinishedOrderFragment.newInstance());
        ArrayList<String> list = new ArrayList<>();
        list.add("全部");
        list.add("已完成");
        list.add("未完成");
        mPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setMfra(mfra);
        mPagerAdapter.setmTit(list);
        viewpager.setAdapter(mPagerAdapter);
        // With three pages, a limit of 2 keeps every page alive once created, so switching tabs
        // never rebuilds one.
        viewpager.setOffscreenPageLimit(2);
        // setupWithViewPager creates the tabs from the adapter's titles, so it must run before the
        // loop below; otherwise getTabAt(i) finds no tab.
        tablayout.setupWithViewPager(viewpager);
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tabAt = tablayout.getTabAt(i);
            View view = View.inflate(this, R.layout.order_item_tab, null);
            TextView textView = view.findViewById(R.id.tab_title);
            textView.setText(list.get(i));
            tabAt.setCustomView(view);
        }
    }


    int type = 0;
    int page = 1;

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
     * Wired by the binding class to the header's back icon; closes this activity.
     */
    @OnClick(R.id.finish)
    public void onViewClicked() {
        finish();
    }
}
