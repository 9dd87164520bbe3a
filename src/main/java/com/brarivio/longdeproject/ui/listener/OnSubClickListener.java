/*
 * Reports a list item click by its int position alone.
 */
package com.brarivio.longdeproject.ui.listener;

public interface OnSubClickListener {
    /**
     * 列表点击事件
     */
    void onClick(int position);
}
