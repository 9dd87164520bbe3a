/*
 * Pages through a list of views that are already built, such as guide screens. instantiateItem
 * adds the view at a position to the container and returns that view as the page key, destroyItem
 * removes it, and isViewFromObject matches the two by identity. A null list gives zero pages.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {

    /**
     * 界面列表
     */

    private List<View> viewList;


    public GuidePageAdapter(List<View> viewList) {
        this.viewList = viewList;

    }

    @Override
    public int getCount() {
        if (viewList != null) {
            return viewList.size();
        } else {
            return 0;
        }
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so reference equality is enough
        // here.
        return view == object;
    }

}
