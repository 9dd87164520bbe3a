/*
 * Finds the fragment's RecyclerView and hint TextView in the inflated layout and writes them into
 * its fields. findRequiredViewAsType fails if either id is missing or has another type. unbind
 * nulls both fields, and a second call throws IllegalStateException.
 */
package com.brarivio.longdeproject.ui.fragment.course;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;

public class RecordedResourceFragment_ViewBinding implements Unbinder {
  private RecordedResourceFragment target;

  public RecordedResourceFragment_ViewBinding(RecordedResourceFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordedResourceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.hint = null;
  }
}
