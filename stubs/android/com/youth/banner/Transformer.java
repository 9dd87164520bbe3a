// Stand-in for the unserved Banner library (com.youth.banner:banner 1.4.x): only the members this app calls, written from its callers.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Page change animations for Banner.setBannerAnimation. */
public final class Transformer {

    public static final Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;

    private Transformer() {
    }

    /** The leaving page slides out; the coming page rises from behind, growing and fading in. */
    public static class DepthPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position <= 0f || position >= 1f) {
                page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
                page.setTranslationX(0f);
                page.setScaleX(1f);
                page.setScaleY(1f);
            } else {
                // Hold the page in place against the pager's scroll, so it stays behind the leaving one.
                page.setAlpha(1f - position);
                page.setTranslationX(-page.getWidth() * position);
                float scale = 0.75f + 0.25f * (1f - position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    }
}
