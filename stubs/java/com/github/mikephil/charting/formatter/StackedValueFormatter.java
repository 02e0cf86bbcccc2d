package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's StackedValueFormatter (v3.1.0 API): labels of stacked bars with a fixed
 * number of decimals and a suffix. With drawWholeStack every stack value is labelled; without, only the
 * top one, showing the sum of the stack.
 */
public class StackedValueFormatter extends ValueFormatter {
    private final boolean mDrawWholeStack;
    private final String mSuffix;
    private final DecimalFormat mFormat;

    public StackedValueFormatter(boolean drawWholeStack, String suffix, int decimals) {
        mDrawWholeStack = drawWholeStack;
        mSuffix = suffix;
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('0');
            }
        }
        mFormat = new DecimalFormat(pattern.toString());
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + mSuffix;
    }

    @Override
    public String getBarStackedLabel(float value, BarEntry entry) {
        float[] vals = entry.getYVals();
        if (!mDrawWholeStack && vals != null) {
            return vals[vals.length - 1] == value ? getFormattedValue(entry.getY()) : "";
        }
        return getFormattedValue(value);
    }
}
