/*
 * Connects LiveCatalogFragment to its layout. The constructor looks up the expandable list and
 * hint text by id, checks their types and writes them into the fragment's fields; unbind clears
 * them and drops the fragment reference.
 */
package com.brarivio.longdeproject.ui.fragment.course;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.view.PinnedHeaderExpandableListView;

public class LiveCatalogFragment_ViewBinding implements Unbinder {
  private LiveCatalogFragment target;

  public LiveCatalogFragment_ViewBinding(LiveCatalogFragment target, View source) {
    this.target = target;

    target.expandablelist = Utils.findRequiredViewAsType(source, R.id.expandablelist, "field 'expandablelist'", PinnedHeaderExpandableListView.class);
    target.liveHint = Utils.findRequiredViewAsType(source, R.id.live_hint, "field 'liveHint'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveCatalogFragment target = this.target;
    // Calling unbind twice throws, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandablelist = null;
    target.liveHint = null;
  }
}
