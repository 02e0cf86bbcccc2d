/*
 * Binds the pager and tab strip of a NewsTabFragment by looking each up by resource id in source,
 * and a missing view fails the bind. On unbind it sets both fields back to null so the old view
 * tree is released.
 */
package com.welvivia.mytoken.news;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;

public class NewsTabFragment$$ViewBinder<T extends NewsTabFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.vpNews = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_news, "field 'vpNews'"), R.id.vp_news, "field 'vpNews'");
        target.tabMarket = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_market, "field 'tabMarket'"), R.id.tab_market, "field 'tabMarket'");
    }

    @Override
    public void unbind(T target) {
        target.vpNews = null;
        target.tabMarket = null;
    }
}
