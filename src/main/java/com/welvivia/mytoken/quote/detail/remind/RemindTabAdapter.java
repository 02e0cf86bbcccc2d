package com.welvivia.mytoken.quote.detail.remind;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvivia.mytoken.model.remind.MyRemindMarketBean;

import java.util.ArrayList;

/**
 * One reminder page per market; fragments.get(i) shows the reminders of marketList.get(i), whose
 * name is the tab title.
 */
public class RemindTabAdapter extends FragmentStatePagerAdapter {
    private ArrayList<MyRemindMarketBean> marketList;
    private ArrayList<MyRemindFragment> fragments;

    public RemindTabAdapter(FragmentManager fm, ArrayList<MyRemindMarketBean> marketList, ArrayList<MyRemindFragment> fragments) {
        super(fm);
        this.marketList = marketList;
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
        return marketList.get(position).marketName;
    }
}
