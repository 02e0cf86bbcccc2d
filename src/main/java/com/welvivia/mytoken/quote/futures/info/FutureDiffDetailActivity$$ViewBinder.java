/*
 * Binds the activity's layout views to its fields. bind looks up each id in the given source,
 * stops with an error if a view is missing, then casts it to the field's type and stores it.
 * unbind sets the same nine fields back to null.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.welvivia.mytoken.R;

/**
 * The type parameter lets any subclass of the activity use this binder, because bind and unbind
 * only touch fields declared on the activity.
 */
public class FutureDiffDetailActivity$$ViewBinder<T extends FutureDiffDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name is passed with each lookup and cast so that a missing or wrongly typed
   * view can be reported by field.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'");
    target.tvFrom = (TextView) finder.castView(view, R.id.tv_from, "field 'tvFrom'");
    view = finder.findRequiredView(source, R.id.tv_to, "field 'tvTo'");
    target.tvTo = (TextView) finder.castView(view, R.id.tv_to, "field 'tvTo'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.lineChart_price_diff, "field 'lineChartPriceDiff'");
    target.lineChartPriceDiff = (LineChart) finder.castView(view, R.id.lineChart_price_diff, "field 'lineChartPriceDiff'");
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = (RadioButton) finder.castView(view, R.id.rb1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rb2 = (RadioButton) finder.castView(view, R.id.rb2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.rb3, "field 'rb3'");
    target.rb3 = (RadioButton) finder.castView(view, R.id.rb3, "field 'rb3'");
    view = finder.findRequiredView(source, R.id.rb4, "field 'rb4'");
    target.rb4 = (RadioButton) finder.castView(view, R.id.rb4, "field 'rb4'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = (RadioGroup) finder.castView(view, R.id.rg, "field 'rg'");
  }

  /**
   * After this runs, code still holding the activity sees null views, which is why the detail
   * callback checks tvFrom before writing.
   */
  @Override
  public void unbind(T target) {
    target.tvFrom = null;
    target.tvTo = null;
    target.tvPrice = null;
    target.lineChartPriceDiff = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rg = null;
  }
}
