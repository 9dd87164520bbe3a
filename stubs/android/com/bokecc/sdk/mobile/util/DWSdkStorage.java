// Stand-in for the CC SDK's storage callback interface (com.bokecc.sdk.mobile.util.DWSdkStorage).
package com.bokecc.sdk.mobile.util;

public interface DWSdkStorage {
    void put(String key, String value);

    String get(String key);
}
