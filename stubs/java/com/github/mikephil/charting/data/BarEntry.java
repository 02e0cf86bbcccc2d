package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for MPAndroidChart's BarEntry (v3.1.0 API): one bar, plain or stacked. A stacked bar's y is the
 * sum of its values; positive values stack up from 0 and negative ones down from 0.
 */
public class BarEntry extends Entry {
    private float[] mYVals;
    private float mNegativeSum;
    private float mPositiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
        mPositiveSum = Math.max(y, 0f);
        mNegativeSum = Math.min(y, 0f);
    }

    /** The icon is not kept: this stand-in draws no icons (the code turns them off). */
    public BarEntry(float x, float[] vals, Drawable icon) {
        super(x, sum(vals));
        mYVals = vals;
        for (float v : vals) {
            if (v < 0) {
                mNegativeSum += v;
            } else {
                mPositiveSum += v;
            }
        }
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float v : vals) {
            sum += v;
        }
        return sum;
    }

    /** The stacked values, or null for a plain bar. */
    public float[] getYVals() {
        return mYVals;
    }

    public float getNegativeSum() {
        return mNegativeSum;
    }

    public float getPositiveSum() {
        return mPositiveSum;
    }
}
