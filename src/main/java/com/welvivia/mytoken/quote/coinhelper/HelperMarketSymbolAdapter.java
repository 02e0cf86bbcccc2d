/*
 * Pager adapter that builds one page per TickerMarketIndex, using its type: 2 gives a
 * HelperIndexFragment, 1 gives a WatchListFragment, and any other value gives a
 * HelperMarketSymbolFragment. That fragment receives the ticker under "data" and its symbol under
 * "symbol". Page titles are symbols. Returning POSITION_NONE makes every page rebuild whenever the
 * data set changes.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvivia.mytoken.model.quote.TickerMarketIndex;

import java.util.ArrayList;

public class HelperMarketSymbolAdapter extends FragmentStatePagerAdapter {
    ArrayList<TickerMarketIndex> list = new ArrayList<>();

    public HelperMarketSymbolAdapter(FragmentManager fm, ArrayList<TickerMarketIndex> data) {
        super(fm);
        this.list = data;
    }

    @Override
    public Fragment getItem(int position) {
        if (list.get(position).type == 2) {
            return new HelperIndexFragment();
        } else if (list.get(position).type == 1) {
            return new WatchListFragment();
        } else {
            HelperMarketSymbolFragment fragment = new HelperMarketSymbolFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", list.get(position));
            bundle.putString("symbol", list.get(position).symbol);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem and getPageTitle are not asked for any
        // position.
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).symbol;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
