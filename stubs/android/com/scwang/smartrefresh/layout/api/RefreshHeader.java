// Stand-in for the unserved SmartRefreshLayout library (com.scwang.smartrefresh:SmartRefreshLayout 1.1.x): only the members this app calls, written from its callers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view shown above the content while it is pulled down or refreshing. */
public interface RefreshHeader {

    View getView();

    /** Resolved colours: background first, then text. */
    void setPrimaryColors(int... colors);

    /** Pull progress: 0 at rest, 1 or more once releasing would refresh. */
    void onPulling(float percent);

    void onRefreshing();
}
