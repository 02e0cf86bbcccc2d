package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's PieEntry (v3.1.0 API): one slice, its value and label.
 */
public class PieEntry extends Entry {
    private String mLabel;

    public PieEntry(float value, String label) {
        super(0f, value);
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }
}
