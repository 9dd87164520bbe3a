package com.brarivio.longdeproject.ui.inter;

/***
 * 视频播放器更多设置操作
 */

public interface MoreSettings {
    void checkNetWork();//使用移动网络进行播放

    /**
     * Subtitle and size take an option position, while brightness takes a checked id.
     */
    void setSubTitle(int postion);//设置字幕

    void downloadVideo();//下载视频

    void smallWindowPlay();//小窗口播放

    void playAudioOrVideo();//音频 视频切换

    void setVideoSize(int postion);  //设置播放器尺寸

    void setBrightness(int checkedID);//设置亮度

    void landScapeProjection();//横屏投影
}
