/*
 * Looks up each view of the notification detail layout by id, casts it to the field's type and
 * stores it on the activity. It attaches debounced click listeners to the finish button and the
 * course row. Both listeners forward the clicked view to onViewClicked, which switches on the
 * view's id. unbind undoes all of this in one pass: it clears every field, detaches both listeners
 * and refuses a second call.
 */
package com.brarivio.longdeproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  private View finishView;

  private View liView;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Rooting the lookups at the decor view covers everything the activity's content view holds.
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw with the quoted description. A layout change that is not
    // matched by the fields therefore fails as soon as the screen binds.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the one handler serve both clickable views.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.title_time, "field 'titleTime'", TextView.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li, "field 'li' and method 'onViewClicked'");
    target.li = Utils.castView(view, R.id.li, "field 'li'", LinearLayout.class);
    // Like finishView, this is held only so that unbind can remove the listener later.
    liView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // target is null only after an unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;
    target.title = null;
    target.titleTime = null;
    target.courseTitle = null;
    target.flag = null;
    target.img = null;
    target.name = null;
    target.status = null;
    target.root = null;
    target.courseName = null;
    target.time = null;
    target.li = null;

    // Listeners are removed after the fields are cleared, because these two saved references still
    // reach the views.
    finishView.setOnClickListener(null);
    finishView = null;
    liView.setOnClickListener(null);
    liView = null;
  }
}
