package com.brarivio.longdeproject.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * The app's own storage root for downloaded files: external app storage when present (no
     * permission needed), otherwise internal storage.
     */
    public static File getParentFile(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
