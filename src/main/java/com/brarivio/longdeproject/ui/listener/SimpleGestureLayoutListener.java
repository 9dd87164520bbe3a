/*
 * No-op base for GestureLayoutListener: the three tap callbacks return false and each seek or
 * volume callback has an empty body. Subclasses override only the events they need.
 */
package com.brarivio.longdeproject.ui.listener;

public class SimpleGestureLayoutListener implements GestureLayoutListener {

    @Override
    public boolean onDown() {
        return false;
    }

    @Override
    public boolean onClick() {
        return false;
    }

    @Override
    public boolean onDoubleClick() {
        return false;
    }

    @Override
    public void onStartFastSeekOffset() {

    }

    @Override
    public void onFastSeekOffset(float offset) {

    }

    @Override
    public void onStopFastSeekOffset() {
    }

    @Override
    public void onStartVolumeOffset() {

    }

    @Override
    public void onVolumeOffset(float offset) {

    }

    @Override
    public void onStopVolumeOffset() {

    }
}
