/*
 * Binds MyLessonListData entries into RecyclerView rows. Each row shows a Glide-loaded cover, a
 * title, up to four method labels, a purchase count, and the learning rate as text and on a
 * progress bar. A row tap reports the item's id, not its position, to an optional
 * OnItemClickListener. getItemViewType returns the position, so every position is its own view
 * type, and a holder is only ever reused for the same position. setData must be called before
 * getItemCount or addData, since both use data directly.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.bean.order.MyLessonListData;
import com.brarivio.longdeproject.ui.listener.OnItemClickListener;
import com.brarivio.longdeproject.ui.view.NoPaddingTextView;

import java.util.List;

public class MyLessonAdapter extends RecyclerView.Adapter<MyLessonAdapter.LessonHolder> {
    Context mContext;
    List<MyLessonListData.DataBean> data;
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<MyLessonListData.DataBean> data) {
        this.data = data;
    }



    public MyLessonAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public LessonHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_lesson_list_item,null);
        return new MyLessonAdapter.LessonHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LessonHolder lessonHolder, final int position) {
        // The tap sends the bound item's getId(). The position captured at bind time is used, and
        // the click is ignored if there is no listener or the list is empty.
        lessonHolder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null&&data!=null&&data.size()>0){
                    listener.onItemClick(view,data.get(position).getId());

                }
            }
        });
        // Glide shows placeholder3 until the cover loads.
        Glide.with(mContext).load(data.get(position).getCover()).apply(new RequestOptions().placeholder(R.drawable.placeholder3)).into(lessonHolder.img);
        lessonHolder.lessonName.setText(data.get(position).getTitle());
        // The method count picks how many labels get text, in order tv1 to tv4. Unused labels
        // become INVISIBLE and keep their space, except with zero methods, where all four are
        // GONE. For example, with 2 methods tv1 and tv2 show names and tv3 and tv4 are invisible.
        // With more than four, no branch runs and the labels keep their current text.
        if (data.get(position).getMethods().size()==0){
            lessonHolder.tv1.setVisibility(View.GONE);
            lessonHolder.tv2.setVisibility(View.GONE);
            lessonHolder.tv3.setVisibility(View.GONE);
            lessonHolder.tv4.setVisibility(View.GONE);
        }else if (data.get(position).getMethods().size()==1){
            lessonHolder.tv1.setText(data.get(position).getMethods().get(0).getName());
            lessonHolder.tv2.setVisibility(View.INVISIBLE);
            lessonHolder.tv3.setVisibility(View.INVISIBLE);
            lessonHolder.tv4.setVisibility(View.INVISIBLE);
        }else if (data.get(position).getMethods().size()==2){
            lessonHolder.tv1.setText(data.get(position).getMethods().get(0).getName());
            lessonHolder.tv2.setText(data.get(position).getMethods().get(1).getName());
            lessonHolder.tv3.setVisibility(View.INVISIBLE);
            lessonHolder.tv4.setVisibility(View.INVISIBLE);
        }else if (data.get(position).getMethods().size()==3){
            lessonHolder.tv1.setText(data.get(position).getMethods().get(0).getName());
            lessonHolder.tv2.setText(data.get(position).getMethods().get(1).getName());
            lessonHolder.tv3.setText(data.get(position).getMethods().get(2).getName());
            lessonHolder.tv4.setVisibility(View.INVISIBLE);

        }else if (data.get(position).getMethods().size()==4){
            lessonHolder.tv1.setText(data.get(position).getMethods().get(0).getName());
            lessonHolder.tv2.setText(data.get(position).getMethods().get(1).getName());
            lessonHolder.tv3.setText(data.get(position).getMethods().get(2).getName());
            lessonHolder.tv4.setText(data.get(position).getMethods().get(3).getName());
        }
        String str = "¥"+data.get(position).getFavorable_price();
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.span_text1), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.span_text3), 1, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Concatenating with an empty string turns the count into text, so setText shows it as
        // characters.
        lessonHolder.tvCollectNum.setText(""+data.get(position).getBuy_num());
        lessonHolder.progress.setText(data.get(position).getLearn_rate()+"%");
        // intValue truncates toward zero, so a rate of 66.7 shows "66.7%" but fills the bar to 66.
        // If the rate is text that does not parse as a number, Double.valueOf throws
        // NumberFormatException.
        lessonHolder.progressBar.setProgress(Double.valueOf(data.get(position).getLearn_rate()).intValue());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * Appends into the list given to setData, so that list grows too, and notifyDataSetChanged
     * rebinds all rows.
     */
    public void addData(List<MyLessonListData.DataBean> list){
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position stops RecyclerView from handing a holder bound for one lesson
        // to another position.
        return position;
    }

    /**
     * The first method label, tv1, is looked up by the id status; tv2 to tv4 use their own ids.
     */
    static class LessonHolder extends RecyclerView.ViewHolder {


        private final TextView tv4;
        private final TextView tv3;
        private final ImageView img;

        private final TextView lessonName;
        private final TextView tv1;
        private final TextView tv2;
        protected ImageView imgCollectNum;
        protected NoPaddingTextView tvCollectNum;
        protected TextView progress;
        protected ProgressBar progressBar;
        View v;
        public LessonHolder(@NonNull View itemView) {
            super(itemView);
            this.v=itemView;
            img=itemView.findViewById(R.id.img);
            lessonName=itemView.findViewById(R.id.name);
            tv1=itemView.findViewById(R.id.status);
            tv2=itemView.findViewById(R.id.tv2);
            tv3=itemView.findViewById(R.id.tv3);
            tv4=itemView.findViewById(R.id.tv4);
             imgCollectNum=itemView.findViewById(R.id.img_collect_num);
            tvCollectNum=itemView.findViewById(R.id.tv_collect_num);
            progressBar=itemView.findViewById(R.id.progressBar);
            progress=itemView.findViewById(R.id.progress);
        }
    }
}
