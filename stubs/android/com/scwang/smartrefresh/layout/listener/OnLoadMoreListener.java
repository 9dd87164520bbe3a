// Stand-in for the unserved SmartRefreshLayout library (com.scwang.smartrefresh:SmartRefreshLayout 1.1.x): only the members this app calls, written from its callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
