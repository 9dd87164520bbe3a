/*
 * Binds QaDetailActivity's finish, title and rv fields from its layout and routes finish clicks to
 * the no-argument onViewClicked. unbind clears them and the listener, and throws if called twice.
 */
package com.brarivio.longdeproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;

public class QaDetailActivity_ViewBinding implements Unbinder {
  private QaDetailActivity target;

  private View finishView;

  public QaDetailActivity_ViewBinding(QaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QaDetailActivity_ViewBinding(final QaDetailActivity target, View source) {
    this.target = target;

    View view;
    // Finish is the only clickable view, so only its view is kept for detaching in unbind.
    target.finish = Utils.castView(
        view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'"), R.id.finish, "field 'finish'", ImageView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QaDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;
    target.title = null;
    target.rv = null;

    finishView.setOnClickListener(null);
    finishView = null;
  }
}
