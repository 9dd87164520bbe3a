package com.brarivio.longdeproject.core.dao;

/**
 * A search history entry: the keyword and when it was searched.
 */
public class HistoryData {
    private long id;
    private long date;
    private String data;

    public long getId() {
        return id;
    }

    public long getDate() {
        return date;
    }

    public String getData() {
        return data;
    }
}
