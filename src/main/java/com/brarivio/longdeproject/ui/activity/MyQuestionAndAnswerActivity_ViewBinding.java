/*
 * Binds the question-and-answer screen's views into its activity's fields and sends taps on the
 * finish button to the activity's no-argument onViewClicked. Each lookup fails if the layout lacks
 * the id. unbind reverses the binding: it clears the four fields and the button's listener, and it
 * may run only once.
 */
package com.brarivio.longdeproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brarivio.longdeproject.R;

public class MyQuestionAndAnswerActivity_ViewBinding implements Unbinder {
  private MyQuestionAndAnswerActivity target;

  private View finishView;

  public MyQuestionAndAnswerActivity_ViewBinding(MyQuestionAndAnswerActivity target) {
    // Uses the window's decor view as the root, so the lookups search all of the content the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public MyQuestionAndAnswerActivity_ViewBinding(final MyQuestionAndAnswerActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
    // Kept so that unbind can detach the listener after the activity's field has already been
    // cleared.
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyQuestionAndAnswerActivity target = this.target;
    // target also serves as the bound flag, so a second unbind finds it null and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;
    target.title = null;
    target.tablayout = null;
    target.viewpager = null;

    finishView.setOnClickListener(null);
    finishView = null;
  }
}
