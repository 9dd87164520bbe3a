/*
 * Reuses AllNewsFragment's message list with its status set to 1 in the constructor.
 */
package com.brarivio.longdeproject.ui.fragment.news;

import com.brarivio.longdeproject.base.fragment.FragmentDelegater;

/**
 * 未读消息: AllNewsFragment's list with message status 1.
 */
public class UnReadNewsFragment extends AllNewsFragment {

    public UnReadNewsFragment() {
        status = 1;
    }

    /**
     * Builds the fragment with its FragmentDelegater attached, which the bare constructor does not
     * do.
     */
    public static UnReadNewsFragment newInstance() {
        UnReadNewsFragment fragment = new UnReadNewsFragment();
        fragment.setFragmentDelegater(new FragmentDelegater(fragment));
        return fragment;
    }
}
