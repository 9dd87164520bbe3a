/*
 * Fills a pop-up grid with the child categories of one subject and highlights one of them. parent
 * selects the subject within the list from setSubjects, and n is the index of the highlighted
 * child. Both start at 0 and are changed through setParent and setN before a refresh. A tap on a
 * child sends its position and id to the listener, then records that position in n.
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

public class PopKindAdapter extends RecyclerView.Adapter<PopKindAdapter.KindHolder> {
    List<SubjectPopData.DataBean.SubjectsBean.ChildsBean> childs;
    List<SubjectPopData.DataBean.SubjectsBean> subjects;
    Context mContext;
    OnPopRecyclerItemClickListener listener;
    /**
     * parent indexes subjects and n indexes that subject's children. For example, parent 1 with n
     * 2 highlights the third child of the second subject.
     */
    int n=0,parent =0;

    public void setSubjects(List<SubjectPopData.DataBean.SubjectsBean> subjects) {
        this.subjects = subjects;
    }

    public PopKindAdapter(Context context){
        mContext = context;
    }

    public void setN(int position){
        n = position;
    }

    public void setParent(int position){
        parent = position;
    }

    public void setListener(OnPopRecyclerItemClickListener listener){
        this.listener = listener;
    }

    public void setChilds(List<SubjectPopData.DataBean.SubjectsBean.ChildsBean> childs) {
        this.childs = childs;
    }

    @NonNull
    @Override
    public KindHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_pop_grid_item,parent,false);
        return new KindHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull KindHolder holder, final int position) {
        // A subject whose child list is null or empty binds nothing; for an empty list
        // getItemCount already returns 0 rows.
        if(subjects.get(parent).getChilds()!=null && subjects.get(parent).getChilds().size()>0){

            // Both branches set the background and the text color, because a recycled holder may
            // still carry the other state.
            if(n==position){
                holder.tv.setBackground(mContext.getResources().getDrawable(R.drawable.course_pop_grid_item_selected_bg));
                holder.tv.setTextColor(mContext.getResources().getColor(R.color.white));
            }else{
                holder.tv.setBackground(mContext.getResources().getDrawable(R.drawable.course_pop_grid_item_bg));
                holder.tv.setTextColor(mContext.getResources().getColor(R.color.text666));
            }
            holder.tv.setText(subjects.get(parent).getChilds().get(position).getName());

            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        // parent is read when the tap happens, while position is the one captured
                        // at bind time.
                        listener.onItemClick(v,position,subjects.get(parent).getChilds().get(position).getId());
                        // n changes only when a listener is set. The new highlight appears once
                        // the rows are bound again, for example after the caller refreshes the
                        // adapter.
                        n = position;
                    }
                }
            });
        }

    }

    /**
     * The row count is the number of children of the subject at index parent, so setSubjects must
     * run first.
     */
    @Override
    public int getItemCount() {
        return subjects.get(parent).getChilds().size();
    }

    static class KindHolder extends RecyclerView.ViewHolder {
        protected TextView tv;

        public KindHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }
}
