/*
 * Fills PayActivity's @BindView fields from a view tree and routes clicks on finish and btn_pay to
 * onViewClicked. The constructor does every lookup eagerly, so a missing or wrongly typed view
 * fails at bind time rather than on first use. unbind reverses the work: it clears the fields and
 * both click listeners, and a second call throws.
 */
package com.brarivio.longdeproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.view.NoPaddingTextView;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    private View finishView;

    private View btnPayView;

    /**
     * Uses the window's decor view as the root, so it must run after the activity's content view
     * is set.
     */
    public PayActivity_ViewBinding(PayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is absent from the tree, naming
        // the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
        target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
        finishView = view;
        // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
        // handled, so onViewClicked doesn't run twice for one double-tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
        target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
        target.includeHeader = Utils.findRequiredViewAsType(source, R.id.include_header, "field 'includeHeader'", RelativeLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", NoPaddingTextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.favorablePrice = Utils.findRequiredViewAsType(source, R.id.favorable_price, "field 'favorablePrice'", TextView.class);
        // line and line2 are kept as plain View, so no cast is checked for them.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.goodPrice = Utils.findRequiredViewAsType(source, R.id.good_price, "field 'goodPrice'", NoPaddingTextView.class);
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.cutPrice = Utils.findRequiredViewAsType(source, R.id.cut_price, "field 'cutPrice'", NoPaddingTextView.class);
        target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btnCollect'", RelativeLayout.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", RelativeLayout.class);
        // Kept so unbind can detach this listener after the field itself is cleared.
        btnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The popup layout also has order_num and money ids, but it lives in its own window
        // outside this tree, so these always resolve to the page's own views.
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'tvOrderNum'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'tvMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        PayActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.finish = null;
        target.title = null;
        target.save = null;
        target.select = null;
        target.includeHeader = null;
        target.img = null;
        target.titleName = null;
        target.price = null;
        target.favorablePrice = null;
        target.line = null;
        target.goodPrice = null;
        target.line2 = null;
        target.cutPrice = null;
        target.btnCollect = null;
        target.tvPay = null;
        target.btnPay = null;
        target.tvOrderNum = null;
        target.tvMoney = null;

        // Clearing the listeners drops their references to the activity held in the captured
        // target.
        finishView.setOnClickListener(null);
        finishView = null;
        btnPayView.setOnClickListener(null);
        btnPayView = null;
    }
}
