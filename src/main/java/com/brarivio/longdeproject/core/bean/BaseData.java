package com.brarivio.longdeproject.core.bean;

/**
 * The part every reply carries: code 200 is success, 206, 207 and 401 ask for a new login.
 */
public class BaseData {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
