package com.brarivio.longdeproject.ui.listener;

import com.brarivio.longdeproject.core.bean.live.ExpressionEntity;

/**
 * 直播表情选择监听器
 */

public interface OnExpressionListener {
    /**
     * 表情选中
     */
    void OnExpressionSelected(ExpressionEntity entity);

    /**
     * 表情移除自己
     */
    void OnExpressionRemove();
}
