/*
 * Assigns HomeFragment3's text view and button from the source view and forwards button clicks to
 * onClicked through a DebouncingOnClickListener. unbind undoes both steps and may be called only
 * once.
 */
package com.brarivio.longdeproject.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;

public class HomeFragment3_ViewBinding implements Unbinder {
  private HomeFragment3 target;

  private View btnClickView;

  public HomeFragment3_ViewBinding(HomeFragment3 target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    // Kept so that unbind can remove the click listener after target.btn has been cleared.
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment3 target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.btn = null;

    btnClickView.setOnClickListener(null);
    btnClickView = null;
  }
}
