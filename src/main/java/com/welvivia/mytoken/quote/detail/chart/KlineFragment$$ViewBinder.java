/*
 * Fills the fragment's chart, header and text view fields by looking up each id in the inflated
 * source view and casting it to the field's type, and clears those same fields again on unbind.
 * bind must run after the layout is inflated, and unbind runs when the view is torn down, after
 * which the fragment's own null checks on these fields take effect.
 */
package com.welvivia.mytoken.quote.detail.chart;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * ButterKnife's findRequiredView fails when an id is missing from the layout, and castView fails
 * when a view's type does not match its field, so the layout must contain every id listed here.
 */
public class KlineFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.detail.chart.KlineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.kline_main, "field 'klineMain'");
    target.klineMain = finder.castView(view, R.id.kline_main, "field 'klineMain'");
    view = finder.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'");
    target.layoutHeader = finder.castView(view, R.id.layout_header, "field 'layoutHeader'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_anchor, "field 'tvAnchor'");
    target.tvAnchor = finder.castView(view, R.id.tv_anchor, "field 'tvAnchor'");
    view = finder.findRequiredView(source, R.id.tv_extra, "field 'tvExtra'");
    target.tvExtra = finder.castView(view, R.id.tv_extra, "field 'tvExtra'");
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'tvPercent'");
    target.tvPercent = finder.castView(view, R.id.tv_percent, "field 'tvPercent'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.tv_high, "field 'tvHigh'");
    target.tvHigh = finder.castView(view, R.id.tv_high, "field 'tvHigh'");
    view = finder.findRequiredView(source, R.id.tv_low, "field 'tvLow'");
    target.tvLow = finder.castView(view, R.id.tv_low, "field 'tvLow'");
    view = finder.findRequiredView(source, R.id.layoutKline, "field 'layoutKline'");
    target.layoutKline = finder.castView(view, R.id.layoutKline, "field 'layoutKline'");
    // No cast is needed because viewDivider is declared as a plain View.
    view = finder.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.viewDivider = view;
  }

  /**
   * Nulling every bound field lets the fragment's guards, such as klineMain == null in checkColor,
   * detect that its views are gone.
   */
  @Override public void unbind(T target) {
    target.klineMain = null;
    target.layoutHeader = null;
    target.tvPrice = null;
    target.tvAnchor = null;
    target.tvExtra = null;
    target.tvPercent = null;
    target.tvValue = null;
    target.tvHigh = null;
    target.tvLow = null;
    target.layoutKline = null;
    target.viewDivider = null;
  }
}
