/*
 * Builds one pager page per Category for a single exchange. Futures categories get a futures list
 * page keyed by the exchange id and the category title. Other categories get a QuotePairFragment
 * with the exchange id and the category's market as arguments. Every QuotePairFragment created
 * here receives the sort, clear-sort and parent-status listeners given to the constructor. Each
 * created page is recorded by position so callers can reach it through getFragment.
 */
package com.welvivia.mytoken.quote.worldquote.exchange;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;

import com.welvivia.mytoken.model.Category;
import com.welvivia.mytoken.model.futures.FuturesTab;
import com.welvivia.mytoken.quote.futures.FuturesListFragment;
import com.welvivia.mytoken.quote.quotelist.ParentStatusListener;
import com.welvivia.mytoken.quote.worldquote.sort.ClearSort;

import java.util.ArrayList;

public class QuotePairAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Category> itemList;
    private Context context;
    private String marketID;
    /**
     * Maps a position to the fragment most recently created for it by getItem; a later getItem for
     * the same position overwrites the entry.
     */
    private SparseArray<Fragment> fragmentMap;

    private SortListener sortListener;
    private ClearSort clearSort;
    private ParentStatusListener parentStatusListener;

    public QuotePairAdapter(FragmentManager fm, Context context, String marketID, ArrayList<Category> itemList, ParentStatusListener parentStatusListener, SortListener sortListener, ClearSort clearSort) {
        super(fm);
        this.itemList = itemList;
        this.context = context;
        this.marketID = marketID;
        fragmentMap = new SparseArray<>();
        this.sortListener = sortListener;
        this.clearSort = clearSort;
        this.parentStatusListener = parentStatusListener;
    }

    @Override
    public Fragment getItem(int position) {
        Category market = itemList.get(position);
        if (market.isFuture()) {
            FuturesTab futuresTab = new FuturesTab();
            futuresTab.exchangId = marketID;
            futuresTab.exchangeName = market.title;
            Fragment fragment = FuturesListFragment.getFragment(futuresTab);
            fragmentMap.put(position, fragment);
            return fragment;
        } else {
            QuotePairFragment quotePairFragment = new QuotePairFragment();
            // Listeners are set on the instance rather than in the bundle, so only fragments
            // created through this method carry them.
            quotePairFragment.setParentStatusListener(parentStatusListener);
            quotePairFragment.setSortListener(sortListener);
            quotePairFragment.setClearSort(clearSort);
            Bundle bundle = new Bundle();
            bundle.putString("tagMarketId", marketID);
            bundle.putString(QuotePairFragment.TAG_MARKET, itemList.get(position).market);
            quotePairFragment.setArguments(bundle);
            fragmentMap.put(position, quotePairFragment);
            return quotePairFragment;
        }
    }

    @Override
    public int getCount() {
        // itemList must not be null here.
        return itemList.size();
    }

    public Fragment getFragment(int position) {
        // Returns null for a position that getItem has not built yet.
        return fragmentMap.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return itemList.get(position).title;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed on notifyDataSetChanged, so pages the pager re-creates go
        // through getItem again and fragmentMap receives the new instances.
        return PagerAdapter.POSITION_NONE;
    }
}
