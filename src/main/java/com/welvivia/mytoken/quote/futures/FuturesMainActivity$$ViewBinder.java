/*
 * ButterKnife binder that fills the activity's pager and tab-strip fields from the inflated layout
 * in bind, and clears both again in unbind. findRequiredView fails with the quoted field name
 * instead of returning null, so both fields are set once bind returns.
 */
package com.welvivia.mytoken.quote.futures;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;

public class FuturesMainActivity$$ViewBinder<T extends FuturesMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.vp_futures, "field 'vpFutures'");
    target.vpFutures = (ViewPager) finder.castView(view, R.id.vp_futures, "field 'vpFutures'");
    view = (View) finder.findRequiredView(source, R.id.tab_market, "field 'tabMarket'");
    target.tabMarket = (SlidingTabLayout) finder.castView(view, R.id.tab_market, "field 'tabMarket'");
  }

  @Override
  public void unbind(T target) {
    target.vpFutures = null;
    target.tabMarket = null;
  }
}
