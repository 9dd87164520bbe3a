/*
 * Reuses UnFinishedOrderFragment's order list with its type set to 0 in the constructor.
 */
package com.brarivio.longdeproject.ui.fragment.order;

import com.brarivio.longdeproject.base.fragment.FragmentDelegater;

/**
 * 全部订单: UnFinishedOrderFragment's list with order type 0.
 */
public class AllOrderFragment extends UnFinishedOrderFragment {

    public AllOrderFragment() {
        type = 0;
    }

    /**
     * Builds the fragment with its FragmentDelegater attached, which the bare constructor does not
     * do.
     */
    public static AllOrderFragment newInstance() {
        AllOrderFragment fragment = new AllOrderFragment();
        fragment.setFragmentDelegater(new FragmentDelegater(fragment));
        return fragment;
    }
}
