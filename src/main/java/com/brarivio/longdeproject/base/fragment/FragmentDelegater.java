package com.brarivio.longdeproject.base.fragment;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Works out when a BaseLazyFragment is really seen by the user and tells it: the first time
 * after its view is made (onFragmentFirstVisible), then each time it is shown (onFragmentResume)
 * or hidden (onFragmentPause).
 * <p>
 * A page is seen when its view exists, it is resumed, its pager marks it visible
 * (setUserVisibleHint), it is not hidden, and its parent fragment (for a page of a nested pager)
 * is seen too. A parent's change is passed on to its child pages.
 */
public class FragmentDelegater {
    private final BaseLazyFragment fragment;
    private boolean viewCreated;
    private boolean resumed;
    private boolean firstVisibleDone;
    private boolean visible;

    public FragmentDelegater(BaseLazyFragment fragment) {
        this.fragment = fragment;
    }

    boolean isVisible() {
        return visible;
    }

    void onViewCreated() {
        viewCreated = true;
        update();
    }

    void onResume() {
        resumed = true;
        update();
    }

    void onPause() {
        resumed = false;
        update();
    }

    /** A new view gets its own first-visible call. */
    void onDestroyView() {
        viewCreated = false;
        update();
        firstVisibleDone = false;
    }

    /** Re-checks after a hint, hidden or parent change. */
    @SuppressWarnings("deprecation")
    void update() {
        boolean nowVisible = viewCreated && resumed && fragment.getUserVisibleHint()
                && !fragment.isHidden() && parentVisible();
        if (nowVisible == visible) {
            return;
        }
        visible = nowVisible;
        if (nowVisible) {
            if (!firstVisibleDone) {
                firstVisibleDone = true;
                fragment.onFragmentFirstVisible();
            }
            fragment.onFragmentResume();
        } else {
            fragment.onFragmentPause();
        }
        if (fragment.isAdded()) {
            List<Fragment> children = fragment.getChildFragmentManager().getFragments();
            for (Fragment child : children) {
                if (child instanceof BaseLazyFragment) {
                    ((BaseLazyFragment) child).getFragmentDelegater().update();
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    private boolean parentVisible() {
        Fragment parent = fragment.getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof BaseLazyFragment) {
            return ((BaseLazyFragment) parent).getFragmentDelegater().isVisible();
        }
        return parent.getUserVisibleHint() && !parent.isHidden();
    }
}
