package com.brarivio.longdeproject.ui.listener;

/**
 * 用户重新登录监听
 */

public interface OnReloginListener {
    /**
     * Asks the implementer to log in again, passing an int status code.
     */
    void goRelogin(int status);
}
