/*
 * Home-screen clicks: items report view and position, titles report view type and id.
 */
package com.brarivio.longdeproject.ui.listener;

import android.view.View;

/**
 * 首页点击监听
 */

public interface OnHomeItemClickListener {
    void onItemClick(View view, int position);

    void onTitleClick(int viewType, int itemId);
}
