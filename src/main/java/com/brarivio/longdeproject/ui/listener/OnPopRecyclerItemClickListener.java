package com.brarivio.longdeproject.ui.listener;

import android.view.View;

/**
 * Click in a popup list, reporting both the position and the item's id.
 */
public interface OnPopRecyclerItemClickListener {
    /**
     * 列表点击事件
     */
    void onItemClick(View view, int position, int id);
}
