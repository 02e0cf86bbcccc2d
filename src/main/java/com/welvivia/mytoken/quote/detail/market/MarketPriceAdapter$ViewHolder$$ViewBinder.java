/*
 * Attaches five row views to a MarketPriceAdapter.ViewHolder's fields by id, and detaches them on
 * unbind.
 */
package com.welvivia.mytoken.quote.detail.market;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MarketPriceAdapter$ViewHolder$$ViewBinder<T extends com.welvivia.mytoken.quote.detail.market.MarketPriceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view must exist in the row layout. findRequiredView fails with the quoted field name in
    // its message if an id is missing, and castView fails the same way if the view is not of the
    // field's type.
    view = finder.findRequiredView(source, R.id.tv_market, "field 'tvMarket'");
    target.tvMarket = finder.castView(view, R.id.tv_market, "field 'tvMarket'");
    view = finder.findRequiredView(source, R.id.tv_pair, "field 'tvPair'");
    target.tvPair = finder.castView(view, R.id.tv_pair, "field 'tvPair'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_qual, "field 'tvPriceQual'");
    target.tvPriceQual = finder.castView(view, R.id.tv_price_qual, "field 'tvPriceQual'");
    view = finder.findRequiredView(source, R.id.img_warning, "field 'imgWarning'");
    target.imgWarning = finder.castView(view, R.id.img_warning, "field 'imgWarning'");
  }

    @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's hold on the row views.
    target.tvMarket = null;
    target.tvPair = null;
    target.tvPrice = null;
    target.tvPriceQual = null;
    target.imgWarning = null;
  }
}
