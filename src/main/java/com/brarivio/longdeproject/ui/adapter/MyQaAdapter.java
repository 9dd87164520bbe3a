/*
 * Shows question entries in a RecyclerView. Each row has the asker's name, avatar, time, title,
 * content and reply count. setData supplies the list, addData appends to that same list object and
 * removeData empties it. Taps are forwarded to the KeyboardListener with the entry's id:
 * onItemClick for a tap on the row, keyBordStatus for a tap on the reply button. setData must run
 * before the adapter is laid out, because getItemCount reads the list directly.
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
import com.brarivio.longdeproject.core.bean.qa.QaListData;
import com.brarivio.longdeproject.ui.listener.KeyboardListener;
import com.brarivio.longdeproject.ui.view.NoPaddingTextView;

import java.util.List;

public class MyQaAdapter extends RecyclerView.Adapter<MyQaAdapter.MyQAViewHolder> {
    /**
     * Used only as the Glide context when loading avatars during binding.
     */
    Context mContext;
    List<QaListData.DataBean.ListBean> data;
    /**
     * Optional; while it is null, taps on rows and reply buttons do nothing.
     */
    KeyboardListener listener;

    public void setData(List<QaListData.DataBean.ListBean> data) {
        this.data = data;
    }
    public void setListener(KeyboardListener listener){
        this.listener = listener;
    }

    public MyQaAdapter(Context context){
        mContext = context;
    }

    @NonNull
    @Override
    public MyQAViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with no parent, so the root layout's layout_ attributes are not resolved
        // against the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_qa_list_item,null);
        return new MyQAViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyQAViewHolder holder, final int position) {
        holder.name.setText(data.get(position).getUser_name());
        holder.time.setText(data.get(position).getCreate_at());
        holder.question.setText(data.get(position).getTitle());
        holder.answer.setText(data.get(position).getContent());
        // Appending an empty string hands setText a String, so the text overload is chosen
        // whatever numeric type the count has.
        holder.replyNum.setText(data.get(position).getCount()+"");

        // The default image is shown while the avatar loads and also stays when the load fails,
        // for example for an empty icon URL.
        Glide.with(mContext)
                .load(data.get(position).getUser_icon())
                .apply(new RequestOptions().placeholder(R.mipmap.img_default).error(R.mipmap.img_default))
                .into(holder.img);

        holder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The id is read from the position captured when this row was bound.
                    listener.onItemClick(data.get(position).getId());
                }
            }
        });

        holder.btnReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.keyBordStatus(data.get(position).getId());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Appends to the list stored by setData and redraws every row, so that list must be non-null
     * and modifiable.
     */
    public void addData(List<QaListData.DataBean.ListBean> list){
        this.data.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Empties the stored list in place, which also empties the caller's list because it is the
     * same object. With a null list only the refresh happens.
     */
    public void removeData(){
        if(data!=null) {
            data.removeAll(data);
        }
        this.notifyDataSetChanged();
    }

    static class MyQAViewHolder extends RecyclerView.ViewHolder {
        protected View v;
        protected ImageView img;
        protected TextView name;
        protected TextView time;
        protected ImageView imgQa;
        protected TextView question;
        protected TextView answer;
        protected ImageView imgReply;
        protected NoPaddingTextView replyNum;
        protected TextView btnReply;

        public MyQAViewHolder(@NonNull View itemView) {
            super(itemView);
            v = itemView;
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            imgQa = itemView.findViewById(R.id.img_qa);
            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);
            imgReply = itemView.findViewById(R.id.img_reply);
            replyNum = itemView.findViewById(R.id.reply_num);
            btnReply = itemView.findViewById(R.id.btn_reply);
        }
    }
}
