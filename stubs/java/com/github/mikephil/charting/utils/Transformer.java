package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's Transformer (v3.1.0 API): maps chart values to pixels and back for one
 * y axis, through the content rectangle, zoom and drag offset of the {@link ViewPortHandler}.
 */
public class Transformer {
    protected ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mDeltaX = 1f;
    private float mYMin;
    private float mDeltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        mDeltaX = deltaX == 0f ? 1f : deltaX;
        mYMin = yChartMin;
        mDeltaY = deltaY == 0f ? 1f : deltaY;
    }

    /** Turns x, y value pairs into pixel pairs, in place. */
    public void pointValuesToPixel(float[] pts) {
        ViewPortHandler h = mViewPortHandler;
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = h.contentLeft() + (pts[i] - mXMin) / mDeltaX * h.contentWidth() * h.getScaleX() + h.getTransX();
            pts[i + 1] = h.contentBottom() - (pts[i + 1] - mYMin) / mDeltaY * h.contentHeight();
        }
    }

    public MPPointD getPixelForValues(float x, float y) {
        float[] pts = {x, y};
        pointValuesToPixel(pts);
        return new MPPointD(pts[0], pts[1]);
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        ViewPortHandler h = mViewPortHandler;
        double width = h.contentWidth() * h.getScaleX();
        double xVal = width == 0 ? mXMin : mXMin + (x - h.contentLeft() - h.getTransX()) / width * mDeltaX;
        double height = h.contentHeight();
        double yVal = height == 0 ? mYMin : mYMin + (h.contentBottom() - y) / height * mDeltaY;
        return new MPPointD(xVal, yVal);
    }
}
