/*
 * Horizontal and vertical distance from the last down point are compared on every move. A move
 * that is more sideways than vertical is never intercepted. setOnScrollChangeListener adapts this
 * class's position-only listener to the one NestedScrollView calls.
 */
package com.welvivia.mytoken.base.ui.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Scroll view that only takes over vertical drags, so sideways lists, charts and pagers inside it
 * keep their horizontal swipes.
 */
public class MyNestedScrollView extends NestedScrollView {
    /**
     * Point of the last ACTION_DOWN; every later move in the gesture is measured from it.
     */
    private float downX;
    private float downY;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            // No touch slop applies here, so a move of dx 3 and dy 2 already stays with the child.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Scroll positions only, without the view.
     */
    public interface OnScrollChangeListener {
        void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public void setOnScrollChangeListener(final OnScrollChangeListener listener) {
        // The cast picks NestedScrollView's overload, as View's five-argument listener would also
        // match the lambda.
        super.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                listener.onScrollChange(scrollX, scrollY, oldScrollX, oldScrollY));
    }
}
