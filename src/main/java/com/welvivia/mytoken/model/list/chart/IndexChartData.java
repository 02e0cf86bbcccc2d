package com.welvivia.mytoken.model.list.chart;

/**
 * One point of an index chart series, with the colour and title of its series.
 */
public class IndexChartData {
    public long time;
    public float value;
    public int color;
    public String title;

    public IndexChartData(long time, float value, int color, String title) {
        this.time = time;
        this.value = value;
        this.color = color;
        this.title = title;
    }
}
