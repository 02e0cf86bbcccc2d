/*
 * Unlike the library's PieChart, which works through a separate PieChartRenderer, this stub draws
 * the slices, hole and labels itself in onDraw, and it draws no entry icons even when a data set
 * turns them on.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * Stand-in for MPAndroidChart's PieChart (v3.1.0 API): slices sized by value (slices below the minimum
 * angle are widened to it at the expense of the larger ones), a ring when the hole is on, the highlighted
 * slice pushed out by the set's selection shift, and value labels (in percent when asked) inside the
 * slices or outside on a two-part line. A tap selects the slice under the finger.
 */
public class PieChart extends PieRadarChartBase<PieData> {
    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private boolean mDrawEntryLabels = true;
    private float mMinAngleForSlices;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mCenterX;
    private float mCenterY;
    private float mRadius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Centre and radius inside the extra offsets, leaving room for the selection shift and outside labels. */
    private void calculateGeometry(IPieDataSet set) {
        float width = getWidth() - mExtraLeftOffset - mExtraRightOffset;
        float height = getHeight() - mExtraTopOffset - mExtraBottomOffset;
        mCenterX = mExtraLeftOffset + width / 2f;
        mCenterY = mExtraTopOffset + height / 2f;
        mRadius = Math.min(width, height) / 2f - set.getSelectionShift();
        if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE && mData.getValueTextSize() > 0) {
            mRadius = (mRadius - mData.getValueTextSize()) / (1f + set.getValueLinePart1Length());
        }
        mRadius = Math.max(mRadius, 0f);
    }

    /** Sweep of each slice in degrees. */
    private float[] getDrawAngles(IPieDataSet set) {
        float sum = mData.getYValueSum();
        int count = set.getEntryCount();
        float[] angles = new float[count];
        float deficit = 0f;
        float surplus = 0f;
        for (int i = 0; i < count; i++) {
            angles[i] = sum == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f;
            if (angles[i] < mMinAngleForSlices) {
                deficit += mMinAngleForSlices - angles[i];
            } else {
                surplus += angles[i] - mMinAngleForSlices;
            }
        }
        if (mMinAngleForSlices > 0f && mMinAngleForSlices * count <= 360f && surplus > 0f) {
            for (int i = 0; i < count; i++) {
                angles[i] = angles[i] < mMinAngleForSlices ? mMinAngleForSlices
                        : angles[i] - (angles[i] - mMinAngleForSlices) / surplus * deficit;
            }
        }
        return angles;
    }

    private boolean isHighlighted(int index) {
        if (!valuesToHighlight()) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if ((int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSet().getEntryCount() == 0) {
            return;
        }
        IPieDataSet set = mData.getDataSet();
        calculateGeometry(set);
        float[] angles = getDrawAngles(set);
        float holeRadius = mDrawHole ? mRadius * mHoleRadiusPercent / 100f : 0f;
        float angle = mRotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < angles.length; i++) {
            float radius = mRadius + (isHighlighted(i) ? set.getSelectionShift() : 0f);
            float space = radius > 0 ? (float) Math.toDegrees(set.getSliceSpace() / radius) : 0f;
            float sweep = Math.max(0f, angles[i] - space);
            mPaint.setColor(set.getColor(i));
            canvas.drawPath(slicePath(radius, holeRadius, angle + space / 2f, sweep), mPaint);
            angle += angles[i];
        }
        if (mDrawHole) {
            float transparentRadius = mRadius * mTransparentCircleRadiusPercent / 100f;
            if (transparentRadius > holeRadius) {
                mPaint.setColor(mTransparentCircleColor);
                mPaint.setAlpha(mTransparentCircleAlpha);
                canvas.drawPath(slicePath(transparentRadius, holeRadius, 0f, 360f), mPaint);
            }
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(mCenterX, mCenterY, holeRadius, mPaint);
        }
        drawValues(canvas, set, angles, holeRadius);
    }

    /** A ring segment from inner to outer radius (a wedge when inner is 0). */
    private Path slicePath(float outer, float inner, float start, float sweep) {
        Path path = new Path();
        RectF outerBox = new RectF(mCenterX - outer, mCenterY - outer, mCenterX + outer, mCenterY + outer);
        if (sweep >= 360f) {
            path.addCircle(mCenterX, mCenterY, outer, Path.Direction.CW);
            if (inner > 0f) {
                path.addCircle(mCenterX, mCenterY, inner, Path.Direction.CCW);
            }
            return path;
        }
        if (inner > 0f) {
            RectF innerBox = new RectF(mCenterX - inner, mCenterY - inner, mCenterX + inner, mCenterY + inner);
            path.arcTo(outerBox, start, sweep, true);
            path.arcTo(innerBox, start + sweep, -sweep);
        } else {
            path.moveTo(mCenterX, mCenterY);
            path.arcTo(outerBox, start, sweep);
        }
        path.close();
        return path;
    }

    private void drawValues(Canvas canvas, IPieDataSet set, float[] angles, float holeRadius) {
        float textSize = mData.getValueTextSize();
        boolean drawValues = set.isDrawValuesEnabled() && textSize > 0f;
        if (!drawValues && !mDrawEntryLabels) {
            return;
        }
        float sum = mData.getYValueSum();
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(textSize);
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setColor(set.getValueLineColor());
        float angle = mRotationAngle;
        for (int i = 0; i < angles.length; i++) {
            PieEntry entry = set.getEntryForIndex(i);
            double mid = Math.toRadians(angle + angles[i] / 2f);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            float radius = mRadius + (isHighlighted(i) ? set.getSelectionShift() : 0f);
            float inner = holeRadius > 0f ? (radius + holeRadius) / 2f : radius * 0.6f;
            float insideX = mCenterX + cos * inner;
            float insideY = mCenterY + sin * inner;
            if (drawValues) {
                float value = mUsePercentValues && sum != 0f ? entry.getY() / sum * 100f : entry.getY();
                String label = mData.getValueFormatter().getPieLabel(value, entry);
                text.setColor(mData.getValueTextColor());
                if (outside) {
                    float x1 = mCenterX + cos * radius * (1f + set.getValueLinePart1Length());
                    float y1 = mCenterY + sin * radius * (1f + set.getValueLinePart1Length());
                    float x2 = x1 + Math.signum(cos == 0f ? 1f : cos) * radius * set.getValueLinePart2Length();
                    canvas.drawLine(mCenterX + cos * radius, mCenterY + sin * radius, x1, y1, line);
                    canvas.drawLine(x1, y1, x2, y1, line);
                    text.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(label, x2 + (cos >= 0 ? 1 : -1) * Utils.convertDpToPixel(3f), y1 + textSize / 3f, text);
                } else {
                    text.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label, insideX, insideY, text);
                }
            }
            if (mDrawEntryLabels && entry.getLabel() != null && !entry.getLabel().isEmpty()) {
                text.setColor(Color.WHITE);
                text.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(entry.getLabel(), insideX, insideY + (drawValues && !outside ? textSize : 0f), text);
            }
            angle += angles[i];
        }
    }

    /** The slice under the touch, or null outside the pie. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSet().getEntryCount() == 0) {
            return null;
        }
        IPieDataSet set = mData.getDataSet();
        calculateGeometry(set);
        float dx = x - mCenterX;
        float dy = y - mCenterY;
        if (Math.sqrt(dx * dx + dy * dy) > mRadius + set.getSelectionShift()) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        angle = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        float[] angles = getDrawAngles(set);
        float end = 0f;
        for (int i = 0; i < angles.length; i++) {
            end += angles[i];
            if (angle < end) {
                return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
            }
        }
        return null;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    /** Radius of the translucent ring around the hole, in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** The code sets no centre text, so there is none to draw either way. */
    public void setDrawCenterText(boolean enabled) {
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    /** Smallest sweep of a slice, in degrees. */
    public void setMinAngleForSlices(float minAngle) {
        // Caps the angle at 90 degrees; the library caps it at half the chart's maximum angle (180
        // by default) and raises negative values to 0.
        mMinAngleForSlices = Math.min(minAngle, 90f);
    }
}
