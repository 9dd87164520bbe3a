/*
 * Lazily creates one shared GeeksApis implementation through RetrofitManager. The volatile field
 * and the second null check inside the monitor stop two threads that arrive together from each
 * creating one.
 */
package com.brarivio.longdeproject.core.http.api;

import com.brarivio.longdeproject.core.http.RetrofitManager;

public class ApiFactory {
    private static volatile GeeksApis apiService;
    private static final Object monitor = new Object();

    /**
     * 懒加载设计模式
     */
    public static GeeksApis getApiService() {
        if (apiService == null) {
            synchronized (monitor) {
                if (apiService == null) {
                    apiService = RetrofitManager.getInstance().create(GeeksApis.class);
                }
            }
        }
        return apiService;
    }
}
