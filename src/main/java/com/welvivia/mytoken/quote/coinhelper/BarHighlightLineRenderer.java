/*
 * Replaces the bar chart's highlight drawing with a thin vertical line for each highlighted bar.
 * drawHighlighted only stores the highlights. drawExtras, when called after it, draws each line
 * from the canvas top to the content bottom and then forgets them, so every line needs a fresh
 * drawHighlighted call.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class BarHighlightLineRenderer extends BarChartRenderer {
    private Highlight[] indices;

    public BarHighlightLineRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        this.indices = indices;
    }

    @Override
    public void drawExtras(Canvas c) {
        if (indices == null)
            return;
        c.save();

        BarData barData = mChart.getBarData();

        for (Highlight high : indices) {
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());

            if (set == null || !set.isHighlightEnabled())
                continue;

            Entry e = set.getEntryForXValue(high.getX(), high.getY());

            if (!isInBoundsX(e, set))
                continue;
            // Only the entry's pixel x is used; the y argument is scaled by the animation phase
            // but does not move the line.
            float x = (float) mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY()).x;
            mHighlightPaint.setStrokeWidth(2f);

            mHighlightPaint.setTextSize(30f);

            float maxRight = mViewPortHandler.contentRight();

            mHighlightPaint.setColor(ResourceUtils.getColor(R.color.text_third_color));
            // Lines at or right of the content's right edge, or at or left of x 0, are skipped.
            if (x < maxRight && x > 0)
                c.drawLine(x, 0, x, mViewPortHandler.contentBottom(), mHighlightPaint);
        }
        c.restore();
        // Cleared so a later frame draws no line unless new highlights arrive.
        indices = null;
    }
}
