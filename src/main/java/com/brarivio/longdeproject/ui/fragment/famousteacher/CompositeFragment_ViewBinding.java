/*
 * Finds the fragment's RecyclerView and its SmartRefreshLayout (id root) in the inflated layout
 * and writes them into its fields. The lookup fails if either id is missing or has another type.
 * unbind nulls both fields, and a second call throws IllegalStateException.
 */
package com.brarivio.longdeproject.ui.fragment.famousteacher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompositeFragment_ViewBinding implements Unbinder {
  private CompositeFragment target;

  public CompositeFragment_ViewBinding(CompositeFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CompositeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.mSmartRefreshLayout = null;
  }
}
