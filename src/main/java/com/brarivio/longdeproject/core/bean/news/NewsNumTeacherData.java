package com.brarivio.longdeproject.core.bean.news;

import com.brarivio.longdeproject.core.bean.BaseData;

/** Reply of the unread chat count. */
public class NewsNumTeacherData extends BaseData {
    private int data;

    public int getData() {
        return data;
    }
}
