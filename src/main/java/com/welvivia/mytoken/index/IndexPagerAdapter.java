/*
 * Supplies the two pages of the index screen: position 0 is a new FollowIndexListFragment and any
 * other position a new TotalIndexListFragment. Titles are resolved from string resources when the
 * adapter is built, and getCount must stay equal to titles.length, since getPageTitle indexes that
 * array directly.
 */
package com.welvivia.mytoken.index;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class IndexPagerAdapter extends FragmentPagerAdapter {
    private String[] titles = {ResourceUtils.getResString(R.string.follower), ResourceUtils.getResString(R.string.all_withdraw)};

    public IndexPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            return FollowIndexListFragment.getFragment();
        } else {
            return TotalIndexListFragment.getFragment();
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
