/*
 * Lazily builds one Retrofit client pointed at GeeksApis.HOST that parses replies with the shared
 * Gson and returns RxJava2 types. create(Class) turns an API interface into a callable service
 * backed by that single client.
 */
package com.brarivio.longdeproject.core.http;

import com.brarivio.longdeproject.core.http.api.GeeksApis;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the GeeksApis interface (Gson replies, RxJava2 calls).
 */
public class RetrofitManager {
    /**
     * volatile makes sure that once another thread sees a non-null reference in the unlocked first
     * check, it also sees the fully built manager.
     */
    private static volatile RetrofitManager instance;
    private final Retrofit retrofit;

    private RetrofitManager() {
        retrofit = new Retrofit.Builder()
                .baseUrl(GeeksApis.HOST)
                .addConverterFactory(GsonConverterFactory.create(GsonManager.getInstance().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the client is built, and the
     * inner check stops two threads that both saw null from building two clients.
     */
    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
