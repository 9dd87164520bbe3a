/*
 * Drives the outer level of a two-level live catalog. Its groups are DataBean titles, and each
 * child is a ResultBean drawn as a whole nested ExpandableListView backed by a
 * LiveCatalogChildtAdapter. For every child view it builds a new nested list and gives it a fixed
 * pixel height from getViewHeight. It then expands the inner group so its rows show. Taps on inner
 * rows are forwarded through OnChildTreeViewClickListener with the outer group, the outer child
 * and the inner row index. Taps on inner headers are consumed. setData must be called before the
 * list asks for counts.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.bean.course.LessonLiveListNewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级TreeView的适配器
 */
public class LiveCatalogParentAdapter extends BaseExpandableListAdapter {

    Context mContext;
    /**
     * Stored exactly as passed to setData, with no copy; getGroupCount and getChildrenCount read
     * it without a null check.
     */
    List<LessonLiveListNewData.DataBean> data;
    private final LayoutInflater mInflater;

    public void setData(List<LessonLiveListNewData.DataBean> data) {
        this.data = data;
    }

    public LiveCatalogParentAdapter(Context context) {
        this.mContext=context;
        mInflater=LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data.get(groupPosition).getResult().size();
    }

    @Override
    public LessonLiveListNewData.DataBean getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public LessonLiveListNewData.DataBean.ResultBean getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getResult().get(childPosition);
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

            convertView = mInflater.inflate(R.layout.fragment_live_catalog_item_parent, null);
            holder.v = convertView.findViewById(R.id.v);
            holder.name = convertView.findViewById(R.id.name);

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Out-of-range positions leave a recycled header with its previous title.
        if (groupPosition<data.size()){
            holder.name.setText(data.get(groupPosition).getTitle());
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is ignored; each call creates a new nested list and inner adapter for this
        // ResultBean.
        LessonLiveListNewData.DataBean.ResultBean resultBean=getChild(groupPosition,childPosition);
        // The height comes from the inner item count and hasMore, matching how the inner adapter
        // turns the last item into a "more" row.
        ExpandableListView expandableListView=getExpandableListView(resultBean.getData().size(),resultBean.isHasMore());

        // Wrapping the single ResultBean gives the inner adapter one group: the ResultBean's
        // header, with its items as children.
        List<LessonLiveListNewData.DataBean.ResultBean> chlidChildList=new ArrayList<>();
        chlidChildList.add(resultBean);
        LiveCatalogChildtAdapter liveCatalogChildtAdapter=new LiveCatalogChildtAdapter(mContext);
        liveCatalogChildtAdapter.setData(chlidChildList);
        expandableListView.setAdapter(liveCatalogChildtAdapter);
        // Expands the inner group so its rows are laid out at once; getViewHeight's total assumes
        // the expanded state.
        if (liveCatalogChildtAdapter.getGroupCount()>0){
            for (int i = 0; i < liveCatalogChildtAdapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);
            }
        }



        // groupPosition and childPosition are the outer coordinates captured for this nested list,
        // and childPositionIn is the tapped inner row. Returning false leaves the click unhandled,
        // so ExpandableListView goes on with its default handling.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPositionIn, int childPositionIn, long id) {
                Log.e("333","mTreeViewClickListener:---------------groupPosition="+groupPosition+",childPosition="+childPosition+",childIndex="+childPositionIn);
                if (mTreeViewClickListener != null) {
                    mTreeViewClickListener.onClickPosition(groupPosition, childPosition,childPositionIn);
                }

                return false;
            }
        });

        // Returning true consumes header taps, so the inner group cannot be collapsed by the user.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPositionIn, long id) {
                return true;
            }
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPositionIn) {

            }
        });




        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPositionIn) {

            }
        });


        return expandableListView;
    }

    /**
     * Height = header + (childSize − 1) rows + a final slot, which is the "more" height if hasMore
     * and otherwise one more row. With header 40, row 60, more 50 and childSize 3, this gives 220
     * without more and 210 with it. With childSize 0 it gives just the header, or header − row +
     * more if hasMore. getDimension returns float pixels, and the casts truncate them.
     */
    public int getViewHeight(int childSize,boolean hasMore){
        int height=0;
        int headHeight=(int) mContext.getResources().getDimension(R.dimen.parent_expandable_list_head_height);
        int moreHeight=(int) mContext.getResources().getDimension(R.dimen.parent_expandable_list_more_height);
        int rowHeight=(int) mContext.getResources().getDimension(R.dimen.parent_expandable_list_height);

        height=headHeight+(childSize-1)*rowHeight;
        if (hasMore){
            height=height+moreHeight;
        }else{
            height=height+rowHeight;
        }
        return height;
    }
    public ExpandableListView getExpandableListView(int childSize,boolean hasMore){
        ExpandableListView expandableListView=new ExpandableListView(mContext);
        int height=getViewHeight(childSize,hasMore);
        // AbsListView.LayoutParams is used because the returned view becomes a row inside the
        // outer ExpandableListView.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        expandableListView.setLayoutParams(params);

        // With zero-height dividers, the fixed height only has to cover the header and the rows.
        expandableListView.setDividerHeight(0);
        expandableListView.setChildDivider(null);
        expandableListView.setGroupIndicator(null);
        return expandableListView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Outer child rows are not selectable; all interaction goes through the nested list's
        // listeners.
        return false;
    }



    static class ChildHolder {

        LinearLayout rootChild;

        TextView time;

        TextView name;

        ImageView watch;
        ImageView imgMore;

        View v;

        View v2;
    }

    /**
     * Caches the outer header's views in the row tag, so recycled headers skip findViewById.
     */
    static class GroupHolder {

        TextView name;

        View v;
    }

    /**
     * 设置点击回调事件
     */
    OnChildTreeViewClickListener mTreeViewClickListener;

    /**
     * May be left unset or null; the click handler checks for null before calling it.
     */
    public void setmTreeViewClickListener(OnChildTreeViewClickListener treeViewClickListener) {
        mTreeViewClickListener = treeViewClickListener;
    }

    /**
     * 回调接口
     */

    public  interface OnChildTreeViewClickListener {
        /**
         * groupPosition is the outer group, parentPosition is the ResultBean's index in it, and
         * childPosition is the tapped row in the nested list.
         */
        public  void onClickPosition(int groupPosition, int parentPosition,int childPosition);
    }
}
