package com.github.fujianlian.klinechart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Stand-in for KChartView's ScrollAndScaleView (com.github.fujianlian:KChartView): a view group that a
 * drag scrolls sideways (mScrollX, in pixels back from the newest data). A long press selects the point
 * under the finger and dragging then moves the selection; a tap clears it. Pinch zoom is not performed.
 */
public abstract class ScrollAndScaleView extends RelativeLayout implements GestureDetector.OnGestureListener {
    protected int mScrollX;
    protected boolean isLongPress;
    private final GestureDetector mDetector;

    public ScrollAndScaleView(Context context) {
        this(context, null);
    }

    public ScrollAndScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollAndScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mDetector = new GestureDetector(context, this);
    }

    /** Largest scroll, in pixels. */
    protected abstract int getMaxScrollX();

    /** The point under x was selected. */
    protected abstract void onSelect(float x);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isLongPress) {
            onSelect(event.getX());
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        isLongPress = false;
        invalidate();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!isLongPress) {
            mScrollX = Math.max(0, Math.min(getMaxScrollX(), Math.round(mScrollX - distanceX)));
            invalidate();
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        isLongPress = true;
        onSelect(e.getX());
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
