/*
 * Looks up the RecyclerView, SmartRefreshLayout and hint TextView in MyQuestionFragment's layout
 * by id and assigns them to its fields; unbind sets them back to null.
 */
package com.brarivio.longdeproject.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyQuestionFragment_ViewBinding implements Unbinder {
  private MyQuestionFragment target;

  public MyQuestionFragment_ViewBinding(MyQuestionFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.order_hint, "field 'hint'", TextView.class);
  }

  @Override
  public void unbind() {
    MyQuestionFragment target = this.target;
    // A second unbind throws because the first cleared target. The nulled fields are what
    // MyQuestionFragment's callbacks test before touching the layout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.mSmartRefreshLayout = null;
    target.hint = null;
  }
}
