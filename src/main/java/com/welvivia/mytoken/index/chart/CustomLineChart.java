package com.welvivia.mytoken.index.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.welvivia.mytoken.model.list.chart.BgColor;

import java.util.ArrayList;
import java.util.List;

/**
 * A LineChart that can shade bands of its background between two values of the left axis, e.g.
 * the fear and greed zones of an index. The bands lie under the grid lines and the data.
 */
public class CustomLineChart extends LineChart {
    private boolean drawBgColor;
    private List<BgColor> bgColors;
    private final Paint bgPaint = new Paint();

    public CustomLineChart(Context context) {
        super(context);
    }

    public CustomLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new BandLineChartRenderer(mAnimator, mViewPortHandler);
    }

    /**
     * Turns the bands on or off; they are kept either way.
     */
    public void setDrawBgColor(boolean drawBgColor) {
        this.drawBgColor = drawBgColor;
    }

    public void setBgColor(List<BgColor> bgColors) {
        this.bgColors = bgColors;
    }

    /**
     * Draws each band across the whole content width, from its start value to its end value on the
     * left axis; a band may run either way.
     */
    private void drawBands(Canvas c) {
        if (!drawBgColor || bgColors == null || bgColors.isEmpty()) {
            return;
        }
        for (BgColor bgColor : bgColors) {
            float[] pts = new float[]{0f, bgColor.startValue, 0f, bgColor.endValue};
            getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(pts);
            bgPaint.setColor(bgColor.color);
            c.drawRect(mViewPortHandler.contentLeft(), Math.min(pts[1], pts[3]),
                    mViewPortHandler.contentRight(), Math.max(pts[1], pts[3]), bgPaint);
        }
    }

    /**
     * Draws the bands first; the grid lines, already drawn under where the bands go, are drawn
     * again on top of them before the lines of the data.
     */
    private class BandLineChartRenderer extends LineChartRenderer {
        BandLineChartRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
            super(CustomLineChart.this, animator, viewPortHandler);
        }

        @Override
        public void drawData(Canvas c) {
            if (drawBgColor && bgColors != null && !bgColors.isEmpty()) {
                drawBands(c);
                mXAxisRenderer.renderGridLines(c);
                mAxisRendererLeft.renderGridLines(c);
                mAxisRendererRight.renderGridLines(c);
            }
            super.drawData(c);
        }
    }
}
