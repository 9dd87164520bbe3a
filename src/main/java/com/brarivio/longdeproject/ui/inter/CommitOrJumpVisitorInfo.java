package com.brarivio.longdeproject.ui.inter;

/***
 * 游客进入视频是否填写个人信息
 */

public interface CommitOrJumpVisitorInfo {
    /**
     * Implementers handle both outcomes of the visitor details prompt before video playback.
     */
    void jump();//跳过 继续播放视频

    void commit();//提交 将个人信息同步到服务器
}
