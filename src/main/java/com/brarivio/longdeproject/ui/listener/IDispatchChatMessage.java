/*
 * Hands an untyped chat-room message object to the implementer for handling.
 */
package com.brarivio.longdeproject.ui.listener;

/***
 * 聊天室消息接口
 */

public interface IDispatchChatMessage {
    void setChatMessage(Object message);
}
