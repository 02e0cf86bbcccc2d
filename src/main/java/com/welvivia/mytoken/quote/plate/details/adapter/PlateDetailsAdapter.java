package com.welvivia.mytoken.quote.plate.details.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Tabs of a plate's detail screen; titles.get(i) labels fragments.get(i). The pages already
 * carry the plate id in their arguments.
 */
public class PlateDetailsAdapter extends FragmentStatePagerAdapter {
    private ArrayList<String> titles;
    private ArrayList<Fragment> fragments;

    public PlateDetailsAdapter(FragmentManager fm, String smartGroupId, ArrayList<String> titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
