/*
 * One argument-free callback, returning nothing, that implementers run to resume playback.
 */
package com.brarivio.longdeproject.ui.inter;

/***
 * 继续播放接口
 */

public interface ExercisesContinuePlay {
    void continuePlay();

}
