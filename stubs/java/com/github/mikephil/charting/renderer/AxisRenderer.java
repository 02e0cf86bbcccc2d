package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's AxisRenderer (v3.1.0 API): works out an axis's label values for a range
 * and holds the paints for its labels, grid and axis lines.
 */
public abstract class AxisRenderer extends Renderer {
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        mTrans = trans;
        mAxis = axis;
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Label values for min..max: with forced labels exactly the label count, evenly spread from min to
     * max; otherwise round steps (1, 2 or 5 times a power of ten, at least the granularity when that is
     * on) that fall inside the range.
     */
    public void computeAxis(float min, float max) {
        int count = mAxis.getLabelCount();
        double range = Math.abs(max - min);
        if (range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mAxis.mEntries = new float[0];
            mAxis.mEntryCount = 0;
            return;
        }
        double interval;
        if (mAxis.isForceLabelsEnabled()) {
            interval = range / (count - 1);
            mAxis.mEntries = new float[count];
            for (int i = 0; i < count; i++) {
                mAxis.mEntries[i] = (float) (min + i * interval);
            }
        } else {
            double raw = range / count;
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            double step = raw / magnitude;
            interval = (step > 5 ? 10 : step > 2 ? 5 : step > 1 ? 2 : 1) * magnitude;
            if (mAxis.isGranularityEnabled() && interval < mAxis.getGranularity()) {
                interval = mAxis.getGranularity();
            }
            double first = Math.ceil(min / interval - 1e-6) * interval;
            double last = Math.floor(max / interval + 1e-6) * interval;
            int n = last >= first ? (int) Math.round((last - first) / interval) + 1 : 0;
            mAxis.mEntries = new float[n];
            for (int i = 0; i < n; i++) {
                double value = first + i * interval;
                mAxis.mEntries[i] = Math.abs(value) < interval * 1e-6 ? 0f : (float) value;
            }
        }
        mAxis.mEntryCount = mAxis.mEntries.length;
        mAxis.mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    protected void setupPaints() {
        mAxisLabelPaint.setTextSize(mAxis.getTextSize());
        mAxisLabelPaint.setColor(mAxis.getTextColor());
        mGridPaint.setColor(mAxis.getGridColor());
        mGridPaint.setStrokeWidth(mAxis.getLineWidth());
        mAxisLinePaint.setColor(mAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mAxis.getLineWidth());
    }

    /** Height of a label line. */
    public float getLabelHeight() {
        setupPaints();
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /** Pixel position of each label value: coordinate 0 gives x, 1 gives y. */
    protected float[] getTransformedPositions(int coordinate) {
        float[] pts = new float[mAxis.mEntryCount * 2];
        for (int i = 0; i < mAxis.mEntryCount; i++) {
            pts[i * 2 + coordinate] = mAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(pts);
        float[] positions = new float[mAxis.mEntryCount];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = pts[i * 2 + coordinate];
        }
        return positions;
    }
}
