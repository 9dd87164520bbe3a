/*
 * Delivers the edited live danmu text as one string to send.
 */
package com.brarivio.longdeproject.ui.listener;

/**
 * 直播弹幕编辑监听
 */

public interface OnSendMessageListener {
    void onSendMessage(String content);
}
