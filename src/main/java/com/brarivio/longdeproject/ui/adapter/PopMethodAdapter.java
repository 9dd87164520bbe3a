/*
 * Shows a pop-up grid of method options, with one option highlighted, and reports taps. setMethod
 * supplies the items and setN sets the highlighted position. On each bind, onBindViewHolder styles
 * a cell as selected when its position equals n. A tap passes the position and the item's method
 * id to the listener, then moves n to that position.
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

public class PopMethodAdapter extends RecyclerView.Adapter<PopMethodAdapter.MethodHolder> {

    Context mContext;
    OnPopRecyclerItemClickListener listener;
    List<SubjectPopData.DataBean.MethodBean> method;
    /**
     * Starts at 0, so the first cell is highlighted until setN or a tap changes it.
     */
    int n=0;//选中帧面

    public void setN(int n) {
        this.n = n;
    }

    public PopMethodAdapter(Context mContext){
        this.mContext=mContext;
    }

    public void setListener(OnPopRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the list reference and triggers no refresh; it must be set before the RecyclerView
     * calls getItemCount, which reads its size.
     */
    public void setMethod(List<SubjectPopData.DataBean.MethodBean> method) {
        this.method = method;
    }

    @NonNull
    @Override
    public MethodHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.course_pop_grid_item,parent,false);
        return new MethodHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MethodHolder holder, final int position) {
        // Example: with n at 2, only the cell at position 2 gets the selected background and white
        // text. Every other cell is reset to the plain look, because recycled holders keep the
        // style of their previous row.
        if(n==position){
            holder.tv.setBackground(mContext.getResources().getDrawable(R.drawable.course_pop_grid_item_selected_bg));
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            holder.tv.setBackground(mContext.getResources().getDrawable(R.drawable.course_pop_grid_item_bg));
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.text666));
        }
        holder.tv.setText(method.get(position).getName());
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // n moves only when a listener is set, and only after the callback returns; cells
                // already on screen keep their colours until they are bound again.
                if(listener!=null) {
                    listener.onItemClick(view, position, method.get(position).getMethod_id());
                    n=position;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return method.size();
    }

    static class MethodHolder extends RecyclerView.ViewHolder{
        protected TextView tv;
        public MethodHolder(@NonNull View itemView) {
            super(itemView);
            tv=itemView.findViewById(R.id.tv);
        }
    }
}
