/*
 * Connects ContractBurstAndHoldLayout to its inflated views: bind finds each required id in the
 * source and casts it into the matching field, and unbind clears both fields afterwards.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ContractBurstAndHoldLayout$$ViewBinder<T extends ContractBurstAndHoldLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields means the target no longer holds the views once unbound.
    target.rvData = null;
    target.ll = null;
  }
}
