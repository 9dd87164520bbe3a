/*
 * On each broadcast, reads the current network state from NetMonitor and posts it on the event bus
 * as NETWORK_STATE_CHANGE, so subscribers get the change without registering a receiver
 * themselves.
 */
package com.brarivio.longdeproject.core.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brarivio.longdeproject.app.EventType;
import com.brarivio.longdeproject.core.bean.live.Event;
import com.brarivio.longdeproject.utils.EventBusUtil;

public class NetWorkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The state is queried at delivery time, not read from the intent's extras.
        int netWorkState = NetMonitor.getNetWorkState(context);
        // 网络状态变化事件
        EventBusUtil.postEvent(new Event<>(EventType.NETWORK_STATE_CHANGE, netWorkState));
    }
}
