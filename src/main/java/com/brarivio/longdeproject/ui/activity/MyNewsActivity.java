package com.brarivio.longdeproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.base.fragment.BaseLazyFragment;
import com.brarivio.longdeproject.core.bean.news.NewsNumData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.adapter.FragmentViewPagerAdapter;
import com.brarivio.longdeproject.ui.fragment.news.AllNewsFragment;
import com.brarivio.longdeproject.ui.fragment.news.ReadedNewsFragment;
import com.brarivio.longdeproject.ui.fragment.news.UnReadNewsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity with three message tabs (all, unread, read) on a ViewPager, plus an unread-count badge
 * on the second tab.
 */
public class MyNewsActivity extends BaseActivity {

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
        return R.layout.activity_my_news;
    }

    @Override
    protected void initView() {
        // The response handler reads tab 1's custom view. That view is installed by the loop at
        // the end of this method, so the loop must stay here.
        getNewsNum("");
        title.setText("我的消息");
        ArrayList<BaseLazyFragment> mfra = new ArrayList<>();
        mfra.add(AllNewsFragment.newInstance());
        mfra.add(UnReadNewsFragment.newInstance());
        // Fragment order must match the title order below. Tab i shows fragment i under title i.
        mfra.add(ReadedNewsFragment.newInstance());

        ArrayList<String> list = new ArrayList<>();
        list.add("全部");
        list.add("未读");
        list.add("已读");
        mPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setMfra(mfra);
        mPagerAdapter.setmTit(list);
        viewpager.setAdapter(mPagerAdapter);
        // With three pages, a limit of 3 keeps every fragment alive while switching tabs.
        viewpager.setOffscreenPageLimit(3);
        // This rebuilds the tabs from the adapter titles, so custom tab views must be set after
        // this call.
        tablayout.setupWithViewPager(viewpager);

        // Each tab gets tab_item_tab. Only tab 1's R.id.tv badge is later filled by getNewsNum.
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tabAt = tablayout.getTabAt(i);
            View inflate = View.inflate(this, R.layout.tab_item_tab, null);
            TextView tv_tab_title = inflate.findViewById(R.id.tab_title);
            tv_tab_title.setText(list.get(i));
            tabAt.setCustomView(inflate);
        }
    }


    /**
     * The id is sent as given. initView passes an empty string.
     */
    public void getNewsNum(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Connector.post("user/MessageCount", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String string) {
                NewsNumData newsNumData = GsonManager.getInstance().create().fromJson(string, NewsNumData.class);
                if (newsNumData.getCode() == 200) {
                    // Index 1 is the unread tab.
                    TabLayout.Tab tabAt = tablayout.getTabAt(1);
                    View customView = tabAt.getCustomView();
                    TextView tv_num = customView.findViewById(R.id.tv);
                    // INVISIBLE hides a zero count but keeps its space in the tab.
                    if (newsNumData.getData().getUn_read() == 0) {
                        tv_num.setVisibility(View.INVISIBLE);
                    } else {
                        tv_num.setVisibility(View.VISIBLE);
                    }
                    // For example, 99 shows as "99" and 150 shows as "99+".
                    if (newsNumData.getData().getUn_read() <= 99) {
                        tv_num.setText(String.valueOf(newsNumData.getData().getUn_read()));
                    } else {
                        tv_num.setText("99+");
                    }

                } else {
                    ToastUtils.show(newsNumData.getMsg());
                }

            }

            // Failures and re-login requests leave the badge unchanged.
            @Override
            public void failed(String... msg) {

            }

            @Override
            public void reLogin() {

            }
        });
    }

    @Override
    public void showError() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }


    @OnClick(R.id.finish)
    public void onViewClicked() {
        finish();
    }
}
