/*
 * Default list click callback, giving the clicked view and its position.
 */
package com.brarivio.longdeproject.ui.listener;

import android.view.View;

/***
 * 默认列表点击事件
 */

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
