/*
 * Binds the fragment's record list, pull-to-refresh container, refresh text, network-error panel
 * and empty-data text from its inflated view, and clears all five on unbind. Every id is required,
 * so the fragment layout must define each one or bind fails naming the missing field. The fragment
 * calls the unbind side from onDestroyView.
 */
package com.welvivia.mytoken.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class WithdrawRecordFragment$$ViewBinder<T extends WithdrawRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_coin_helper, "field 'rvCoinHelper'");
    target.rvCoinHelper = finder.castView(view, R.id.rv_coin_helper, "field 'rvCoinHelper'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh'");
    target.tvRefresh = finder.castView(view, R.id.tv_refresh, "field 'tvRefresh'");
    view = finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.llNetworkError = finder.castView(view, R.id.ll_network_error, "field 'llNetworkError'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
  }

  @Override
  public void unbind(T target) {
    target.rvCoinHelper = null;
    target.layoutRefresh = null;
    target.tvRefresh = null;
    target.llNetworkError = null;
    target.tvNoData = null;
  }
}
