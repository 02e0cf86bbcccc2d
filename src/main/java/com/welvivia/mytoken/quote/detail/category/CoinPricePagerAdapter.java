/*
 * Supplies one CoinPriceFragment page per tab, passing the shared currency id and each tab's
 * market as the anchor, and uses tab titles as page titles.
 */
package com.welvivia.mytoken.quote.detail.category;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.welvivia.mytoken.model.quote.CoinTabBean;

import java.util.ArrayList;

public class CoinPricePagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<CoinTabBean> tabList;
    private String currencyId;

    public CoinPricePagerAdapter(FragmentManager fm, ArrayList<CoinTabBean> list, String currencyId) {
        super(fm);
        this.tabList = list;
        this.currencyId = currencyId;
    }

    @Override
    public Fragment getItem(int position) {
        return CoinPriceFragment.newPriceFragment(currencyId, tabList.get(position).market);
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).title;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every existing page as removed on
        // notifyDataSetChanged, so pages are rebuilt from the current tab list.
        return PagerAdapter.POSITION_NONE;
    }
}
