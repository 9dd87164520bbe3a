/*
 * Lists course comments, each with the commenter's icon, name, text, creation time and a score
 * shown on a rating bar. The caller sets the list with setData, appends pages with addData and
 * empties it with removeData. addData and removeData both change the list object that setData
 * received.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.brarivio.longdeproject.core.bean.comment.CourseCommentListData;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CourseCommentAdapter extends RecyclerView.Adapter<CourseCommentAdapter.CommentHolder> {
    /**
     * Must be called with a non-null list before the RecyclerView asks for the count, since
     * getItemCount reads it directly.
     */
    public void setData(List<CourseCommentListData.DataBean.ListBean> data) {
        this.data = data;
    }

    List<CourseCommentListData.DataBean.ListBean> data;
    Context context;

    public CourseCommentAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("ResourceType") View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_comment_item, null);
        return new CommentHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        // img_default is used both while the icon loads and when the load fails, so a recycled row
        // shows the default rather than the previous commenter's icon until the new one arrives.
        Glide.with(context).load(data.get(position).getUser_icon())
                .apply(new RequestOptions().placeholder(R.mipmap.img_default).error(R.mipmap.img_default))
                .into(holder.img);
        holder.name.setText(data.get(position).getUser_name());
        holder.content.setText(data.get(position).getContent());

        holder.time.setText(data.get(position).getCreate_at());
        // The score goes to setRating with no scaling, so it must already be on the bar's star
        // scale.
        holder.libraryTintedDecimalRatingbar.setRating(data.get(position).getScore());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Appends in place, so the list must already be set and modifiable.
     */
    public void addData(List<CourseCommentListData.DataBean.ListBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void removeData() {
        if (data != null) {
            // Removing the list from itself empties it while keeping the same object, so later
            // addData calls still append to the caller's list; the refresh runs even when data is
            // null.
            data.removeAll(data);
        }
        notifyDataSetChanged();
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        protected View v;
        protected ImageView img;
        protected TextView name;
        protected TextView content;
        protected TextView time;
        protected MaterialRatingBar libraryTintedDecimalRatingbar;

        public CommentHolder(View v) {
            super(v);
            this.v = v;
            img = v.findViewById(R.id.img);
            name = v.findViewById(R.id.name);
            content = v.findViewById(R.id.content);
            time = v.findViewById(R.id.time);
            libraryTintedDecimalRatingbar = v.findViewById(R.id.library_tinted_decimal_ratingbar);
        }
    }
}
