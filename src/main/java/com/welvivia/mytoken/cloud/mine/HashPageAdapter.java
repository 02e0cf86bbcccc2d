/*
 * Supplies the three order-list pages for HashOrderFragment's pager. Every page is an
 * OrderDetailsFragment that gets the same symbol and currencyId. The status argument differs by
 * page position, and titles gives each page its name.
 */
package com.welvivia.mytoken.cloud.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class HashPageAdapter extends FragmentPagerAdapter {
    /**
     * Titles are read when the adapter is built, and their order sets the page order: pending,
     * mining, over.
     */
    public String[] titles = new String[]{ResourceUtils.getResString(R.string.pending), ResourceUtils.getResString(R.string.mining), ResourceUtils.getResString(R.string.over)};
    private String currencyId, symbol;


    public HashPageAdapter(FragmentManager fm, String currencyId, String symbol) {
        super(fm);
        this.currencyId = currencyId;
        this.symbol = symbol;

    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it has no fragment yet for that position.
        OrderDetailsFragment orderDetailsFragment = new OrderDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putString("currencyId", currencyId);
        // Position 0 gets status 1, position 1 gets status 2, and any other position gets status
        // 4.
        if (position == 0) {
            bundle.putInt("status", 1);
        } else if (position == 1) {
            bundle.putInt("status", 2);
        } else {
            bundle.putInt("status", 4);

        }
        orderDetailsFragment.setArguments(bundle);
        return orderDetailsFragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // On notifyDataSetChanged, ViewPager treats every current page as gone and adds it again
        // instead of keeping its position.
        return POSITION_NONE;
    }
}
