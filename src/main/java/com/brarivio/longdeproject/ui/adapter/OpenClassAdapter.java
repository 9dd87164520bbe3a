/*
 * Binds open-class entries to RecyclerView rows that show a cover image, the teacher name, and a
 * date with a start-to-end time range. A row tap is reported with the entry's class id. Rows read
 * only the list set through setData. The Glide context comes from either the three-argument
 * constructor or setContext, and it must be present before the first bind.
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
import com.brarivio.longdeproject.core.bean.main.OpenClassData;
import com.brarivio.longdeproject.core.bean.main.OpenClassListData;
import com.brarivio.longdeproject.ui.listener.OnRecyclerItemClickListener;

import java.util.List;

/**
 * 开放课堂adapter
 */
public class OpenClassAdapter extends RecyclerView.Adapter<OpenClassAdapter.ViewHolder> {

    List<OpenClassListData.DataBean> data;
    List<OpenClassData.OpenClassListBean> list;
    Context mContext;
    int position;

    /**
     * Must be assigned before any row is tapped, because the click handler calls it without a null
     * check.
     */
    public OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public void setData(List<OpenClassListData.DataBean> data) {
        this.data = data;
    }

    public void setContext(Context context){
        mContext = context;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener){
        mOnRecyclerItemClickListener = listener;
    }

    public OpenClassAdapter(List<OpenClassData.OpenClassListBean> list, Context context, int position){
        this.list = list;
        mContext = context;
        this.position = position;
    }
    /**
     * Leaves data, context and listener unset; they are supplied later through setData, setContext
     * and setOnRecyclerItemClickListener.
     */
    public OpenClassAdapter(){

    }
    public void setPosition(int position){
        this.position = position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets layout parameters resolve against the
        // RecyclerView, while RecyclerView itself attaches the view.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_open_class_item,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        Glide.with(mContext)
                .load(data.get(position).getCover())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder2))
                .into(holder.img);

        holder.name.setText(data.get(position).getTeacher_name());
        String startTime,endTime;
        startTime = data.get(position).getStart_time();
        endTime = data.get(position).getEnd_time();

        // Builds the start date, a space, then the start and end times joined by a hyphen.
        holder.time.setText(data.get(position).getStart_date()+" "+startTime+"-"+endTime);
        holder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the holder's current adapter position, false as the flag argument, and the
                // class id read through the position captured at bind time.
                mOnRecyclerItemClickListener.onItemClick(v,holder.getAdapterPosition(),false,data.get(position).getOpen_class_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returning the position as the view type gives each position its own type, so a holder is
     * only ever reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View v;
        protected ImageView img;
        protected TextView name;
        protected TextView time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            v = itemView;
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
        }
    }
}
