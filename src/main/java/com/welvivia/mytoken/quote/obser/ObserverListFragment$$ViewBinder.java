/*
 * Looks up the fragment's list, refresh layout and price-tip label by resource id in the inflated
 * view and stores them in its fields. unbind sets those fields back to null.
 */
package com.welvivia.mytoken.quote.obser;

import android.view.View;

import com.welvivia.mytoken.R;

public class ObserverListFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.obser.ObserverListFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This lookup is required, so a layout without this id makes binding fail rather than leave
    // the field null.
    view = finder.findRequiredView(source, R.id.rvData, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rvData, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layoutRefresh, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.tv_tip_price, "field 'tvTipPrice'");
    target.tvTipPrice = finder.castView(view, R.id.tv_tip_price, "field 'tvTipPrice'");
  }

  @Override public void unbind(T target) {
    target.rvData = null;
    target.layoutRefresh = null;
    target.tvTipPrice = null;
  }
}
