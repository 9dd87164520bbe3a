package com.brarivio.longdeproject.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.bean.course.RecordedCatalogListData;

import java.util.List;

/**
 * Recorded catalog loaded page by page (RecordedCatalogNewFragment): groups are the chapters,
 * children the sections loaded so far. While a chapter isHasMore(), its last child is the blank
 * placeholder the fragment appends, drawn as a "加载更多" row; tapping it loads the next page.
 */
public class RecordedCatalogNewAdapter extends BaseExpandableListAdapter {

    private static final int CHILD_SECTION = 0;
    private static final int CHILD_MORE = 1;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<RecordedCatalogListData.DataBean> data;

    public RecordedCatalogNewAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<RecordedCatalogListData.DataBean> data) {
        this.data = data;
    }

    private boolean isMoreRow(int groupPosition, int childPosition) {
        RecordedCatalogListData.DataBean group = data.get(groupPosition);
        return group.isHasMore() && childPosition == group.getChilds().size() - 1;
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data.get(groupPosition).getChilds().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getChilds().get(childPosition);
    }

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
        return false;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return isMoreRow(groupPosition, childPosition) ? CHILD_MORE : CHILD_SECTION;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = mInflater.inflate(R.layout.recorded_catalog_expandable_parent, parent, false);
            holder.sectionNum = convertView.findViewById(R.id.section_num);
            holder.imgFold = convertView.findViewById(R.id.img_fold);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.sectionNum.setText(data.get(groupPosition).getName());
        holder.imgFold.setImageResource(isExpanded ? R.drawable.img_flod_down : R.drawable.img_flod_up);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (isMoreRow(groupPosition, childPosition)) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_catalog_more, parent, false);
            }
            return convertView;
        }
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = mInflater.inflate(R.layout.recorded_catalog_expandable_child, parent, false);
            holder.sectionName = convertView.findViewById(R.id.section_name);
            holder.time = convertView.findViewById(R.id.time);
            holder.progress = convertView.findViewById(R.id.progress);
            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        List<RecordedCatalogListData.DataBean.ChildsBean> childs = data.get(groupPosition).getChilds();
        RecordedCatalogListData.DataBean.ChildsBean child = childs.get(childPosition);
        holder.sectionName.setText(child.getName());
        holder.time.setText(child.getMt_duration());
        holder.line.setVisibility(childPosition == childs.size() - 1 ? View.VISIBLE : View.GONE);
        if ("未学习".equals(child.getUse_duration())) {
            holder.progress.setTextColor(mContext.getResources().getColor(R.color.FF3A3A));
            holder.time.setTextColor(mContext.getResources().getColor(R.color.secondaryTextColor));
            holder.sectionName.setTextColor(mContext.getResources().getColor(R.color.text555));
        } else {
            holder.progress.setTextColor(mContext.getResources().getColor(R.color.left_color));
            holder.time.setTextColor(mContext.getResources().getColor(R.color.left_color));
            holder.sectionName.setTextColor(mContext.getResources().getColor(R.color.left_color));
        }
        if (child.getLearn_rate() == null || child.getLearn_rate().equals("0")) {
            holder.progress.setText("开始学习");
        } else {
            holder.progress.setText("已学习" + child.getLearn_rate() + "%");
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupHolder {
        TextView sectionNum;
        ImageView imgFold;
    }

    static class ChildHolder {
        TextView sectionName;
        TextView time;
        TextView progress;
        View line;
    }
}
