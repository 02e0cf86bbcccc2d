/*
 * Draws a pie gauge: a full grey circle with a blue sector that starts at the top and sweeps
 * clockwise. setPercent turns a fraction into a sweep angle and asks for a redraw. onDraw sizes
 * both shapes from the view width alone.
 */
package com.welvivia.mytoken.coinasset.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class PercentView extends View {
    private Paint paint;
    private float percent;
    private int colorGrey, colorBlue;
    RectF rect;

    public PercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        colorGrey = ResourceUtils.getColor(R.color.bg_percent);
        colorBlue = ResourceUtils.getColor(R.color.text_blue);
        rect = new RectF();
    }

    public void setPercent(float per) {
        // The fraction becomes degrees, so 0.25 gives a 90 degree sweep.
        percent = per * 360;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        if (width == 0) return;
        int radius = width / 2;
        // The bounds form a width by width square, so the arc matches the circle drawn with radius
        // width / 2.
        rect.bottom = width;
        rect.top = 0;
        rect.left = 0;
        rect.right = width;
        paint.setColor(colorGrey);
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setColor(colorBlue);
        // A start angle of -90 puts the start of the sector at the top, and the true flag joins
        // the arc to the centre to form a wedge.
        canvas.drawArc(rect, -90, percent, true, paint);
    }

}
