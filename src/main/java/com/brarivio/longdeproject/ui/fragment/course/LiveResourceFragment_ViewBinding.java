/*
 * Fills the fragment's RecyclerView and hint fields from the inflated layout by id, failing if
 * either is missing or of the wrong type. unbind nulls both and throws if called a second time.
 */
package com.brarivio.longdeproject.ui.fragment.course;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;

public class LiveResourceFragment_ViewBinding implements Unbinder {
  private LiveResourceFragment target;

  public LiveResourceFragment_ViewBinding(LiveResourceFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveResourceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.hint = null;
  }
}
