/*
 * Connects TwitterTabFragment's vpNews and tabMarket fields to the views with ids vp_news and
 * tab_market, and fails with the quoted field name if either view is missing. unbind sets both
 * fields back to null.
 */
package com.welvivia.mytoken.news;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;

public class TwitterTabFragment$$ViewBinder<T extends TwitterTabFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.vpNews = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_news, "field 'vpNews'"), R.id.vp_news, "field 'vpNews'");
        target.tabMarket = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_market, "field 'tabMarket'"), R.id.tab_market, "field 'tabMarket'");
    }

    @Override
    public void unbind(T target) {
        target.vpNews = null;
        target.tabMarket = null;
    }
}
