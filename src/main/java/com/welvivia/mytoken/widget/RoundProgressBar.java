/*
 * Draws a pill-shaped progress bar inside the view's padding box. The track is always drawn at
 * full width, and the fill is drawn over it with its right edge at currentCount/maxCount of that
 * width. Both setters store their value and invalidate, so onDraw works out the shapes again from
 * the current size on every draw. One RectF is reused for both shapes.
 */
package com.welvivia.mytoken.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * Horizontal bar with round ends: a light track over the full width and a filled part for
 * currentCount out of maxCount. A count above the maximum fills the whole bar.
 */
public class RoundProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for the track and then the fill, so onDraw allocates nothing.
     */
    private final RectF rect = new RectF();
    private float maxCount = 100f;
    private float currentCount = 0f;

    public RoundProgressBar(Context context) {
        super(context);
        init();
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        trackPaint.setColor(ResourceUtils.getColor(R.color.text_gray4));
        progressPaint.setColor(ResourceUtils.getColor(R.color.holder_hundred_color));
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(float currentCount) {
        this.currentCount = currentCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // A radius of half the height makes both ends semicircles.
        float radius = (bottom - top) / 2;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // A maximum of zero or less would divide by zero or give a negative width, and a count of
        // zero or less has nothing to fill, so in these cases only the track is shown.
        if (maxCount <= 0 || currentCount <= 0) {
            return;
        }
        // Examples: 30 of 120 gives 0.25, so on a 200 px track the fill ends 50 px from the left;
        // 150 of 100 is capped at 1.
        float ratio = Math.min(currentCount / maxCount, 1f);
        rect.set(left, top, left + (right - left) * ratio, bottom);
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}
