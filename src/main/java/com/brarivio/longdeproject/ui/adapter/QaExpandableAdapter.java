/*
 * Shows a question and its replies in one list. Position 0 is a header built from the question's
 * title, content, author avatar, name, time and reply count, and each later position n shows reply
 * n-1. getItemViewType picks the header type for position 0 and the reply type otherwise, and
 * onCreateViewHolder inflates the matching layout. Every row reads from the single DataBean given
 * to setData, which must be set before the list is laid out.
 */
package com.brarivio.longdeproject.ui.adapter;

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
import com.brarivio.longdeproject.core.bean.qa.AnswerDetailBean;
import com.brarivio.longdeproject.ui.view.NoPaddingTextView;

public class QaExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_HEADER=0;
    private static final int VIEW_ITEM=1;
    Context mContext;
    AnswerDetailBean.DataBean data;

    /**
     * Each field keeps the holder most recently bound for its view type; every bind overwrites it.
     */
    DetailViewHolder detailViewHolder;
    HeaderViewHolder headViewHolder;

    /**
     * No refresh is triggered; the caller must notify after swapping data.
     */
    public void setData(AnswerDetailBean.DataBean data) {
        this.data = data;
    }

    public QaExpandableAdapter(Context mContext){
        this.mContext=mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v=null;
        RecyclerView.ViewHolder holder=null;
        // Only the two types returned by getItemViewType reach here; any other value would leave
        // holder null.
        switch (viewType){
            case VIEW_HEADER:
                v= LayoutInflater.from(parent.getContext()).inflate(R.layout.qa_detail_header,parent,false);
                holder=new HeaderViewHolder(v);
                break;
            case VIEW_ITEM:
                v= LayoutInflater.from(parent.getContext()).inflate(R.layout.qa_expandablelist_group_item, parent,false);
                holder = new DetailViewHolder(v);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because getItemViewType gives position 0 the header type, so this holder
        // was built as a HeaderViewHolder.
        if(position==0) {
            headViewHolder = (HeaderViewHolder) holder;
            headViewHolder.question.setText(data.getTitle());
            headViewHolder.answer.setText(data.getContent());
            // The default image is shown while the avatar loads and also if loading fails.
            Glide.with(mContext).load(data.getUser_icon()).apply(new RequestOptions()
                    .placeholder(R.mipmap.img_default)
                    .error(R.mipmap.img_default)).into(headViewHolder.img);
            headViewHolder.name.setText(data.getUser_name());
            headViewHolder.time.setText(data.getCreate_at());
            // getCount is joined with a fixed suffix to form the reply-count label.
            headViewHolder.replyNum.setText(data.getCount() + "条回复");
        }else{
            detailViewHolder = (DetailViewHolder) holder;
            // The position is shifted by one to skip the header; for example, position 1 shows
            // reply 0 and position 3 shows reply 2.
            Glide.with(mContext).load(data.getReply().get(position -1).getHead_icon()).apply(new RequestOptions()
                    .placeholder(R.mipmap.img_default)
                    .error(R.mipmap.img_default)).into(detailViewHolder.head);
            detailViewHolder.name.setText(data.getReply().get(position-1).getUser_name());
            detailViewHolder.time.setText(data.getReply().get(position - 1).getCreate_at());
            detailViewHolder.answer.setText(data.getReply().get(position - 1).getContent());
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header. Example: a count of 4 gives 5 rows, and the last bind reads
        // reply 3, so getReply must hold at least getCount items.
        return data.getCount()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return VIEW_HEADER;
        }else{
            return VIEW_ITEM;
        }
    }

    static class DetailViewHolder extends RecyclerView.ViewHolder{
        ImageView head;
        TextView name;
        TextView time;
        TextView answer;
        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            head=itemView.findViewById(R.id.img_head);
            name=itemView.findViewById(R.id.username);
            time=itemView.findViewById(R.id.usertime);
            answer=itemView.findViewById(R.id.answer);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder{
        protected  ImageView imgQa;
        protected TextView question;//问题
        protected TextView answer;//回答
        protected ImageView img;
        protected TextView name;
        protected TextView time;
        protected ImageView imgReply;
        protected NoPaddingTextView replyNum;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            imgQa=itemView.findViewById(R.id.img_qa);
            question=itemView.findViewById(R.id.question);
            answer=itemView.findViewById(R.id.answer);
            img=itemView.findViewById(R.id.img);
            name=itemView.findViewById(R.id.name);
            time=itemView.findViewById(R.id.time);
            imgReply=itemView.findViewById(R.id.img_reply);
            replyNum=itemView.findViewById(R.id.reply_num);
        }
    }
}
