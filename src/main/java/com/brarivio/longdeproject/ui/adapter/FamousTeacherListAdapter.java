/*
 * Binds a list of teacher records into RecyclerView rows. Each row shows an icon loaded by Glide
 * with a placeholder, a name, a star rating, and lesson and student counts, and a tap sends the
 * teacher's id to the registered listener. The caller builds the adapter with a context and must
 * call setData before the list asks for a count, because getItemCount reads that list directly.
 * Later pages go through addData, which appends to the same list and redraws every row.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lijiankun24.shadowlayout.ShadowLayout;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.bean.teacher.FamousTeacherListData;
import com.brarivio.longdeproject.ui.listener.OnItemClickListener;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class FamousTeacherListAdapter extends RecyclerView.Adapter<FamousTeacherListAdapter.FamousTeacherHolder> {
    private Context mContext;
    /**
     * setData stores the caller's list by reference. addData then appends to that same object, so
     * it has to be a mutable list.
     */
    List<FamousTeacherListData.DataBean> data;
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public FamousTeacherListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<FamousTeacherListData.DataBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public FamousTeacherHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Because the parent passed here is null, the item root's own layout width and height
        // attributes are not turned into layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.famous_teacher_list_item, null);
        return new FamousTeacherHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FamousTeacherHolder viewHolder, int position) {
        Glide.with(mContext)
                .load(data.get(position).getTeacher_icon())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder1))
                .into(viewHolder.img);
        viewHolder.name.setText(data.get(position).getTeacher_name());
        //star
        viewHolder.starView.setRating(data.get(position).getStar_num());
        //开课
        viewHolder.openClassNum.setText("开课:" + data.get(position).getLesson_number() + "课");
        viewHolder.studentNum.setText("学员:" + data.get(position).getStudent_number() + "人");

        // The captured position picks the record when the row is tapped. The listener is optional,
        // and a null listener makes the tap do nothing.
        viewHolder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener !=null){
                    listener.onItemClick(v,data.get(position).getTeacher_id());
                }
            }
        });

        //控件宽度
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Unspecified specs with size 0 let the shadow layout measure to the size it wants, so the
        // width logged below is its natural width and not a width set by the list.
        viewHolder.shadow.measure(w, h);


        Log.e("234","控件宽度："+viewHolder.shadow.getMeasuredWidth());
    }


    @Override
    public int getItemCount() {
        // There is no null check, so setData must be called before the adapter is attached or this
        // throws.
        return data.size();
    }

    /**
     * addAll changes the list that was passed to setData. notifyDataSetChanged then rebinds every
     * row, not just the appended ones.
     */
    public void addData(List<FamousTeacherListData.DataBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once by id, so binding does not search the item layout again.
     */
    static class FamousTeacherHolder extends RecyclerView.ViewHolder {
        View v;
        protected ImageView img;
        protected TextView name;
        protected MaterialRatingBar starView;
        protected ImageView imgOpenClass;
        protected TextView openClassNum;
        protected TextView studentNum;
        protected ShadowLayout shadow;

        public FamousTeacherHolder(@NonNull View itemView) {
            super(itemView);
            v = itemView;
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            starView = itemView.findViewById(R.id.library_tinted_decimal_ratingbar);
            imgOpenClass = itemView.findViewById(R.id.img_open_class);
            openClassNum = itemView.findViewById(R.id.open_class_num);
            studentNum = itemView.findViewById(R.id.student_num);
            shadow = itemView.findViewById(R.id.shadowLayout);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a recycled holder is only reused for the same
        // position and holders are never shared across rows.
        return position;
    }
}
