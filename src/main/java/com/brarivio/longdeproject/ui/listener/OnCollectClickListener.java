package com.brarivio.longdeproject.ui.listener;

/**
 * 我的收藏列表监听
 */

public interface OnCollectClickListener {
    /**
     * 点击列表
     */
    void onItemClick(int position);


    /**
     * Passes the favourite's id plus its list position for the cancelled item.
     */
    void onCancleCollectionClick(int id, int position);

}
