/*
 * Fills the three text fields of a ContractBurstAndHoldLayout row holder from its item view and
 * clears them on unbind; the layout's adapter writes a name, an amount and a percentage into these
 * fields.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ContractBurstAndHoldLayout$BurstAdapter$ItemViewHolder$$ViewBinder<T extends ContractBurstAndHoldLayout.BurstAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife reports the quoted field text if the id is missing from the row layout.
    view = finder.findRequiredView(source, R.id.tv_open_exchangename, "field 'tvOpenExchangename'");
    target.tvOpenExchangename = finder.castView(view, R.id.tv_open_exchangename, "field 'tvOpenExchangename'");
    view = finder.findRequiredView(source, R.id.tv_open_percent, "field 'tvOpenPercent'");
    target.tvOpenPercent = finder.castView(view, R.id.tv_open_percent, "field 'tvOpenPercent'");
    view = finder.findRequiredView(source, R.id.tv_open_money, "field 'tvOpenMoney'");
    target.tvOpenMoney = finder.castView(view, R.id.tv_open_money, "field 'tvOpenMoney'");
  }

  @Override
  public void unbind(T target) {
    target.tvOpenExchangename = null;
    target.tvOpenPercent = null;
    target.tvOpenMoney = null;
  }
}
