/*
 * Only drawHighlighted is replaced; drawing the lines, values and extras stays with
 * LineChartRenderer.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a line chart's highlight as one vertical line through the selected point, across the whole
 * content height, instead of the default cross of two lines.
 */
public class HighlightLineRenderer extends LineChartRenderer {

    public HighlightLineRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (Highlight high : indices) {
            ILineDataSet set = mChart.getLineData().getDataSetByIndex(high.getDataSetIndex());
            // A highlight whose data set index no longer exists, or whose set has highlighting
            // off, draws nothing.
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            // Entries outside the x range being drawn are left out, as in the default renderer.
            if (!isInBoundsX(e, set)) {
                continue;
            }
            // Only the pixel x is used, so the line spans contentTop to contentBottom whatever the
            // entry's y or the animation phase.
            float x = (float) mChart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY()).x;
            mHighlightPaint.setColor(set.getHighLightColor());
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
        }
    }
}
