/*
 * Holds the five views of one course list row, looked up once when the holder is created so an
 * adapter can fill them without searching the row again.
 */
package com.brarivio.longdeproject.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarivio.longdeproject.R;

/**
 * A course cell: cover, name, counts and the free tag.
 */
public class CourseViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.img_num)
    TextView imgNum;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.free)
    TextView free;

    /**
     * ButterKnife fails at bind time if the row layout lacks any of the five ids, so the item
     * layout and these fields must change together.
     */
    public CourseViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
