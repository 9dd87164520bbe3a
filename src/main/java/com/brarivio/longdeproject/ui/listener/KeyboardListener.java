package com.brarivio.longdeproject.ui.listener;

/**
 * 软键盘的监听
 */

public interface KeyboardListener {
    void onItemClick(int position);

    /**
     * status is an int code for the soft keyboard's state.
     */
    void keyBordStatus(int status);
}
