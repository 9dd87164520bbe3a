/*
 * Fills the fragment's three view fields from the inflated layout by id, and
 * findRequiredViewAsType fails if a view is missing or of the wrong type. unbind nulls those
 * fields, which the fragment's null check on liveHint depends on, and may run only once.
 */
package com.brarivio.longdeproject.ui.fragment.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.view.PinnedHeaderExpandableListView;

public class LiveCatalogNewFragment_ViewBinding implements Unbinder {
  private LiveCatalogNewFragment target;

  public LiveCatalogNewFragment_ViewBinding(LiveCatalogNewFragment target, View source) {
    this.target = target;

    target.liveContentLL = Utils.findRequiredViewAsType(source, R.id.live_content_ll, "field 'liveContentLL'", LinearLayout.class);
    target.expandablelist = Utils.findRequiredViewAsType(source, R.id.expandablelist, "field 'expandablelist'", PinnedHeaderExpandableListView.class);
    target.liveHint = Utils.findRequiredViewAsType(source, R.id.recorded_hint, "field 'liveHint'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveCatalogNewFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveContentLL = null;
    target.expandablelist = null;
    target.liveHint = null;
  }
}
