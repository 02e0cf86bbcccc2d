/*
 * Binds four views of the coin picker layout into SelectSymbolActivity: the list, its
 * swipe-to-refresh container, the retry label and the network error panel. unbind sets all four
 * fields back to null.
 */
package com.welvivia.mytoken.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SelectSymbolActivity$$ViewBinder<T extends com.welvivia.mytoken.wallet.SelectSymbolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails, naming the quoted field, when the id is absent from the inflated layout.
    view = finder.findRequiredView(source, R.id.rv_coin_helper, "field 'rvCoinHelper'");
    target.rvCoinHelper = finder.castView(view, R.id.rv_coin_helper, "field 'rvCoinHelper'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh'");
    target.tvRefresh = finder.castView(view, R.id.tv_refresh, "field 'tvRefresh'");
    view = finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.llNetworkError = finder.castView(view, R.id.ll_network_error, "field 'llNetworkError'");
  }

  @Override
  public void unbind(T target) {
    target.rvCoinHelper = null;
    target.layoutRefresh = null;
    target.tvRefresh = null;
    target.llNetworkError = null;
  }
}
