// Stand-in for the unserved Banner library (com.youth.banner:banner 1.4.x): only the members this app calls, written from its callers.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one image at a time in a ViewPager, one view per image made and filled by the image
 * loader, with a row of dots under it and optional timed paging on the main looper.
 * Set everything, then call start().
 */
public class Banner extends FrameLayout {

    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<View> mPages = new ArrayList<>();
    private List<?> mImages = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    private OnBannerListener mListener;
    private int mStyle = BannerConfig.CIRCLE_INDICATOR;
    private int mIndicatorGravity = BannerConfig.CENTER;
    private int mDelayTime = 2000;
    private boolean mAutoPlay = true;
    private boolean mPlaying;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            int count = mPages.size();
            if (count > 1) {
                // Reaching the end jumps back to the first image. The library's pager instead
                // holds an extra copy of the last and first images at its two ends, so its timed
                // paging keeps moving forward.
                int next = (mPager.getCurrentItem() + 1) % count;
                // Wrapping back to the first image jumps instead of sliding back over all of them.
                mPager.setCurrentItem(next, next != 0);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        int pad = dp(8);
        mIndicator.setPadding(pad, pad, pad, pad);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    /** BannerConfig.NOT_INDICATOR hides the dots; CIRCLE_INDICATOR shows them. */
    public Banner setBannerStyle(int style) {
        mStyle = style;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages = images != null ? images : new ArrayList<>();
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mPager.setPageTransformer(true, transformer.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            // A transformer class that can't be instantiated throws here. The library only logs an
            // error and carries on without the animation.
            throw new IllegalArgumentException("cannot create " + transformer.getName(), e);
        }
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    /** BannerConfig.LEFT, CENTER or RIGHT: where the dots sit along the bottom edge. */
    public Banner setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Builds a page per image and the dots, then starts timed paging if asked for. */
    @SuppressWarnings("unchecked")
    public Banner start() {
        if (mImageLoader == null) {
            throw new IllegalStateException("setImageLoader must be called before start");
        }
        stopAutoPlay();
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < mImages.size(); i++) {
            View page = mImageLoader.createImageView(getContext());
            mImageLoader.displayImage(getContext(), mImages.get(i), page);
            final int position = i;
            page.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });
            pages.add(page);
        }
        mPages = pages;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // ViewPager fills its pages at once only when it is in a window; otherwise (a list row being
        // bound) it waits for a layout that nothing else asks for.
        mPager.requestLayout();
        buildDots();
        if (mAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    public void startAutoPlay() {
        mHandler.removeCallbacks(mNextPage);
        mPlaying = true;
        mHandler.postDelayed(mNextPage, mDelayTime);
    }

    public void stopAutoPlay() {
        mPlaying = false;
        mHandler.removeCallbacks(mNextPage);
    }

    /** A finger on the banner holds the paging; lifting it resumes. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mPlaying) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mNextPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mNextPage);
                mHandler.postDelayed(mNextPage, mDelayTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) {
            startAutoPlay();
        }
    }

    private void buildDots() {
        mIndicator.removeAllViews();
        int count = mPages.size();
        if (mStyle == BannerConfig.NOT_INDICATOR || count < 2) {
            mIndicator.setVisibility(GONE);
            return;
        }
        mIndicator.setVisibility(VISIBLE);
        int horizontal = mIndicatorGravity == BannerConfig.LEFT ? Gravity.LEFT
                : mIndicatorGravity == BannerConfig.RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) mIndicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = dp(3);
            mIndicator.addView(dot, lp);
        }
        markDot(mPager.getCurrentItem());
    }

    private void markDot(int selected) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == selected ? Color.WHITE : 0x88FFFFFF);
            mIndicator.getChildAt(i).setBackground(circle);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
