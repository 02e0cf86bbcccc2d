/*
 * Wires the seven text views of an ExchangeMoneyFlowAdapter row into BeanViewHolder and releases
 * them again. bind resolves each id in the source row and casts it into the field of the same
 * name, stopping with an error that names the field if the id is absent. unbind sets every field
 * back to null.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ExchangeMoneyFlowAdapter$BeanViewHolder$$ViewBinder<T extends ExchangeMoneyFlowAdapter.BeanViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tvTimeSize holds the row label, which the adapter fills with the item's data text or, if
    // that is empty, its exchange.
    view = finder.findRequiredView(source, R.id.tv_time_size, "field 'tvTimeSize'");
    target.tvTimeSize = finder.castView(view, R.id.tv_time_size, "field 'tvTimeSize'");
    view = finder.findRequiredView(source, R.id.tv_input_money, "field 'tvInputMoney'");
    target.tvInputMoney = finder.castView(view, R.id.tv_input_money, "field 'tvInputMoney'");
    view = finder.findRequiredView(source, R.id.tv_input_number, "field 'tvInputNumber'");
    target.tvInputNumber = finder.castView(view, R.id.tv_input_number, "field 'tvInputNumber'");
    view = finder.findRequiredView(source, R.id.tv_output_money, "field 'tvOutputMoney'");
    target.tvOutputMoney = finder.castView(view, R.id.tv_output_money, "field 'tvOutputMoney'");
    view = finder.findRequiredView(source, R.id.tv_output_number, "field 'tvOutputNumber'");
    target.tvOutputNumber = finder.castView(view, R.id.tv_output_number, "field 'tvOutputNumber'");
    // The two only-input fields receive the net transfer values from the adapter.
    view = finder.findRequiredView(source, R.id.tv_only_input_money, "field 'tvOnlyInputMoney'");
    target.tvOnlyInputMoney = finder.castView(view, R.id.tv_only_input_money, "field 'tvOnlyInputMoney'");
    view = finder.findRequiredView(source, R.id.tv_only_input_number, "field 'tvOnlyInputNumber'");
    target.tvOnlyInputNumber = finder.castView(view, R.id.tv_only_input_number, "field 'tvOnlyInputNumber'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder must not be used until it is bound again.
    target.tvTimeSize = null;
    target.tvInputMoney = null;
    target.tvInputNumber = null;
    target.tvOutputMoney = null;
    target.tvOutputNumber = null;
    target.tvOnlyInputMoney = null;
    target.tvOnlyInputNumber = null;
  }
}
