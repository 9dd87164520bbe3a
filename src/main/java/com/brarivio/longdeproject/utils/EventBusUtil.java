/*
 * Posts an app Event to the default EventBus, which delivers it to every subscriber registered
 * there.
 */
package com.brarivio.longdeproject.utils;

import com.brarivio.longdeproject.core.bean.live.Event;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    public static void postEvent(Event<?> event) {
        EventBus.getDefault().post(event);
    }
}
