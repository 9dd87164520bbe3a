/*
 * Builds a fresh xUtils RequestParams for a given URL with a 15-second connect limit and a
 * 30-second read limit. A single instance is created eagerly and handed out by getInstance().
 */
package com.brarivio.longdeproject.core.http;

import org.xutils.http.RequestParams;

/**
 * Builds the xUtils request parameters shared by every Connector call.
 */
public class ParamsManager {
    private static final int CONNECT_TIMEOUT_MS = 15 * 1000;
    private static final int READ_TIMEOUT_MS = 30 * 1000;
    private static final ParamsManager INSTANCE = new ParamsManager();

    private ParamsManager() {
    }

    public static ParamsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a new object on each call, so parameters one caller adds never end up in another
     * request.
     */
    public RequestParams create(String url) {
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(CONNECT_TIMEOUT_MS);
        params.setReadTimeout(READ_TIMEOUT_MS);
        return params;
    }
}
