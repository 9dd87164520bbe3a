/*
 * Feeds an ExpandableListView with a course catalogue: each group is a section from data, and its
 * children are the lessons returned by getChilds. Group and child views are recycled through
 * convertView. A GroupHolder or ChildHolder is kept in the view's tag, so the view lookups run
 * only when a row is first inflated. Child rows show a name, a duration and a progress label,
 * coloured by study state. Only the last lesson of a section shows its divider line.
 */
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
import com.brarivio.longdeproject.ui.view.NoPaddingTextView;

import java.util.List;

public class RecordedCatalogAdapter extends BaseExpandableListAdapter  {

    Context mContext;
    List<RecordedCatalogListData.DataBean> data;

    /**
     * Stored without a refresh; getGroupCount reads its size, so it must be set before the list
     * view uses the adapter.
     */
    public void setData(List<RecordedCatalogListData.DataBean> data) {
        this.data = data;
    }

    public RecordedCatalogAdapter(Context mContext){
        this.mContext=mContext;
        // Built once from the constructor's context and reused for every group and child view.
        mInflater=LayoutInflater.from(mContext);
    }
    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's getChilds must be non-null, since the count is read straight from it.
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

    /**
     * Ids are plain positions, so child ids repeat across groups; for example, the first lesson of
     * every section has id 0.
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
        // A null convertView means no recycled row is available; otherwise the holder stored in
        // its tag is reused. Every field below is reset, so no value from an earlier group
        // remains.
        if(convertView==null){
            holder=new GroupHolder();
            convertView=mInflater.inflate(R.layout.recorded_catalog_expandable_parent,null);
            holder.sectionNum=convertView.findViewById(R.id.section_num);
            holder.imgFold=convertView.findViewById(R.id.img_fold);
            convertView.setTag(holder);
        }else{
            holder=(GroupHolder) convertView.getTag();
        }
        holder.sectionNum.setText(data.get(groupPosition).getName());
        // The arrow icon is set on each bind to match the expanded state.
        if(isExpanded){
            holder.imgFold.setImageResource(R.drawable.img_flod_down);
        }else{
            holder.imgFold.setImageResource(R.drawable.img_flod_up);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if(convertView==null){
            holder=new ChildHolder();
            convertView=mInflater.inflate(R.layout.recorded_catalog_expandable_child,null);
            holder.imgRecordedPlay=convertView.findViewById(R.id.img_recorded_play);
            holder.sectionName=convertView.findViewById(R.id.section_name);
            holder.imgTime=convertView.findViewById(R.id.img_time);
            holder.time=convertView.findViewById(R.id.time);
            holder.progress=convertView.findViewById(R.id.progress);
            holder.line=convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        }else {
            holder=(ChildHolder)convertView.getTag();
        }
        holder.sectionName.setText(data.get(groupPosition).getChilds().get(childPosition).getName());
        holder.time.setText(data.get(groupPosition).getChilds().get(childPosition).getMt_duration());
        // Example: in a section with 4 lessons, only childPosition 3 shows the line, and positions
        // 0 to 2 hide it.
        if(childPosition==data.get(groupPosition).getChilds().size()-1){
            holder.line.setVisibility(View.VISIBLE);
        }else {
            holder.line.setVisibility(View.GONE);
        }
        // getUse_duration must be non-null here, since equals is called on it. The fixed label
        // selects one set of colours, and any other value selects the other.
        if (data.get(groupPosition).getChilds().get(childPosition).getUse_duration().equals("未学习")){
            holder.progress.setTextColor(mContext.getResources().getColor(R.color.FF3A3A));
            holder.time.setTextColor(mContext.getResources().getColor(R.color.secondaryTextColor));
            holder.sectionName.setTextColor(mContext.getResources().getColor(R.color.text555));
        }else {
            holder.progress.setTextColor(mContext.getResources().getColor(R.color.left_color));
            holder.time.setTextColor(mContext.getResources().getColor(R.color.left_color));
            holder.sectionName.setTextColor(mContext.getResources().getColor(R.color.left_color));
        }
        // learn_rate is a string compared with "0". A rate of "45" gives the studied label
        // followed by "45%", while exactly "0" gives the start label.
        if(!(data.get(groupPosition).getChilds().get(childPosition).getLearn_rate().equals("0"))){
            holder.progress.setText("已学习"+data.get(groupPosition).getChilds().get(childPosition).getLearn_rate()+"%");
        }else {
            holder.progress.setText("开始学习");
        }
        return convertView;
    }

    static class GroupHolder{
        TextView sectionNum;
        ImageView imgFold;
    }

    static class ChildHolder{
        ImageView imgRecordedPlay;
        TextView sectionName;
        ImageView imgTime;
        NoPaddingTextView time;
        TextView progress;
        View line;
    }

    /**
     * Declared last but assigned in the constructor and never reassigned; getGroupView and
     * getChildView both inflate through it.
     */
    private final LayoutInflater mInflater;
}
