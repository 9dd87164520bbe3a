/*
 * Argument-free callback asking the implementer to show the favourite hint.
 */
package com.brarivio.longdeproject.ui.listener;

/***
 * 是否显示收藏信息
 */
public interface OnCollectHintShowListener {
    void showCollectHint();
}
