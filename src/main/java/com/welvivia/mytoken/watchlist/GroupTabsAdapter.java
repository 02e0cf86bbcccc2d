/*
 * Feeds the pager one GroupCoinFragment per CoinGroup, titled with the group's name, from a list
 * it shares with GroupTabsActivity rather than a copy.
 */
package com.welvivia.mytoken.watchlist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvivia.mytoken.model.CoinGroup;

import java.util.ArrayList;

public class GroupTabsAdapter extends FragmentStatePagerAdapter {
    private ArrayList<CoinGroup> coinGroupList;

    public GroupTabsAdapter(FragmentManager fm, ArrayList<CoinGroup> coinGroupList) {
        super(fm);
        this.coinGroupList = coinGroupList;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // The key is TAG_GROUP, the same key the fragment reads from its arguments in
        // onActivityCreated.
        bundle.putParcelable(GroupTabsActivity.TAG_GROUP, coinGroupList.get(position));
        GroupCoinFragment fragment = new GroupCoinFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return coinGroupList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return coinGroupList.get(position).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so a
        // reordered or renamed group list is shown afresh.
        return POSITION_NONE;
    }
}
