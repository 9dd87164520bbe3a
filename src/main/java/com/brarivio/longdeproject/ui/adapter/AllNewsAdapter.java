/*
 * Shows a list of message rows in a RecyclerView, each tied to a teacher and a course. The caller
 * hands in the backing list through setData, grows it with addData and registers an
 * OnNewsItemClickListener. onBindViewHolder fills each row from the bean at its position and wires
 * two click targets: one reports the message, the other the course. The list must be set before
 * the RecyclerView asks for the item count, since getItemCount and addData read it without a null
 * check.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.annotation.SuppressLint;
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

public class AllNewsAdapter extends RecyclerView.Adapter<AllNewsAdapter.Holder> {
    /**
     * Keeps the caller's list itself, so later changes to it, including those made by addData, are
     * shared with the caller; no refresh is sent here.
     */
    public void setData(List<MyNewsListData.DataBean> data) {
        this.data = data;
    }

    List<MyNewsListData.DataBean> data;
    Context mContext;
    OnNewsItemClickListener listener;

    public AllNewsAdapter(Context context) {
        this.mContext = context;
    }

    public void setListener(OnNewsItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("ResourceType") View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_news_list_item, null);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // A msg_status of 1 gets the 未读 label; any other value, including 0, gets 已读.
        if (data.get(position).getMsg_status() == 1) {
            holder.read.setText("未读");
            holder.read.setTextColor(mContext.getResources().getColor(R.color.readed));
        } else {
            holder.read.setText("已读");
            holder.read.setTextColor(mContext.getResources().getColor(R.color.unread));
        }
        holder.titleTime.setText(data.get(position).getMsg_time());
        holder.title.setText(data.get(position).getMsg_context());
        // Glide loads the teacher image asynchronously into the recycled ImageView; the head image
        // shows while loading and also when the load fails.
        Glide.with(mContext).load(data.get(position).getTeacher_img())
                .apply(new RequestOptions().error(R.mipmap.head).placeholder(R.mipmap.head)).into(holder.img);
        // Course status 1 and 2 get their own labels; every other value, including 0 or an unknown
        // code, falls to the 已结束 label.
        if (data.get(position).getCourse_status() == 1) {
            holder.status.setText("未开始");
        } else if (data.get(position).getCourse_status() == 2) {
            holder.status.setText("直播中");
        } else {
            holder.status.setText("已结束");
        }
        holder.name.setText(data.get(position).getTeacher_name());
        holder.courseName.setText(data.get(position).getCourse_name());
        holder.time.setText(data.get(position).getCourse_time());
        // Both click listeners capture the position this row was bound with, so a click reads
        // whatever bean sits at that index in data at click time.
        holder.li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    MyNewsListData.DataBean dataBean = data.get(position);
                    // The whole bean is serialised with Gson and passed alongside its id, so the
                    // receiver gets every field without a second lookup.
                    listener.onItemClick(data.get(position).getId(), new Gson().toJson(dataBean));
                }
            }
        });
        holder.re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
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
     * Appends to the existing list in place, so it must be non-null and modifiable; the full
     * refresh then rebinds every visible row.
     */
    public void addData(List<MyNewsListData.DataBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values.
     */
    static class Holder extends RecyclerView.ViewHolder {
        protected View v;
        protected TextView read;
        protected TextView titleTime;
        protected TextView title;
        protected TextView flag;
        protected ImageView img;
        protected TextView name;
        protected TextView status;
        protected RelativeLayout root;
        protected LinearLayout li;
        protected RelativeLayout re;
        protected TextView courseName;
        protected TextView time;

        public Holder(View v) {
            super(v);
            this.v = v;
            read = v.findViewById(R.id.read);
            titleTime = v.findViewById(R.id.title_time);
            title = v.findViewById(R.id.title);
            flag = v.findViewById(R.id.flag);
            img = v.findViewById(R.id.img);
            name = v.findViewById(R.id.name);
            status = v.findViewById(R.id.status);
            root = v.findViewById(R.id.root);
            li = v.findViewById(R.id.li);
            re = v.findViewById(R.id.re);
            courseName = v.findViewById(R.id.course_name);
            time = v.findViewById(R.id.time);
        }
    }
}
