/*
 * Binds and releases the two views BillboardTabFragment uses. bind finds the pager and the tab
 * strip by id and casts them to their field types, and unbind nulls both fields so the fragment
 * drops them.
 */
package com.welvivia.mytoken.coinasset;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class BillboardTabFragment$$ViewBinder<T extends com.welvivia.mytoken.coinasset.BillboardTabFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tab_market, "field 'tabMarket'");
    target.tabMarket = finder.castView(view, R.id.tab_market, "field 'tabMarket'");
  }

  @Override
  public void unbind(T target) {
    target.viewpager = null;
    target.tabMarket = null;
  }
}
