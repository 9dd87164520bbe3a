/*
 * Feeds an ExpandableListView with live-lesson sections. Each group row shows a section title, and
 * each child row shows a course name and its start time. A group's last child gets a different
 * background and shows the v2 divider instead of v. Row views are reused through convertView, with
 * a holder kept in the view's tag. setData must come before the list asks for counts.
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

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.bean.course.LessonLiveListData;

import java.util.List;

public class LiveCatalogAdapter extends BaseExpandableListAdapter {

    Context mContext;
    List<LessonLiveListData.DataBeanX> data;

    public void setData(List<LessonLiveListData.DataBeanX> data) {
        this.data = data;
    }

    public LiveCatalogAdapter(Context context) {
        this.mContext = context;
        // The inflater is final and is created here, once, from the context passed in.
        mInflater = LayoutInflater.from(mContext);
    }

    private final LayoutInflater mInflater;

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data.get(groupPosition).getData().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getData().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are simply their positions.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions inside their group, so children of different groups can share an
        // id.
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        // A new row is inflated only when there is no view to reuse. Its child views are then
        // looked up once and stored in the tag.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = mInflater.inflate(R.layout.fragment_live_catalog_item_parent, null);
            holder.v = convertView.findViewById(R.id.v);
            holder.name = convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The title is set on every call, so a reused header always shows its current group.
        holder.name.setText(data.get(groupPosition).getTitle());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildHolder holder = null;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = mInflater.inflate(R.layout.fragment_live_catalog_item_child, null);
            holder.rootChild = convertView.findViewById(R.id.root_child);
            holder.v = convertView.findViewById(R.id.v);
            holder.v2 = convertView.findViewById(R.id.v2);
            holder.name = convertView.findViewById(R.id.name);
            holder.watch = convertView.findViewById(R.id.watch);
            holder.time = convertView.findViewById(R.id.time);
            holder.imgMore = convertView.findViewById(R.id.img_more);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        holder.name.setText(data.get(groupPosition).getData().get(childPosition).getCourse_name());
        holder.time.setText(data.get(groupPosition).getData().get(childPosition).getStart_time());

        // For a group of three children, only childPosition 2 counts as last. It gets
        // expandable_child_bg1, hides v and shows v2, while positions 0 and 1 take the else
        // branch. Both branches set all three properties, so a reused view never keeps the
        // previous child's state.
        if (childPosition == data.get(groupPosition).getData().size() - 1) {
            holder.rootChild.setBackgroundResource(R.drawable.expandable_child_bg1);
            holder.v.setVisibility(View.GONE);
            holder.v2.setVisibility(View.VISIBLE);
        } else {
            holder.rootChild.setBackgroundResource(R.drawable.expandable_child_bg0);
            holder.v.setVisibility(View.VISIBLE);
            holder.v2.setVisibility(View.GONE);
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows be selected and clicked.
        return true;
    }

    /**
     * Holds the header's views in the tag of the view it was built for.
     */
    static class GroupHolder {
        View v;
        TextView name;
    }

    /**
     * Holds the views that getChildView sets on each bind, plus the others it looks up once.
     */
    static class ChildHolder {
        LinearLayout rootChild;
        View v;
        View v2;
        TextView name;
        ImageView watch;
        TextView time;
        ImageView imgMore;

    }


}
