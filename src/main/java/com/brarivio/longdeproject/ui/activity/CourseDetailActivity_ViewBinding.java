/*
 * Connects CourseDetailActivity's annotated fields to the views with matching ids, searching from
 * the given root view. It routes clicks on the collect, pay and close views to the activity's
 * onViewClicked. Every lookup is required, so the constructor must run after the activity's layout
 * is in place. unbind clears all ten fields, detaches the three click listeners and may be called
 * only once.
 */
package com.brarivio.longdeproject.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brarivio.longdeproject.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and serves as the guard against a second unbind.
   */
  private CourseDetailActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View btnCollectView;
  private View btnPayView;
  private View finishView;

  /**
   * Uses the window's decor view as the search root, so it finds ids anywhere in the activity's
   * content.
   */
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    View view;
    // Found first as a plain View so that the same object serves both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onViewClicked'");
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", RelativeLayout.class);
    btnCollectView = view;
    // The debouncing listener drops rapid repeat clicks and forwards the clicked view, whose id
    // onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", RelativeLayout.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rootPlay = Utils.findRequiredViewAsType(source, R.id.root_play, "field 'rootPlay'", FrameLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCollect = null;
    target.tvCollect = null;
    target.btnCollect = null;
    target.tvPay = null;
    target.btnPay = null;
    target.img = null;
    target.finish = null;
    target.rootPlay = null;
    target.tablayout = null;
    target.viewpager = null;

    // Removing the listeners drops their references to the activity along with the cleared fields.
    btnCollectView.setOnClickListener(null);
    btnCollectView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
