/*
 * Pager adapter for one chain's detail screen. The caller's titles array sets the page count. The
 * symbol decides which fragment fills the first page, and every page except the ERC20 first page
 * receives the symbol as a "symbol" argument.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvivia.mytoken.quote.chain.AddressOverViewFragment;
import com.welvivia.mytoken.quote.chain.CoinHolderFragment;
import com.welvivia.mytoken.quote.chain.InvestWithdrawFragment;

public class ChainDetailAdapter extends FragmentStatePagerAdapter {
    private String[] titles;
    private String symbol;
    public ChainDetailAdapter(FragmentManager fm, String[] titles, String symbol) {
        super(fm);
        this.titles = titles;
        this.symbol = symbol;
    }


    /**
     * A new fragment is built on every call, as FragmentStatePagerAdapter expects. Position 0
     * depends on the symbol, 1 is BigTransferFragment, 2 is AddressOverViewFragment, and any
     * higher position is CoinHolderFragment.
     */
    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
          if ("erc20".equals(symbol)){
              // This fragment gets no arguments bundle, unlike every other page.
              return new InvestWithdrawFragment();
          } else {
              Bundle bundle = new Bundle();
              bundle.putString("symbol", symbol);
              ExchangeMoneyFlowFragment fragment = new ExchangeMoneyFlowFragment();
              fragment.setArguments(bundle);
              return fragment;
          }
        } else if (i == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("symbol", symbol);
            BigTransferFragment fragment = new BigTransferFragment();
            fragment.setArguments(bundle);
            return fragment;
        } else if (i == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("symbol", symbol);
            AddressOverViewFragment fragment = new AddressOverViewFragment();
            fragment.setArguments(bundle);
            return fragment;
        }else {
            Bundle bundle = new Bundle();
            bundle.putString("symbol", symbol);
            CoinHolderFragment fragment = new CoinHolderFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // With three titles the CoinHolderFragment branch is never reached; a fourth title is
        // needed to show it.
        return titles.length;
    }
}
