/*
 * The choice is made once per gesture, in onInterceptTouchEvent. Moves are measured from the down
 * point, and horizontalDrag stays set until the finger lifts or the gesture is cancelled.
 */
package com.welvivia.mytoken.base.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Pull-to-refresh that leaves sideways drags to the pager (or other horizontal view) inside it:
 * once a gesture moves further sideways than down, it is not taken for a refresh.
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Scaled touch slop in pixels; sideways movement up to it never marks a drag as horizontal, so
     * small jitter while pulling down still refreshes.
     */
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean horizontalDrag;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once marked, later moves that turn vertical still go to the child, so the
                // gesture cannot become a refresh midway.
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a slop of 8, a move of dx 12 and dy 5 marks the gesture horizontal, while
                // dx 6 and dy 2 does not, being under the slop.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset on up and cancel as well as down, so the next gesture starts undecided.
                horizontalDrag = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
