/*
 * Sets DefaultExponentsFragment's grid and refresh-layout fields to their layout views on bind,
 * and sets both back to null on unbind.
 */
package com.welvivia.mytoken.quote.exponents;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class DefaultExponentsFragment$$ViewBinder<T extends DefaultExponentsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rvData = finder.castView(finder.findRequiredView(source, R.id.rv_data, "field 'rvData'"), R.id.rv_data, "field 'rvData'");
    target.layoutRefresh = finder.castView(finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's LiveData observer checks layoutRefresh for null to tell that its view is
    // gone.
    target.rvData = null;
    target.layoutRefresh = null;
  }
}
