/*
 * Connects PersonInformationActivity's annotated view fields to the views in its layout and routes
 * clicks on four of them (finish, head, document-type row, save) to onViewClicked. The
 * one-argument constructor looks views up under the window's decor view, so it needs the layout to
 * be set already. unbind reverses every step: it clears the fields, detaches the listeners and
 * drops the target, and a second call throws.
 */
package com.brarivio.longdeproject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;

public class PersonInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; it is used both to assign the fields and as the guard against unbinding
   * twice.
   */
  private PersonInformationActivity target;

  /**
   * Kept so unbind can detach this click listener; headView, rootCardTypeView and saveView serve
   * the same purpose.
   */
  private View finishView;

  private View headView;

  private View rootCardTypeView;

  private View saveView;

  public PersonInformationActivity_ViewBinding(PersonInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing, or if a typed lookup finds a view of another class,
   * and the message names the field. A layout change therefore fails here rather than at first
   * use.
   */
  public PersonInformationActivity_ViewBinding(final PersonInformationActivity target, View source) {
    this.target = target;

    View view;
    // The found view stays in the local so that the same view receives the click listener right
    // after the cast.
    target.finish = Utils.castView(
        view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'"), R.id.finish, "field 'finish'", ImageView.class);
    finishView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap cannot, for example, post save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.includeHeader = Utils.findRequiredViewAsType(source, R.id.include_header, "field 'includeHeader'", RelativeLayout.class);
    target.head = Utils.castView(
        view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'"), R.id.head, "field 'head'", RelativeLayout.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goHead = Utils.findRequiredViewAsType(source, R.id.go_head, "field 'goHead'", ImageView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.goName = Utils.findRequiredViewAsType(source, R.id.go_name, "field 'goName'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.goAccount = Utils.findRequiredViewAsType(source, R.id.go_account, "field 'goAccount'", ImageView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.goPetName = Utils.findRequiredViewAsType(source, R.id.go_pet_name, "field 'goPetName'", ImageView.class);
    target.petName = Utils.findRequiredViewAsType(source, R.id.pet_name, "field 'petName'", EditText.class);
    target.goSignature = Utils.findRequiredViewAsType(source, R.id.go_signature, "field 'goSignature'", ImageView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", EditText.class);
    target.goCardType = Utils.findRequiredViewAsType(source, R.id.go_card_type, "field 'goCardType'", ImageView.class);
    target.cardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'cardType'", TextView.class);
    target.rootCardType = Utils.castView(
        view = Utils.findRequiredView(source, R.id.root_card_type, "field 'rootCardType' and method 'onViewClicked'"), R.id.root_card_type, "field 'rootCardType'", RelativeLayout.class);
    rootCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goCardNum = Utils.findRequiredViewAsType(source, R.id.go_card_num, "field 'goCardNum'", ImageView.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", EditText.class);
    target.save = Utils.castView(
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'"), R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInformationActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;
    target.title = null;
    target.includeHeader = null;
    target.head = null;
    target.goHead = null;
    target.imgHead = null;
    target.goName = null;
    target.name = null;
    target.goAccount = null;
    target.account = null;
    target.goPetName = null;
    target.petName = null;
    target.goSignature = null;
    target.signature = null;
    target.goCardType = null;
    target.cardType = null;
    target.rootCardType = null;
    target.goCardNum = null;
    target.cardNum = null;
    target.save = null;

    // Detaching the listeners drops their references to the activity.
    finishView.setOnClickListener(null);
    finishView = null;
    headView.setOnClickListener(null);
    headView = null;
    rootCardTypeView.setOnClickListener(null);
    rootCardTypeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
