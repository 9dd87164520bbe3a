/*
 * Argument-free callback fired to send a flower, returning nothing.
 */
package com.brarivio.longdeproject.ui.listener;

/**
 * 送花
 */

public interface OnSendFlowerListener {
    void onSendFlower();
}
