/*
 * Feeds a view pager from a list of coin symbols. The pager asks getCount for the number of pages,
 * then getItem for a new InvestmentChildrenFragment at a symbol's position, and the tab strip
 * reads getPageTitle at the same positions. As a state pager adapter, it lets pages that leave the
 * screen be destroyed and later rebuilt through getItem.
 */
package com.welvivia.mytoken.investment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvivia.mytoken.investment.fragment.InvestmentChildrenFragment;

import java.util.ArrayList;

/**
 * One page per coin symbol of the strategy square; the symbol is also the tab title.
 */
public class SquarePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The caller's list is kept, not copied, so any change to it must be followed by
     * notifyDataSetChanged before the pager sees it.
     */
    private final ArrayList<String> symbols;

    public SquarePagerAdapter(FragmentManager fm, ArrayList<String> symbols) {
        super(fm);
        this.symbols = symbols;
    }

    @Override
    public Fragment getItem(int position) {
        return InvestmentChildrenFragment.getFragment(symbols.get(position));
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so getItem and getPageTitle are never asked for a
        // position.
        return symbols == null ? 0 : symbols.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return symbols.get(position);
    }
}
