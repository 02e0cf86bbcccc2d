package com.welvivia.mytoken.quote.coinhelper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Shows the given pages in array order. The titles live in the activity's own tab strip.
 */
public class MoneyFlowAdapter extends FragmentStatePagerAdapter {
    private Fragment[] fragments;

    public MoneyFlowAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.length;
    }
}
