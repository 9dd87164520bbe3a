package com.brarivio.longdeproject.ui.listener;

/**
 * 软键盘的监听
 */

public interface KeyboardListener {
    void onItemClick(int id);

    /**
     * id is the item to reply to; the reply box brings up the keyboard.
     */
    void keyBordStatus(int id);
}
