/*
 * Finds and casts the chart view and the progress bar in DetailPriceFragment's inflated layout
 * when ButterKnife.bind runs, and sets both fields back to null on unbind, which the fragment's
 * null checks use to detect a destroyed view.
 */
package com.welvivia.mytoken.quote.detail.kline;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class DetailPriceFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.detail.kline.DetailPriceFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted field name goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.priceView, "field 'priceView'");
    target.priceView = finder.castView(view, R.id.priceView, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.pro_bar, "field 'proBar'");
    target.proBar = finder.castView(view, R.id.pro_bar, "field 'proBar'");
  }

  @Override
  public void unbind(T target) {
    target.priceView = null;
    target.proBar = null;
  }
}
