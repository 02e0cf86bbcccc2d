/*
 * Finds the three text views of an executing-order row by id and stores them on
 * ExecutingBuyingAdapter.ViewHolder; unbind clears them again.
 */
package com.welvivia.mytoken.quote.contract;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;

public class ExecutingBuyingAdapter$ViewHolder$$ViewBinder<T extends ExecutingBuyingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If item_executing_buying lacks one of these ids, or the view has a different type than the
    // field, binding raises an error naming the field, here tvNumber, tvAmount or tvPrice.
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (AutoResizeTextView) finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (AutoResizeTextView) finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
  }

  @Override
  public void unbind(T target) {
    // Once these are null, any later access through the holder fails until it is bound again.
    target.tvNumber = null;
    target.tvAmount = null;
    target.tvPrice = null;
  }
}
