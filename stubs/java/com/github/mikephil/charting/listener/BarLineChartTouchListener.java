package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's BarLineChartTouchListener (v3.1.0 API): a drag moves a zoomed-in chart
 * sideways (reported through onChartTranslate); on a chart showing all its data it moves the selection
 * along under the finger when highlighting per drag is on.
 */
public class BarLineChartTouchListener extends ChartTouchListener {

    public BarLineChartTouchListener(BarLineChartBase<?> chart) {
        super(chart);
    }

    @Override
    protected void onDrag(MotionEvent event, float dX, float dY) {
        BarLineChartBase<?> chart = (BarLineChartBase<?>) mChart;
        ViewPortHandler handler = chart.getViewPortHandler();
        if (chart.isDragEnabled() && handler.getScaleX() > 1f) {
            if (chart.getParent() != null) {
                chart.getParent().requestDisallowInterceptTouchEvent(true);
            }
            handler.refresh(handler.getScaleX(), handler.getTransX() + dX);
            chart.invalidate();
            OnChartGestureListener listener = chart.getOnChartGestureListener();
            if (listener != null) {
                listener.onChartTranslate(event, dX, dY);
            }
        } else if (chart.isHighlightPerDragEnabled()) {
            Highlight h = chart.getHighlightByTouchPoint(event.getX(), event.getY());
            if (h != null && !h.equalTo(mLastHighlighted)) {
                mLastHighlighted = h;
                chart.highlightValue(h, true);
            }
        }
    }
}
