/*
 * Fills a course list. Each row shows a title, a cover, up to four method tags, a discounted price
 * with a styled currency sign, and the original price struck through. A tap sends the course id to
 * an optional listener. The data list comes from setPage_data and is changed in place: addData
 * appends pages and removeData empties it. Both then refresh every row.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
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
import com.brarivio.longdeproject.core.bean.course.LessonData;
import com.brarivio.longdeproject.ui.listener.OnItemClickListener;

import java.util.List;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.LessonHolder> {

    Context mContext;
    /**
     * This list is held by reference, so addData and removeData also change the caller's list.
     */
    List<LessonData.DataBean.PageDataBean> mPage_data;
    OnItemClickListener listener;


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public LessonAdapter(Context context) {
        mContext = context;
    }

    public void setPage_data(List<LessonData.DataBean.PageDataBean> data) {
        this.mPage_data = data;
    }

    @NonNull
    @Override
    public LessonHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With a null parent, the item root's layout width and height attributes are not applied
        // as layout params.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_course_list_item, null);
        return new LessonHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull LessonHolder lessonHolder, int position) {
        lessonHolder.lessonName.setText(mPage_data.get(position).getTitle());
        Glide.with(mContext)
                .load(mPage_data.get(position).getCover())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder3))
                .into(lessonHolder.img);

        // Up to four method tags are shown; all four are made visible first, as a recycled holder
        // may have hidden some. With none, all four slots are GONE. With one to three, the first
        // slots are filled and the rest are INVISIBLE, keeping their space. With four or more,
        // the first four are filled.
        lessonHolder.tv1.setVisibility(View.VISIBLE);
        lessonHolder.tv2.setVisibility(View.VISIBLE);
        lessonHolder.tv3.setVisibility(View.VISIBLE);
        lessonHolder.tv4.setVisibility(View.VISIBLE);
        // getMethods must return a non-null list for every course, because its size is read
        // without a check.
        if (mPage_data.get(position).getMethods().size() == 0) {
            lessonHolder.tv1.setVisibility(View.GONE);
            lessonHolder.tv2.setVisibility(View.GONE);
            lessonHolder.tv3.setVisibility(View.GONE);
            lessonHolder.tv4.setVisibility(View.GONE);
        } else if (mPage_data.get(position).getMethods().size() == 1) {
            lessonHolder.tv1.setText(mPage_data.get(position).getMethods().get(0).getName());
            lessonHolder.tv2.setVisibility(View.INVISIBLE);
            lessonHolder.tv3.setVisibility(View.INVISIBLE);
            lessonHolder.tv4.setVisibility(View.INVISIBLE);
        } else if (mPage_data.get(position).getMethods().size() == 2) {
            lessonHolder.tv1.setText(mPage_data.get(position).getMethods().get(0).getName());
            lessonHolder.tv2.setText(mPage_data.get(position).getMethods().get(1).getName());
            lessonHolder.tv3.setVisibility(View.INVISIBLE);
            lessonHolder.tv4.setVisibility(View.INVISIBLE);
        } else if (mPage_data.get(position).getMethods().size() == 3) {
            lessonHolder.tv1.setText(mPage_data.get(position).getMethods().get(0).getName());
            lessonHolder.tv2.setText(mPage_data.get(position).getMethods().get(1).getName());
            lessonHolder.tv3.setText(mPage_data.get(position).getMethods().get(2).getName());
            lessonHolder.tv4.setVisibility(View.INVISIBLE);
        } else if (mPage_data.get(position).getMethods().size() >= 4) {
            lessonHolder.tv1.setText(mPage_data.get(position).getMethods().get(0).getName());
            lessonHolder.tv2.setText(mPage_data.get(position).getMethods().get(1).getName());
            lessonHolder.tv3.setText(mPage_data.get(position).getMethods().get(2).getName());
            lessonHolder.tv4.setText(mPage_data.get(position).getMethods().get(3).getName());
        }

        // Unlike the home card, there is no space after the sign. For a price of 120 the string is
        // "¥120": span_text1 covers index 0 to 1 and span_text3 covers 1 to 4.
        String s = "¥" + mPage_data.get(position).getFavorable_price();
        SpannableString spannable = new SpannableString(s);
        spannable.setSpan(
                new TextAppearanceSpan(mContext, R.style.span_text1), 0, 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(
                new TextAppearanceSpan(mContext, R.style.span_text3), 1, s.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        lessonHolder.favorablePrice.setText(spannable);

        lessonHolder.price.setText("¥" + mPage_data.get(position).getPrice());
        // setFlags replaces the paint's whole flag set with this one flag instead of adding it to
        // the existing flags.
        lessonHolder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        lessonHolder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The id is taken from the list when the row is tapped, at the position it was
                    // bound to.
                    listener.onItemClick(v, mPage_data.get(position).getId());
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // This throws if setPage_data was never called.
        return mPage_data.size();
    }

    public void addData(List<LessonData.DataBean.PageDataBean> list) {
        // This needs setPage_data to have been given a mutable, non-null list.
        mPage_data.addAll(list);
        notifyDataSetChanged();
    }
    public void removeData() {
        if (mPage_data!=null){
            // Passing the list to its own removeAll empties it in place. That keeps the same
            // object, and the caller's list empties as well.
            mPage_data.removeAll(mPage_data);
        }
        // The refresh runs even when the list is null, but getItemCount would then throw.
        notifyDataSetChanged();
    }

    /**
     * Holds the views for one row. The four tag slots are fixed, which is why at most four method
     * names are shown.
     */
    static class LessonHolder extends RecyclerView.ViewHolder {
        View v;
        private final ImageView img;
        private final TextView lessonName;
        private final TextView tv1;
        private final TextView tv2;
        private final TextView tv3;
        private final TextView tv4;
        private final TextView favorablePrice;
        private final TextView price;

        public LessonHolder(@NonNull View itemView) {
            super(itemView);
            v = itemView;
            img = itemView.findViewById(R.id.img);
            lessonName = itemView.findViewById(R.id.lesson_name);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            favorablePrice = itemView.findViewById(R.id.favorable_price);
            price = itemView.findViewById(R.id.price);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is only recycled for the same
        // position.
        return position;
    }


}
