/*
 * Binds the transfer-detail row holder's seven views. bind looks up each id in the source and
 * stores the result in the matching field. unbind nulls those same fields so the holder drops its
 * view references. findRequiredView fails when an id is absent from the layout. castView converts
 * the found view to the field's declared type. The quoted field name is the text used in their
 * error messages.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class BigTransferAdapter$BeanViewHolder$$ViewBinder<T extends BigTransferAdapter.BeanViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_deriction, "field 'tvDeriction'");
    target.tvDeriction = finder.castView(view, R.id.tv_deriction, "field 'tvDeriction'");
    view = finder.findRequiredView(source, R.id.tv_only_input_amount, "field 'tvOnlyInputAmount'");
    target.tvOnlyInputAmount = finder.castView(view, R.id.tv_only_input_amount, "field 'tvOnlyInputAmount'");
    view = finder.findRequiredView(source, R.id.tv_only_input_num, "field 'tvOnlyInputNum'");
    target.tvOnlyInputNum = finder.castView(view, R.id.tv_only_input_num, "field 'tvOnlyInputNum'");
    // The tv_detail view, not a tv_share view, fills the tvShare field; the adapter makes tvShare
    // the click target that reports a transfer through clickDetail.
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_detail, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange'");
    target.tvExchange = finder.castView(view, R.id.tv_exchange, "field 'tvExchange'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
  }

  @Override
  public void unbind(T target) {
    target.tvTime = null;
    target.tvDeriction = null;
    target.tvOnlyInputAmount = null;
    target.tvOnlyInputNum = null;
    target.tvShare = null;
    target.tvExchange = null;
    target.llItem = null;
  }
}
