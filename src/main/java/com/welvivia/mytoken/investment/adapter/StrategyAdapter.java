/*
 * Supplies a two-page pager. Page 0 is a SignalFragment and every other position is an
 * ExpressionFragment, both built from the strategy and pair ids passed to the constructor. Page
 * titles are read from string resources.
 */
package com.welvivia.mytoken.investment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.investment.fragment.ExpressionFragment;
import com.welvivia.mytoken.investment.fragment.SignalFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class StrategyAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private String strategy_id, pair_id;

    public StrategyAdapter(FragmentManager fm, String strategy_id, String pair_id) {
        super(fm);
        // The array length sets the page count, so its order must match getItem: trading signals
        // first, performance second.
        titles = new String[]{
                ResourceUtils.getResString(R.string.trading_signals),
                ResourceUtils.getResString(R.string.strategic_performance),
        };
        this.strategy_id = strategy_id;
        this.pair_id = pair_id;
    }


    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return SignalFragment.getFragment(strategy_id, pair_id);
        } else {
            return ExpressionFragment.getFragment(strategy_id, pair_id);
        }

    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 and 1 exist; any other position is outside the array.
        return titles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every current page as removed on
        // notifyDataSetChanged and instantiate the pages again.
        return POSITION_NONE;
    }

}
