package com.brarivio.longdeproject.base.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over itemList, which subclasses fill and draw.
 */
public abstract class BAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> itemList = new ArrayList<>();

    public BAdapter(Context context) {
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
