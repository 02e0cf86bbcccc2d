package com.welvivia.mytoken.tools.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Y axis renderer that keeps every label inside the content height: labels stay centred on their grid
 * lines, except that the top one is moved down below the top edge and the bottom one up above the
 * bottom edge.
 */
public class InBoundYAxisRenderer extends YAxisRenderer {

    public InBoundYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float highest = mViewPortHandler.contentTop() - fm.ascent;
        float lowest = mViewPortHandler.contentBottom() - fm.descent;
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            float y = Math.max(highest, Math.min(lowest, getBaseline(positions[i], offset, fm)));
            c.drawText(mYAxis.getFormattedLabel(i), fixedPosition, y, mAxisLabelPaint);
        }
    }

    /** Baseline of the label of the grid line at y; offset centres it on the line. */
    protected float getBaseline(float y, float offset, Paint.FontMetrics fm) {
        return y + offset;
    }
}
