/*
 * Binds QuestionBankActivity's mWebContent to the FrameLayout with id web_view, failing at bind
 * time if that view is missing or of another type.
 */
package com.brarivio.longdeproject.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;

public class QuestionBankActivity_ViewBinding implements Unbinder {
  private QuestionBankActivity target;

  public QuestionBankActivity_ViewBinding(QuestionBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionBankActivity_ViewBinding(QuestionBankActivity target, View source) {
    this.target = target;

    target.mWebContent = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QuestionBankActivity target = this.target;
    // unbind may run only once; a second call throws, and clearing the field lets the activity
    // drop its reference to the container.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebContent = null;
  }
}
