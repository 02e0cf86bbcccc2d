/*
 * Binds the fl_root and sort_layout views from the source into the activity's flRoot and
 * sortLayout fields, casting each one. Both fields are nulled on unbind.
 */
package com.welvivia.mytoken.quote.market;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinListActivity$$ViewBinder<T extends com.welvivia.mytoken.quote.market.CoinListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_root, "field 'flRoot'");
    target.flRoot = finder.castView(view, R.id.fl_root, "field 'flRoot'");
    // Both lookups are required, so a layout that lacks either id fails at bind time.
    view = finder.findRequiredView(source, R.id.sort_layout, "field 'sortLayout'");
    target.sortLayout = finder.castView(view, R.id.sort_layout, "field 'sortLayout'");
  }

  @Override
  public void unbind(T target) {
    target.flRoot = null;
    target.sortLayout = null;
  }
}
