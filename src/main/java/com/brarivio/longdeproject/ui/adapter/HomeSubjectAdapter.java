/*
 * Shows home-page subject categories as tiles. Each tile gets one of six backgrounds in rotation,
 * and tapping a tile opens CourseActivity with the subject id under the extra key "id". The
 * constructor fills the background table, while the context and data arrive through setters and
 * must be set before binding.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.bean.main.HomeSubList;
import com.brarivio.longdeproject.ui.activity.CourseActivity;
import com.brarivio.longdeproject.ui.listener.OnItemClickListener;
import com.brarivio.longdeproject.utils.JumpUtils;

import java.util.List;

public class HomeSubjectAdapter extends RecyclerView.Adapter<HomeSubjectAdapter.HomeSubjectHolder> {

    List<HomeSubList.DataBean> data;
    OnItemClickListener listener;
    Context mContext;
    /**
     * Six background drawables are set in the constructor. Their count decides how often the tile
     * colours repeat.
     */
    private int[] bgs;

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public HomeSubjectAdapter() {
        bgs = new int[]{
                R.drawable.subject_kind_bg,
                R.drawable.subject_kind_bg2,
                R.drawable.subject_kind_bg3,
                R.drawable.subject_kind_bg4,
                R.drawable.subject_kind_bg5,
                R.drawable.subject_kind_bg6,
        };
    }

    public void setData(List<HomeSubList.DataBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public HomeSubjectHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_subject_kind_item, viewGroup, false);
        return new HomeSubjectHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final HomeSubjectHolder holder, final int position) {
        holder.tv.setText(data.get(position).getName());

        // The backgrounds repeat every six rows: positions 0 to 5 map one to one onto bgs, and
        // position 6 starts again at the first.
        holder.tv.setBackgroundResource(bgs[position % bgs.length]);

        holder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from mContext, so setContext must have been called
                // before any tile is tapped.
                JumpUtils.JumpToActivity(mContext, CourseActivity.class, new Intent().putExtra("id", data.get(position).getId()));
            }
        });

    }


    @Override
    public int getItemCount() {
        // This reads the list from setData directly and throws if it was never set.
        return data.size();
    }

    /**
     * Keeps the root, which takes the tap, and the text view, which takes both the name and the
     * background.
     */
    static class HomeSubjectHolder extends RecyclerView.ViewHolder {
        protected View v;
        protected TextView tv;

        public HomeSubjectHolder(@NonNull View itemView) {
            super(itemView);
            this.v = itemView;
            this.tv = itemView.findViewById(R.id.subject_kind);
        }
    }


}
