/*
 * Draws x labels, vertical grid lines and the axis line at transformed entry positions. The label
 * rotation angle is ignored, unlike MPAndroidChart.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's XAxisRenderer (v3.1.0 API): draws the x labels centred under (or over)
 * their values, vertical grid lines and the axis line. Labels are formatted in order, once per side.
 */
public class XAxisRenderer extends AxisRenderer {
    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        setupPaints();
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        XAxis.XAxisPosition position = mXAxis.getPosition();
        // TOP_INSIDE and BOTTOM_INSIDE pass both tests, so their labels go outside at both edges.
        // MPAndroidChart draws them inside, at one edge.
        if (position != XAxis.XAxisPosition.BOTTOM) {
            drawLabels(c, mViewPortHandler.contentTop() - mXAxis.getYOffset() - fm.descent);
        }
        if (position != XAxis.XAxisPosition.TOP) {
            drawLabels(c, mViewPortHandler.contentBottom() + mXAxis.getYOffset() - fm.ascent);
        }
    }

    /** Draws every label whose value lies in the content area, on baseline y. */
    protected void drawLabels(Canvas c, float y) {
        float[] positions = getTransformedPositions(0);
        int count = mXAxis.mEntryCount;
        for (int i = 0; i < count; i++) {
            float x = positions[i];
            if (x < mViewPortHandler.contentLeft() - 1f || x > mViewPortHandler.contentRight() + 1f) {
                continue;
            }
            String label = mXAxis.getFormattedLabel(i);
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float half = mAxisLabelPaint.measureText(label) / 2f;
                if (i == count - 1 && count > 1 && x + half > mViewPortHandler.getChartWidth()) {
                    x = mViewPortHandler.getChartWidth() - half;
                } else if (i == 0 && x - half < 0f) {
                    x = half;
                }
            }
            drawLabel(c, label, x, y);
        }
    }

    /** Draws one label centred on x, baseline y. */
    protected void drawLabel(Canvas c, String label, float x, float y) {
        c.drawText(label, x, y, mAxisLabelPaint);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        setupPaints();
        for (float x : getTransformedPositions(0)) {
            if (x >= mViewPortHandler.contentLeft() && x <= mViewPortHandler.contentRight()) {
                c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
            }
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        setupPaints();
        XAxis.XAxisPosition position = mXAxis.getPosition();
        // As with the labels, inside positions get both lines here, not the single line
        // MPAndroidChart draws.
        if (position != XAxis.XAxisPosition.BOTTOM) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mAxisLinePaint);
        }
        if (position != XAxis.XAxisPosition.TOP) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
    }
}
