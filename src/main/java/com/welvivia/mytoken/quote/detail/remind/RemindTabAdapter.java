package com.welvivia.mytoken.quote.detail.remind;

import android.support.v4.app.FragmentManager;

import com.welvivia.mytoken.model.remind.MyRemindMarketBean;
import com.welvivia.mytoken.quote.FragmentListPagerAdapter;

import java.util.ArrayList;

/**
 * One reminder page per market; fragments.get(i) shows the reminders of marketList.get(i), whose
 * name is the tab title.
 */
public class RemindTabAdapter extends FragmentListPagerAdapter {
    private ArrayList<MyRemindMarketBean> marketList;

    public RemindTabAdapter(FragmentManager fm, ArrayList<MyRemindMarketBean> marketList, ArrayList<MyRemindFragment> fragments) {
        super(fm, fragments, null);
        this.marketList = marketList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return marketList.get(position).marketName;
    }
}
