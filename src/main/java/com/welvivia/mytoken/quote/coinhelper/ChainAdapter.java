/*
 * Pager adapter with three fixed pages, for BTC, ETH and ERC20. Each page is a new
 * FragmentChainDetail that gets its chain through a "symbol" argument.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * 分链的适配器
 */
public class ChainAdapter extends FragmentStatePagerAdapter {

    /**
     * Titles are resolved when the adapter is constructed, so they follow the language active at
     * that moment. The order must match the positions used in getItem.
     */
    private String[] titles = {ResourceUtils.getResString(R.string.btc), ResourceUtils.getResString(R.string.eth), ResourceUtils.getResString(R.string.erc20_coin)};

    ChainAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int i) {
        Fragment fragment = new FragmentChainDetail();
        Bundle bundle = new Bundle();
        // Position 0 maps to "btc" and 1 to "eth"; any other position, including 2, falls through
        // to "erc20".
        if (i == 0) {
            bundle.putString("symbol", "btc");
        } else if (i == 1) {
            bundle.putString("symbol", "eth");
        } else {
            bundle.putString("symbol", "erc20");
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


    @Override
    public int getCount() {
        // Fixed at 3, which matches the length of titles; getPageTitle would go out of bounds if
        // the two differed.
        return 3;
    }
}
