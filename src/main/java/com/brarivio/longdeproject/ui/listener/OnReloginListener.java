package com.brarivio.longdeproject.ui.listener;

/**
 * 用户重新登录监听
 */

public interface OnReloginListener {
    /**
     * Asks the implementer to log in again, passing the id of the course to enter.
     */
    void goRelogin(int courseId);
}
