/*
 * Glide bitmap transformation that center-crops to the requested size and then rounds the selected
 * corners with one shared radius. The four corner flags are folded into a bit mask that feeds
 * equals, hashCode and the disk cache key, so transforms with the same radius and corners share
 * cached results. Call setNeedCorner before the transform is given to a request, because the key
 * is built from the flags as they stand when Glide asks for it.
 */
package com.brarivio.longdeproject.imageload;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the image to the target's size and rounds the chosen corners (all four by default).
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.brarivio.longdeproject.imageload.RoundedCornersTransform";
    private static final Charset CHARSET = Charset.forName("UTF-8");

    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    /**
     * @param radius corner radius in pixels
     */
    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // centerCrop can hand back the input itself when it already has the target size, which is
        // why the release below compares against toTransform.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Glide's argument order is top-left, top-right, bottom-right, bottom-left; a disabled
        // corner gets radius 0 and stays square.
        Bitmap result = TransformationUtils.roundedCorners(pool, cropped,
                leftTop ? radius : 0, rightTop ? radius : 0, rightBottom ? radius : 0, leftBottom ? radius : 0);
        // Only an intermediate bitmap created by the crop goes back to the pool; the input belongs
        // to Glide and result is handed to the caller.
        if (cropped != toTransform && cropped != result) {
            pool.put(cropped);
        }
        return result;
    }

    /**
     * Packs the flags into bits 1, 2, 4 and 8. For example, left-top plus right-bottom gives 1 | 8
     * = 9, and all four corners give 15.
     */
    private int cornerBits() {
        return (leftTop ? 1 : 0) | (rightTop ? 2 : 0) | (leftBottom ? 4 : 0) | (rightBottom ? 8 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        return radius == other.radius && cornerBits() == other.cornerBits();
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(radius, cornerBits()));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // With radius 8.0 and all corners this hashes the ID followed by "8.0-15", so changing
        // either value produces a different disk cache entry.
        messageDigest.update((ID + radius + "-" + cornerBits()).getBytes(CHARSET));
    }
}
