/*
 * Image span that, when measuring, rewrites the line's font metrics around the drawable's height
 * and, when drawing, centers the drawable between the line's top and bottom.
 */
package com.welvivia.mytoken.library.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterImageSpan extends ImageSpan {
    public CenterImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // Shifts the drawable's measured box up by a quarter of the font height: with font
            // height 40 and drawable height 60, centerY is 10, so ascent becomes -40 and descent
            // 20.
            int centerY = fontHeight / 4;
            int top = drHeight / 2 + centerY;
            int bottom = drHeight / 2 - centerY;
            fm.descent = bottom;
            fm.bottom = bottom;
            fm.top = fm.ascent = -top;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom,
                     Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // The vertical offset centers the drawable in the line box: with top 0, bottom 80 and a
        // drawable bottom of 60, the canvas moves down by 10.
        canvas.translate(x, (bottom - top - b.getBounds().bottom) / 2 + top);
        b.draw(canvas);
        canvas.restore();
    }
}
