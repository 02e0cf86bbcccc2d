/*
 * Wires the three views that PriceChartFragment uses. bind looks up each required view by its
 * layout id in the source and casts it into the fragment's field. The text passed with each id
 * names the field in the error ButterKnife raises when the view is missing or has the wrong type.
 * unbind clears the same fields.
 */
package com.welvivia.mytoken.quote.detail.chart;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.detail.chart.pricechart.PriceChartView;

public class PriceChartFragment$$ViewBinder<T extends PriceChartFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.view_price_chart, "field 'priceChartView'");
        target.priceChartView = finder.<PriceChartView>castView(view, R.id.view_price_chart, "field 'priceChartView'");
        view = finder.findRequiredView(source, R.id.pro_bar, "field 'proBar'");
        target.proBar = finder.<ProgressBar>castView(view, R.id.pro_bar, "field 'proBar'");
        view = finder.findRequiredView(source, R.id.tab_period, "field 'tabPeriod'");
        target.tabPeriod = finder.<TabLayout>castView(view, R.id.tab_period, "field 'tabPeriod'");

    }

    @Override
    public void unbind(T target) {
        // Nulling these fields is what the fragment's null checks on proBar and priceChartView
        // rely on once its view has been destroyed.
        target.priceChartView = null;
        target.proBar = null;
        target.tabPeriod = null;
    }
}
