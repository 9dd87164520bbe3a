/*
 * Serves ViewPager pages from a list of lazy fragments and tab titles from a second list, matched
 * by index. getCount uses only the fragment list, so the title list must hold at least as many
 * entries. The setters replace the initially empty lists.
 */
package com.brarivio.longdeproject.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brarivio.longdeproject.base.fragment.BaseLazyFragment;

import java.util.ArrayList;

public class FragmentViewPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<BaseLazyFragment> mfra = new ArrayList<BaseLazyFragment>();
    ArrayList<String> mTit = new ArrayList<String>();


    public void setMfra(ArrayList<BaseLazyFragment> mfra) {
        this.mfra = mfra;
    }


    public void setmTit(ArrayList<String> mTit) {
        this.mTit = mTit;
    }

    public FragmentViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mfra.get(position);
    }

    @Override
    public int getCount() {
        return mfra.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // This throws if the title list is shorter than the fragment list.
        return mTit.get(position);
    }
}
