// Stand-in for the CC SDK's storage holder (com.bokecc.sdk.mobile.util.DWStorageUtil): keeps the
// storage the app hands it.
package com.bokecc.sdk.mobile.util;

public class DWStorageUtil {

    private static DWSdkStorage storage;

    public static void setDWSdkStorage(DWSdkStorage sdkStorage) {
        storage = sdkStorage;
    }
}
