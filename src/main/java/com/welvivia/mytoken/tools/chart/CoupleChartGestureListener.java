package com.welvivia.mytoken.tools.chart;

import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Couples a chart to the charts that carry this listener: whenever one of them is dragged or a gesture
 * on it ends, the coupled chart takes over its horizontal zoom and position, so both show the same x
 * range.
 */
public class CoupleChartGestureListener implements OnChartGestureListener {
    private final Chart coupledChart;
    private final Chart[] sourceCharts;

    public CoupleChartGestureListener(Chart coupledChart, Chart[] sourceCharts) {
        this.coupledChart = coupledChart;
        this.sourceCharts = sourceCharts;
    }

    private void syncCharts() {
        for (Chart source : sourceCharts) {
            if (source.getVisibility() != View.VISIBLE) {
                continue;
    }
            ViewPortHandler from = source.getViewPortHandler();
            coupledChart.getViewPortHandler().refresh(from.getScaleX(), from.getTransX());
            coupledChart.invalidate();
        }
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        syncCharts();
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        syncCharts();
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        syncCharts();
    }
}
