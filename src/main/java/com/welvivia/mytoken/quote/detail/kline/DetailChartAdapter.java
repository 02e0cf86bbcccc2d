/*
 * Pager adapter with one page per non-null chart type: the kline page first and the price page
 * second, or only whichever one is set. getCount and getItem follow the same order. For example,
 * with klineType null and priceType set, the count is 1 and position 0 yields the price fragment.
 * Each fragment that is created is kept in a field, so the host can reach it through the getters.
 */
package com.welvivia.mytoken.quote.detail.kline;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.ChartType;
import com.welvivia.mytoken.quote.detail.kline.view.DetailKlineChartView;

public class DetailChartAdapter extends FragmentStatePagerAdapter {
    private ChartType klineType;
    private ChartType priceType;
    /**
     * These hold the latest instance made by getItem and stay null until the pager has created
     * that page.
     */
    private DetailKlineFragment klineFragment;
    private DetailPriceFragment priceFragment;
    private DetailKlineChartView.FocusAction focusAction;
    private boolean isKlineHorizontalVisible;

    public DetailChartAdapter(FragmentManager fm, ChartType klineType, ChartType priceType, DetailKlineChartView.FocusAction focusAction, boolean isKlineHorizontalVisible) {
        super(fm);
        this.priceType = priceType;
        this.klineType = klineType;
        this.focusAction = focusAction;
        this.isKlineHorizontalVisible = isKlineHorizontalVisible;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                if (klineType != null) {
                    klineFragment = DetailKlineFragment.newFragment(klineType, isKlineHorizontalVisible);
                    klineFragment.setFocusAction(focusAction);
                    fragment = klineFragment;
                }
                if (klineType == null && priceType != null) {
                    priceFragment = DetailPriceFragment.newFragment(priceType);
                    fragment = priceFragment;
                }
                break;
            // Reached only when both types are set, because getCount then returns 2.
            case 1:
                priceFragment = DetailPriceFragment.newFragment(priceType);
                fragment = priceFragment;
                break;
        }
        // Stays null only when both types are null, and then getCount returns 0, so the pager
        // never asks.
        return fragment;
    }


    public DetailKlineFragment getKlineFragment() {
        return klineFragment;
    }

    public DetailPriceFragment getPriceFragment() {
        return priceFragment;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (klineType != null) {
            count++;
        }
        if (priceType != null) {
            count++;
        }
        return count;
    }

}
