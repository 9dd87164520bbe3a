/*
 * Binds one row per ListBean in a RecyclerView, showing a rating from getScore, the course name,
 * the comment content and the creation time. setList must be called first, because getItemCount
 * and addData both use that list directly.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.bean.comment.MyCommentListData;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MyCommentListAdapter extends RecyclerView.Adapter<MyCommentListAdapter.MyCommentViewHolder>{
    List<MyCommentListData.DataBean.ListBean> list;

    public void setList(List<MyCommentListData.DataBean.ListBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MyCommentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent; RecyclerView attaches the returned view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_comment_list_item, null);
        return new MyCommentListAdapter.MyCommentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyCommentViewHolder holder, int i) {
        holder.libraryTintedDecimalRatingbar.setRating(list.get(i).getScore());
        holder.name.setText(list.get(i).getCourse_name());
        holder.comment.setText(list.get(i).getContent());
        holder.time.setText(list.get(i).getCreate_at());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Appends into the very list passed to setList, so that list must be non-null, and the
     * caller's list grows too. notifyDataSetChanged then rebinds every row, not only the appended
     * range.
     */
    public void addData(List<MyCommentListData.DataBean.ListBean> list){
        Log.e("333","add");
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Looks up the row's views once per holder, so binding only sets their values.
     */
    static class MyCommentViewHolder extends RecyclerView.ViewHolder  {
        protected TextView tvName;
        protected TextView name;
        protected TextView tv;
        protected MaterialRatingBar libraryTintedDecimalRatingbar;
        protected TextView comment;
        protected TextView time;
        protected View rootView;
        public MyCommentViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName=itemView.findViewById(R.id.tv_name);
            name=itemView.findViewById(R.id.name);
            tv=itemView.findViewById(R.id.tv);
            libraryTintedDecimalRatingbar=itemView.findViewById(R.id.library_tinted_decimal_ratingbar);
            comment=itemView.findViewById(R.id.comment);
            time=itemView.findViewById(R.id.time);
        }
    }

}
