/*
 * Checks what the app shows and posts right after start. One test starts MainActivity, checks its
 * two tab labels, switches to the second tab and reads the Mine fragment's logged-out texts. The
 * other test registers this object on the default EventBus, removes the active network and sends a
 * connectivity broadcast. It then expects an event carrying the network state. The received field
 * is written by onEvent, and unregistering in finally keeps this object from collecting events in
 * later tests.
 */
package com.brarivio.longdeproject;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brarivio.longdeproject.app.EventType;
import com.brarivio.longdeproject.core.bean.live.Event;
import com.brarivio.longdeproject.core.net.NetMonitor;
import com.brarivio.longdeproject.ui.fragment.MyFragment;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {
    @Test
    public void appStartsOnTheHomeAndMineTabsAndMineIsLoggedOut() {
        MainActivity activity = startApp();
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("首页", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.custom_tex)).getText().toString());
        assertEquals("我的", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.custom_tex)).getText().toString());

        tabs.getTabAt(1).select();
        // One idle of the main looper applies the tab selection to the pager before its current
        // item is read.
        waitUntil(() -> true);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        View mine = null;
        // The fragment is found by type among the activity's fragments; if several match, the last
        // one is used.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                mine = f.getView();
            }
        }
        assertNotNull(mine);
        assertEquals("欢迎来到明远学苑！", ((TextView) mine.findViewById(R.id.phone)).getText().toString());
        assertEquals("立即登录", ((TextView) mine.findViewById(R.id.btn_describe)).getText().toString());
    }

    private Event<?> received;

    @Subscribe
    public void onEvent(Event<?> event) {
        received = event;
    }

    @Test
    public void aConnectivityChangeOnceStartedPostsTheNetworkState() {
        startApp();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the posted state is expected to be NETWORK_NONE.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Registering only after startApp means events posted during start-up are not caught;
        // received can only come from the broadcast below.
        EventBus.getDefault().register(this);
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            waitUntil(() -> received != null);
            assertEquals(EventType.NETWORK_STATE_CHANGE, received.getCode());
            assertEquals(NetMonitor.NETWORK_NONE, received.getData());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
