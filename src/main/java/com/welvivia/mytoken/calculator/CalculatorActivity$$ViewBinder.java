/*
 * Wires a CalculatorActivity's rate, time, coin and currency views into its package-visible fields
 * through ButterKnife. bind looks up each view by resource id in the given source and casts it to
 * the field's type, and unbind sets the same six fields back to null.
 */
package com.welvivia.mytoken.calculator;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CalculatorActivity$$ViewBinder<T extends CalculatorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // One local view is reused for every lookup. The quoted field name is only the text
    // ButterKnife puts in its error when the required id is not found.
    view = finder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tv_rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'tvCoin'");
    target.tvCoin = finder.castView(view, R.id.tv_coin, "field 'tvCoin'");
    view = finder.findRequiredView(source, R.id.et_coin, "field 'etCoin'");
    target.etCoin = finder.castView(view, R.id.et_coin, "field 'etCoin'");
    view = finder.findRequiredView(source, R.id.tv_currency, "field 'tvCurrency'");
    target.tvCurrency = finder.castView(view, R.id.tv_currency, "field 'tvCurrency'");
    view = finder.findRequiredView(source, R.id.et_currency, "field 'etCurrency'");
    target.etCurrency = finder.castView(view, R.id.et_currency, "field 'etCurrency'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references means the target no longer holds these views after it is unbound.
    target.tvRate = null;
    target.tvTime = null;
    target.tvCoin = null;
    target.etCoin = null;
    target.tvCurrency = null;
    target.etCurrency = null;
  }
}
