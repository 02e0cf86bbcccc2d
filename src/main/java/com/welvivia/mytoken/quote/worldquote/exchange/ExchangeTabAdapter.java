/*
 * Supplies the pages of an exchange's tabbed view from a list of NewsType entries, with one page
 * per entry and each page titled by its entry's title. The first two pages are fixed: an
 * introduction page for the market and then a pair list page. Later pages are chosen by the
 * entry's numeric type. Shared arguments are packed into a Bundle under tagType, tagMarketId and
 * showTabIndex, but only some page kinds receive that bundle.
 */
package com.welvivia.mytoken.quote.worldquote.exchange;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;

import com.welvivia.mytoken.model.NewsType;
import com.welvivia.mytoken.model.futures.FuturesTab;
import com.welvivia.mytoken.news.exch.IcoFragment;
import com.welvivia.mytoken.news.exch.NewsFlashFragment;
import com.welvivia.mytoken.news.exch.NewsFragment;
import com.welvivia.mytoken.news.exch.TwittersFragment;
import com.welvivia.mytoken.quote.detail.WebInfoFragment;
import com.welvivia.mytoken.quote.futures.FuturesListFragment;
import com.welvivia.mytoken.quote.worldquote.ex.ExchangeIntroduceFragment;

import java.util.ArrayList;

public class ExchangeTabAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private ArrayList<NewsType> dataList;
    private String marketId;
    private String showTabIndex;

    public ExchangeTabAdapter(FragmentManager fm, Context context, String marketId, ArrayList<NewsType> dataList, String showTabIndex) {
        super(fm);
        this.mContext = context;
        this.dataList = dataList;
        this.marketId = marketId;

        this.showTabIndex = showTabIndex;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // The entry is read before the position checks, so dataList must hold an item for
        // positions 0 and 1 as well.
        NewsType newsType = dataList.get(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("tagType", newsType);
        // Market id and tab index are added only when non-empty, so receiving fragments must cope
        // with these keys being absent.
        if (!TextUtils.isEmpty(marketId))
            bundle.putString("tagMarketId", marketId);
        if (!TextUtils.isEmpty(showTabIndex)) {
            bundle.putString("showTabIndex", showTabIndex);
        }
        // Positions 0 and 1 ignore the entry's type; only positions from 2 on go through the
        // switch below.
        if (position == 0)
            return ExchangeIntroduceFragment.getFragment(marketId);
        else if (position == 1) {
            fragment = new ExchangePairListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
        // Types 0, 7 and 8 return fragments built without this bundle, types 2 and 5 share one
        // fragment class, and any other type falls back to NewsFragment.
        switch (newsType.type) {
            case 0:
                FuturesTab futuresTab = new FuturesTab();
                futuresTab.exchangId = marketId;
                futuresTab.exchangeName = newsType.title;
                return FuturesListFragment.getFragment(futuresTab);
            case 2:
            case 5:
                fragment = new TwittersFragment();
                fragment.setArguments(bundle);
                break;
            case 3:
                fragment = new IcoFragment();
                fragment.setArguments(bundle);
                break;
            case 7:
                return WebInfoFragment.newFragment(newsType.link, true);
            case 8:
                return new NewsFlashFragment();
            default:
                fragment = new NewsFragment();
                fragment.setArguments(bundle);
                break;
        }
        return fragment;
    }


    @Override
    public int getCount() {
        // A null list yields zero pages.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dataList.get(position).title;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as changed on
        // notifyDataSetChanged, so the pages it shows are rebuilt through getItem.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // Returning null gives the pager no saved fragment states, so nothing is restored into
        // pages when the pager is recreated.
        return null;
    }
}
