/*
 * Supplies the news pager's pages, one per NewsType, choosing the fragment class from the type.
 * Types 2 and 5 get TwittersFragment, 3 gets IcoFragment, 4 gets CoinMarketListFragment, and any
 * other type gets NewsFragment. Every page receives a bundle with its NewsType under "tagType"
 * plus any non-empty ids. Each created fragment is recorded by position so getFragment can return
 * it later.
 */
package com.welvivia.mytoken.quote.detail.news;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;

import com.welvivia.mytoken.model.NewsType;
import com.welvivia.mytoken.news.exch.IcoFragment;
import com.welvivia.mytoken.news.exch.NewsFragment;
import com.welvivia.mytoken.news.exch.TwittersFragment;

import java.util.ArrayList;

/**
 * 货币新闻适配器
 */

public class CoinNewsPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<NewsType> newsTypes;
    private Context context;
    private String marketId;
    private String comId;
    /**
     * Holds the last fragment created for each position; append over an existing position replaces
     * the earlier entry.
     */
    private SparseArray<Fragment> fragmentArray;

    public CoinNewsPagerAdapter(FragmentManager fm, Context context, String mMarketId, String mComId, ArrayList<NewsType> newsTypes) {

        super(fm);
        this.context = context;
        this.newsTypes = newsTypes;
        this.marketId = mMarketId;
        this.comId = mComId;

        fragmentArray = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        NewsType newsType = newsTypes.get(position);

        Bundle bundle = new Bundle();
        // "tagType" equals CoinMarketListFragment.TAG_TYPE, and "marketIdTag"/"comIdTag" are the
        // keys that fragment reads; an empty id is simply not put.
        bundle.putParcelable("tagType", newsType);
        if (!TextUtils.isEmpty(marketId)) {
            bundle.putString("marketIdTag", marketId);
        }
        if (!TextUtils.isEmpty(comId)) {
            bundle.putString("comIdTag", comId);
        }

        // Example: a category whose type is 4 becomes a CoinMarketListFragment, while a type of 1
        // falls to the default NewsFragment.
        switch (newsType.getType()) {
            case 2:
            case 5:
                fragment = new TwittersFragment();
                fragment.setArguments(bundle);
                fragmentArray.append(position, fragment);
                break;
            case 3:
                fragment = new IcoFragment();
                fragment.setArguments(bundle);
                fragmentArray.append(position, fragment);
                break;
            case 4:
                fragment = new CoinMarketListFragment();
                fragment.setArguments(bundle);
                fragmentArray.append(position, fragment);
                break;
            default:

                fragment = new NewsFragment();
                fragment.setArguments(bundle);
                fragmentArray.append(position, fragment);
                break;

        }

        return fragment;
    }

    public Fragment getFragment(int position) {
        // Out-of-range positions return null, and so does an in-range position whose page has not
        // been created yet.
        if (position < 0 || position >= getCount()) return null;
        return fragmentArray.get(position);
    }

    @Override
    public int getCount() {
        return newsTypes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // 生成页卡标题
        return newsTypes.get(position).getTitle();
    }

    /**
     * 需实现此方法 使viewpager刷新
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
