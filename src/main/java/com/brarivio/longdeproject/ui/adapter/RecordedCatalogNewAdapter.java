package com.brarivio.longdeproject.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.bean.course.RecordedCatalogListData;

/**
 * Recorded catalog loaded page by page (RecordedCatalogNewFragment): RecordedCatalogAdapter's chapters
 * and sections, except that while a chapter isHasMore(), its last child is the blank placeholder the
 * fragment appends, drawn as a "加载更多" row; tapping it loads the next page.
 */
public class RecordedCatalogNewAdapter extends RecordedCatalogAdapter {

    public RecordedCatalogNewAdapter(Context context) {
        super(context);
    }

    private boolean isMoreRow(int groupPosition, int childPosition) {
        RecordedCatalogListData.DataBean group = data.get(groupPosition);
        return group.isHasMore() && childPosition == group.getChilds().size() - 1;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return isMoreRow(groupPosition, childPosition) ? 1 : 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (isMoreRow(groupPosition, childPosition)) {
            return convertView != null ? convertView
                    : LayoutInflater.from(mContext).inflate(R.layout.item_catalog_more, parent, false);
        }
        return super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }
}
