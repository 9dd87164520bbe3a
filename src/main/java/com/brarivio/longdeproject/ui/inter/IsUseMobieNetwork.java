package com.brarivio.longdeproject.ui.inter;

/***
 * 是否使用移动网络播放
 */

public interface IsUseMobieNetwork {   //继续播放  退出播放
    /**
     * Callbacks for the mobile-data prompt: keep playing on mobile data, or stop.
     */
    void continuePlay();//继续使用移动网络播放

    void exit();
}
