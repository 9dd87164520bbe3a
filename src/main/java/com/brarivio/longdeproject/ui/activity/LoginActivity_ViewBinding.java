/*
 * Looks up every login-screen widget inside a given root view, stores each one into a field of the
 * LoginActivity, and sends clicks on twelve of them to the single handler target.onViewClicked.
 * The constructor does all of the binding in one pass. unbind() undoes it: it clears the
 * activity's fields, then detaches the listeners through the views this class kept. unbind() may
 * run only once for each binding.
 */
package com.brarivio.longdeproject.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;

/**
 * Implements Unbinder so that whoever creates the binding can later release the views with a
 * single unbind() call.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which sets it to null; a second unbind() uses that
   * null to detect the repeat and throw.
   */
  private LoginActivity target;

  /**
   * This field and the other View fields below are kept only for views that got a click listener,
   * so that unbind() can remove those listeners; views bound without a listener need no such
   * reference.
   */
  private View closeView;

  private View visitorView;

  private View rootLoginView;

  private View rootRegistView;

  private View resetPhoneView;

  private View imgEyeView;

  private View forgetPasswordView;

  private View tvGetCodeView;

  private View btnLoginView;

  private View btnRegistView;

  private View btnUserAgreementView;

  private View onepaceView;

  /**
   * Searches the activity's whole window through its decor view, so the layout must already be
   * set; otherwise the first required lookup fails.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is stored before any lookup, so every listener below can reach it and unbind() can
   * clear it later.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string only labels the failure: a missing id throws an exception whose
    // message names this field and method, which points to the layout as the problem.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws on a mismatch, so a layout that
    // changes the widget's type fails at bind time and not later in the activity.
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    // A DebouncingOnClickListener drops a rapid repeat tap, so one quick double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All twelve listeners pass the clicked view to the same method, so onViewClicked must
        // tell the views apart, for example by clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.visitor, "field 'visitor' and method 'onViewClicked'");
    target.visitor = Utils.castView(view, R.id.visitor, "field 'visitor'", TextView.class);
    visitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler are found and cast in one step, and no reference to them is kept
    // here because unbind() has no listener to remove from them.
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.imgLogin = Utils.findRequiredViewAsType(source, R.id.img_login, "field 'imgLogin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.root_login, "field 'rootLogin' and method 'onViewClicked'");
    target.rootLogin = Utils.castView(view, R.id.root_login, "field 'rootLogin'", LinearLayout.class);
    rootLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRegist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    target.imgRegist = Utils.findRequiredViewAsType(source, R.id.img_regist, "field 'imgRegist'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.root_regist, "field 'rootRegist' and method 'onViewClicked'");
    target.rootRegist = Utils.castView(view, R.id.root_regist, "field 'rootRegist'", LinearLayout.class);
    rootRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_phone, "field 'resetPhone' and method 'onViewClicked'");
    target.resetPhone = Utils.castView(view, R.id.reset_phone, "field 'resetPhone'", ImageView.class);
    resetPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rootPhone = Utils.findRequiredViewAsType(source, R.id.root_phone, "field 'rootPhone'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget type with this id satisfies the lookup.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_eye, "field 'imgEye' and method 'onViewClicked'");
    target.imgEye = Utils.castView(view, R.id.img_eye, "field 'imgEye'", ImageView.class);
    imgEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rootPassword = Utils.findRequiredViewAsType(source, R.id.root_password, "field 'rootPassword'", LinearLayout.class);
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onViewClicked'");
    target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rootCode = Utils.findRequiredViewAsType(source, R.id.root_code, "field 'rootCode'", LinearLayout.class);
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onViewClicked'");
    target.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", TextView.class);
    btnRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_user_agreement, "field 'btnUserAgreement' and method 'onViewClicked'");
    target.btnUserAgreement = Utils.castView(view, R.id.btn_user_agreement, "field 'btnUserAgreement'", TextView.class);
    btnUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // imgCode and etImgCode are bound after the checkbox and agreement views, but lookup order has
    // no effect because each id is looked up on its own in source.
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
    target.etImgCode = Utils.findRequiredViewAsType(source, R.id.et_img_code, "field 'etImgCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.onepace, "field 'onepace' and method 'onViewClicked'");
    target.onepace = Utils.castView(view, R.id.onepace, "field 'onepace'", TextView.class);
    onepaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local variable before the field is cleared, so the field resets
    // below still reach the activity while this binding already counts as unbound.
    LoginActivity target = this.target;
    // A second call finds a null target and throws, so callers must make sure unbind() runs only
    // once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these resets the activity no longer holds the views; any code in LoginActivity that
    // reads these fields after unbind() gets null.
    target.close = null;
    target.visitor = null;
    target.tvLogin = null;
    target.imgLogin = null;
    target.rootLogin = null;
    target.tvRegist = null;
    target.imgRegist = null;
    target.rootRegist = null;
    target.etPhone = null;
    target.resetPhone = null;
    target.rootPhone = null;
    target.v = null;
    target.etPassword = null;
    target.imgEye = null;
    target.rootPassword = null;
    target.v2 = null;
    target.forgetPassword = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.rootCode = null;
    target.v3 = null;
    target.btnLogin = null;
    target.btnRegist = null;
    target.checkbox = null;
    target.btnUserAgreement = null;
    target.imgCode = null;
    target.etImgCode = null;
    target.onepace = null;

    // The anonymous listeners capture the target, so each one is removed before its reference is
    // dropped; otherwise a view that outlives the activity would still point at it through its
    // listener.
    closeView.setOnClickListener(null);
    closeView = null;
    visitorView.setOnClickListener(null);
    visitorView = null;
    rootLoginView.setOnClickListener(null);
    rootLoginView = null;
    rootRegistView.setOnClickListener(null);
    rootRegistView = null;
    resetPhoneView.setOnClickListener(null);
    resetPhoneView = null;
    imgEyeView.setOnClickListener(null);
    imgEyeView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
    btnUserAgreementView.setOnClickListener(null);
    btnUserAgreementView = null;
    onepaceView.setOnClickListener(null);
    onepaceView = null;
  }
}
