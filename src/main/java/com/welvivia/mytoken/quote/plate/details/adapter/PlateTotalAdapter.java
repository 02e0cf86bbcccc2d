/*
 * Supplies one pager fragment per tab, picking the fragment class from the tab's numeric type and
 * using the tab's name as the page title.
 */
package com.welvivia.mytoken.quote.plate.details.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvivia.mytoken.model.PlateTabListBean;
import com.welvivia.mytoken.quote.plate.NewPlateFragment;
import com.welvivia.mytoken.quote.plate.details.fragment.PlateDefaultFragment;
import com.welvivia.mytoken.quote.plate.details.fragment.PlateFollowFragment;
import com.welvivia.mytoken.quote.plate.details.fragment.PlateHotFragment;

import java.util.ArrayList;

public class PlateTotalAdapter extends FragmentPagerAdapter {
    private ArrayList<PlateTabListBean> tabList;

    public PlateTotalAdapter(FragmentManager fm, ArrayList<PlateTabListBean> tabList) {
        super(fm);
        this.tabList = tabList;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Negative tab types are the special tabs; all others are plain plate categories
        switch (tabList.get(position).type) {
            // Example: type -2 creates NewPlateFragment, -1 the follow page, -3 the hot page, and
            // a type such as 5 creates PlateDefaultFragment.getFragment(5).
            case -2:
                fragment = NewPlateFragment.newInstance();
                break;
            case -1:
                fragment = PlateFollowFragment.getFragment();
                break;
            case -3:
                fragment = PlateHotFragment.getFragment();
                break;
            default:
                fragment = PlateDefaultFragment.getFragment(tabList.get(position).type);
                break;
        }
        return fragment;
    }


    @Override
    public int getCount() {
        // A null tab list gives zero pages, so getItem and getPageTitle are only called for
        // positions below this count.
        return tabList == null ? 0 : tabList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).name;
    }
}
