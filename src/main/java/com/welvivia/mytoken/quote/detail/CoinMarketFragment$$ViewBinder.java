/*
 * Binds the progress bar, list and sort bar of the coin market screen to the fragment's fields by
 * id. unbind clears those three fields, which leaves them null for the fragment's late-callback
 * checks.
 */
package com.welvivia.mytoken.quote.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinMarketFragment$$ViewBinder<T extends CoinMarketFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.proBar, "field 'proBar'");
    target.proBar = finder.castView(view, R.id.proBar, "field 'proBar'");
    view = finder.findRequiredView(source, R.id.rvData, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rvData, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.sort_layout, "field 'sortLayout'");
    target.sortLayout = finder.castView(view, R.id.sort_layout, "field 'sortLayout'");
  }

  @Override
  public void unbind(T target) {
    target.proBar = null;
    target.rvData = null;
    target.sortLayout = null;
  }
}
