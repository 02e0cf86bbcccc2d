/*
 * Binds the eight views of one burst-list row into a FutureBurstAdapter.ViewHolder and clears them
 * again. bind must run before the holder's fields are read, since onBindDataViewHolder
 * dereferences them without null checks, and unbind drops the references so the views can be
 * released.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FutureBurstAdapter$ViewHolder$$ViewBinder<T extends FutureBurstAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a row layout missing any of these ids fails at bind time with a
    // message naming the field, not later with a null field. castView then assigns the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.iv_exchange_logo, "field 'ivExchangeLogo'");
    target.ivExchangeLogo = finder.castView(view, R.id.iv_exchange_logo, "field 'ivExchangeLogo'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_symbol, "field 'tvSymbol'");
    target.tvSymbol = finder.castView(view, R.id.tv_symbol, "field 'tvSymbol'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_deriction, "field 'tvDeriction'");
    target.tvDeriction = finder.castView(view, R.id.tv_deriction, "field 'tvDeriction'");
    view = finder.findRequiredView(source, R.id.tv_price_amount, "field 'tvPriceAmount'");
    target.tvPriceAmount = finder.castView(view, R.id.tv_price_amount, "field 'tvPriceAmount'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
  }

  @Override
  public void unbind(T target) {
    // After this the holder's fields are null again, so the holder must not be bound to data until
    // bind runs once more.
    target.ivExchangeLogo = null;
    target.tvTime = null;
    target.tvSymbol = null;
    target.tvType = null;
    target.tvPrice = null;
    target.tvDeriction = null;
    target.tvPriceAmount = null;
    target.tvAmount = null;
  }
}
