/*
 * Binds ReadedNewsFragment's list, refresh layout and hint to views in its inflated layout, and
 * clears them again on unbind. Lookups are by id and expected type. The nulls left by unbind are
 * what the fragment's callbacks check before they update the list.
 */
package com.brarivio.longdeproject.ui.fragment.news;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReadedNewsFragment_ViewBinding implements Unbinder {
  private ReadedNewsFragment target;

  public ReadedNewsFragment_ViewBinding(ReadedNewsFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
  }

  @Override
  public void unbind() {
    ReadedNewsFragment target = this.target;
    // The first call clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.mSmartRefreshLayout = null;
    target.hint = null;
  }
}
