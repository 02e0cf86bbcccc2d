package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for MPAndroidChart's ChartTouchListener (v3.1.0 API): turns touches on a chart into the
 * {@link OnChartGestureListener} callbacks, and a tap into selecting the value under the finger (a second
 * tap on the same value clears the selection). Drags past the touch slop go to {@link #onDrag}.
 */
public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    public enum ChartGesture {
        NONE, DRAG, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    protected final Chart<?> mChart;
    protected ChartGesture mLastGesture = ChartGesture.NONE;
    protected Highlight mLastHighlighted;
    private final GestureDetector mGestureDetector;
    private final float mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    public ChartTouchListener(Chart<?> chart) {
        mChart = chart;
        mGestureDetector = new GestureDetector(chart.getContext(), this);
        mTouchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        // A second finger's pointer-down and pointer-up fall to default, so no pinch zoom happens
        // here as it does in the library.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                mDragging = false;
                if (listener != null) {
                    listener.onChartGestureStart(event, mLastGesture);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && (Math.abs(event.getX() - mDownX) > mTouchSlop
                        || Math.abs(event.getY() - mDownY) > mTouchSlop)) {
                    mDragging = true;
                    mLastGesture = ChartGesture.DRAG;
                }
                if (mDragging) {
                    onDrag(event, event.getX() - mLastX, event.getY() - mLastY);
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mChart.getParent() != null) {
                    mChart.getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (listener != null) {
                    listener.onChartGestureEnd(event, mLastGesture);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** The finger moved by dX, dY; nothing happens by default. */
    protected void onDrag(MotionEvent event, float dX, float dY) {
    }

    /** Records the gesture and returns the chart's gesture listener, if any. */
    private OnChartGestureListener performed(ChartGesture gesture) {
        mLastGesture = gesture;
        return mChart.getOnChartGestureListener();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        OnChartGestureListener listener = performed(ChartGesture.SINGLE_TAP);
        if (listener != null) {
            listener.onChartSingleTapped(e);
        }
        if (mChart.isHighlightPerTapEnabled()) {
            Highlight h = mChart.getHighlightByTouchPoint(e.getX(), e.getY());
            if (h == null || h.equalTo(mLastHighlighted)) {
                mLastHighlighted = null;
                mChart.highlightValue(null, true);
            } else {
                mLastHighlighted = h;
                mChart.highlightValue(h, true);
            }
        }
        return true;
    }

    /**
     * Only notifies the listener; the library's bar-line listener also zooms in on a double tap
     * when double-tap zoom is enabled.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        OnChartGestureListener listener = performed(ChartGesture.DOUBLE_TAP);
        if (listener != null) {
            listener.onChartDoubleTapped(e);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        OnChartGestureListener listener = performed(ChartGesture.LONG_PRESS);
        if (listener != null) {
            listener.onChartLongPressed(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        OnChartGestureListener listener = performed(ChartGesture.FLING);
        if (listener != null) {
            listener.onChartFling(e1, e2, velocityX, velocityY);
        }
        return true;
    }
}
