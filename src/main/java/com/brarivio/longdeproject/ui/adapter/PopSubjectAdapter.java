/*
 * Lists subject options as grid cells that can be shown in full or cut to the first six.
 * setSubjects stores the list and resets the visible count to its size, setItemCount switches
 * between all items and six, and getItemCount reports that count. Unlike the other pop-up
 * adapters, the selection in n is a subject id: a bind highlights the cell whose id matches, and a
 * tap records the tapped item's id.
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

public class PopSubjectAdapter extends RecyclerView.Adapter<PopSubjectAdapter.PopSubjectViewHolder> {

    Context mContext;
    OnPopRecyclerItemClickListener listener;
    List<SubjectPopData.DataBean.SubjectsBean> subjects;
    /**
     * Holds a subject id, not a position; 0 highlights nothing unless some subject has id 0.
     */
    int n=0;//选中帧面
    int num;//要显示的item数

    /**
     * Callers pass a subject id here, since bind compares n with getId.
     */
    public void setN(int n) {
        this.n = n;
    }

    public PopSubjectAdapter(Context mContext){
        this.mContext=mContext;
    }

    public void setListener(OnPopRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Resetting num here means every new list starts fully expanded.
     */
    public void setSubjects(List<SubjectPopData.DataBean.SubjectsBean> subjects) {
        this.subjects = subjects;
        num=subjects.size();
    }

    @NonNull
    @Override
    public PopSubjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.course_pop_grid_item,parent,false);
        return new PopSubjectViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PopSubjectViewHolder holder, final int position) {
        // Example: with n = 7 and subjects with ids 3, 7 and 9, only the second cell is drawn as
        // selected, whatever its position.
        if(n==subjects.get(position).getId()){
            holder.tv.setBackground(mContext.getResources().getDrawable(R.drawable.course_pop_grid_item_selected_bg));
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            holder.tv.setBackground(mContext.getResources().getDrawable(R.drawable.course_pop_grid_item_bg));
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.text666));
        }
        holder.tv.setText(subjects.get(position).getName());
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onItemClick(view,position,subjects.get(position).getId());
                    n=subjects.get(position).getId();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return num;
    }

    /**
     * The true branch reads subjects, so setSubjects must come first. When collapsed the list must
     * hold at least six items, because bind indexes up to position 5; for example, 10 subjects
     * give 6 rows collapsed and 10 expanded. Nothing is refreshed here.
     */
    public void setItemCount(boolean has){
        if(has){
            num=subjects.size();
        }else{
            num=6;//要展示的item数
        }
    }

    static class PopSubjectViewHolder extends RecyclerView.ViewHolder{
        protected TextView tv;
        public PopSubjectViewHolder(@NonNull View itemView) {
            super(itemView);
            tv=itemView.findViewById(R.id.tv);
        }
    }
}
