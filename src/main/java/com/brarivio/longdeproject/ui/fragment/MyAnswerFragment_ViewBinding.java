package com.brarivio.longdeproject.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Looks up the three views by id for MyAnswerFragment and clears them again on unbind.
 */
public class MyAnswerFragment_ViewBinding implements Unbinder {
  private MyAnswerFragment target;

  public MyAnswerFragment_ViewBinding(MyAnswerFragment target, View source) {
    this.target = target;

    // Throws if an id is missing from the layout or has another type. The message names the field.
    target.expandablelist = Utils.findRequiredViewAsType(source, R.id.rv, "field 'expandablelist'", ExpandableListView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.order_hint, "field 'hint'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAnswerFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later unbind hits the check above.
    this.target = null;

    target.expandablelist = null;
    target.mSmartRefreshLayout = null;
    target.hint = null;
  }
}
