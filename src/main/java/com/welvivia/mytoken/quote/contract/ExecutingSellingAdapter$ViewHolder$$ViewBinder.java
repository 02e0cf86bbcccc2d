/*
 * Binds the number, amount and price views of one selling row to the fields of
 * ExecutingSellingAdapter.ViewHolder, whose constructor calls ButterKnife.bind, and unbind clears
 * those fields. The lookups are required, so a row layout that lacks tv_number, tv_amount or
 * tv_price fails to bind.
 */
package com.welvivia.mytoken.quote.contract;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;

public class ExecutingSellingAdapter$ViewHolder$$ViewBinder<T extends ExecutingSellingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvNumber = (AutoResizeTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
    target.tvAmount = (AutoResizeTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'");
    target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
  }

  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvAmount = null;
    target.tvPrice = null;
  }
}
