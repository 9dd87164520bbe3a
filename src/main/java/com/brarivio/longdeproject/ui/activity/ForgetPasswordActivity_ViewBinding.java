/*
 * Looks up each view ForgetPasswordActivity declares and writes it into the activity's fields,
 * then routes clicks on five of them to the activity's onViewClicked(View). All binding happens in
 * the constructor, against either the window's decor view or a supplied root. The five clickable
 * views are also kept here so that unbind() can detach their listeners after clearing every bound
 * field on the activity.
 */
package com.brarivio.longdeproject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;

/**
 * Binds ForgetPasswordActivity's fields to its layout and sends the five clickable views to
 * onViewClicked(View). unbind() undoes both and may run only once.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value is how a second unbind is detected.
   */
  private ForgetPasswordActivity target;

  /**
   * Kept only so unbind() can remove the click listener; the same holds for the other four view
   * fields.
   */
  private View finishView;

  private View resetPhoneView;

  private View imgEyeView;

  private View btnLoginView;

  private View tvGetCodeView;

  /**
   * Binds against the window's decor view, so it only finds the views once the activity has set
   * its content view.
   */
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view found is not an ImageView. The description string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
    finishView = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // it after the previous one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and type-checked in a single call.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.includeHeader = Utils.findRequiredViewAsType(source, R.id.include_header, "field 'includeHeader'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_phone, "field 'resetPhone' and method 'onViewClicked'");
    target.resetPhone = Utils.castView(view, R.id.reset_phone, "field 'resetPhone'", ImageView.class);
    resetPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootPhone = Utils.findRequiredViewAsType(source, R.id.root_phone, "field 'rootPhone'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.rootPassword = Utils.findRequiredViewAsType(source, R.id.root_password, "field 'rootPassword'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootCode = Utils.findRequiredViewAsType(source, R.id.root_code, "field 'rootCode'", LinearLayout.class);
    // v3, v and v2 are bound as plain View, so any view type in the layout fits.
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    view = Utils.findRequiredView(source, R.id.img_eye, "field 'imgEye' and method 'onViewClicked'");
    target.imgEye = Utils.castView(view, R.id.img_eye, "field 'imgEye'", ImageView.class);
    imgEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second call fails here instead of reaching the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree.
    target.finish = null;
    target.title = null;
    target.includeHeader = null;
    target.etPhone = null;
    target.resetPhone = null;
    target.rootPhone = null;
    target.etPassword = null;
    target.rootPassword = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.rootCode = null;
    target.v3 = null;
    target.imgEye = null;
    target.v = null;
    target.v2 = null;
    target.btnLogin = null;

    // Removing the listeners breaks the path from each view back to the activity through the
    // captured target.
    finishView.setOnClickListener(null);
    finishView = null;
    resetPhoneView.setOnClickListener(null);
    resetPhoneView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    imgEyeView.setOnClickListener(null);
    imgEyeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
