/*
 * Draws bars, value labels and highlights straight from the entries. Unlike MPAndroidChart's
 * renderer, it ignores the animation's x phase and bar borders.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's BarChartRenderer (v3.1.0 API): draws each bar from 0 to its value (a
 * stacked bar as segments, positive ones upwards and negative ones downwards), optional shadows and
 * value labels, and a highlighted bar overlaid in the set's highlight colour.
 */
public class BarChartRenderer extends DataRenderer {
    protected BarDataProvider mChart;
    private final Paint mShadowPaint = new Paint();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHighlightPaint.setStyle(Paint.Style.FILL);
        // The shadow colour is fixed here, whereas MPAndroidChart takes it from each set's
        // getBarShadowColor.
        mShadowPaint.setColor(Color.rgb(215, 215, 215));
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        float half = data.getBarWidth() / 2f;
        float phaseY = mAnimator.getPhaseY();
        for (IBarDataSet set : data.getDataSets()) {
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (mChart.isDrawBarShadowEnabled()) {
                    float x = (float) trans.getPixelForValues(e.getX(), 0f).x;
                    float w = (float) trans.getPixelForValues(e.getX() + half, 0f).x - x;
                    c.drawRect(x - w, mViewPortHandler.contentTop(), x + w, mViewPortHandler.contentBottom(), mShadowPaint);
                }
                float[] vals = e.getYVals();
                if (vals == null) {
                    mRenderPaint.setColor(set.getColor(i));
                    drawBar(c, trans, e.getX() - half, e.getX() + half, 0f, e.getY() * phaseY, mRenderPaint);
                    continue;
                }
                float pos = 0f;
                float neg = 0f;
                for (int k = 0; k < vals.length; k++) {
                    float from = vals[k] >= 0 ? pos : neg;
                    if (vals[k] >= 0) {
                        pos += vals[k];
                    } else {
                        neg += vals[k];
                    }
                    mRenderPaint.setColor(set.getColor(k));
                    drawBar(c, trans, e.getX() - half, e.getX() + half, from * phaseY,
                            (vals[k] >= 0 ? pos : neg) * phaseY, mRenderPaint);
                }
            }
        }
    }

    /** Fills the rectangle between the two x and the two y values. */
    protected void drawBar(Canvas c, Transformer trans, float left, float right, float y1, float y2, Paint paint) {
        float[] pts = {left, y1, right, y2};
        trans.pointValuesToPixel(pts);
        c.drawRect(Math.min(pts[0], pts[2]), Math.min(pts[1], pts[3]), Math.max(pts[0], pts[2]),
                Math.max(pts[1], pts[3]), paint);
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        ValueFormatter formatter = data.getValueFormatter();
        mValuePaint.setColor(data.getValueTextColor());
        mValuePaint.setTextSize(data.getValueTextSize());
        Paint.FontMetrics fm = mValuePaint.getFontMetrics();
        float gap = Utils.convertDpToPixel(4.5f);
        // Labels are drawn for every entry with the data's formatter, whereas MPAndroidChart also
        // checks isDrawingValuesAllowed and uses each set's own formatter.
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] vals = e.getYVals();
                int count = vals == null ? 1 : vals.length;
                float pos = 0f;
                float neg = 0f;
                for (int k = 0; k < count; k++) {
                    float value = vals == null ? e.getY() : vals[k];
                    float end = value >= 0 ? (pos += value) : (neg += value);
                    String label = vals == null ? formatter.getFormattedValue(value)
                            : formatter.getBarStackedLabel(value, e);
                    float y = (float) trans.getPixelForValues(e.getX(), end * mAnimator.getPhaseY()).y;
                    boolean up = (value >= 0) == mChart.isDrawValueAboveBar();
                    float baseline = up ? y - gap - fm.descent : y + gap - fm.ascent;
                    c.drawText(label, (float) trans.getPixelForValues(e.getX(), 0f).x, baseline, mValuePaint);
                }
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        float half = data.getBarWidth() / 2f;
        for (Highlight high : indices) {
            IBarDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) {
                continue;
            }
            mHighlightPaint.setColor(set.getHighLightColor());
            // The whole bar is highlighted even for a stack, and the set's highlight alpha is not
            // applied. MPAndroidChart highlights only the selected stack segment unless full-bar
            // highlighting is on.
            float low = e.getYVals() == null ? Math.min(0f, e.getY()) : e.getNegativeSum();
            float top = e.getYVals() == null ? Math.max(0f, e.getY()) : e.getPositiveSum();
            drawBar(c, mChart.getTransformer(set.getAxisDependency()), e.getX() - half, e.getX() + half,
                    low * mAnimator.getPhaseY(), top * mAnimator.getPhaseY(), mHighlightPaint);
        }
    }
}
