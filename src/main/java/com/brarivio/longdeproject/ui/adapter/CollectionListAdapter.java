/*
 * Shows the user's collected courses, each row with a cover, title, a count from buy_num, up to
 * four method-name labels and a cancel button. The caller sets the page list with setPage_data and
 * appends later pages with addData; both listeners are optional. A cancel click only reports the
 * row's position and id. Taking the row out is left to removeItem, which drops it from the list,
 * refreshes the view and calls the hint listener once the list is empty.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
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
import com.brarivio.longdeproject.core.bean.course.CollectionList;
import com.brarivio.longdeproject.ui.listener.OnCollectClickListener;
import com.brarivio.longdeproject.ui.listener.OnCollectHintShowListener;
import com.brarivio.longdeproject.ui.view.NoPaddingTextView;

import java.util.List;

public class CollectionListAdapter extends RecyclerView.Adapter<CollectionListAdapter.CollectionHolder> {
    /**
     * Keeps the caller's list itself without notifying; it must be non-null before the
     * RecyclerView asks for the item count.
     */
    public void setPage_data(List<CollectionList.DataBean.PageDataBean> page_data) {
        this.page_data = page_data;
    }

    List<CollectionList.DataBean.PageDataBean> page_data;
    Context mContext;
    OnCollectClickListener listener;
    OnCollectHintShowListener hintListener;

    public void setHintListener(OnCollectHintShowListener hintListener) {
        this.hintListener = hintListener;
    }

    public void setListener(OnCollectClickListener listener) {
        this.listener = listener;
    }

    public CollectionListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends in place, so the list must already be set and modifiable.
     */
    public void addData(List<CollectionList.DataBean.PageDataBean> list) {
        page_data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CollectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("ResourceType") View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_list_item, null);
        Log.e("333", "创建布局");
        return new CollectionHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionHolder holder, final int position) {
        // Only a placeholder is set for the cover, shown while Glide loads it into the row's
        // ImageView.
        Glide.with(mContext).load(page_data.get(position).getCover())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder3)).into(holder.img);
        holder.name.setText(page_data.get(position).getTitle());
        // String concatenation turns the count into text, so the CharSequence overload of setText
        // is used rather than the one taking a resource id.
        holder.tvCollectNum.setText(page_data.get(position).getBuy_num() + "");
        // Up to four method names fill status, tv2, tv3 and tv4 in list order. Unused labels are
        // set INVISIBLE rather than GONE, so the row keeps its layout space; all four are shown
        // first, as a recycled row may have hidden some.
        holder.status.setVisibility(View.VISIBLE);
        holder.tv2.setVisibility(View.VISIBLE);
        holder.tv3.setVisibility(View.VISIBLE);
        holder.tv4.setVisibility(View.VISIBLE);
        // Example: with five methods only the first four names appear; with two, status and tv2
        // show them and tv3 and tv4 stay invisible.
        if (page_data.get(position).getMethods().size() == 0) {
            holder.status.setVisibility(View.INVISIBLE);
            holder.tv2.setVisibility(View.INVISIBLE);
            holder.tv3.setVisibility(View.INVISIBLE);
            holder.tv4.setVisibility(View.INVISIBLE);
        } else if (page_data.get(position).getMethods().size() == 1) {
            holder.status.setText(page_data.get(position).getMethods().get(0).getName());
            holder.tv2.setVisibility(View.INVISIBLE);
            holder.tv3.setVisibility(View.INVISIBLE);
            holder.tv4.setVisibility(View.INVISIBLE);
        } else if (page_data.get(position).getMethods().size() == 2) {
            holder.status.setText(page_data.get(position).getMethods().get(0).getName());
            holder.tv2.setText(page_data.get(position).getMethods().get(1).getName());
            holder.tv3.setVisibility(View.INVISIBLE);
            holder.tv4.setVisibility(View.INVISIBLE);
        } else if (page_data.get(position).getMethods().size() == 3) {
            holder.status.setText(page_data.get(position).getMethods().get(0).getName());
            holder.tv2.setText(page_data.get(position).getMethods().get(1).getName());
            holder.tv3.setText(page_data.get(position).getMethods().get(2).getName());
            holder.tv4.setVisibility(View.INVISIBLE);
        } else if (page_data.get(position).getMethods().size() >= 4) {
            holder.status.setText(page_data.get(position).getMethods().get(0).getName());
            holder.tv2.setText(page_data.get(position).getMethods().get(1).getName());
            holder.tv3.setText(page_data.get(position).getMethods().get(2).getName());
            holder.tv4.setText(page_data.get(position).getMethods().get(3).getName());
        }

        // Both listeners capture the bind-time position, which is the index removeItem expects.
        holder.btnCancleCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancleCollectionClick(position, page_data.get(position).getId());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(page_data.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return page_data.size();
    }

    /**
     * The position must lie within the list, or remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        page_data.remove(position);
        notifyItemRemoved(position);
        // The full refresh rebinds every visible row, so each click listener picks up its shifted
        // position; without it, rows below the removed one would keep reporting their old index.
        notifyDataSetChanged();
        // The hint is requested only when the last remaining row has been removed.
        if (page_data.size() == 0) {
            if (hintListener != null) {
                hintListener.showCollectHint();
            }
        }
    }

    /**
     * Returning the position makes each row its own view type. onCreateViewHolder therefore
     * inflates a fresh row for each new position, and a holder is reused only at the position it
     * was made for, even though the layout is the same for all.
     */
    @Override
    public int getItemViewType(int position) {
        // 创建不同布局文件
        return position;
    }

    static class CollectionHolder extends RecyclerView.ViewHolder {
        protected ImageView img;
        protected TextView name;
        protected TextView status;
        protected TextView tv2;
        protected TextView tv3;
        protected TextView tv4;
        protected ImageView imgCollectNum;
        protected NoPaddingTextView tvCollectNum;
        protected TextView btnCancleCollect;

        public CollectionHolder(View v) {
            super(v);
            img = v.findViewById(R.id.img);
            name = v.findViewById(R.id.name);
            status = v.findViewById(R.id.status);
            tv2 = v.findViewById(R.id.tv2);
            tv3 = v.findViewById(R.id.tv3);
            tv4 = v.findViewById(R.id.tv4);
            imgCollectNum = v.findViewById(R.id.img_collect_num);
            tvCollectNum = v.findViewById(R.id.tv_collect_num);
            btnCancleCollect = v.findViewById(R.id.btn_cancle_collect);
        }
    }
}
