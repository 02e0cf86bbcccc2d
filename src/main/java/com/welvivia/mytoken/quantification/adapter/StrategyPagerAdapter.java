/*
 * Serves a fixed list of fragments and titles to a ViewPager, giving each fragment an
 * isCoinContract flag that is true only for the page at position 1.
 */
package com.welvivia.mytoken.quantification.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class StrategyPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mList;
    private List<String> mTitles;

    public StrategyPagerAdapter(FragmentManager fm, List<Fragment> mList, List<String> mTitles) {
        super(fm);
        this.mList = mList;
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh Bundle replaces the fragment's arguments each time the pager asks for the page,
        // so position 1 gets true and positions 0 or 2 get false.
        Bundle bundle = new Bundle();
        if (position == 1) {
            bundle.putBoolean("isCoinContract", true);
        } else {
            bundle.putBoolean("isCoinContract", false);
        }
        mList.get(position).setArguments(bundle);
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // mTitles is indexed by the same position, so it needs at least as many entries as mList.
        return mTitles.get(position);
    }
}
