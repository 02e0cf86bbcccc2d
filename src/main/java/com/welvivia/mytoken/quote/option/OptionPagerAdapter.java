/*
 * Pager adapter that makes one OptionChildrenFragment per OptionTabBean and uses each tab's name
 * as its page title. As a FragmentStatePagerAdapter it calls getItem to build pages on demand and
 * may drop off-screen pages, saving their state.
 */
package com.welvivia.mytoken.quote.option;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvivia.mytoken.model.OptionTabBean;

import java.util.ArrayList;

public class OptionPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<OptionTabBean> dataList;


    public OptionPagerAdapter(FragmentManager fm, ArrayList<OptionTabBean> dataList) {
        super(fm);
        this.dataList = dataList;
    }


    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment whose arguments carry only this tab's id.
        return OptionChildrenFragment.getFragment(dataList.get(position));
    }


    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem and getPageTitle are never asked for a
        // position.
        return dataList == null ? 0 : dataList.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return dataList.get(position).name;
    }


}
