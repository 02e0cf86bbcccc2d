/*
 * Supplies one pager page per ChartType, in list order, and uses each type's title as its tab
 * label. getItem builds a fresh Bundle carrying the type's market and company ids, then picks the
 * fragment class from the kind the type reports.
 */
package com.welvivia.mytoken.quote.detail.chart;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvivia.mytoken.model.ChartType;
import com.welvivia.mytoken.quote.detail.WebInfoFragment;

import java.util.ArrayList;

public class ChartPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The list is stored as passed, and the count and titles read from it directly.
     */
    private ArrayList<ChartType> chartTypeList;

    public ChartPagerAdapter(FragmentManager fm, ArrayList<ChartType> chartTypeList) {
        super(fm);
        this.chartTypeList = chartTypeList;
    }

    private Bundle bundle;

    @Override
    public Fragment getItem(int position) {
        ChartType chartType = chartTypeList.get(position);
        bundle = new Bundle();
        bundle.putString("marketIdTag", chartType.marketId);
        bundle.putString("comIdTag", chartType.comId);
        Fragment fragment = null;
        // The kind checks are independent. If a type matched several, the last match would win,
        // and a type matching none makes getItem return null.
        if (chartType.isKLine()) {
            fragment = KlineFragment.getFragment(bundle);
        }
        if (chartType.isDepth()) {
            fragment = DepthFragment.getFragment(bundle);
        }
        if (chartType.isRecord()) {
            fragment = TradeRecordFragment.getFragment(bundle);
        }
        if (chartType.isChart()) {
            fragment = PriceChartFragment.getFragment(bundle);
        }
        if (chartType.isWeb()) {
            // Web pages get only the link and ignore the bundle of ids.
            fragment = WebInfoFragment.newFragment(chartType.link);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return chartTypeList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return chartTypeList.get(position).title;
    }
}
