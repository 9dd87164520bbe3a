/*
 * Gesture callbacks: down, click and double-click return booleans, while seek and volume drags
 * each get start, float offset and stop calls.
 */
package com.brarivio.longdeproject.ui.listener;

public interface GestureLayoutListener {
    boolean onDown();

    boolean onClick();

    boolean onDoubleClick();

    void onStartFastSeekOffset();

    void onFastSeekOffset(float offset);

    void onStopFastSeekOffset();

    void onStartVolumeOffset();

    void onVolumeOffset(float offset);

    void onStopVolumeOffset();
}
