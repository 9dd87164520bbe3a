package com.brarivio.longdeproject.ui.listener;

import android.view.View;

/**
 * Click in a popup list, reporting both a position and a separate index.
 */
public interface OnPopRecyclerItemClickListener {
    /**
     * 列表点击事件
     */
    void onItemClick(View view, int position, int index);
}
