/*
 * Looks up ten views in a DepthFragment's layout by resource id and assigns them to the fragment's
 * fields, then nulls the same fields on unbind. Each lookup uses findRequiredView, so a missing id
 * fails during binding with the quoted field name in the message, instead of leaving that field
 * null for later code. castView then converts the found view to the type of the target field.
 */
package com.welvivia.mytoken.quote.detail.chart;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class DepthFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.detail.chart.DepthFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.depth_chart_view, "field 'depthChartView'");
    target.depthChartView = finder.castView(view, R.id.depth_chart_view, "field 'depthChartView'");
    view = finder.findRequiredView(source, R.id.layout_buy, "field 'layoutBuy'");
    target.layoutBuy = finder.castView(view, R.id.layout_buy, "field 'layoutBuy'");
    view = finder.findRequiredView(source, R.id.layout_sell, "field 'layoutSell'");
    target.layoutSell = finder.castView(view, R.id.layout_sell, "field 'layoutSell'");
    view = finder.findRequiredView(source, R.id.pro_bar, "field 'proBar'");
    target.proBar = finder.castView(view, R.id.pro_bar, "field 'proBar'");
    view = finder.findRequiredView(source, R.id.layout_data, "field 'layoutData'");
    target.layoutData = finder.castView(view, R.id.layout_data, "field 'layoutData'");
    view = finder.findRequiredView(source, R.id.ll_title_buy, "field 'llTitleBuy'");
    target.llTitleBuy = finder.castView(view, R.id.ll_title_buy, "field 'llTitleBuy'");
    view = finder.findRequiredView(source, R.id.ll_title_sell, "field 'llTitleSell'");
    target.llTitleSell = finder.castView(view, R.id.ll_title_sell, "field 'llTitleSell'");
    view = finder.findRequiredView(source, R.id.tv_amount1, "field 'tvAmount1'");
    target.tvAmount1 = finder.castView(view, R.id.tv_amount1, "field 'tvAmount1'");
    view = finder.findRequiredView(source, R.id.tv_amount2, "field 'tvAmount2'");
    target.tvAmount2 = finder.castView(view, R.id.tv_amount2, "field 'tvAmount2'");
    view = finder.findRequiredView(source, R.id.orderProportionView, "field 'orderProportionView'");
    target.orderProportionView = finder.castView(view, R.id.orderProportionView, "field 'orderProportionView'");
  }

  @Override
  public void unbind(T target) {
    target.depthChartView = null;
    target.layoutBuy = null;
    target.layoutSell = null;
    target.proBar = null;
    target.layoutData = null;
    target.llTitleBuy = null;
    target.llTitleSell = null;
    target.tvAmount1 = null;
    target.tvAmount2 = null;
    target.orderProportionView = null;
  }
}
