package com.welvivia.mytoken.coinasset.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The three chart cards of the asset book, in the order of its radio buttons: 0 the total value,
 * 1 the monthly profit percentage, 2 the profit trend. AssetMainPager reports pages 1 and 2 to
 * analytics by these positions. Every page observes the activity's AssetDataModel, so the pages
 * are never rebuilt.
 */
public class AssetPagerAdapter extends FragmentPagerAdapter {

    public AssetPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new AssetChartFragment();
            case 1:
                return new AssetIncomeTrendPercentFragment();
            case 2:
                return new AssetIncomeTrendFragment();
            default:
                throw new IllegalStateException("Unexpected value: " + position);
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
