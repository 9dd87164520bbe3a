/*
 * Connects CourseResourceFragment to its layout. The constructor looks up the tab layout and pager
 * by id, checks their types and writes them into the fragment's fields; unbind clears those fields
 * and the fragment reference.
 */
package com.brarivio.longdeproject.ui.fragment.course;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.view.NoScrollViewPager;

public class CourseResourceFragment_ViewBinding implements Unbinder {
  private CourseResourceFragment target;

  public CourseResourceFragment_ViewBinding(CourseResourceFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    CourseResourceFragment target = this.target;
    // A second unbind finds the reference already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
