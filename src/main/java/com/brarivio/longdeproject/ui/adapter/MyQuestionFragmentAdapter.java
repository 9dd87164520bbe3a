/*
 * Lists the user's own questions in a RecyclerView, with title, content, reply count and creation
 * time per row and no click handling. setList stores the caller's list and addData appends to that
 * same object, then refreshes every row. setList must come first, since getItemCount and addData
 * both read the list without a null check.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.bean.qa.MyQuestionData;

import java.util.List;

public class MyQuestionFragmentAdapter extends RecyclerView.Adapter<MyQuestionFragmentAdapter.MyQuestionViewHolder> {
    List<MyQuestionData.DataBean.ListBean> list;

    public void setList(List<MyQuestionData.DataBean.ListBean> list) {
        this.list = list;

    }

    @NonNull
    @Override
    public MyQuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_my_question_item,null);
        return new MyQuestionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyQuestionViewHolder holder, final int position) {
        holder.question.setText(list.get(position).getTitle());
        holder.answer.setText(list.get(position).getContent());
        // Joins a fixed reply label with the count, so an entry with 3 replies shows the label
        // followed by 3.
        holder.reply.setText("回复"+list.get(position).getCount());
        holder.time.setText(list.get(position).getCreate_at());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends the new page to the list given to setList and rebinds all rows, not only the added
     * range.
     */
    public void addData(List<MyQuestionData.DataBean.ListBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    static class MyQuestionViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        protected ImageView imgQa;
        protected TextView question;
        protected TextView answer;
        protected ImageView imgReply;
        protected TextView reply;
        protected ImageView imgTime;
        protected TextView time;


        /**
         * Only the icon and text views are looked up; rootView is never assigned here and stays
         * null.
         */
        public MyQuestionViewHolder(@NonNull View itemView) {
            super(itemView);

            imgQa = itemView.findViewById(R.id.img_qa);
            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);
            imgReply = itemView.findViewById(R.id.img_reply);
            reply = itemView.findViewById(R.id.reply);
            imgTime = itemView.findViewById(R.id.img_time);
            time = itemView.findViewById(R.id.time);

        }
    }
}
