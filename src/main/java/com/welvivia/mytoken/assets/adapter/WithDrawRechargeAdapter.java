package com.welvivia.mytoken.assets.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Recharge and withdraw pages, in the order the activity built them; the tab bar holds the titles.
 */
public class WithDrawRechargeAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragmentList;

    public WithDrawRechargeAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
