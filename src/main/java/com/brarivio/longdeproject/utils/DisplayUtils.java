package com.brarivio.longdeproject.utils;

import android.content.Context;

public class DisplayUtils {

    /** Width of the display in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
