/*
 * Binds CourseActivity's annotated fields and click handler. The constructor finds each view by id
 * under a source root, checks its type and stores it on the activity. It wraps the three clickable
 * views in debounced listeners that call onViewClicked. unbind clears those fields and listeners,
 * and it may run only once.
 */
package com.brarivio.longdeproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseActivity_ViewBinding implements Unbinder {
  private CourseActivity target;

  private View viewFinish;

  private View viewLiSelect;

  private View viewRootSearch;

  /**
   * Binds against the activity's decor view, so the ids can be anywhere in its window.
   */
  public CourseActivity_ViewBinding(CourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseActivity_ViewBinding(final CourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout, so a
    // missing view fails at bind time instead of as a later null.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
    viewFinish = view;
    // The debouncing listener drops a click that comes right after another, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.li_select, "field 'liSelect' and method 'onViewClicked'");
    target.liSelect = Utils.castView(view, R.id.li_select, "field 'liSelect'", LinearLayout.class);
    viewLiSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.includeHeader = Utils.findRequiredViewAsType(source, R.id.include_header, "field 'includeHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.root_search, "field 'rootSearch' and method 'onViewClicked'");
    target.rootSearch = Utils.castView(view, R.id.root_search, "field 'rootSearch'", RelativeLayout.class);
    viewRootSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;
    target.title = null;
    target.save = null;
    target.select = null;
    target.liSelect = null;
    target.includeHeader = null;
    target.rootSearch = null;
    target.mSmartRefreshLayout = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes that still refer to the activity.
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewLiSelect.setOnClickListener(null);
    viewLiSelect = null;
    viewRootSearch.setOnClickListener(null);
    viewRootSearch = null;
  }
}
