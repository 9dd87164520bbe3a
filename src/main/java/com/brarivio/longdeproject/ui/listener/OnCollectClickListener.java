package com.brarivio.longdeproject.ui.listener;

/**
 * 我的收藏列表监听
 */

public interface OnCollectClickListener {
    /**
     * 点击列表
     */
    void onItemClick(int id);


    /**
     * Passes the cancelled item's list position, then the favourite's id.
     */
    void onCancleCollectionClick(int position, int id);

}
