// Stand-in for the unserved Banner library (com.youth.banner:banner 1.4.x): only the members this app calls, written from its callers.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
