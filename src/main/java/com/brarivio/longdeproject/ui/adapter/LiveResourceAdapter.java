/*
 * Shows a course's UrlZhiboBean entries by name in a RecyclerView and reports taps, as the adapter
 * position, to an optional OnItemClickListener. setList must be called before the RecyclerView
 * asks for getItemCount, which reads list.size() directly.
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
import com.brarivio.longdeproject.core.bean.course.CourseDetailData;
import com.brarivio.longdeproject.ui.listener.OnItemClickListener;

import java.util.List;

public class LiveResourceAdapter extends RecyclerView.Adapter <LiveResourceAdapter.PdfViewHolder>{
    List<CourseDetailData.DataBean.UrlZhiboBean> list;
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<CourseDetailData.DataBean.UrlZhiboBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public PdfViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pdf_item,null);
        return new LiveResourceAdapter.PdfViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PdfViewHolder pdfViewHolder, final int i) {
        pdfViewHolder.tv.setText(list.get(i).getName());
        // A listener is attached on every bind and captures the position i of that bind. The
        // listener field is read at tap time, so a later setListener still takes effect.
        pdfViewHolder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onItemClick(view,i);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps itemView as v, so the whole row is the click target.
     */
    static class PdfViewHolder extends RecyclerView.ViewHolder {
        protected ImageView img;
        protected TextView tv;
        View v;
        public PdfViewHolder(@NonNull View itemView) {
            super(itemView);
            this.v=itemView;
            img=itemView.findViewById(R.id.img);
            tv=itemView.findViewById(R.id.tv);
        }
    }
}
