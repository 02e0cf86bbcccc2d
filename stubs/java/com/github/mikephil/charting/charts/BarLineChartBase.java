package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's BarLineChartBase (v3.1.0 API): a chart with an x axis and a left and a
 * right y axis. Each draw works out the axis ranges (from the data, or the visible part of it with auto
 * scaling), the room the labels need, and then draws grid, data, highlights, extras, labels and values
 * through the renderers set on it. The visible x range limits zoom the chart in horizontally; a drag
 * then moves it. Pinch zoom is not performed: the code keeps scaling off.
 */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> {
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected DataRenderer mRenderer;
    private boolean mDragEnabled = true;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mAutoScaleMinMaxEnabled;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private float mMinOffset = 15f;
    private float[] mCustomViewPortOffsets;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mVisibleXRangeMinimum;
    private float mPendingLowestX = Float.NaN;
    private Paint mGridBackgroundPaint;
    private Paint mBorderPaint;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mChartTouchListener = new BarLineChartTouchListener(this);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    @Override
    public void notifyDataSetChanged() {
        // Unlike MPAndroidChart, which here also works out axis labels, legend and offsets, this
        // stub only recalculates the ranges; the rest waits for onDraw.
        if (mData != null) {
            calcMinMax();
        }
    }

    /** Axis ranges from the data bounds; with auto scaling the y ranges cover only the visible entries. */
    protected void calcMinMax() {
        if (mData.getEntryCount() == 0) {
            mXAxis.calculate(0f, 0f);
            mAxisLeft.calculate(0f, 0f);
            mAxisRight.calculate(0f, 0f);
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        if (mAutoScaleMinMaxEnabled && mViewPortHandler.contentWidth() > 0) {
            calcVisibleYRange(getLowestVisibleX(), getHighestVisibleX());
        } else {
            mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
            mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        }
    }

    private void calcVisibleYRange(float fromX, float toX) {
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            float[] range = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // Only entries whose x lies inside the visible range count; MPAndroidChart also
                // takes in the nearest entry beyond each edge.
                if (e.getX() >= fromX && e.getX() <= toX) {
                    range[0] = Math.min(range[0], e.getY());
                    range[1] = Math.max(range[1], e.getY());
                }
            }
        }
        float[] l = left[0] == Float.MAX_VALUE ? right : left;
        float[] r = right[0] == Float.MAX_VALUE ? left : right;
        if (l[0] != Float.MAX_VALUE) {
            mAxisLeft.calculate(l[0], l[1]);
            mAxisRight.calculate(r[0], r[1]);
        }
    }

    /** Content rectangle: fixed view port offsets, or room for the labels plus the extra offsets. */
    protected void calculateOffsets() {
        if (mCustomViewPortOffsets != null) {
            mViewPortHandler.restrainViewPort(mCustomViewPortOffsets[0], mCustomViewPortOffsets[1],
                    mCustomViewPortOffsets[2], mCustomViewPortOffsets[3]);
            return;
        }
        float left = mExtraLeftOffset;
        float top = mExtraTopOffset;
        float right = mExtraRightOffset;
        float bottom = mExtraBottomOffset;
        if (needsOffset(mAxisLeft)) {
            left += mAxisRendererLeft.getRequiredWidth();
        }
        if (needsOffset(mAxisRight)) {
            right += mAxisRendererRight.getRequiredWidth();
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float height = mXAxisRenderer.getLabelHeight() + mXAxis.getYOffset();
            // Every position but BOTTOM adds room at the top and every one but TOP adds room at
            // the bottom, so the inside positions reserve room here, unlike MPAndroidChart, which
            // reserves none for them.
            if (mXAxis.getPosition() != XAxis.XAxisPosition.BOTTOM) {
                top += height;
            }
            if (mXAxis.getPosition() != XAxis.XAxisPosition.TOP) {
                bottom += height;
            }
        }
        // Legend offsets are left out, unlike MPAndroidChart, which adds room for an enabled
        // legend drawn outside the chart.
        float min = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(Math.max(min, left), Math.max(min, top),
                Math.max(min, right), Math.max(min, bottom));
    }

    private boolean needsOffset(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    /** Maps values to pixels for the current ranges, applies the visible range limits and pending moves. */
    protected void prepareViewPort() {
        calcMinMax();
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        calculateOffsets();
        float xRange = mXAxis.mAxisRange;
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, xRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, xRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        // Scale bounds are worked out from the current x range on each draw, where MPAndroidChart
        // fixes them when the visible range is set; e.g. a range of 100 with a maximum of 20 gives
        // a least scale of 5.
        float minScale = xRange / mVisibleXRangeMaximum;
        float maxScale = mVisibleXRangeMinimum > 0 ? xRange / mVisibleXRangeMinimum : Float.MAX_VALUE;
        float scale = Math.max(minScale, Math.min(maxScale, mViewPortHandler.getScaleX()));
        mViewPortHandler.refresh(scale, mViewPortHandler.getTransX());
        if (!Float.isNaN(mPendingLowestX)) {
            float width = mViewPortHandler.contentWidth() * mViewPortHandler.getScaleX();
            mViewPortHandler.refresh(scale, -(mPendingLowestX - mXAxis.mAxisMinimum) / xRange * width);
            mPendingLowestX = Float.NaN;
        }
        if (mAutoScaleMinMaxEnabled) {
            calcVisibleYRange(getLowestVisibleX(), getHighestVisibleX());
            mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
            mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
            mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, xRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
            mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, xRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        }
        mXAxisRenderer.computeAxis(getLowestVisibleX(), getHighestVisibleX());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        prepareViewPort();
        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        if (mRenderer != null) {
            int count = canvas.save();
            canvas.clipRect(mViewPortHandler.getContentRect());
            mRenderer.drawData(canvas);
            if (valuesToHighlight()) {
                mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
            }
            canvas.restoreToCount(count);
            mRenderer.drawExtras(canvas);
        }
        // Description, legend and markers are never drawn here, unlike in MPAndroidChart.
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        if (mRenderer != null) {
            mRenderer.drawValues(canvas);
        }
    }

    /** The entry nearest to the touch: closest in x, and among equally close ones closest in y. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            Entry e = set.getEntryForXValue((float) trans.getValuesByTouchPoint(x, y).x, Float.NaN);
            MPPointD p = trans.getPixelForValues(e.getX(), e.getY());
            float dx = Math.abs((float) p.x - x);
            float dy = Math.abs((float) p.y - y);
            // Unlike MPAndroidChart, there is no maximum highlight distance, so a touch anywhere
            // picks some entry; x gaps within half a pixel count as equal and the smaller y gap
            // wins.
            if (dx < bestDx - 0.5f || (dx <= bestDx + 0.5f && dy < bestDy)) {
                best = new Highlight(e.getX(), e.getY(), i);
                bestDx = dx;
                bestDy = dy;
            }
        }
        return best;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setRendererLeftYAxis(YAxisRenderer renderer) {
        mAxisRendererLeft = renderer;
    }

    public void setRendererRightYAxis(YAxisRenderer renderer) {
        mAxisRendererRight = renderer;
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
    }

    public float getXChartMin() {
        return mXAxis.mAxisMinimum;
    }

    /** Lowest x value inside the content area. */
    public float getLowestVisibleX() {
        double x = mLeftAxisTransformer.getValuesByTouchPoint(mViewPortHandler.contentLeft(),
                mViewPortHandler.contentBottom()).x;
        return (float) Math.max(mXAxis.mAxisMinimum, x);
    }

    /** Highest x value inside the content area. */
    public float getHighestVisibleX() {
        double x = mLeftAxisTransformer.getValuesByTouchPoint(mViewPortHandler.contentRight(),
                mViewPortHandler.contentBottom()).x;
        return (float) Math.min(mXAxis.mAxisMaximum, x);
    }

    /** The widest x range shown at once; a wider data range is zoomed in to it. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** The narrowest x range shown at once. */
    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
        invalidate();
    }

    /** Scrolls so that the view starts at xValue; applied when next drawn. */
    public void moveViewToX(float xValue) {
        mPendingLowestX = xValue;
        invalidate();
    }

    /** Scrolls so that the view starts at xValue; the y range is fixed, so yValue has no effect. */
    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        // In MPAndroidChart this also moves the view vertically toward yValue.
        moveViewToX(xValue);
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    /**
     * Empty: unlike MPAndroidChart, where this switches zooming on both axes, the chart never
     * zooms by gesture.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * Empty: MPAndroidChart uses this to zoom both axes together on a pinch.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    /** Least room, in dp, between the content area and the view's edges. */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    /** Fixed room, in pixels, between the content area and the view's edges. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }
}
