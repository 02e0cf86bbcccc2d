/*
 * Binds the view holder's two price text fields to views found by id in the row view, and clears
 * them in unbind. bind has to run before the holder reads either field.
 */
package com.welvivia.mytoken.floatwindow;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FloatCoinAdapter$ViewHolder$$ViewBinder<T extends FloatCoinAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_equal, "field 'tvPriceEqual'");
    target.tvPriceEqual = finder.castView(view, R.id.tv_price_equal, "field 'tvPriceEqual'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the row views be released once the holder is unbound.
    target.tvPrice = null;
    target.tvPriceEqual = null;
  }
}
