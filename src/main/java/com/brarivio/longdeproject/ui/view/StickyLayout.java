package com.brarivio.longdeproject.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A vertical layout whose content can ask to give up a touch (see OnGiveUpTouchEventListener).
 */
public class StickyLayout extends LinearLayout {

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnGiveUpTouchEventListener {
        /**
         * @return true when the content is scrolled to its top, so the layout may take the touch
         */
        boolean giveUpTouchEvent(MotionEvent event);
    }
}
