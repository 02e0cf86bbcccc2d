package com.welvivia.mytoken.quote.detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The depth and trade pages of TradeFragment, in list order. Tab labels are set by the fragment
 * itself through custom tab views.
 */
public class TradeAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> list;

    public TradeAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
