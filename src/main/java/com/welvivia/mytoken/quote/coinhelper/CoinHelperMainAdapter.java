/*
 * Builds the helper tab's pages on demand by position and labels them from the titles array, whose
 * length sets the page count.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Pages of the helper tab: market overview, on-chain data and billboard, in the order of the
 * titles CoinHelperMainFragment passes.
 */
public class CoinHelperMainAdapter extends FragmentStatePagerAdapter {
    private String[] titles;

    public CoinHelperMainAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 and 1 are fixed. Every later position, not only 2, gets a new
        // BillboardFragment, so a longer titles array repeats that page.
        switch (position) {
            case 0:
                return new HelperMarketFramgent();
            case 1:
                return new ChainFragment();
            default:
                return new BillboardFragment();
        }
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles is not null here, since a null array gives no pages to ask about.
        return titles[position];
    }
}
