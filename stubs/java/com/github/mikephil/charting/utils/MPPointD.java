package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's MPPointD (v3.1.0 API): a point in pixels or in chart values.
 */
public class MPPointD {
    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
