/*
 * Binds a BigTransferActivityAdapter.BeanViewHolder's seven fields to required views inside one
 * transfer row, casting each to its field's type, and clears every field on unbind so the holder
 * keeps no view references.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class BigTransferActivityAdapter$BeanViewHolder$$ViewBinder<T extends BigTransferActivityAdapter.BeanViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_deriction, "field 'tvDeriction'");
    target.tvDeriction = (TextView) finder.castView(view, R.id.tv_deriction, "field 'tvDeriction'");
    view = finder.findRequiredView(source, R.id.tv_only_input_amount, "field 'tvOnlyInputAmount'");
    // tvOnlyInputAmount must be an AppCompatTextView in the layout, because castView fails on any
    // other view type.
    target.tvOnlyInputAmount = (AppCompatTextView) finder.castView(view, R.id.tv_only_input_amount, "field 'tvOnlyInputAmount'");
    view = finder.findRequiredView(source, R.id.tv_only_input_num, "field 'tvOnlyInputNum'");
    target.tvOnlyInputNum = (TextView) finder.castView(view, R.id.tv_only_input_num, "field 'tvOnlyInputNum'");
    // The field tvShare is bound to the view with id tv_detail, so a layout change to either name
    // must keep this pairing; the adapter attaches the detail click to tvShare.
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvShare'");
    target.tvShare = (TextView) finder.castView(view, R.id.tv_detail, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange'");
    target.tvExchange = (TextView) finder.castView(view, R.id.tv_exchange, "field 'tvExchange'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = (LinearLayout) finder.castView(view, R.id.ll_item, "field 'llItem'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvDeriction = null;
    target.tvOnlyInputAmount = null;
    target.tvOnlyInputNum = null;
    target.tvShare = null;
    target.tvExchange = null;
    target.llItem = null;
  }
}
