/*
 * Connects MyQaActivity's annotated fields to its layout views and routes clicks from the back,
 * search and release icons to one onViewClicked(View) handler. The constructor finds each view by
 * id under the root, casts it and assigns it to the target. The three clickable views are also
 * kept in fields, so unbind can detach their listeners after nulling the target's fields. unbind
 * may run only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyQaActivity_ViewBinding implements Unbinder {
  private MyQaActivity target;

  private View finishView;

  private View searchView;

  private View btnReleaseView;

  public MyQaActivity_ViewBinding(MyQaActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MyQaActivity_ViewBinding(final MyQaActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the layout lacks the id, naming both the field and the method
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked switch on its id. The debounced listener
        // drops a second tap that arrives before it re-enables.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The refresh layout is the view with id root.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.order_hint, "field 'hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'onViewClicked'");
    target.btnRelease = Utils.castView(view, R.id.btn_release, "field 'btnRelease'", ImageView.class);
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyQaActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than run again on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;
    target.title = null;
    target.rv = null;
    target.mSmartRefreshLayout = null;
    target.hint = null;
    target.search = null;
    target.btnRelease = null;

    // Detaching the listeners stops the kept views from calling into the activity after unbind.
    finishView.setOnClickListener(null);
    finishView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
  }
}
