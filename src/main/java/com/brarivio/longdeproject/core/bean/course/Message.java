package com.brarivio.longdeproject.core.bean.course;

import com.brarivio.longdeproject.core.bean.BaseData;

/** A reply whose data is a message to show. */
public class Message extends BaseData {
    private String data;

    public String getData() {
        return data;
    }
}
