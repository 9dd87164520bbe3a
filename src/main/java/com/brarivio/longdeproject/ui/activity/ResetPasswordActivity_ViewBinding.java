/*
 * Connects ResetPasswordActivity's annotated fields and click handler to the views of its layout.
 * The constructor finds each view by id, casts it to the field's type and stores it in the
 * activity. For the four clickable ids (finish, img_eye, close2, btn) it also installs a listener
 * that forwards to onViewClicked. It keeps its own references to those four views so unbind() can
 * detach their listeners and null every field it set, after which the binding cannot be used
 * again.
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

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, which is also how a second unbind() is detected.
   */
  private ResetPasswordActivity target;

  /**
   * Clickable views kept only so unbind() can remove their listeners.
   */
  private View finishClick;
  private View imgEyeClick;
  private View close2Click;
  private View btnClick;

  /**
   * Binds against the window's decor view, so ids are searched across the whole activity view
   * tree. The content view must already be set when this runs.
   */
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup uses a required helper, so a missing id or a view of the wrong class throws at
   * once with a message naming the field, rather than leaving a null field to fail later. The
   * description strings serve only those messages.
   */
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // An id that is both a field and a click target is found once and then cast, so one View
    // serves both roles.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
    finishClick = view;
    // The debouncing listener ignores further clicks until the current one has been handled, which
    // keeps quick repeat taps from reaching onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
    target.liSelect = Utils.findRequiredViewAsType(source, R.id.li_select, "field 'liSelect'", LinearLayout.class);
    target.includeHeader = Utils.findRequiredViewAsType(source, R.id.include_header, "field 'includeHeader'", RelativeLayout.class);
    target.etOldPw = Utils.findRequiredViewAsType(source, R.id.et_old_pw, "field 'etOldPw'", EditText.class);
    target.rootOldPw = Utils.findRequiredViewAsType(source, R.id.root_old_pw, "field 'rootOldPw'", LinearLayout.class);
    // v, v2 and v3 are bound as plain View with no cast, so any view class is accepted for those
    // ids.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_eye, "field 'imgEye' and method 'onViewClicked'");
    target.imgEye = Utils.castView(view, R.id.img_eye, "field 'imgEye'", ImageView.class);
    imgEyeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close2, "field 'close2' and method 'onViewClicked'");
    target.close2 = Utils.castView(view, R.id.close2, "field 'close2'", ImageView.class);
    close2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootNewPw = Utils.findRequiredViewAsType(source, R.id.root_new_pw, "field 'rootNewPw'", LinearLayout.class);
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.etEnsurePassword = Utils.findRequiredViewAsType(source, R.id.et_ensure_password, "field 'etEnsurePassword'", EditText.class);
    target.rootEnsureNewPw = Utils.findRequiredViewAsType(source, R.id.root_ensure_new_pw, "field 'rootEnsureNewPw'", LinearLayout.class);
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    btnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind() lands here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.finish = null;
    target.title = null;
    target.save = null;
    target.select = null;
    target.liSelect = null;
    target.includeHeader = null;
    target.etOldPw = null;
    target.rootOldPw = null;
    target.v = null;
    target.etPassword = null;
    target.imgEye = null;
    target.close2 = null;
    target.rootNewPw = null;
    target.v2 = null;
    target.etEnsurePassword = null;
    target.rootEnsureNewPw = null;
    target.v3 = null;
    target.btn = null;

    // Each forwarding listener captures the activity, so it is detached from its view before the
    // view reference is dropped.
    finishClick.setOnClickListener(null);
    finishClick = null;
    imgEyeClick.setOnClickListener(null);
    imgEyeClick = null;
    close2Click.setOnClickListener(null);
    close2Click = null;
    btnClick.setOnClickListener(null);
    btnClick = null;
  }
}
