/*
 * Converts dp to whole pixels with the given context's density, rounding to the nearest pixel.
 */
package com.brarivio.longdeproject.utils;

import android.content.Context;

public class DimensionUtils {

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
