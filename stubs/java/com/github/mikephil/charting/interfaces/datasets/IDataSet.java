package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

/**
 * Stand-in for MPAndroidChart's IDataSet (v3.1.0 API): what charts, renderers and the code read from a
 * data set.
 */
public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    /** Position of this very entry in the set, or -1. */
    int getEntryIndex(Entry e);

    /** The entry whose x is closest to xValue; among equal x the one closest to closestToY (NaN: the first). */
    T getEntryForXValue(float xValue, float closestToY);

    boolean addEntry(T e);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    YAxis.AxisDependency getAxisDependency();

    boolean isHighlightEnabled();

    int getHighLightColor();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    int getColor();

    int getColor(int index);
}
