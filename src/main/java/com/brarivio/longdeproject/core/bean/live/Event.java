package com.brarivio.longdeproject.core.bean.live;

/**
 * An EventBus event: code names the event, data carries its value.
 */
public class Event<T> {
    private final int code;
    private final T data;

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
