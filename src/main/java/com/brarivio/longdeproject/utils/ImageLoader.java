/*
 * Adapts the banner library's image loader so that each banner slide is fetched with Glide, which
 * shows the placeholder drawable until the image arrives.
 */
package com.brarivio.longdeproject.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarivio.longdeproject.R;

public class ImageLoader        extends com.youth.banner.loader.ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path object goes to Glide unchanged, so the banner can be given any source type that
        // Glide's load accepts.
        Glide.with(context).load(path).apply(new RequestOptions().placeholder(R.drawable.placeholder2)).into(imageView);    }

}
