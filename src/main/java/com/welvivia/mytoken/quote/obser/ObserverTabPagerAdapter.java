/*
 * Supplies one ObserverListFragment per entry of the tab list, with that tab's title as the page
 * title. The fragment reads its tab from the arguments set by getFragment.
 */
package com.welvivia.mytoken.quote.obser;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvivia.mytoken.model.observer.ObserverTab;

import java.util.ArrayList;

public class ObserverTabPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<ObserverTab> tabList;

    public ObserverTabPagerAdapter(FragmentManager fm, ArrayList<ObserverTab> tabList) {
        super(fm);
        this.tabList = tabList;
    }

    @Override
    public Fragment getItem(int position) {
        return ObserverListFragment.getFragment(tabList.get(position));
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).title;
    }
}
