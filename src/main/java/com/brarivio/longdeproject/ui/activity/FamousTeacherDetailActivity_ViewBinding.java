/*
 * ButterKnife binding for FamousTeacherDetailActivity. The constructor finds each required view in
 * the given root, casts it to the field's type and assigns it to the activity. It also sends
 * clicks on the finish view to onViewClicked through a debouncing listener. unbind nulls those
 * fields and removes the click listener; once unbind has run, the activity's view fields are null,
 * which its callbacks check before use.
 */
package com.brarivio.longdeproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamousTeacherDetailActivity_ViewBinding implements Unbinder {
  private FamousTeacherDetailActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View finishView;

  @UiThread
  public FamousTeacherDetailActivity_ViewBinding(FamousTeacherDetailActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamousTeacherDetailActivity_ViewBinding(final FamousTeacherDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the message names the field
    // and method that needed it.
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
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamousTeacherDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;
    target.title = null;
    target.save = null;
    target.select = null;
    target.includeHeader = null;
    target.rv = null;
    // The activity's network callbacks test this field for null before touching views.
    target.mSmartRefreshLayout = null;

    finishView.setOnClickListener(null);
    finishView = null;
  }
}
