/*
 * Copies the four views that DeFiChartFragment marks with @Bind out of an inflated layout into its
 * fields, and clears them again. bind runs once per created view and unbind when that view is
 * destroyed, so the fragment holds no references to a discarded layout.
 */
package com.welvivia.mytoken.quote.defi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.welvivia.mytoken.R;

public class DeFiChartFragment$$ViewBinder<T extends DeFiChartFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each view is looked up as required, so a layout lacking any of the four ids fails here
     * rather than leaving a null field; castView then assigns the view to the field's declared
     * type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_chart, "field 'llChart'");
        target.llChart = finder.castView(view, R.id.ll_chart, "field 'llChart'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
        target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
        view = finder.findRequiredView(source, R.id.ll_holder, "field 'llHolder'");
        target.llHolder = finder.castView(view, R.id.ll_holder, "field 'llHolder'");
    }

    @Override public void unbind(T target) {
        target.llChart = null;
        target.tvDate = null;
        target.tvValue = null;
        target.llHolder = null;
    }
}
