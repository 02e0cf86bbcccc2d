/*
 * Supplies the four message tabs to a pager: titles come from string resources, and getItem builds
 * a new fragment for each position. getCount is the length of the title array, so the titles and
 * the switch in getItem must stay in step.
 */
package com.welvivia.mytoken.main.message;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class MessagePageAdapter extends FragmentPagerAdapter {

    /**
     * Read once when the adapter is built; the order matches getItem positions 0 to 3.
     */
    private String[] title = {ResourceUtils.getResString(R.string.message), ResourceUtils.getResString(R.string.announcement), ResourceUtils.getResString(R.string.quotes), ResourceUtils.getResString(R.string.activity)};


    public MessagePageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ImportantNewsFragment.getFragment();
            case 1:
                return ExchangePostCardFragment.getFragment();
            case 2:
                return KeyQuotesFragment.getFragment();
            // Position 3, and any position not listed above, gets the exclusive-notify fragment.
            default:
                return ExclusiveNotifyFragment.getFragment();
        }
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }
}
