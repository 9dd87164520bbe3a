// Stand-in for the unserved SmartRefreshLayout library (com.scwang.smartrefresh:SmartRefreshLayout 1.1.x): only the members this app calls, written from its callers.
package com.scwang.smartrefresh.layout.listener;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Makes the header of every SmartRefreshLayout created afterwards. */
public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
