/*
 * Binds the tab strip and the pager of a CoinNewsMainFragment by id into its fields. unbind,
 * reached through ButterKnife.unbind in onDestroyView, clears both fields again.
 */
package com.welvivia.mytoken.quote.detail.news;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinNewsMainFragment$$ViewBinder<T extends CoinNewsMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field when the required view lookup or the cast fails.
        view = finder.findRequiredView(source, R.id.tab_news, "field 'tabNews'");
        target.tabNews = (TabLayout) finder.castView(view, R.id.tab_news, "field 'tabNews'");
        view = finder.findRequiredView(source, R.id.vp_news, "field 'vpNews'");
        target.vpNews = (ViewPager) finder.castView(view, R.id.vp_news, "field 'vpNews'");
    }

    @Override
    public void unbind(T target) {
        target.tabNews = null;
        target.vpNews = null;
    }
}
