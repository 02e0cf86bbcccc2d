/*
 * Binds the news fragment's TabLayout, ViewPager and SlidingTabLayout from its inflated view by
 * resource id into the fragment's package-visible fields. findRequiredView fails on a missing id
 * and castView fails on a wrong type, and the error names the field. unbind sets all three back to
 * null so the fragment drops its view references.
 */
package com.welvivia.mytoken.quote.worldquote.exchange;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;

public class ExchangeNewsMainFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.worldquote.exchange.ExchangeNewsMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_news, "field 'tabNews'");
    target.tabNews = (TabLayout) finder.castView(view, R.id.tab_news, "field 'tabNews'");
    view = finder.findRequiredView(source, R.id.vp_news, "field 'vpNews'");
    target.vpNews = (ViewPager) finder.castView(view, R.id.vp_news, "field 'vpNews'");
    view = finder.findRequiredView(source, R.id.tab_market, "field 'tabMarket'");
    target.tabMarket = (SlidingTabLayout) finder.castView(view, R.id.tab_market, "field 'tabMarket'");
  }

  @Override
  public void unbind(T target) {
    target.tabNews = null;
    target.vpNews = null;
    target.tabMarket = null;
  }
}
