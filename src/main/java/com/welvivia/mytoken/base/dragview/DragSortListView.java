package com.welvivia.mytoken.base.dragview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * List whose rows can be moved by dragging. startDrag lifts a row: a picture of it follows the
 * finger, the row itself is hidden, and on release the listener gets drop(from, to) with the
 * position under the finger. drag(from, to) is called whenever that position changes.
 */
public class DragSortListView extends ListView {
    private DragSortListener dragSortListener;
    private Bitmap floatBitmap;
    private View draggedView;
    private int dragFrom = INVALID_POSITION;
    private int dragTo = INVALID_POSITION;
    private int lastTouchY;
    /**
     * Distance from the top of the lifted row to the finger, kept while dragging.
     */
    private int touchOffsetY;
    private int floatTop;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDragSortListener(DragSortListener dragSortListener) {
        this.dragSortListener = dragSortListener;
    }

    /**
     * Lifts the row at position (an adapter position) under the last touch. The other arguments
     * shift the lifted picture: deltaY is added to the finger's offset within the row. Returns
     * false when the row is not on screen or a drag is already running.
     */
    public boolean startDrag(int position, int dragFlags, int deltaX, int deltaY) {
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null || floatBitmap != null || row.getWidth() <= 0 || row.getHeight() <= 0) {
            return false;
        }
        floatBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(floatBitmap));
        draggedView = row;
        draggedView.setVisibility(INVISIBLE);
        dragFrom = position;
        dragTo = position;
        touchOffsetY = lastTouchY - row.getTop() + deltaY;
        floatTop = row.getTop();
        invalidate();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        lastTouchY = (int) ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a row is lifted the whole gesture belongs to the list, not to the row's views.
        return floatBitmap != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (floatBitmap == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                moveFloat((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                moveFloat((int) ev.getX(), (int) ev.getY());
                stopDrag(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag(false);
                break;
        }
        return true;
    }

    private void moveFloat(int x, int y) {
        floatTop = y - touchOffsetY;
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            // Above the first or below the last row: the first or the end of the list. Between rows or
            // beside them: the target stays where it was.
            position = y < 0 || (getChildCount() > 0 && y < getChildAt(0).getTop()) ? getFirstVisiblePosition()
                    : getChildCount() > 0 && y < getChildAt(getChildCount() - 1).getBottom() ? dragTo
                    : getLastVisiblePosition() + 1;
        }
        if (position != dragTo) {
            dragTo = position;
            if (dragSortListener != null) {
                dragSortListener.drag(dragFrom, dragTo);
            }
        }
        invalidate();
    }

    private void stopDrag(boolean drop) {
        if (draggedView != null) {
            draggedView.setVisibility(VISIBLE);
        }
        int from = dragFrom;
        int to = dragTo;
        floatBitmap = null;
        draggedView = null;
        dragFrom = INVALID_POSITION;
        dragTo = INVALID_POSITION;
        invalidate();
        if (drop && dragSortListener != null) {
            dragSortListener.drop(from, Math.min(to, getCount() - 1));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (floatBitmap != null) {
            canvas.drawBitmap(floatBitmap, 0, floatTop, null);
        }
    }

    public interface DragSortListener {
        /**
         * The lifted row from position from is now over position to.
         */
        void drag(int from, int to);

        /**
         * The row was released: it moves from position from to position to.
         */
        void drop(int from, int to);

        /**
         * The row at which was removed from the list.
         */
        void remove(int which);
    }
}
