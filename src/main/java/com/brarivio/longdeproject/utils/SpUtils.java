/*
 * Reads and writes booleans and strings in private SharedPreferences opened from the application
 * context. Each call looks its store up by name, and writes use apply, so they return before
 * reaching disk while later reads in the process already see the new value.
 */
package com.brarivio.longdeproject.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarivio.longdeproject.app.GlbApplication;

/**
 * Small settings store. Methods without a store name use the default store "config".
 */
public class SpUtils {
    private static final String DEFAULT_SP = "config";

    /**
     * Each call fetches the store again and keeps no reference, so callers can pass any store
     * name, including ones not used before.
     */
    private static SharedPreferences sp(String spName) {
        return GlbApplication.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getBoolean(DEFAULT_SP, key, defValue);
    }

    public static boolean getBoolean(String spName, String key, boolean defValue) {
        return sp(spName).getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(DEFAULT_SP, key, value);
    }

    public static void putBoolean(String spName, String key, boolean value) {
        sp(spName).edit().putBoolean(key, value).apply();
    }

    /**
     * @return the stored text, or "" when there is none
     */
    public static String getString(String key) {
        // Strings have no store-name overload; they always use the default store.
        return sp(DEFAULT_SP).getString(key, "");
    }

    public static void putString(String key, String value) {
        sp(DEFAULT_SP).edit().putString(key, value).apply();
    }
}
