package com.brarivio.longdeproject.core.http;

import com.google.gson.Gson;

/**
 * One shared Gson for parsing replies (Gson is thread-safe).
 */
public class GsonManager {
    private static final GsonManager INSTANCE = new GsonManager();
    private final Gson gson = new Gson();

    private GsonManager() {
    }

    public static GsonManager getInstance() {
        return INSTANCE;
    }

    public Gson create() {
        return gson;
    }
}
