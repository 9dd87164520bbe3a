package com.brarivio.longdeproject;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brarivio.longdeproject.ui.fragment.MyFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class StartTest extends AppTestBase {
    @Test
    public void appStartsOnTheHomeAndMineTabsAndMineIsLoggedOut() {
        MainActivity activity = startApp();
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("首页", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.custom_tex)).getText().toString());
        assertEquals("我的", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.custom_tex)).getText().toString());

        tabs.getTabAt(1).select();
        waitUntil(() -> true);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        View mine = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                mine = f.getView();
            }
        }
        assertNotNull(mine);
        assertEquals("欢迎来到明远学苑！", ((TextView) mine.findViewById(R.id.phone)).getText().toString());
        assertEquals("立即登录", ((TextView) mine.findViewById(R.id.btn_describe)).getText().toString());
    }
}
