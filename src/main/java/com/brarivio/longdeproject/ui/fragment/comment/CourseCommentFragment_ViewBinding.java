/*
 * Connects CourseCommentFragment's annotated fields to views found by id in the inflated layout
 * and sends clicks on the release button to onViewClicked; unbind reverses each step and clears
 * the fragment's view references.
 */
package com.brarivio.longdeproject.ui.fragment.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarivio.longdeproject.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseCommentFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind clears it, so a second unbind throws.
     */
    private CourseCommentFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View btnReleaseCommentClickView;

    public CourseCommentFragment_ViewBinding(final CourseCommentFragment target, View source) {
        this.target = target;

        View view;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.hint = Utils.findRequiredViewAsType(source, R.id.order_hint, "field 'hint'", TextView.class);
        // Throws if the layout has no view with this id, so the layout must contain the release
        // button.
        view = Utils.findRequiredView(source, R.id.btn_release_comment, "field 'btnReleaseComment' and method 'onViewClicked'");
        target.btnReleaseComment = Utils.castView(view, R.id.btn_release_comment, "field 'btnReleaseComment'", ImageView.class);
        btnReleaseCommentClickView = view;
        // A debouncing listener drops taps that follow too quickly, so one tap opens the release
        // screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CourseCommentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated call fails at the check above.
        this.target = null;

        target.rv = null;
        // After this, mSmartRefreshLayout is null, which the comment callbacks test before
        // touching views.
        target.mSmartRefreshLayout = null;
        target.hint = null;
        target.btnReleaseComment = null;

        btnReleaseCommentClickView.setOnClickListener(null);
        btnReleaseCommentClickView = null;
    }
}
