/*
 * Binds the views of FutureDepthFragment's layout to its package-visible fields with ButterKnife.
 * bind looks up each of ten ids in the inflated view, casts it to the field's declared type and
 * assigns it. unbind sets the same ten fields back to null. The fragment's socket callbacks and
 * posted UI lambdas test fields such as depthChartView and proBar for null, so clearing them here
 * is what makes late pushes after the view is gone return early.
 */
package com.welvivia.mytoken.quote.futures;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FutureDepthFragment$$ViewBinder<T extends FutureDepthFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent from the layout, so every id here must exist in
    // the inflated layout, including the ones a type later hides.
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
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting'");
    target.ivSetting = finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
  }

  /**
   * Clears exactly the fields assigned in bind, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.depthChartView = null;
    target.layoutBuy = null;
    target.layoutSell = null;
    target.proBar = null;
    target.layoutData = null;
    target.llTitleBuy = null;
    target.llTitleSell = null;
    target.tvAmount1 = null;
    target.tvAmount2 = null;
    target.ivSetting = null;
  }
}
