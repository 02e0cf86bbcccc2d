/*
 * Binds the container layout's ViewPager and sliding tab strip into the fragment's fields by id,
 * and clears both on unbind. Unbinding is what lets the fragment's tab request callback see that
 * the view is gone and skip building the pager.
 */
package com.welvivia.mytoken.quote.plate.details.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;

public class PlateContainerFragment$$ViewBinder<T extends PlateContainerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.vp_container, "field 'vpContainer'");
    target.vpContainer = (ViewPager) finder.castView(view, R.id.vp_container, "field 'vpContainer'");
    view = finder.findRequiredView(source, R.id.tab_market, "field 'tabMarket'");
    target.tabMarket = (SlidingTabLayout) finder.castView(view, R.id.tab_market, "field 'tabMarket'");
  }

  @Override
  public void unbind(T target) {
    target.vpContainer = null;
    target.tabMarket = null;
  }
}
