/*
 * Shows three fragment pages in a ViewPager linked to a TabLayout. initView builds the fragments
 * and their titles as two lists paired by index and hands both to FragmentViewPagerAdapter. It
 * then links the tabs to the pager and gives each tab an inflated custom view showing its title.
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
import com.brarivio.longdeproject.ui.fragment.famousteacher.CompositeFragment;
import com.brarivio.longdeproject.ui.fragment.famousteacher.PopularityFragment;
import com.brarivio.longdeproject.ui.fragment.famousteacher.ReputationFragment;

import java.util.ArrayList;

public class FamousTeacherListActivity extends BaseActivity {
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
    private FragmentViewPagerAdapter adapter;

    @Override
    public void showError() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected void initView() {
        title.setText("名师");
        // Fragments and titles are matched by position, so both lists must keep the same order and
        // length.
        ArrayList<BaseLazyFragment> mfra = new ArrayList<>();
        mfra.add(CompositeFragment.newInstance());
        mfra.add(PopularityFragment.newInstance());
        mfra.add(ReputationFragment.newInstance());
        ArrayList<String> mTit = new ArrayList<>();
        mTit.add("综合");
        mTit.add("人气");
        mTit.add("好评");
        adapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        adapter.setMfra(mfra);
        adapter.setmTit(mTit);
        viewpager.setAdapter(adapter);
        // A limit of 2 around any of the three pages keeps every created page in memory while
        // swiping.
        viewpager.setOffscreenPageLimit(2);
        // Tabs are created from the pager's adapter. The loop below then expects one tab for each
        // entry in mTit.
        tablayout.setupWithViewPager(viewpager);
        for (int i=0;i<mTit.size();i++){
            TabLayout.Tab tabAt = tablayout.getTabAt(i);
            // Each tab gets its own inflated costom_tab view, with the text taken from mTit at the
            // same index.
            View inflate = View.inflate(this, R.layout.costom_tab, null);
            TextView costom_tex = inflate.findViewById(R.id.custom_tex);
            costom_tex.setText(mTit.get(i));
            tabAt.setCustomView(inflate);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_famous_teacher_list;
    }


    @OnClick(R.id.finish)
    public void onViewClicked() {
        // The header's back arrow closes the screen.
        finish();
    }

    @Override
    public void showErrorMsg(String msg) {

    }

}
