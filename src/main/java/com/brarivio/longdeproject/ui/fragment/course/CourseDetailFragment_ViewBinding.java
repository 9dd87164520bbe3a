/*
 * Connects CourseDetailFragment's ten annotated view fields to views found by id in the inflated
 * layout, and unbind clears the same ten. The web field is not bound here; the fragment creates
 * that view itself and adds it to rootWeb. There are no click listeners, so unbind only nulls
 * references.
 */
package com.brarivio.longdeproject.ui.fragment.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.view.NoPaddingTextView;

public class CourseDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind clears it, so a second unbind throws.
     */
    private CourseDetailFragment target;

    public CourseDetailFragment_ViewBinding(CourseDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given type, so the
        // layout must supply all ten views.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.imgBuyNum = Utils.findRequiredViewAsType(source, R.id.img_buy_num, "field 'imgBuyNum'", ImageView.class);
        target.buyNum = Utils.findRequiredViewAsType(source, R.id.buy_num, "field 'buyNum'", NoPaddingTextView.class);
        target.imgClassNum = Utils.findRequiredViewAsType(source, R.id.img_class_num, "field 'imgClassNum'", ImageView.class);
        target.classNum = Utils.findRequiredViewAsType(source, R.id.class_num, "field 'classNum'", NoPaddingTextView.class);
        target.tvVolidity = Utils.findRequiredViewAsType(source, R.id.tv_volidity, "field 'tvVolidity'", TextView.class);
        target.volidity = Utils.findRequiredViewAsType(source, R.id.volidity, "field 'volidity'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.rootWeb = Utils.findRequiredViewAsType(source, R.id.root_web, "field 'rootWeb'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CourseDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated call fails at the check above.
        this.target = null;

        target.title = null;
        target.imgBuyNum = null;
        target.buyNum = null;
        target.imgClassNum = null;
        target.classNum = null;
        target.tvVolidity = null;
        target.volidity = null;
        target.price = null;
        target.tvPrice = null;
        // rootWeb becomes null here, while CourseDetailFragment's own onDestroyView removes the
        // web view through the web view's parent.
        target.rootWeb = null;
    }
}
