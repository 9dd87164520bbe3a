/*
 * Shows a teacher's detail page as a RecyclerView list. Position 0 is a header with the teacher's
 * round portrait, name and HTML introduction, and each later position is a lesson card. setInfo
 * and setData must be called before the list is laid out, because getItemCount and binding
 * dereference info and data directly. Position i shows lesson i - 1, and clicking a card passes
 * that lesson's id to the listener from setListener.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.bean.teacher.FamousTeacherInfoData;
import com.brarivio.longdeproject.core.bean.teacher.TeacherLessonListData;
import com.brarivio.longdeproject.ui.listener.OnItemClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

public class FamousTeacherDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view types are returned by getItemViewType and switched on in onCreateViewHolder; only
     * position 0 gets VIEW_HEADER.
     */
    private static final int VIEW_HEADER = 0;
    private static final int VIEW_ITEM = 1;
    /**
     * The list is stored as given, not copied. addData appends to it, so it must be a mutable
     * list.
     */
    List<TeacherLessonListData.DataBean> data;
    /**
     * Read only when position 0 is bound.
     */
    FamousTeacherInfoData.DataBean info;
    Context mContext;
    /**
     * May stay null; card clicks are then ignored.
     */
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only swaps the reference, so the caller must notify the adapter to redraw.
     */
    public void setData(List<TeacherLessonListData.DataBean> data) {
        this.data = data;
    }

    public void setInfo(FamousTeacherInfoData.DataBean info) {
        this.info = info;
    }

    public FamousTeacherDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any type but the two constants, though getItemViewType returns only
        // those.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_HEADER:
                // With no parent passed, the root's layout_ attributes are not applied, so the row
                // gets the layout manager's default params.
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.famous_teacher_detail_header, null);
                viewHolder = new HeaderHolder(headerView);
                break;
            case VIEW_ITEM:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_course_list_item, null);
                viewHolder = new TeacherHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            ViewOutlineProvider provider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The oval spans the view's bounds at the time it is queried, so it follows
                    // the portrait's current size.
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            };

            headerHolder.img.setOutlineProvider(provider);
            // placeholder1 shows until the teacher icon loads.
            Glide.with(mContext).load(info.getTeacher_icon()).apply(new RequestOptions().placeholder(R.drawable.placeholder1)).into(headerHolder.img);
            headerHolder.name.setText(info.getTeacher_name());
            // Input is turned off before the HTML is loaded, so the introduction stays read-only.
            headerHolder.introduction.setInputEnabled(false);
            headerHolder.introduction.setHtml(info.getTeacher_content());
        } else if (holder instanceof TeacherHolder) {
            TeacherHolder teacherHolder = (TeacherHolder) holder;
            // The header takes position 0, so lessons are offset by one: position 3 shows
            // data.get(2).
            int index = i - 1;

            Glide.with(mContext).load(data.get(index).getCover()).apply(new RequestOptions().placeholder(R.drawable.placeholder3)).into(teacherHolder.img);
            teacherHolder.lessonName.setText(data.get(index).getTitle());
            // Up to four method names fill tv1 to tv4 in order. Unused slots are made INVISIBLE
            // rather than GONE, so the layout keeps their space; all four are shown first, as a
            // recycled row may have hidden some.
            teacherHolder.tv1.setVisibility(View.VISIBLE);
            teacherHolder.tv2.setVisibility(View.VISIBLE);
            teacherHolder.tv3.setVisibility(View.VISIBLE);
            teacherHolder.tv4.setVisibility(View.VISIBLE);
            if (data.get(index).getMethods().size() == 0) {
                teacherHolder.tv1.setVisibility(View.INVISIBLE);
                teacherHolder.tv2.setVisibility(View.INVISIBLE);
                teacherHolder.tv3.setVisibility(View.INVISIBLE);
                teacherHolder.tv4.setVisibility(View.INVISIBLE);
            } else if (data.get(index).getMethods().size() == 1) {
                teacherHolder.tv1.setText(data.get(index).getMethods().get(0).getName());
                teacherHolder.tv2.setVisibility(View.INVISIBLE);
                teacherHolder.tv3.setVisibility(View.INVISIBLE);
                teacherHolder.tv4.setVisibility(View.INVISIBLE);
            } else if (data.get(index).getMethods().size() == 2) {
                teacherHolder.tv1.setText(data.get(index).getMethods().get(0).getName());
                teacherHolder.tv2.setText(data.get(index).getMethods().get(1).getName());
                teacherHolder.tv3.setVisibility(View.INVISIBLE);
                teacherHolder.tv4.setVisibility(View.INVISIBLE);
            } else if (data.get(index).getMethods().size() == 3) {
                teacherHolder.tv1.setText(data.get(index).getMethods().get(0).getName());
                teacherHolder.tv2.setText(data.get(index).getMethods().get(1).getName());
                teacherHolder.tv3.setText(data.get(index).getMethods().get(2).getName());
                teacherHolder.tv4.setVisibility(View.INVISIBLE);
            } else if (data.get(index).getMethods().size() >= 4) {
                teacherHolder.tv1.setText(data.get(index).getMethods().get(0).getName());
                teacherHolder.tv2.setText(data.get(index).getMethods().get(1).getName());
                teacherHolder.tv3.setText(data.get(index).getMethods().get(2).getName());
                teacherHolder.tv4.setText(data.get(index).getMethods().get(3).getName());
            }
            // For a favorable price of 99 the text is "¥99": span_text1 styles the sign at index
            // 0, and span_text3 styles index 1 to the end.
            String priceString = "¥"+data.get(index).getFavorable_price();
            SpannableString price = new SpannableString(priceString);
            price.setSpan(new TextAppearanceSpan(mContext, R.style.span_text1), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            price.setSpan(new TextAppearanceSpan(mContext, R.style.span_text3), 1, priceString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            teacherHolder.favorablePrice.setText(price);
            teacherHolder.price.setText("¥"+data.get(index).getPrice());
            // setFlags replaces the paint's whole flag set with strike-through alone, so the list
            // price is drawn crossed out beside the favorable one.
            teacherHolder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The listener field is read at click time, so a listener set after binding still gets
            // clicks. Each rebind installs a new click handler that captures that row's index.
            teacherHolder.v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, data.get(index).getId());
                    }

                }
            });
        }
    }

    /**
     * Appends to the current list, so setData must have come first. The whole list, header
     * included, is then redrawn.
     */
    public void addData(List<TeacherLessonListData.DataBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty lesson list still shows the header alone.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_HEADER;
        } else {
            return VIEW_ITEM;
        }
    }

    /**
     * The header's views are looked up once, when the header is inflated.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        protected CircleImageView img;
        protected TextView name;
        protected RichEditor introduction;

        public HeaderHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            name = view.findViewById(R.id.name);
            introduction = view.findViewById(R.id.introduction);
        }
    }

    /**
     * Keeps the row root v as the click target, along with the card's image, title, two prices and
     * four method-name slots.
     */
    static class TeacherHolder extends RecyclerView.ViewHolder {
        View v;
        private final ImageView img;
        private final TextView lessonName;
        private final TextView favorablePrice;
        private final TextView price;
        private final TextView tv1;
        private final TextView tv2;
        private final TextView tv3;
        private final TextView tv4;

        public TeacherHolder(View v) {
            super(v);
            this.v = v;
            this.img = v.findViewById(R.id.img);
            this.lessonName = v.findViewById(R.id.lesson_name);
            this.tv1 = v.findViewById(R.id.tv1);
            this.tv2 = v.findViewById(R.id.tv2);
            this.tv3 = v.findViewById(R.id.tv3);
            this.tv4 = v.findViewById(R.id.tv4);
            this.favorablePrice = v.findViewById(R.id.favorable_price);
            this.price = v.findViewById(R.id.price);
        }
    }
}
