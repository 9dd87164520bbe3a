/*
 * Binds views in a MyFragment layout to that fragment's fields and routes clicks on sixteen views
 * to its one onViewClicked method; unbind undoes all of it. The constructor looks up each view by
 * id in the given root view and casts it where the field has a concrete type. It also keeps a
 * private reference to every view that gets a click listener. unbind relies on those references to
 * detach the listeners. So the constructor must have finished before unbind is called, and unbind
 * may run only once per instance.
 */
package com.brarivio.longdeproject.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private MyFragment target;

  /**
   * Each ...ClickView field holds a view that was given a click listener. unbind uses it to remove
   * that listener, including from views the fragment has no field for.
   */
  private View btnDescribeClickView;

  private View rootClickView;

  private View rootMyCourseClickView;

  private View rootMyCollectClickView;

  private View rootMyOrderClickView;

  private View rootRechargeClickView;

  private View rootAboutClickView;

  private View rootChoseClickView;

  private View rootServiceClickView;

  private View rootSetClickView;

  private View rootMyCommentClickView;

  private View rootMyQaClickView;

  private View rootMyAgreementClickView;

  private View rootMyTeacherClickView;

  private View rootMyNewsClickView;

  private View rootMyQuestionClickView;

  /**
   * Every lookup is required. A missing id, or a view of the wrong class, stops construction with
   * an exception whose message includes the quoted description. Fields and listeners are set in
   * order as lookups succeed, so a failure part way through leaves the earlier ones already set on
   * the target.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // Views used only for display are looked up and cast in one call and get no listener.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // When a view is both a field and a click target, the untyped lookup comes first. The same
    // View instance can then be cast for the field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_describe, "field 'btnDescribe' and method 'onViewClicked'");
    target.btnDescribe = Utils.castView(view, R.id.btn_describe, "field 'btnDescribe'", TextView.class);
    btnDescribeClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while a previous one is
    // still being handled, so fast repeated taps do not run onViewClicked several times. The view
    // passed on as v is the clicked one, which lets the single handler tell all sixteen sources
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onViewClicked'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", RelativeLayout.class);
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgMyCourse = Utils.findRequiredViewAsType(source, R.id.img_my_course, "field 'imgMyCourse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.root_my_course, "field 'rootMyCourse' and method 'onViewClicked'");
    target.rootMyCourse = Utils.castView(view, R.id.root_my_course, "field 'rootMyCourse'", RelativeLayout.class);
    rootMyCourseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgMyCollect = Utils.findRequiredViewAsType(source, R.id.img_my_collect, "field 'imgMyCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.root_my_collect, "field 'rootMyCollect' and method 'onViewClicked'");
    target.rootMyCollect = Utils.castView(view, R.id.root_my_collect, "field 'rootMyCollect'", RelativeLayout.class);
    rootMyCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgMyOrder = Utils.findRequiredViewAsType(source, R.id.img_my_order, "field 'imgMyOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.root_my_order, "field 'rootMyOrder' and method 'onViewClicked'");
    target.rootMyOrder = Utils.castView(view, R.id.root_my_order, "field 'rootMyOrder'", RelativeLayout.class);
    rootMyOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgRecharge = Utils.findRequiredViewAsType(source, R.id.img_recharge, "field 'imgRecharge'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.root_recharge, "field 'rootRecharge' and method 'onViewClicked'");
    target.rootRecharge = Utils.castView(view, R.id.root_recharge, "field 'rootRecharge'", RelativeLayout.class);
    rootRechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgAbout = Utils.findRequiredViewAsType(source, R.id.img_about, "field 'imgAbout'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.root_about, "field 'rootAbout' and method 'onViewClicked'");
    target.rootAbout = Utils.castView(view, R.id.root_about, "field 'rootAbout'", RelativeLayout.class);
    rootAboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rootChose is clickable but, unlike most neighbouring rows, has no icon field bound next to
    // it.
    view = Utils.findRequiredView(source, R.id.root_chose, "field 'rootChose' and method 'onViewClicked'");
    target.rootChose = Utils.castView(view, R.id.root_chose, "field 'rootChose'", RelativeLayout.class);
    rootChoseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgService = Utils.findRequiredViewAsType(source, R.id.img_service, "field 'imgService'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.root_service, "field 'rootService' and method 'onViewClicked'");
    target.rootService = Utils.castView(view, R.id.root_service, "field 'rootService'", RelativeLayout.class);
    rootServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgSet = Utils.findRequiredViewAsType(source, R.id.img_set, "field 'imgSet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.root_set, "field 'rootSet' and method 'onViewClicked'");
    target.rootSet = Utils.castView(view, R.id.root_set, "field 'rootSet'", RelativeLayout.class);
    rootSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // newTag is looked up without a cast, so the fragment field only needs to be a View and any
    // view class in the layout satisfies it.
    target.newTag = Utils.findRequiredView(source, R.id.new_tag, "field 'newTag'");
    target.tvTeacherNewTag = Utils.findRequiredViewAsType(source, R.id.tv_teacher_new_tag, "field 'tvTeacherNewTag'", TextView.class);
    // From here on, views are bound only for clicks. No fragment field refers to them, so the
    // private ClickView reference is the only handle unbind has for removing their listeners.
    view = Utils.findRequiredView(source, R.id.root_my_comment, "method 'onViewClicked'");
    rootMyCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_my_qa, "method 'onViewClicked'");
    rootMyQaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_my_agreement, "method 'onViewClicked'");
    rootMyAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_my_teacher, "method 'onViewClicked'");
    rootMyTeacherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_my_news, "method 'onViewClicked'");
    rootMyNewsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_my_question, "method 'onViewClicked'");
    rootMyQuestionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Drops the fragment's view references and detaches every click listener, so the views stop
   * holding listeners that capture the fragment.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    // target is cleared straight after this check. A second call therefore throws here instead of
    // reaching the already-nulled ClickView fields and failing with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the fragment that reads these fields sees null rather than views from a
    // layout it no longer owns.
    target.imgHead = null;
    target.phone = null;
    target.btnDescribe = null;
    target.root = null;
    target.imgMyCourse = null;
    target.rootMyCourse = null;
    target.imgMyCollect = null;
    target.rootMyCollect = null;
    target.imgMyOrder = null;
    target.rootMyOrder = null;
    target.imgRecharge = null;
    target.rootRecharge = null;
    target.imgAbout = null;
    target.rootAbout = null;
    target.rootChose = null;
    target.imgService = null;
    target.rootService = null;
    target.imgSet = null;
    target.rootSet = null;
    target.title = null;
    target.newTag = null;
    target.tvTeacherNewTag = null;

    // Each listener is removed before its reference is dropped. This breaks the link from the view
    // to the anonymous listener, which holds target.
    btnDescribeClickView.setOnClickListener(null);
    btnDescribeClickView = null;
    rootClickView.setOnClickListener(null);
    rootClickView = null;
    rootMyCourseClickView.setOnClickListener(null);
    rootMyCourseClickView = null;
    rootMyCollectClickView.setOnClickListener(null);
    rootMyCollectClickView = null;
    rootMyOrderClickView.setOnClickListener(null);
    rootMyOrderClickView = null;
    rootRechargeClickView.setOnClickListener(null);
    rootRechargeClickView = null;
    rootAboutClickView.setOnClickListener(null);
    rootAboutClickView = null;
    rootChoseClickView.setOnClickListener(null);
    rootChoseClickView = null;
    rootServiceClickView.setOnClickListener(null);
    rootServiceClickView = null;
    rootSetClickView.setOnClickListener(null);
    rootSetClickView = null;
    rootMyCommentClickView.setOnClickListener(null);
    rootMyCommentClickView = null;
    rootMyQaClickView.setOnClickListener(null);
    rootMyQaClickView = null;
    rootMyAgreementClickView.setOnClickListener(null);
    rootMyAgreementClickView = null;
    rootMyTeacherClickView.setOnClickListener(null);
    rootMyTeacherClickView = null;
    rootMyNewsClickView.setOnClickListener(null);
    rootMyNewsClickView = null;
    rootMyQuestionClickView.setOnClickListener(null);
    rootMyQuestionClickView = null;
  }
}
