// Stand-in for the unserved BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad:BaseRecyclerViewAdapterHelper): only the members the app's unused CourseQuickAdpater calls.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

/** Picks each item's view type and the layout registered for that type. */
public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    protected abstract int getItemType(T item);

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
        return this;
    }

    public final int getDefItemViewType(T item) {
        return getItemType(item);
    }

    /** The layout for a type, or 0 when none was registered. */
    public final int getLayoutId(int viewType) {
        return mLayouts.get(viewType);
    }
}
