/*
 * Binds teacher entries to a RecyclerView: each item loads the avatar with Glide and shows the
 * name, and a tap opens FamousTeacherDetailActivity through JumpUtils with the teacher's id as the
 * "id" extra. The list and an optional Context are set from outside; neither setter notifies the
 * adapter, so the caller must refresh it.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.bean.main.TeacherListData;
import com.brarivio.longdeproject.ui.activity.FamousTeacherDetailActivity;
import com.brarivio.longdeproject.utils.JumpUtils;

import java.util.List;

/**
 * The home page's horizontal row of teachers: avatar and name; a tap opens the teacher's page.
 */
public class TopTeacherAdapter extends RecyclerView.Adapter<TopTeacherAdapter.TeacherViewHolder> {
    Context mContext;
    List<TeacherListData.DataBean> data;

    public void setContext(Context context) {
        mContext = context;
    }

    public void setData(List<TeacherListData.DataBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public TeacherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_teacher, parent, false);
        return new TeacherViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherViewHolder holder, int position) {
        final TeacherListData.DataBean teacher = data.get(position);
        // Falls back to the item view's context when setContext was not called, so Glide always
        // gets one.
        Context context = mContext != null ? mContext : holder.itemView.getContext();
        Glide.with(context)
                .load(teacher.getTeacher_icon())
                .apply(new RequestOptions().placeholder(R.drawable.learn_avatar_placeholder).error(R.drawable.learn_avatar_placeholder))
                .into(holder.img);
        holder.name.setText(teacher.getTeacher_name());
        // teacher is final so the listener keeps the entry bound at this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the clicked view's context, not from mContext.
                JumpUtils.JumpToActivity(v.getContext(), FamousTeacherDetailActivity.class,
                        new Intent().putExtra("id", teacher.getTeacher_id()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until setData is called, so the adapter can be attached before the list arrives.
        return data == null ? 0 : data.size();
    }

    static class TeacherViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;

        TeacherViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
        }
    }
}
