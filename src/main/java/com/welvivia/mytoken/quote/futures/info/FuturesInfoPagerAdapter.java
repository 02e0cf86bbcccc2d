/*
 * Supplies a futures detail pager with one fragment per tab, choosing the fragment class from each
 * tab's type string. Each fragment gets the contract id, symbol, market id, anchor or merge-size
 * values stored at construction. Tab count and titles come straight from tabList. destroyItem has
 * an empty body, so the superclass removal of pages that leave the pager's range does not run.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.welvivia.mytoken.model.FutureMergeSize;
import com.welvivia.mytoken.model.futures.FuturesDetailTab;
import com.welvivia.mytoken.quote.detail.WebInfoFragment;
import com.welvivia.mytoken.quote.futures.FutureBurstFragment;
import com.welvivia.mytoken.quote.futures.FutureDepthFragment;
import com.welvivia.mytoken.quote.futures.FutureTradeRecordFragment;

import java.util.ArrayList;

public class FuturesInfoPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<FuturesDetailTab> tabList;
    private String id;
    private String marketName;
    private String contractType;
    private String marketId;
    private String symbol;
    private String anchor;
    /**
     * Merge-size range; only the CONTRACT_COMMISSION tab reads its min and max.
     */
    private FutureMergeSize size;

    /**
     * @param id   合约id
     * @param marketName 交易所名
     * */
    public FuturesInfoPagerAdapter(FragmentManager fm, String id, ArrayList<FuturesDetailTab> tabList,
                                   String marketName, String contractType,String marketId,String symbol,String anchor,FutureMergeSize size) {
        super(fm);
        this.tabList = tabList;
        this.id = id;
        this.marketName = marketName;
        this.contractType = contractType;
        this.marketId = marketId;
        this.symbol = symbol;
        this.anchor = anchor;
        this.size = size;
    }

    @Override
    public Fragment getItem(int position) {
        // Types are compared by calling equals on the constant, so a null tab.type matches nothing
        // and reaches the default at the end.
        FuturesDetailTab tab = tabList.get(position);
        // CONTRACT_COMMISSION and CONTRACT_DEPTH both build FutureDepthFragment, told apart by
        // type "1" or "2"; only type "1" also gets the merge-size range.
        if("CONTRACT_COMMISSION".equals(tab.type)){
            Bundle bundle = new Bundle();
            bundle.putString("future_id",id);
            bundle.putString("type", "1");
            bundle.putDouble("merge_size_min",size.min);
            bundle.putDouble("merge_size_max",size.max);
            bundle.putString("symbol",symbol);
            bundle.putString("marketIdTag",marketId);
            return FutureDepthFragment.getFragment(bundle);
        }
        if("CONTRACT_DEAL".equals(tab.type)){
            Bundle bundle = new Bundle();
            bundle.putString("future_id",id);
            bundle.putString("symbol",symbol);
            bundle.putString("anchor",anchor);
            bundle.putString("marketIdTag", marketId);
            return FutureTradeRecordFragment.getFragment(bundle);
        }
        if("CONTRACT_DEPTH".equals(tab.type)){
            Bundle bundle = new Bundle();
            bundle.putString("future_id",id);
            bundle.putString("symbol",symbol);
            bundle.putString("type", "2");
            bundle.putString("marketIdTag", marketId);
            return FutureDepthFragment.getFragment(bundle);
        }
        if("UNUSUAL_ORDER".equals(tab.type)){
            // UNUSUAL_ORDER and BURST_ORDER share FuturesOrdersFragment, passing 1 and 2
            // respectively.
            return FuturesOrdersFragment.getFragment(1, id);
        }
        if("BURST_ORDER".equals(tab.type)){
            return FuturesOrdersFragment.getFragment(2, id);
        }
        if("CONTRACT_DETAIL".equals(tab.type)){
            // The detail tab gets the contract id so it can load its sections.
            return FuturesInfoFragment.getFragment(id);
        }
        //LONG_SHORT BURST_WAREHOUSE
        if("LONG_SHORT".equals(tab.type)){
            Bundle bundle = new Bundle();
            bundle.putString("symbol", symbol);
            return FutureLongShortFragment.getFragment(bundle);
        }
        if("BURST_WAREHOUSE".equals(tab.type)){
            return new FutureBurstFragment();
        }
        if("FUTURES_DATA".equals(tab.type)){
            // FUTURES_DATA shows the tab's own link in a web fragment.
            return WebInfoFragment.newFragment(tab.link,false,true);
        }
        // Unknown types get a FuturesInfoFragment without arguments, which has no id and so
        // requests and shows nothing.
        return new FuturesInfoFragment();
    }

    @Override
    public int getCount() {
        // getItem and getPageTitle index tabList by position, so every position below this count
        // is valid.
        return tabList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).title;
    }

    /**
     * With the superclass step skipped, fragments created for pages are not removed when they
     * leave the pager's range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
