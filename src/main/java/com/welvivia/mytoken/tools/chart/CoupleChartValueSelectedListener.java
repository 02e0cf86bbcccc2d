package com.welvivia.mytoken.tools.chart;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Passes a chart's selection to a {@link ValueSelectedListener} as just the entry. While a value is
 * selected the chart's parents are kept from taking over the touch, so dragging the selection along the
 * chart is not turned into a scroll of the page around it.
 */
public class CoupleChartValueSelectedListener implements OnChartValueSelectedListener {
    private final ValueSelectedListener listener;
    private final Chart chart;

    public CoupleChartValueSelectedListener(ValueSelectedListener listener, Chart chart) {
        this.listener = listener;
        this.chart = chart;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (chart.getParent() != null) {
            chart.getParent().requestDisallowInterceptTouchEvent(true);
        }
        listener.valueSelected(e);
    }

    @Override
    public void onNothingSelected() {
        if (chart.getParent() != null) {
            chart.getParent().requestDisallowInterceptTouchEvent(false);
        }
        listener.nothingSelected();
    }

    public interface ValueSelectedListener {
        void valueSelected(Entry entry);

        void nothingSelected();
    }
}
