/*
 * Supplies the two pager pages and orders the exchange-point and article fragments by the from
 * value. A value of 1 puts the exchange-point fragment first; any other value puts articles first.
 * The exchange-point page is keyed by the open user id and the article page by the source id.
 */
package com.welvivia.mytoken.news.newsflash.subscribe;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class PersonalPageAdapter extends FragmentPagerAdapter {

    private String sourceId;
    private String openUserId;
    private int fromType;

    public PersonalPageAdapter(FragmentManager fm, String sourceId, String openUserId, int from) {
        super(fm);
        this.sourceId = sourceId;
        this.openUserId = openUserId;
        this.fromType = from;
    }

    @Override
    public Fragment getItem(int position) {
        if (fromType == 1) {
            if (position == 0) {
                return SubscribePointFragment.getFragment(openUserId);
            } else {
                return NewsArticlesFragment.getFragment(sourceId);
            }
        } else {
            if (position == 0) {
                return NewsArticlesFragment.getFragment(sourceId);
            } else {
                return SubscribePointFragment.getFragment(openUserId);
            }
        }
    }

    @Override
    public int getCount() {
        // Fixed at two pages, so each else branch in getItem handles position 1.
        return 2;
    }
}
