/*
 * Connects NewCoinIntroductionFragment's tab strip and pager to the views in its layout by
 * required id lookup and cast. unbind nulls both fields, and the fragment's observer checks that
 * through tabMarket.
 */
package com.welvivia.mytoken.quote.detail.introduce.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;

public class NewCoinIntroductionFragment$$ViewBinder<T extends NewCoinIntroductionFragment> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_market, "field 'tabMarket'");
        target.tabMarket = (SlidingTabLayout) finder.castView(view, R.id.tab_market, "field 'tabMarket'");
        view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
        target.vpContent = (ViewPager) finder.castView(view, R.id.vp_content, "field 'vpContent'");
    }

    @Override public void unbind(T target) {
        // tabMarket must be cleared along with vpContent, since the observer tests only tabMarket
        // before using both.
        target.tabMarket = null;
        target.vpContent = null;
    }
}
