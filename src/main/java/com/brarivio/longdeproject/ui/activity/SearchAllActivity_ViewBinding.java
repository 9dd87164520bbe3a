/*
 * Connects SearchAllActivity's view fields to views found in its window. Clicks on the search
 * icon, cancel text, back icon and clear icon all go to the target's onViewClicked(View), which
 * must tell them apart by the view it receives. The constructor looks up each view by id and fails
 * at once if a view is missing or has the wrong type. unbind() clears the target's fields and
 * removes the four listeners; a second call throws.
 */
package com.brarivio.longdeproject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.view.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds SearchAllActivity's fields to its layout and sends the four clickable views to
 * onViewClicked(View). unbind() undoes both and may run only once.
 */
public class SearchAllActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here is how a repeated unbind() is detected.
   */
  private SearchAllActivity target;

  /**
   * The four click views are kept so unbind() can remove their listeners after the target's fields
   * have been cleared.
   */
  private View imgSearchView;

  private View btnCancleView;

  private View finishView;

  private View btnClearView;

  /**
   * Searches from the activity's decor view, so a view anywhere in the window can be found.
   */
  public SearchAllActivity_ViewBinding(SearchAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchAllActivity_ViewBinding(final SearchAllActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not of
    // the given class, so a layout change fails at bind time rather than on first use.
    target.editFound = Utils.findRequiredViewAsType(source, R.id.edit_found, "field 'editFound'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a quick
    // double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
    btnCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layoutHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound as fields only, with no listener.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.search_hint, "field 'hint'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchAllActivity target = this.target;
    // Unbinding twice is reported at once instead of failing later on the null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editFound = null;
    target.imgSearch = null;
    target.flowlayout = null;
    target.btnCancle = null;
    target.layoutHistory = null;
    target.finish = null;
    target.btnClear = null;
    target.rv = null;
    target.mSmartRefreshLayout = null;
    target.hint = null;

    // Each listener is removed before the view reference is dropped, so the views no longer point
    // back to the activity through these listeners.
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
