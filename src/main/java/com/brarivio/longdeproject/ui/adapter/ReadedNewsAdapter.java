/*
 * Shows a user's news items, each tied to a course, with read state, message time and text,
 * teacher avatar and name, course name, time and status. setData supplies the list, and addData
 * appends to that same list and refreshes. Each row has two tap targets, both reported through the
 * listener from setListener. The li block reports the item's id along with the whole item
 * serialised to JSON by Gson. The re block reports the course id.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.bean.news.MyNewsListData;
import com.brarivio.longdeproject.ui.listener.OnNewsItemClickListener;

import java.util.List;

public class ReadedNewsAdapter extends RecyclerView.Adapter<ReadedNewsAdapter.Holder>{
    List<MyNewsListData.DataBean> data;
    Context mContext;
    OnNewsItemClickListener listener;

    public ReadedNewsAdapter(Context mContext){
        this.mContext=mContext;
    }

    /**
     * The list is held by reference, and addData later calls addAll on it, so it must be non-null
     * and modifiable.
     */
    public void setData(List<MyNewsListData.DataBean> data) {
        this.data = data;
    }

    public void setListener(OnNewsItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_news_list_item,null);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // A msg_status of 1 takes the first label and the readed colour; any other value takes the
        // second label and the unread colour.
        if(data.get(position).getMsg_status()==1){
            holder.read.setText("未读");
            holder.read.setTextColor(mContext.getResources().getColor(R.color.readed));
        }
        else {
            holder.read.setText("已读");
            holder.read.setTextColor(mContext.getResources().getColor(R.color.unread));
        }
        holder.titleTime.setText(data.get(position).getMsg_time());
        holder.title.setText(data.get(position).getMsg_context());
        // The head image stands in while the avatar loads and when loading fails.
        Glide.with(mContext).load(data.get(position).getTeacher_img()).apply(new RequestOptions()
        .error(R.mipmap.head)
        .placeholder(R.mipmap.head)).into(holder.img);
        // course_status values 1 and 2 each get their own label; every other value, including 0 or
        // unknown codes, falls to the third.
        if(data.get(position).getCourse_status()==1){
            holder.status.setText("未开始");
        }else if(data.get(position).getCourse_status()==2){
            holder.status.setText("直播中");
        }else {
            holder.status.setText("已结束");
        }
        holder.name.setText(data.get(position).getTeacher_name());
        holder.courseName.setText(data.get(position).getCourse_name());
        holder.time.setText(data.get(position).getCourse_time());
        // The position is captured at bind time. addData only appends and then rebinds everything,
        // so earlier positions still point at the same items.
        holder.li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    MyNewsListData.DataBean bean= data.get(position);
                    // Serialising the bean with Gson gives the receiver every field as one string,
                    // alongside the id.
                    listener.onItemClick(data.get(position).getId(),new Gson().toJson(bean));
                }
            }
        });
        holder.re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    // This tap target, separate from the li block, reports only the course id.
                    listener.onCourseClick(data.get(position).getCourse_id());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Grows the list given to setData, so the caller's list changes too. notifyDataSetChanged then
     * rebinds every row, not just the new ones.
     */
    public void addData(List<MyNewsListData.DataBean> list){
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up each view once, so that binds avoid repeated findViewById calls.
     */
    static class Holder extends RecyclerView.ViewHolder{
        protected TextView read;
        protected TextView titleTime;
        protected View v;

        protected TextView title;

        protected TextView flag;
        protected ImageView img;
        protected TextView name;
        protected TextView status;

        protected RelativeLayout root;

        protected RelativeLayout re;
        protected LinearLayout li;
        protected TextView courseName;
        protected TextView time;

        public Holder(View v) {
            super(v);
            this.v=v;
            read=v.findViewById(R.id.read);
            titleTime=v.findViewById(R.id.title_time);
            title=v.findViewById(R.id.title);
            flag=v.findViewById(R.id.flag);
            img=v.findViewById(R.id.img);
            name=v.findViewById(R.id.name);
            status=v.findViewById(R.id.status);
            root=v.findViewById(R.id.root);
            re=v.findViewById(R.id.re);
            li=v.findViewById(R.id.li);
            courseName=v.findViewById(R.id.course_name);
            time=v.findViewById(R.id.time);
        }
    }
}
