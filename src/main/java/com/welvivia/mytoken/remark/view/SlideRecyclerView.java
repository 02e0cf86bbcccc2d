package com.welvivia.mytoken.remark.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A RecyclerView whose rows slide left to show a menu. A row is a horizontal group whose last child
 * is the menu (e.g. a delete button) laid out past the right edge; sliding scrolls the row by at
 * most the menu's width. Only one row is open at a time, and touching another row closes it.
 */
public class SlideRecyclerView extends RecyclerView {
    /**
     * A fling faster than this (px/s) opens or closes the menu whatever the distance.
     */
    private static final int SNAP_VELOCITY = 600;

    private final int touchSlop;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private float firstX;
    private float firstY;
    private float lastX;
    private boolean isSlide;
    /**
     * The row being slid, or the last one slid (it may still be open).
     */
    private ViewGroup flingView;
    /**
     * Width of the touched row's menu; 0 when the touched row has no menu.
     */
    private int menuViewWidth;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        obtainVelocity(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                firstX = lastX = x;
                firstY = y;
                View touched = findChildViewUnder(x, y);
                // Touching any other row closes the one left open.
                if (flingView != null && flingView != touched && flingView.getScrollX() != 0) {
                    flingView.scrollTo(0, 0);
                }
                menuViewWidth = 0;
                if (touched instanceof ViewGroup) {
                    flingView = (ViewGroup) touched;
                    if (flingView.getChildCount() > 1) {
                        menuViewWidth = flingView.getChildAt(flingView.getChildCount() - 1).getWidth();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = Math.abs(velocityTracker.getXVelocity());
                float yVelocity = Math.abs(velocityTracker.getYVelocity());
                float dx = Math.abs(x - firstX);
                float dy = Math.abs(y - firstY);
                // A mostly horizontal move on a row with a menu is taken as a slide, not a scroll.
                if (menuViewWidth > 0 && ((xVelocity > SNAP_VELOCITY && xVelocity > yVelocity)
                        || (dx >= touchSlop && dx > dy))) {
                    isSlide = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseVelocity();
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (isSlide && flingView != null) {
            float x = e.getX();
            obtainVelocity(e);
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int scrollX = flingView.getScrollX();
                    int dx = (int) (lastX - x);
                    // Keeps the row between closed (0) and fully open (menu width).
                    int target = Math.max(0, Math.min(menuViewWidth, scrollX + dx));
                    flingView.scrollBy(target - scrollX, 0);
                    lastX = x;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = velocityTracker.getXVelocity();
                    int current = flingView.getScrollX();
                    boolean open;
                    if (xVelocity < -SNAP_VELOCITY) {
                        open = true;
                    } else if (xVelocity > SNAP_VELOCITY) {
                        open = false;
                    } else {
                        // A slow release settles on the nearer side.
                        open = current >= menuViewWidth / 2;
                    }
                    int delta = (open ? menuViewWidth : 0) - current;
                    scroller.startScroll(current, 0, delta, 0, Math.abs(delta));
                    invalidate();
                    isSlide = false;
                    releaseVelocity();
                    break;
                default:
                    break;
            }
            return true;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset() && flingView != null) {
            flingView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A list scroll recycles rows, so an open menu is closed first.
        if (state == SCROLL_STATE_DRAGGING) {
            closeMenu();
        }
    }

    private void closeMenu() {
        if (flingView != null && flingView.getScrollX() != 0) {
            flingView.scrollTo(0, 0);
        }
    }

    private void obtainVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void releaseVelocity() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
