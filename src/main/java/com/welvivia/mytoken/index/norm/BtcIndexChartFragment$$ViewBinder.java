/*
 * Binds the chart fragment's view fields to the views of an inflated layout, and releases them
 * again. bind looks up each required id in the source through the Finder, casts the view to the
 * field's type and stores it on the target; unbind sets the same thirteen fields back to null.
 * bind must run before the fragment reads any of these fields, and after unbind they read as null.
 */
package com.welvivia.mytoken.index.norm;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class BtcIndexChartFragment$$ViewBinder<T extends BtcIndexChartFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup, because each view is assigned to its field
        // right after the cast.
        View view;
        // findRequiredView fails with an error if the id is missing from the layout; the
        // description string names the field in that error.
        view = finder.findRequiredView(source, R.id.ll_retrace, "field 'llRetrace'");
        // castView converts the found view to the declared type of the field, so a layout whose
        // view has the wrong type fails here rather than later in the fragment.
        target.llRetrace = finder.castView(view, R.id.ll_retrace, "field 'llRetrace'");
        view = finder.findRequiredView(source, R.id.ll_rate, "field 'llRate'");
        target.llRate = finder.castView(view, R.id.ll_rate, "field 'llRate'");
        view = finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
        target.tvIntro = finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
        view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
        target.tvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
        view = finder.findRequiredView(source, R.id.ll_chart_introduce, "field 'llChartIntroduce'");
        target.llChartIntroduce = finder.castView(view, R.id.ll_chart_introduce, "field 'llChartIntroduce'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.ll_transaction_rate, "field 'llTransactionRate'");
        target.llTransactionRate = finder.castView(view, R.id.ll_transaction_rate, "field 'llTransactionRate'");
        view = finder.findRequiredView(source, R.id.ll_transaction_value, "field 'llTransactionValue'");
        target.llTransactionValue = finder.castView(view, R.id.ll_transaction_value, "field 'llTransactionValue'");
        view = finder.findRequiredView(source, R.id.ll_average, "field 'llAverage'");
        target.llAverage = finder.castView(view, R.id.ll_average, "field 'llAverage'");
        view = finder.findRequiredView(source, R.id.rv_legend, "field 'rvLegend'");
        target.rvLegend = finder.castView(view, R.id.rv_legend, "field 'rvLegend'");
        view = finder.findRequiredView(source, R.id.tv_legend, "field 'tvLegend'");
        target.tvLegend = finder.castView(view, R.id.tv_legend, "field 'tvLegend'");
        view = finder.findRequiredView(source, R.id.rg_container, "field 'rgContainer'");
        target.rgContainer = finder.castView(view, R.id.rg_container, "field 'rgContainer'");
        view = finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'");
        // lineChart is the last binding; the fragment's chart code draws into it and reads
        // selections from it.
        target.lineChart = finder.castView(view, R.id.line_chart, "field 'lineChart'");
    }

    @Override
    public void unbind(T target) {
        // Each field bound above is cleared, so the fragment keeps no reference to the destroyed
        // view hierarchy; this runs through ButterKnife.unbind in the fragment's onDestroyView.
        target.llRetrace = null;
        target.llRate = null;
        target.tvIntro = null;
        target.tvIntroduce = null;
        target.llChartIntroduce = null;
        target.tvTime = null;
        target.llTransactionRate = null;
        target.llTransactionValue = null;
        target.llAverage = null;
        target.rvLegend = null;
        target.tvLegend = null;
        target.rgContainer = null;
        target.lineChart = null;
    }
}
