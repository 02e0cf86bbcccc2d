package com.welvivia.mytoken.quote.hot;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * Hot-search ranking tabs, one HotChildrenFragment per ranking type: "1" today, "2" the last 7
 * days and "3" the last 30 days. The type is sent as is with data/hotsearchranklist.
 */
public class HotPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TYPES = {"1", "2", "3"};
    private static final int[] TITLES = {R.string.today_hot, R.string.d7, R.string.d30};

    public HotPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return HotChildrenFragment.getFragment(TYPES[position]);
    }

    @Override
    public int getCount() {
        return TYPES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ResourceUtils.getResString(TITLES[position]);
    }
}
