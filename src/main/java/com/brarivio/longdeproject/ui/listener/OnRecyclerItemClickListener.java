package com.brarivio.longdeproject.ui.listener;

import android.view.View;

/***
 * 默认点击事件
 */

public interface OnRecyclerItemClickListener {
    /**
     * Also reports an isOpen flag and the item's id with the click.
     */
    void onItemClick(View view, int position, boolean isOpen, int id);
}
