package com.brarivio.longdeproject.utils;

import android.content.Context;
import android.content.res.Resources;

import com.brarivio.longdeproject.app.GlbApplication;

/**
 * dp to pixel conversion with the application's display density.
 */
public class CommonUtils {

    private static float density() {
        Context context = GlbApplication.getContext();
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics().density;
    }

    /** Whole pixels, rounded. */
    public static int dptopx(float dp) {
        return Math.round(dp * density());
    }

    /** Exact pixels, for dimensions. */
    public static float dp2px(float dp) {
        return dp * density();
    }
}
