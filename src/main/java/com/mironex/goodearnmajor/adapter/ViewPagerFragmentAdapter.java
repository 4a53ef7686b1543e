/*
 * Backs a ViewPager with a fixed list of fragments and a parallel list of tab titles. Position n
 * returns the nth fragment and the nth title, so titles must have at least as many entries as
 * fragments.
 */
package com.mironex.goodearnmajor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public ViewPagerFragmentAdapter(FragmentManager fm, List list, List titles) {
        super(fm);
        this.fragments = list;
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
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
