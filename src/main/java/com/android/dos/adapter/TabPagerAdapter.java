/*
 * Supplies a tabbed ViewPager with fragments and their tab titles, both set after construction.
 * setFragments and setTitles have to be called before the pager queries the adapter, because
 * getCount, getItem and getPageTitle read those lists directly and they start out null. The titles
 * list needs an entry for each fragment position.
 */
package com.android.dos.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragments;
    private List<String> titles;

    public TabPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context=context;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Defers to the base behaviour, which leaves existing pages in place after a data change.
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
