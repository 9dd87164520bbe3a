/*
 * Popup notify click callback that passes a single int named forLiving.
 */
package com.brarivio.longdeproject.ui.listener;

public interface OnPopNotifyClickListener {
    void onNotify(int forLiving);
}
