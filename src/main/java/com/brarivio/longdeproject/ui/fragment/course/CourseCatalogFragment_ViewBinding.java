/*
 * Connects CourseCatalogFragment's tab layout and pager fields to views found by id, throwing if
 * the layout lacks either.
 */
package com.brarivio.longdeproject.ui.fragment.course;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.view.NoScrollViewPager;

public class CourseCatalogFragment_ViewBinding implements Unbinder {
    private CourseCatalogFragment target;

    public CourseCatalogFragment_ViewBinding(CourseCatalogFragment target, View source) {
        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is already null.
        CourseCatalogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears both view references so the fragment holds no views after unbind.
        target.tablayout = null;
        target.viewpager = null;
    }
}
