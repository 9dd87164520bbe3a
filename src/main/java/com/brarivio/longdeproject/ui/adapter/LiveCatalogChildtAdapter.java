/*
 * Backs a nested expandable list: its groups are ResultBean entries, each shown as a header with
 * the class name, and its children are that entry's InDataBean items, shown as course rows with a
 * start time. setData must be called before the list asks for counts, because getGroupCount reads
 * data.size() directly. getChildView treats the last child specially. If the group's hasMore flag
 * is set, that child becomes a "more" row. Otherwise it stays a normal row with the closing
 * background. LiveCatalogParentAdapter gives each instance a one-element list, so there it always
 * has exactly one group.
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
import com.brarivio.longdeproject.core.bean.course.LessonLiveListNewData;

import java.util.List;

public class LiveCatalogChildtAdapter extends BaseExpandableListAdapter {

    Context mContext;
    /**
     * Stored exactly as passed to setData, with no copy, and null until then.
     */
    List<LessonLiveListNewData.DataBean.ResultBean> data;
    private final LayoutInflater mInflater;

    public void setData(List<LessonLiveListNewData.DataBean.ResultBean> data) {
        this.data = data;
    }

    public LiveCatalogChildtAdapter(Context context) {
        this.mContext = context;
        mInflater=LayoutInflater.from(context);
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
    public LessonLiveListNewData.DataBean.ResultBean getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public LessonLiveListNewData.DataBean.ResultBean.InDataBean getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getData().get(childPosition);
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
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();

            // Inflated without a parent; the expandable list attaches the returned view itself.
            convertView = mInflater.inflate(R.layout.fragment_live_catalog_item_child_head, null);
            holder.name = convertView.findViewById(R.id.name);

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Out-of-range positions leave the recycled header showing its previous text.
        if (groupPosition<data.size()){
            holder.name.setText(data.get(groupPosition).getClass_name());
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;

        if (convertView == null) {
            holder = new ChildHolder();

            convertView = mInflater.inflate(R.layout.fragment_live_catalog_item_new_child, null);

            holder.rootChild = convertView.findViewById(R.id.root_child);
            holder.rl_more = convertView.findViewById(R.id.rl_more);
            holder.rl_content = convertView.findViewById(R.id.rl_content);
            holder.v = convertView.findViewById(R.id.v);
            holder.v2 = convertView.findViewById(R.id.v2);
            holder.name = convertView.findViewById(R.id.name);
            holder.watch = convertView.findViewById(R.id.watch);

            holder.time= convertView.findViewById(R.id.time);
            holder.imgMore= convertView.findViewById(R.id.img_more);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Outside this range nothing is rebound, so a recycled row keeps its old contents.
        if (childPosition<data.get(groupPosition).getData().size()) {
            // The last child of a hasMore group is replaced by the "more" row. For example, with 4
            // items and hasMore true, rows 0 to 2 show courses and row 3 shows rl_more, so item
            // 3's own text is not displayed.
            if ((childPosition==data.get(groupPosition).getData().size()-1)&&data.get(groupPosition).isHasMore()){
                holder.rl_content.setVisibility(View.GONE);
                holder.rl_more.setVisibility(View.VISIBLE);
                holder.v.setVisibility(View.GONE);
                holder.v2.setVisibility(View.VISIBLE);

            }else {
                // Both rl_more and rl_content are set in each branch, because convertView may be a
                // recycled "more" row.
                holder.rl_more.setVisibility(View.GONE);
                holder.rl_content.setVisibility(View.VISIBLE);
                holder.name.setText(data.get(groupPosition).getData().get(childPosition).getCourse_name());
                holder.time.setText(data.get(groupPosition).getData().get(childPosition).getStart_time());
                // The final course row gets background bg1 and divider v2; earlier rows get bg0
                // and divider v. For example, with 3 items and no hasMore, row 2 uses bg1.
                if (childPosition==data.get(groupPosition).getData().size()-1){
                    holder.rootChild.setBackgroundResource(R.drawable.expandable_child_bg1);
                    holder.v.setVisibility(View.GONE);
                    holder.v2.setVisibility(View.VISIBLE);
                }else {
                    holder.rootChild.setBackgroundResource(R.drawable.expandable_child_bg0);
                    holder.v.setVisibility(View.VISIBLE);
                    holder.v2.setVisibility(View.GONE);
                }
            }


        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets ExpandableListView deliver child clicks to the OnChildClickListener
        // set by the parent adapter.
        return true;
    }



    /**
     * Holds the child row's views, looked up once at inflation and recovered from the view tag on
     * reuse.
     */
    static class ChildHolder {
        TextView name;
        View v;
        View v2;
        ImageView imgMore;
        ImageView watch;
        View rl_more;
        View rl_content;
        TextView time;

        LinearLayout rootChild;

    }

    static class GroupHolder {

        TextView name;

    }

}
