package com.welvivia.mytoken.account;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Two fixed pages: 0 is the subscribed authors, 1 the favorite articles. The order must match the
 * tabs of SubscribeFavoriteActivity.
 */
public class SubscribeFavoriteAdapter extends FragmentPagerAdapter {

    public SubscribeFavoriteAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new SubscribeFragment();
            case 1:
                return new FavoriteFragment();
            default:
                throw new IllegalStateException("Unexpected value: " + position);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
