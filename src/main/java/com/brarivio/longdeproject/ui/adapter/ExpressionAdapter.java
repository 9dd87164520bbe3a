/*
 * Fills an expression picker grid. The first cells show each expression's image, hidden padding
 * cells push a delete cell into the last column of the final row, and that delete cell ends the
 * grid. getCount, getItem and getView each compute the delete cell's position with the same
 * formula, so they must change together.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.adapter.BAdapter;
import com.brarivio.longdeproject.core.bean.live.ExpressionEntity;

/**
 * <pre>
 *     desc   : 表情布局
 * </pre>
 */
public class ExpressionAdapter extends BAdapter<ExpressionEntity> {
    private int columnNum = 7;
    /**
     * True when the columns outnumber the expressions. The grid then has no padding, and the
     * delete cell directly follows the last expression: 5 items in 7 columns give 6 cells, with
     * delete at position 5.
     */
    private boolean isFullScreen = false;

    public ExpressionAdapter(Context context, int columnNum) {
        super(context);
        this.columnNum = columnNum;
        // Set once from the list size at construction, and nowhere else in this class.
        isFullScreen = columnNum > itemList.size();
    }

    /**
     * Total cells: the expressions, then (when not full-screen) the padding cells that leave one
     * cell in the last row, then one delete cell, which so ends the row. Example: 10 items, 7
     * columns gives 10 + 3 + 1 = 14, and 8 items give 8 + 5 + 1 = 14.
     */
    @Override
    public int getCount() {
        //表情矩阵个数
        int size = isFullScreen ? itemList.size() : itemList.size() + columnNum - 1 - itemList.size() % columnNum;
        //加1删除图标
        size += 1;
        return size;
    }

    @Override
    public Object getItem(int position) {
        // The delete cell is the last counted position, e.g. 20 for 14 items in 7 columns. Each
        // call builds a new entity with the delete image and the "[delete]" character.
        if ((isFullScreen && position == itemList.size()) || (!isFullScreen && position == itemList.size() + columnNum - 1 - itemList.size() % columnNum)) {
            ExpressionEntity entity = new ExpressionEntity();
            entity.resId = R.mipmap.iv_delete_expression;
            entity.character = "[delete]";
            return entity;
        }
        if (itemList != null && itemList.size() > position) {
            return itemList.get(position);
        }
        // Padding cells between the expressions and the delete cell have no entity, so they yield
        // null.
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            View view = View.inflate(context, R.layout.item_expression_layout, null);
            viewHolder.ivExpression = view.findViewById(R.id.iv_expression_view);
            view.setTag(viewHolder);
            convertView = view;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A recycled padding cell was hidden, so each cell is shown first.
        viewHolder.ivExpression.setVisibility(View.VISIBLE);
        if (position < itemList.size()) {
            viewHolder.ivExpression.setImageResource(itemList.get(position).resId);
        } else if ((isFullScreen && position == itemList.size()) || (!isFullScreen && position == itemList.size() + columnNum - 1 - itemList.size() % columnNum)) {
            viewHolder.ivExpression.setImageResource(R.mipmap.iv_delete_expression);
        } else {
            viewHolder.ivExpression.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the image view found at inflation, so recycled cells skip the lookup.
     */
    class ViewHolder {
        ImageView ivExpression;
    }
}
