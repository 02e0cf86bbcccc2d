/*
 * Connects HelperMarketSymbolFragment's rvData field to the rv_data view through ButterKnife's
 * ViewBinder contract: bind finds the required view and casts it into the field, and unbind clears
 * the field again.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class HelperMarketSymbolFragment$$ViewBinder<T extends HelperMarketSymbolFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
  }

  @Override public void unbind(T target) {
    target.rvData = null;
  }
}
