// Stand-in for the unserved ShadowLayout library (com.lijiankun24:shadowlayout): only the members this app calls, written from its callers.
package com.lijiankun24.shadowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame around a list cell; the app only inflates and measures it. No shadow is drawn. */
public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
