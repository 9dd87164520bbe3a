/*
 * Backs an ExpandableListView of questions the user answered: each group row shows one question's
 * title, content, reply count and time, and its children are the replies stored on that question.
 * Group and child views are recycled through holders kept in the row tags, and child avatars are
 * loaded with Glide. Data comes in through setList, which must be called before addData, and later
 * appends appear after notifyDataSetChanged.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.bean.qa.AnswerDetailBean;
import com.brarivio.longdeproject.core.bean.qa.MyQuestionData;

import java.util.List;

/**
 * 我的回答: each group is a question the user answered (title, content, reply count, time), its
 * children are the user's replies in it (ListBean.reply; null means none).
 */
public class MyAnswerFragmentAdapter extends BaseExpandableListAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<MyQuestionData.DataBean.ListBean> list;

    public MyAnswerFragmentAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /** Kept by reference: addData appends into it. */
    public void setList(List<MyQuestionData.DataBean.ListBean> list) {
        this.list = list;
    }

    public void addData(List<MyQuestionData.DataBean.ListBean> more) {
        // setList must come first; with list still null this call throws NullPointerException.
        list.addAll(more);
        notifyDataSetChanged();
    }

    /**
     * Returns null when the question has no replies; getChildrenCount turns that into zero, so the
     * list never asks getChild or getChildView for a reply of such a group.
     */
    private List<AnswerDetailBean.DataBean.ReplyBean> replies(int groupPosition) {
        return list.get(groupPosition).getReply();
    }

    @Override
    public int getGroupCount() {
        // Zero until setList is called, so the adapter can be attached before data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<AnswerDetailBean.DataBean.ReplyBean> r = replies(groupPosition);
        return r == null ? 0 : r.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return replies(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fragment_my_question_item, parent, false);
            holder = new GroupHolder();
            holder.question = convertView.findViewById(R.id.question);
            holder.answer = convertView.findViewById(R.id.answer);
            holder.reply = convertView.findViewById(R.id.reply);
            holder.time = convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        MyQuestionData.DataBean.ListBean bean = list.get(groupPosition);
        holder.question.setText(bean.getTitle());
        holder.answer.setText(bean.getContent());
        // The count follows the label with no space, e.g. a count of 3 shows "回复3".
        holder.reply.setText("回复" + bean.getCount());
        holder.time.setText(bean.getCreate_at());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            // Each reply reuses the Q&A group item layout, with avatar, name, time and answer
            // text.
            convertView = mInflater.inflate(R.layout.qa_expandablelist_group_item, parent, false);
            holder = new ChildHolder();
            holder.head = convertView.findViewById(R.id.img_head);
            holder.name = convertView.findViewById(R.id.username);
            holder.time = convertView.findViewById(R.id.usertime);
            holder.answer = convertView.findViewById(R.id.answer);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        AnswerDetailBean.DataBean.ReplyBean reply = replies(groupPosition).get(childPosition);
        // The default image shows while loading and when the url fails, so a recycled row does not
        // keep the previous user's avatar.
        Glide.with(mContext).load(reply.getHead_icon())
                .apply(new RequestOptions().placeholder(R.mipmap.img_default).error(R.mipmap.img_default))
                .into(holder.head);
        holder.name.setText(reply.getUser_name());
        holder.time.setText(reply.getCreate_at());
        holder.answer.setText(reply.getContent());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Replies are not selectable, so tapping a child does nothing through the list.
        return false;
    }

    /**
     * Stored in the group row's tag so findViewById runs once per inflated row.
     */
    static class GroupHolder {
        TextView question;
        TextView answer;
        TextView reply;
        TextView time;
    }

    /**
     * Same role for reply rows: looked up once when the child row is inflated.
     */
    static class ChildHolder {
        ImageView head;
        TextView name;
        TextView time;
        TextView answer;
    }
}
