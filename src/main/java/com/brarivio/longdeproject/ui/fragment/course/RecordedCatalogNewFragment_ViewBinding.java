/*
 * Binds the expandable list and the hint text of RecordedCatalogNewFragment from its root view by
 * id, and clears both on unbind. Each lookup is required, so a layout missing either id fails at
 * bind time.
 */
package com.brarivio.longdeproject.ui.fragment.course;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.view.PinnedHeaderExpandableListView;

public class RecordedCatalogNewFragment_ViewBinding implements Unbinder {
  private RecordedCatalogNewFragment target;

  public RecordedCatalogNewFragment_ViewBinding(RecordedCatalogNewFragment target, View source) {
    this.target = target;

    target.expandablelist = Utils.findRequiredViewAsType(source, R.id.expandablelist, "field 'expandablelist'", PinnedHeaderExpandableListView.class);
    target.recordedHint = Utils.findRequiredViewAsType(source, R.id.recorded_hint, "field 'recordedHint'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordedCatalogNewFragment target = this.target;
    // Because target is cleared on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandablelist = null;
    target.recordedHint = null;
  }
}
