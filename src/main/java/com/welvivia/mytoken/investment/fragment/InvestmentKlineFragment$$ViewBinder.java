/*
 * Sets InvestmentKlineFragment's mKLineChartView to the view with id kLineChartView. Binding fails
 * with the field name if that view is missing, and unbind nulls the field.
 */
package com.welvivia.mytoken.investment.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.fujianlian.klinechart.KLineChartView;
import com.welvivia.mytoken.R;

public class InvestmentKlineFragment$$ViewBinder<T extends InvestmentKlineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.kLineChartView, "field 'mKLineChartView'");
    target.mKLineChartView = finder.castView(view, R.id.kLineChartView, "field 'mKLineChartView'");
  }

  @Override public void unbind(T target) {
    // Clearing the field means code reaching the chart after unbind sees null.
    target.mKLineChartView = null;
  }
}
