/*
 * Shows home-page lessons as cards: a cover with rounded corners, a title, a person icon with the
 * buy count, and a price whose currency sign and amount get separate text styles. Tapping a card
 * opens CourseDetailActivity with the lesson id under the extra key "id". The context and the
 * lesson list are set through setters, and both must be set before the list binds or counts items.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.brarivio.longdeproject.core.bean.main.HomeLessonListData;
import com.brarivio.longdeproject.imageload.RoundedCornersTransform;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.listener.OnRecyclerItemClickListener;
import com.brarivio.longdeproject.ui.view.RoundImageView;
import com.brarivio.longdeproject.utils.DimensionUtils;
import com.brarivio.longdeproject.utils.JumpUtils;

import java.util.List;

public class HomeLessonAdapter extends RecyclerView.Adapter<HomeLessonAdapter.LessonGridHolder> {

    /**
     * setLesson stores this list without copying it. getItemCount and every bind read it directly.
     */
    List<HomeLessonListData.DataBean.LessonBean> lesson;
    Context mContext;
    public OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener mOnRecyclerItemClickListener) {
        this.mOnRecyclerItemClickListener = mOnRecyclerItemClickListener;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setLesson(List<HomeLessonListData.DataBean.LessonBean> lesson) {
        this.lesson = lesson;
    }

    @NonNull
    @Override
    public LessonGridHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attach set to false keeps the item's layout params and leaves
        // attaching to RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.course_item, viewGroup, false);
        return new LessonGridHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull LessonGridHolder gridHolder, int position) {

        // A new transform is built on each bind. The 5 dp radius is turned into pixels for this
        // context before it is applied to the cover.
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, DimensionUtils.dip2px(mContext, 5));
        transform.setNeedCorner(true, true, false, false);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder3).transform(transform);
        Glide.with(mContext)
                .load(lesson.get(position).getCover())
                .apply(options)
                .into(gridHolder.mImg);


        gridHolder.mName.setText(lesson.get(position).getTitle());
        //图片二
        gridHolder.mImgNum.setImageResource(R.drawable.img_person);
        //人数
        gridHolder.mNum.setText("" + lesson.get(position).getBuy_num());
        // The price string starts with the currency sign and a space. For a price of 99 it is "¥
        // 99", four characters long.
        String s = "¥ " + lesson.get(position).getFavorable_price();
        SpannableString spannable = new SpannableString(s);
        // The first span covers index 0 to 1, which is the sign alone. The second covers 1 to the
        // length, so in "¥ 99" it styles the space and "99".
        spannable.setSpan(
                new TextAppearanceSpan(mContext, R.style.span_text1), 0, 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(
                new TextAppearanceSpan(mContext, R.style.span_text2), 1, s.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        gridHolder.mFree.setText(spannable);

        gridHolder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lesson id is read at tap time from the list at the bound position and passed
                // under the key "id".
                JumpUtils.JumpToActivity(mContext, CourseDetailActivity.class, new Intent().putExtra("id", lesson.get(position).getId()));
            }
        });

    }

    @Override
    public int getItemCount() {
        // This throws if setLesson was not called first.
        return lesson.size();
    }

    static class LessonGridHolder extends RecyclerView.ViewHolder {
        View v;
        protected RoundImageView mImg;
        protected TextView mName;
        protected ImageView mImgNum;
        protected TextView mNum;
        protected TextView mFree;

        public LessonGridHolder(@NonNull View itemView) {
            super(itemView);
            v = itemView;
            mImg = itemView.findViewById(R.id.img);
            mName = itemView.findViewById(R.id.name);
            mImgNum = itemView.findViewById(R.id.img_num);
            mNum = itemView.findViewById(R.id.num);
            mFree = itemView.findViewById(R.id.free);
        }
    }
}
