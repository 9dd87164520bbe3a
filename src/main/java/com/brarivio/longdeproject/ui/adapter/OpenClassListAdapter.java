/*
 * Feeds an ExpandableListView with days of open classes. Each group is a day showing its date, and
 * each child is one class under it with a cover, name, time range and play status. Groups and
 * children both come from the list set by setList, with a day's children taken from its open-class
 * list. The first group, and the timeline segment of its first child, are drawn in the selected
 * style; everything else uses the normal style. Views are recycled through convertView, with their
 * holders stored as tags.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.bean.openpublic.OpenPublicListBean;
import com.brarivio.longdeproject.imageload.RoundedCornersTransform;
import com.brarivio.longdeproject.ui.view.NoPaddingTextView;

import java.util.List;

public class OpenClassListAdapter extends BaseExpandableListAdapter {

    /**
     * Built once from the constructor's context and reused for every group and child inflation.
     */
    private final LayoutInflater mInflater;
    Context mContext;

    List<OpenPublicListBean.DataBean> list;


    public OpenClassListAdapter(Context context){
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    public void setList(List<OpenPublicListBean.DataBean> list){
        this.list = list;
    }
    public List<OpenPublicListBean.DataBean> getList(){
        return list;
    }
    @Override
    public int getGroupCount() {
        // setList must have been called before the list view asks for counts.
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A day's open-class list must be non-null for this count; isClickable lets callers test
        // for an empty day first.
        return list.get(groupPosition).getOpen_class_list().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition) ;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getOpen_class_list().get(childPosition);
    }

    /**
     * Ids are the positions themselves. Because hasStableIds returns true, the view treats index n
     * as the same item across refreshes, even after the data at n changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A null convertView means no view is available for reuse, so a new one is inflated and
        // its holder attached as the tag. Otherwise the holder is read back from the tag.
        if (null == convertView) {
            holder = new GroupHolder();
            convertView = mInflater.inflate(R.layout.rv_open_public_group_item, null);
            holder.circle = convertView.findViewById(R.id.circle);
            holder.time = convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        }else {
            holder = (GroupHolder) convertView.getTag();
        }

        holder.time.setText(list.get(groupPosition).getOpen_class_date());
        // Only group 0 gets the highlighted dot and text color. Both branches set both properties,
        // so a recycled view never keeps the other group's style.
        if (groupPosition == 0){
            holder.circle.setBackgroundResource(R.drawable.circle_view_bg);
            holder.time.setTextColor(mContext.getResources().getColor(R.color.text_selected));
        }else {
            holder.circle.setBackgroundResource(R.drawable.circle_view_bg_normal);
            holder.time.setTextColor(mContext.getResources().getColor(R.color.text65));
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (null == convertView) {
            holder = new ChildHolder();
            convertView = mInflater.inflate(R.layout.rv_open_public_child_item, null);
            holder.line = convertView.findViewById(R.id.line);
            holder.rootTimeLine = convertView.findViewById(R.id.root_time_line);
            holder.image = convertView.findViewById(R.id.img);
            holder.courseName = convertView.findViewById(R.id.course_name);
            holder.imgTimer = convertView.findViewById(R.id.img_timer);
            holder.hour = convertView.findViewById(R.id.hour);
            holder.status = convertView.findViewById(R.id.status);
            holder.imgStatus = convertView.findViewById(R.id.img_status);
            convertView.setTag(holder);
        }else {
            holder = (ChildHolder) convertView.getTag();
        }


        // Only the very first class, child 0 of group 0, gets the selected timeline color.
        if (groupPosition==0 && childPosition == 0){
            holder.line.setBackgroundResource(R.color.time_line_selected);
        }else{
            holder.line.setBackgroundResource(R.color.time_line_normal);
        }

        //设置圆角
        RoundedCornersTransform mRoundedCornersTransform = new RoundedCornersTransform(mContext, 20);
        // All four corners are enabled on the rounding transform, which is built anew for each
        // child bind.
        mRoundedCornersTransform.setNeedCorner(true, true, true, true);
        Glide.with(mContext)
                .load(list.get(groupPosition).getOpen_class_list().get(childPosition).getCover())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder3).transform(mRoundedCornersTransform))
                .into(holder.image);

        holder.courseName.setText(list.get(groupPosition).getOpen_class_list().get(childPosition).getOpen_class_name());
        holder.hour.setText(list.get(groupPosition).getOpen_class_list().get(childPosition).getStart_time()+"-"+list.get(groupPosition).getOpen_class_list().get(childPosition).getEnd_time());

        // Status 1, 2 and 3 each set their own label, color and icon. Any other value sets none of
        // them, so a recycled view keeps whatever it last showed.
        if ( list.get(groupPosition).getOpen_class_list().get(childPosition).getStatus() == 1){
            holder.status.setText("正在播放");
            holder.status.setTextColor(mContext.getResources().getColor(R.color.status_playing));
            holder.imgStatus.setImageResource(R.drawable.img_status_playing);
        }else if (list.get(groupPosition).getOpen_class_list().get(childPosition).getStatus() == 2){
            holder.status.setText("即将开始");
            holder.status.setTextColor(mContext.getResources().getColor(R.color.status_will_play));
            holder.imgStatus.setImageResource(R.drawable.img_status_will_play);
        }else if (list.get(groupPosition).getOpen_class_list().get(childPosition).getStatus() == 3){
            holder.status.setText("已结束");
            holder.status.setTextColor(mContext.getResources().getColor(R.color.status_played));
            holder.imgStatus.setImageResource(R.drawable.img_status_played);
        }

        return convertView;
    }

    /**
     * Appends more days to the list stored by setList and refreshes the whole list.
     */
    public void addData(List<OpenPublicListBean.DataBean> list){
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Only the group is checked; childPosition is never read. The result is true when the list is
     * non-null and non-empty and the group's class list is non-null and non-empty. For example, a
     * day whose class list is empty gives false. groupPosition must be within the list's range.
     */
    public boolean isClickable(int groupPosition, int childPosition){
        if(list!=null && list.size()>0 && list.get(groupPosition).getOpen_class_list()!=null &&  list.get(groupPosition).getOpen_class_list().size()>0){
            return true;
        }else{
            return false;
        }
    }

    static class GroupHolder {
        View circle;
        TextView time;
    }

    static class ChildHolder {
        protected View line;
        protected LinearLayout rootTimeLine;
        protected ImageView image;
        protected TextView courseName;
        protected ImageView imgTimer;
        protected NoPaddingTextView hour;
        protected TextView status;
        protected ImageView imgStatus;

    }
}
