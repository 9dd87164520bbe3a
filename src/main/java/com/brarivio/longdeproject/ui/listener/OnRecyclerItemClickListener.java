package com.brarivio.longdeproject.ui.listener;

import android.view.View;

/***
 * 默认点击事件
 */

public interface OnRecyclerItemClickListener {
    /**
     * Also reports an isRefresh flag and a total count with the click.
     */
    void onItemClick(View view, int position, boolean isRefresh, int total);
}
