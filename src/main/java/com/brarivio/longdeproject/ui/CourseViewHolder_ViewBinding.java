/*
 * Binds the five views of a course row into a CourseViewHolder's fields by resource id, and clears
 * them again on unbind. The constructor must run on the UI thread before the holder's fields are
 * read, and unbind may run only once.
 */
package com.brarivio.longdeproject.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;

public class CourseViewHolder_ViewBinding implements Unbinder {
  private CourseViewHolder target;

  @UiThread
  public CourseViewHolder_ViewBinding(CourseViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has an unexpected type, so a
    // layout mismatch fails at bind time.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.img_num, "field 'imgNum'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.free = Utils.findRequiredViewAsType(source, R.id.free, "field 'free'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.imgNum = null;
    target.num = null;
    target.free = null;
  }
}
