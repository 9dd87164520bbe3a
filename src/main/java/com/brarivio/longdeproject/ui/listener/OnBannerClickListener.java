/*
 * Reports a home banner click by the clicked item's int position.
 */
package com.brarivio.longdeproject.ui.listener;

/**
 * 首页轮播栏广播的监听
 */

public interface OnBannerClickListener {
    void onItemClick(int position);
}
