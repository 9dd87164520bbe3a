/*
 * Reuses UnFinishedOrderFragment's order list with its type set to 1 in the constructor.
 */
package com.brarivio.longdeproject.ui.fragment.order;

import com.brarivio.longdeproject.base.fragment.FragmentDelegater;

/**
 * 已完成订单: UnFinishedOrderFragment's list with order type 1.
 */
public class FinishedOrderFragment extends UnFinishedOrderFragment {

    public FinishedOrderFragment() {
        type = 1;
    }

    /**
     * Builds the fragment with its FragmentDelegater attached, which the bare constructor does not
     * do.
     */
    public static FinishedOrderFragment newInstance() {
        FinishedOrderFragment fragment = new FinishedOrderFragment();
        fragment.setFragmentDelegater(new FragmentDelegater(fragment));
        return fragment;
    }
}
