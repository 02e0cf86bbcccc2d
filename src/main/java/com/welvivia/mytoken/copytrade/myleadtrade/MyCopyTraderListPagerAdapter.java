/*
 * Supplies the two tabs of the copy-trader list screen, each a new list fragment for the same
 * plan. Each fragment's isFinish value tells it whether to show ongoing or ended follows. Tab
 * titles are read from resources once, when the adapter is built.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class MyCopyTraderListPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles = new String[]{
            ResourceUtils.getResString(R.string.following_list),
            ResourceUtils.getResString(R.string.finished_list)};

    private final String planId;

    public MyCopyTraderListPagerAdapter(FragmentManager fragmentManager, String planId) {
        super(fragmentManager);
        this.planId = planId;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        String isFinish;
        // Position 0 is the following list (isFinish "0") and position 1 the finished list ("1").
        // getCount returns 2, so any other position throws.
        switch (position) {
            case 0: {
                fragment = new MyCopyTraderListFragment();
                isFinish = "0";
                break;
            }
            case 1: {
                fragment = new MyCopyTraderListFragment();
                isFinish = "1";
                break;
            }
            default:
                throw new IllegalStateException("Unexpected value: " + position);
        }

        Bundle bundle = new Bundle();
        bundle.putString("planId", planId);
        bundle.putString("isFinish", isFinish);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
