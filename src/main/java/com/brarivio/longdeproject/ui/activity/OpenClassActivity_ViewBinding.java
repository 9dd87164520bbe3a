/*
 * Binds the public class screen's title bar, header, pinned-header list and refresh layout into
 * the activity's fields. It sends debounced taps on the finish button to the activity's
 * no-argument onViewClicked. unbind clears all five fields and the button's listener and throws if
 * it is called twice. Any activity code that runs after unbind, such as a late network reply,
 * finds mSmartRefreshLayout null.
 */
package com.brarivio.longdeproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.view.PinnedHeaderExpandableListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OpenClassActivity_ViewBinding implements Unbinder {
  private OpenClassActivity target;

  private View finishView;

  public OpenClassActivity_ViewBinding(OpenClassActivity target) {
    // Roots the lookups at the decor view so that the whole content layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public OpenClassActivity_ViewBinding(final OpenClassActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.includeHeader = Utils.findRequiredViewAsType(source, R.id.include_header, "field 'includeHeader'", RelativeLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandablelist, "field 'expandableListView'", PinnedHeaderExpandableListView.class);
    // The id root maps to the refresh layout, so the layout must use that view type for this id or
    // the cast check fails.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OpenClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;
    target.title = null;
    target.includeHeader = null;
    target.expandableListView = null;
    target.mSmartRefreshLayout = null;

    // finishView is the only saved view because the finish button is the only one given a
    // listener.
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
