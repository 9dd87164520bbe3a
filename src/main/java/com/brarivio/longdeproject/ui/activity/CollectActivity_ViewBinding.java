/*
 * Wires CollectActivity's header, list, hint and refresh views into its fields by id, and routes
 * clicks on the finish view to onViewClicked. unbind undoes both and may run only once.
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

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  /**
   * Kept separately so unbind can still detach the click listener after the target's finish field
   * has been nulled.
   */
  private View finishView;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    // Searches the whole window from its decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    // The finish view is looked up untyped first so the same View can carry the listener, then
    // cast. A missing id or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
    finishView = view;
    // The debouncing listener ignores further clicks until the main thread has finished handling
    // the current one, so rapid taps do not call onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
    target.includeHeader = Utils.findRequiredViewAsType(source, R.id.include_header, "field 'includeHeader'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.collect_hint, "field 'hint'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;
    target.title = null;
    target.save = null;
    target.select = null;
    target.includeHeader = null;
    target.rv = null;
    target.hint = null;
    target.mSmartRefreshLayout = null;

    // Removing the listener drops the view's reference back to the target activity.
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
