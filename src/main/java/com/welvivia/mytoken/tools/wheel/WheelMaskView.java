/*
 * Draws two horizontal 1-pixel stroke lines across the full width, marking the top and bottom
 * edges of one item-height band. The line colour comes from the first WheelMaskView styleable
 * attribute or from setLineColor, and updateMask sets where the band sits. Both setters call
 * invalidate, so onDraw repaints with the new values.
 */
package com.welvivia.mytoken.tools.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.welvivia.mytoken.R;

/**
 * 遮罩区域
 */
public class WheelMaskView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel offsets of the two lines within this view; both stay 0 until updateMask is given a
     * positive centerIndex.
     */
    private int top = 0;
    private int bottom = 0;

    private int lineColor = 0x8F0000FF;

    public WheelMaskView(Context context) {
        super(context);
        initAttr(context, null, 0);
    }

    public WheelMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs, 0);
    }

    public WheelMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs, defStyleAttr);
    }

    public void initAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WheelMaskView, defStyleAttr, 0);
        // first attribute of WheelMaskView is the line color
        lineColor = typedArray.getColor(0, 0x8F0000FF);
        typedArray.recycle();

        // Stroke style with width 1 makes drawLine produce thin separators; the colour is applied
        // in onDraw, so later setLineColor calls take effect.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
    }

    public void updateMask(int centerIndex, int itemHeight) {
        if (centerIndex > 0) {
            // Integer division puts the band on the middle row: centerIndex 5 with itemHeight 40
            // gives top 2*40 = 80 and bottom 120.
            top = itemHeight * (centerIndex / 2);
            bottom = top + itemHeight;
        } else {
            top = 0;
            bottom = 0;
        }
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Lines are skipped when either offset is 0. So centerIndex 1 (top 0, bottom itemHeight)
        // draws nothing, and neither does a centerIndex of 0 or below.
        if (top > 0 && bottom > 0) {
            paint.setColor(lineColor);
            canvas.drawLine(0, top, getWidth(), top, paint);
            canvas.drawLine(0, bottom, getWidth(), bottom, paint);
        }

    }
}
