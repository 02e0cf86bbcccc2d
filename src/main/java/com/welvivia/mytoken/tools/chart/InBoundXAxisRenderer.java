package com.welvivia.mytoken.tools.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X axis renderer that keeps every label inside the content area: a label that would stick out past the
 * left or right edge is shifted inwards, at least padding px from the edge.
 */
public class InBoundXAxisRenderer extends XAxisRenderer {
    private final int padding;

    public InBoundXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, int padding) {
        super(viewPortHandler, xAxis, trans);
        this.padding = padding;
    }

    @Override
    protected void drawLabel(Canvas c, String label, float x, float y) {
        float half = mAxisLabelPaint.measureText(label) / 2f;
        float left = mViewPortHandler.contentLeft() + padding;
        float right = mViewPortHandler.contentRight() - padding;
        if (x + half > right) {
            x = right - half;
        }
        if (x - half < left) {
            x = left + half;
        }
        super.drawLabel(c, label, x, y);
    }
}
