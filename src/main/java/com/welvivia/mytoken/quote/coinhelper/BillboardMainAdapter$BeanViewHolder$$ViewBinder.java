/*
 * Binds six required views of a BillboardMainAdapter cell row to a BeanViewHolder. Four of them
 * are cast to their field types, while line1 and line2 are stored as plain Views. unbind clears
 * all six fields.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class BillboardMainAdapter$BeanViewHolder$$ViewBinder<T extends BillboardMainAdapter.BeanViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_symbol, "field 'tvSymbol'");
    target.tvSymbol = finder.castView(view, R.id.tv_symbol, "field 'tvSymbol'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'tvPercent'");
    target.tvPercent = finder.castView(view, R.id.tv_percent, "field 'tvPercent'");
    // The divider fields are typed View, so the found view is assigned directly without a cast.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvSymbol = null;
    target.tvPrice = null;
    target.tvPercent = null;
    target.line1 = null;
    target.line2 = null;
  }
}
