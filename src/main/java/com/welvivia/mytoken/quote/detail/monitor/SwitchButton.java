/*
 * Draws an on/off switch entirely in onDraw and sizes itself from fixed dp defaults plus padding.
 * A click runs toggle, which goes through setChecked. setChecked is the only place the checked
 * flag changes, and it schedules a redraw, so onDraw only reads the flag to pick the track colour
 * and the thumb side.
 */
package com.welvivia.mytoken.quote.detail.monitor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.welvivia.mytoken.R;

/**
 * A drawn on/off switch: a rounded track with a round thumb at the left when off and at the
 * right when on. A tap toggles it; isChecked reads the state.
 */
public class SwitchButton extends View implements Checkable {
    private static final int DEFAULT_WIDTH_DP = 44;
    private static final int DEFAULT_HEIGHT_DP = 24;
    private static final int COLOR_OFF = 0xFFD5D8DE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();
    private int colorOn;
    private boolean checked;

    public SwitchButton(Context context) {
        super(context);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The on colour is read once, at construction; the off colour is the fixed COLOR_OFF.
        colorOn = getResources().getColor(R.color.blue);
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default of 44 by 24 dp plus padding unless the parent's spec
        // forces or caps it; at density 2 with no padding this asks for 88 by 48 px.
        int width = resolveSize((int) (DEFAULT_WIDTH_DP * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (DEFAULT_HEIGHT_DP * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        trackRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // Using half the track height as the corner radius turns both ends of the track into
        // semicircles.
        float radius = trackRect.height() / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? colorOn : COLOR_OFF);
        canvas.drawRoundRect(trackRect, radius, radius, paint);
        // The thumb sits inside the track with a margin of a tenth of its height.
        float margin = trackRect.height() / 10;
        float thumbRadius = radius - margin;
        // The thumb centre sits one track radius in from the left or right edge; for a 48 px track
        // that radius is 24, the margin is 4.8 and the thumb radius is 19.2.
        float cx = checked ? trackRect.right - radius : trackRect.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, trackRect.centerY(), thumbRadius, paint);
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged state returns early, so repeated calls with the same value cause no redraw.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
