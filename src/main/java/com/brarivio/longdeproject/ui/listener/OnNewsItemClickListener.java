package com.brarivio.longdeproject.ui.listener;

/**
 * 资讯列表点击监听
 */

public interface OnNewsItemClickListener {
    /**
     * News clicks pass an id and the whole item as JSON, while course clicks pass only an id.
     */
    void onItemClick(int id, String json);

    void onCourseClick(int id);
}
