/*
 * Looks up ContractDetailsFragment's tab strip and pager by id in the fragment's layout and stores
 * them in its fields; unbind sets both fields back to null.
 */
package com.welvivia.mytoken.quote.contract;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;

public class ContractDetailsFragment$$ViewBinder<T extends ContractDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the field if the id is absent, and castView does the
    // same if the view is not a SlidingTabLayout.
    view = finder.findRequiredView(source, R.id.tab_marke, "field 'tabFutures'");
    target.tabFutures = (SlidingTabLayout) finder.castView(view, R.id.tab_marke, "field 'tabFutures'");
    view = finder.findRequiredView(source, R.id.vp_futures, "field 'vpFutures'");
    target.vpFutures = (ViewPager) finder.castView(view, R.id.vp_futures, "field 'vpFutures'");
  }

  @Override
  public void unbind(T target) {
    // Runs from ContractDetailsFragment.onDestroyView, so both fields are null afterwards.
    target.tabFutures = null;
    target.vpFutures = null;
  }
}
