/*
 * Binds recorded-course resource entries to a RecyclerView, one name per row in the pdf_item
 * layout, and reports row taps to an optional OnItemClickListener with the row position. The list
 * is held by reference, not copied, and the adapter never calls notify itself, so callers must do
 * so after changing it.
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

/**
 * Lists a recorded course's resource entries (url_dianbo): a name per row; a tap reports the
 * position. The recorded twin of LiveResourceAdapter.
 */
public class RecordedResourceAdapter extends RecyclerView.Adapter<RecordedResourceAdapter.PdfViewHolder> {
    List<CourseDetailData.DataBean.UrlDianboBean> list;
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Must be set before the adapter is attached. */
    public void setList(List<CourseDetailData.DataBean.UrlDianboBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public PdfViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pdf_item, null);
        return new PdfViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PdfViewHolder pdfViewHolder, final int i) {
        pdfViewHolder.tv.setText(list.get(i).getName());
        // A new listener is set on each bind and captures i, the position at bind time.
        pdfViewHolder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored.
                if (listener != null) {
                    listener.onItemClick(view, i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class PdfViewHolder extends RecyclerView.ViewHolder {
        protected ImageView img;
        protected TextView tv;
        View v;

        public PdfViewHolder(@NonNull View itemView) {
            super(itemView);
            // v is the whole row, so the tap area covers the full item, not just the name.
            this.v = itemView;
            img = itemView.findViewById(R.id.img);
            tv = itemView.findViewById(R.id.tv);
        }
    }
}
