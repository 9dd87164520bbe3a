/*
 * ButterKnife binding for FamousTeacherListActivity. It looks up each annotated view under the
 * given root, casts it and stores it in the activity field. A debounced listener routes taps on
 * the finish view to onViewClicked. unbind clears every bound field plus that listener and throws
 * if it is called a second time.
 */
package com.brarivio.longdeproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brarivio.longdeproject.R;

public class FamousTeacherListActivity_ViewBinding implements Unbinder {
  private FamousTeacherListActivity target;

  /**
   * Stored only so unbind can detach the listener from the finish view.
   */
  private View finishView;

  @UiThread
  public FamousTeacherListActivity_ViewBinding(FamousTeacherListActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamousTeacherListActivity_ViewBinding(final FamousTeacherListActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when the layout has no view with this id; the text names the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
    target.includeHeader = Utils.findRequiredViewAsType(source, R.id.include_header, "field 'includeHeader'", RelativeLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    // The types given here must match the layout's views or the cast fails when the binding is
    // built.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamousTeacherListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any later unbind call into an IllegalStateException.
    this.target = null;

    target.finish = null;
    target.title = null;
    target.save = null;
    target.select = null;
    target.includeHeader = null;
    target.tablayout = null;
    target.viewpager = null;

    finishView.setOnClickListener(null);
    finishView = null;
  }
}
