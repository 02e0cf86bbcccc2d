package com.welvivia.mytoken.model.list.chart;

/**
 * A band of a chart's background between two y values, filled with one colour. startValue may be
 * above endValue.
 */
public class BgColor {
    public float startValue;
    public float endValue;
    public int color;

    public BgColor(float startValue, float endValue, int color) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.color = color;
    }
}
