/*
 * Shows a list of CourseData in which each item's getType picks either a section title row or a
 * course card. The delegate registers type 1 with the home title layout and type 2 with the course
 * item layout. convert sets the title text, or loads the card image with Glide and sets its name.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.bean.main.CourseData;

import java.util.List;

public class CourseQuickAdpater extends BaseQuickAdapter<CourseData, BaseViewHolder> {
    public CourseQuickAdpater(int layoutResId, @Nullable List<CourseData> data) {
        super(layoutResId, data);

        setMultiTypeDelegate(new MultiTypeDelegate<CourseData>() {
            @Override
            protected int getItemType(CourseData data) {
                return data.getType();
            }
        });


        getMultiTypeDelegate().registerItemType(VIEW_TITLE, R.layout.layout_home_title).
                registerItemType(VIEW_GRID, R.layout.course_item);
    }

    /**
     * These values have to match what CourseData.getType returns: 1 for a title row, 2 for a
     * course card.
     */
    private static final int VIEW_TITLE = 1;
    private static final int VIEW_GRID = 2;

    @Override
    protected void convert(BaseViewHolder holder, CourseData item) {
        // An item whose type matches neither constant gets no text or image set here.
        switch (holder.getItemViewType()) {
            case VIEW_TITLE:
                holder.setText(R.id.tv_subject_kind_title, item.getName());
                break;
            case VIEW_GRID:
                ImageView img = holder.getView(R.id.img);
                Glide.with(mContext).load(item.getImgUrl()).into(img);
                holder.setText(R.id.name, item.getName());
                break;
        }
    }
}
