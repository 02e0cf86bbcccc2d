package com.welvivia.mytoken.coinasset.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The swipeable cards above the asset list: 0 the summary, 1 the monthly profit percentage, 2 the
 * value chart, 3 the profit trend. AssetMainPager reports pages 1 and 2 to analytics by these
 * positions. Every page observes the activity's AssetDataModel, so the pages are never rebuilt.
 */
public class AssetPagerAdapter extends FragmentPagerAdapter {

    public AssetPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new AssetInfoFragment();
            case 1:
                return new AssetIncomeTrendPercentFragment();
            case 2:
                return new AssetChartFragment();
            case 3:
                return new AssetIncomeTrendFragment();
            default:
                throw new IllegalStateException("Unexpected value: " + position);
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
