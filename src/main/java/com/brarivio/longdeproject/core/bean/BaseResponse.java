package com.brarivio.longdeproject.core.bean;

/**
 * A reply with typed data, for the Retrofit interface.
 */
public class BaseResponse<T> extends BaseData {
    private T data;

    public T getData() {
        return data;
    }
}
