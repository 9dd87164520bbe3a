/*
 * Lists sort options as selectable grid cells in a pop-up. setSort provides the items and setN the
 * highlighted position. Each bind styles a cell as selected when its position equals n. A tap
 * hands the position and the item's sort id to the listener, then records that position in n.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.bean.course.SubjectPopData;
import com.brarivio.longdeproject.ui.listener.OnPopRecyclerItemClickListener;

import java.util.List;

public class PopSortAdapter extends RecyclerView.Adapter<PopSortAdapter.SortHolder> {

    Context mContext;
    OnPopRecyclerItemClickListener listener;
    List<SubjectPopData.DataBean.SortBean> sort;
    /**
     * Holds a list position, not a sort id; the default of 0 highlights the first option.
     */
    int n=0;//选中帧面

    public void setN(int n) {
        this.n = n;
    }

    public PopSortAdapter(Context mContext){
        this.mContext=mContext;
    }

    public void setListener(OnPopRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The reference is kept without notifying, and getItemCount dereferences it, so this must run
     * before the adapter is first laid out.
     */
    public void setSort(List<SubjectPopData.DataBean.SortBean> sort) {
        this.sort = sort;
    }

    @NonNull
    @Override
    public SortHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.course_pop_grid_item,parent,false);
        return new SortHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SortHolder holder, final int position) {
        // Both branches set the background and text colour, so a recycled holder never keeps the
        // selected look from an earlier row; for example, n=1 styles only the second cell as
        // selected.
        if(n==position){
            holder.tv.setBackground(mContext.getResources().getDrawable(R.drawable.course_pop_grid_item_selected_bg));
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            holder.tv.setBackground(mContext.getResources().getDrawable(R.drawable.course_pop_grid_item_bg));
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.text666));
        }
        holder.tv.setText(sort.get(position).getName());
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a tap changes nothing, not even n; with one, n takes the
                // tapped position, which shows on the next rebind.
                if(listener!=null){
                    listener.onItemClick(view,position,sort.get(position).getSort_id());
                    n=position;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return sort.size();
    }

    static class SortHolder extends RecyclerView.ViewHolder{
        protected TextView tv;
        public SortHolder(@NonNull View itemView) {
            super(itemView);
            tv=itemView.findViewById(R.id.tv);
        }
    }
}
