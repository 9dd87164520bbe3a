package com.brarivio.longdeproject.ui.listener;

import android.view.View;

/***
 * 设置默认选中学校
 */

public interface ISetDefaultSchoolListener {
    /**
     * Passes the default school id alongside the clicked view and item index.
     */
    void onItemClick(View view, int item, int defaultSchooId);
}
