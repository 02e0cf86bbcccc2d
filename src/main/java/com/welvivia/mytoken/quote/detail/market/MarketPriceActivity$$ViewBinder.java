/*
 * Wires MarketPriceActivity's list and refresh layout fields to their views in the bound layout,
 * and clears them again on unbind.
 */
package com.welvivia.mytoken.quote.detail.market;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MarketPriceActivity$$ViewBinder<T extends com.welvivia.mytoken.quote.detail.market.MarketPriceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent; the quoted field name only labels that error.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
  }

    @Override
  public void unbind(T target) {
    // After this, the activity's null checks on layoutRefresh make late callbacks return early.
    target.lvList = null;
    target.layoutRefresh = null;
  }
}
