/*
 * Shows the user's orders in a RecyclerView, one row per order, with title, order number, creation
 * time, price and a payment status. The status text and color depend on the status code. setData
 * supplies the list and addData appends later pages to that same list, then refreshes all rows.
 * The context passed to the constructor is used only to resolve the status colors.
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

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.bean.order.OrderListData;
import com.brarivio.longdeproject.ui.view.NoPaddingTextView;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderHolder> {
    List<OrderListData.DataBean> data;

    public void setData(List<OrderListData.DataBean> data) {
        this.data = data;
    }

    /**
     * Needed by onBindViewHolder to look up the status text colors.
     */
    private Context mContext;

    public OrderListAdapter(Context context){
        mContext = context;
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, leaving attachment to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_order_list_item,parent,false);
        return new OrderHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, final  int position) {
        holder.title.setText(data.get(position).getTitle());
        // Appending an empty string hands setText a String, so the number is shown as text
        // whatever numeric type it has.
        holder.orderNumber.setText(data.get(position).getOrder_number()+"");
        holder.orderTime.setText(data.get(position).getCreate_at());
        holder.orderPay.setText(data.get(position).getPrice());
        // Status 0 and 1 each have their own label and color. Every other value, for example 2 or
        // -1, falls through to the failure label in the third color.
        if(data.get(position).getStatus()==0){
            holder.orderStatus.setText("待支付");
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.text666));
        }else if(data.get(position).getStatus()==1){
            holder.orderStatus.setText("支付成功");
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.status_playing));
        }else{
            holder.orderStatus.setText("支付失败");
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.FF3A3A));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Requires setData first; the incoming page is appended to that same list object and every row
     * is rebound.
     */
    public void addData(List<OrderListData.DataBean> list){
        this.data.addAll(list);
        this.notifyDataSetChanged();
    }

    static class OrderHolder extends RecyclerView.ViewHolder {

        protected View rootView;
        protected TextView title;
        protected ImageView imgOrderNumber;
        protected NoPaddingTextView tvOrderNumber;
        protected NoPaddingTextView orderNumber;
        protected ImageView imgOrderTime;
        protected NoPaddingTextView tvOrderTime;
        protected NoPaddingTextView orderTime;
        protected ImageView imgOrderPay;
        protected NoPaddingTextView tvOrderPay;
        protected NoPaddingTextView orderPay;
        protected ImageView imgOrderStatus;
        protected NoPaddingTextView tvOrderStatus;
        protected NoPaddingTextView orderStatus;

        /**
         * Looks up the row's views once, so binding needs no further findViewById calls.
         */
        public OrderHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            imgOrderNumber = itemView.findViewById(R.id.img_order_number);
            tvOrderNumber = itemView.findViewById(R.id.tv_order_number);
            orderNumber = itemView.findViewById(R.id.order_number);

            imgOrderTime = itemView.findViewById(R.id.img_order_time);
            tvOrderTime = itemView.findViewById(R.id.tv_order_time);
            orderTime = itemView.findViewById(R.id.order_time);

            imgOrderPay = itemView.findViewById(R.id.img_order_pay);
            tvOrderPay = itemView.findViewById(R.id.tv_order_pay);
            orderPay = itemView.findViewById(R.id.order_pay);

            imgOrderStatus = itemView.findViewById(R.id.img_order_status);
            tvOrderStatus = itemView.findViewById(R.id.tv_order_status);
            orderStatus = itemView.findViewById(R.id.order_status);
        }
    }
}
