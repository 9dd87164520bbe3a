/*
 * Binds three views of UnFinishedOrderFragment by id from a given root view and later clears them.
 * The constructor looks up rv, root and order_hint as required views of the expected types. unbind
 * nulls those fields and drops the target, so the fragment's callbacks see null views afterwards.
 */
package com.brarivio.longdeproject.ui.fragment.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnFinishedOrderFragment_ViewBinding implements Unbinder {
  private UnFinishedOrderFragment target;

  public UnFinishedOrderFragment_ViewBinding(UnFinishedOrderFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.order_hint, "field 'hint'", TextView.class);
  }

  @Override
  public void unbind() {
    UnFinishedOrderFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.mSmartRefreshLayout = null;
    target.hint = null;
  }
}
