package com.brarivio.longdeproject.ui.listener;

import android.view.View;

/***
 * 设置默认选中学校
 */

public interface ISetDefaultSchoolListener {
    /**
     * Passes the clicked view, its position and the position chosen before it.
     */
    void onItemClick(View view, int position, int previousPosition);
}
