/*
 * Shows a single-choice list of schools and marks with a chosen icon the one whose default_school
 * flag is 1. The flag on the beans is the selection state. setList and binding record its index in
 * selectedPosition. A click moves the flag from that index to the clicked row, redraws every row
 * and reports both indices to the listener.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.bean.main.SchoolListBean;
import com.brarivio.longdeproject.ui.listener.ISetDefaultSchoolListener;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ChoseSchoolAdapter extends RecyclerView.Adapter<ChoseSchoolAdapter.ChoseSchoolViewHolder> {
    List<SchoolListBean> list;//加载数据
    //集合
    private final ConcurrentHashMap<String, Integer> map = new ConcurrentHashMap<>();
    //记录上一次选中的item位置
    int selectedPosition;
    ISetDefaultSchoolListener listener;

    public void setListener(ISetDefaultSchoolListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the caller's list, so the setDefault_school changes made on click land on those same
     * beans, and records the chosen row, which may not be bound before a click.
     */
    public void setList(List<SchoolListBean> list) {
        this.list = list;
        // If several beans carry the flag, the last one wins; if none does, selectedPosition keeps
        // its previous value, 0 for a new adapter. Example: flags 0, 1, 0 give selectedPosition 1.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDefault_school() == 1) {
                selectedPosition = i;
            }
        }
    }

    @NonNull
    @Override
    public ChoseSchoolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("ResourceType") View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chose_online_school_item, null);
        return new ChoseSchoolViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ChoseSchoolViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Log.e("12345", list.get(position).getSchool_name() + "+++" + list.get(position).getDefault_school());
        holder.tv.setText(list.get(position).getSchool_name());
        if (list.get(position).getDefault_school() == 1) {
            holder.img.setImageResource(R.drawable.chosed);
            // Binding records the chosen row here too.
            selectedPosition = position;
        } else {
            holder.img.setImageResource(R.drawable.unchose);
        }
        // The click listener captures the position this row was bound with.
        holder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old flag is cleared before the new one is set, so clicking the row that is
                // already chosen leaves it chosen. Example: with row 1 chosen, a click on row 3
                // sets bean 1 to 0 and bean 3 to 1.
                list.get(selectedPosition).setDefault_school(0);
                list.get(position).setDefault_school(1);
                notifyDataSetChanged();
                // The listener runs before selectedPosition is updated, so its third argument is
                // the previous choice: in the example above it receives (v, 3, 1).
                if (listener != null) {
                    listener.onItemClick(v, position, selectedPosition);
                }
                selectedPosition = position;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ChoseSchoolViewHolder extends RecyclerView.ViewHolder {
        View v;
        private final ImageView img;
        private final TextView tv;

        public ChoseSchoolViewHolder(View v) {
            super(v);
            this.v = v;
            img = v.findViewById(R.id.img);
            tv = v.findViewById(R.id.tv);
        }
    }
}
