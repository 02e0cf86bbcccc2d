package com.welvivia.mytoken.floatwindow.window;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.welvivia.mytoken.library.tool.PreferenceUtils;

/**
 * The body of the floating price window. Dragging it moves the whole window; on release the window
 * docks to the nearer side of the screen, its place is saved under "floatPositionX" and
 * "floatPositionY", and the listener hears the new x (0 is the left side). Taps still reach the
 * children.
 */
public class FloatLayout extends LinearLayout {
    private final int touchSlop;
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private UpdateLocationListener updateLocationListener;
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    private boolean isDragging;

    public FloatLayout(Context context) {
        this(context, null);
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * The layout params the window was added with; dragging changes their x and y.
     */
    public void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }

    /**
     * 0 is fully transparent, 255 opaque. Only the background fades, not the prices.
     */
    public void setBgAlpha(int alpha) {
        Drawable background = getBackground();
        if (background != null) {
            background.mutate().setAlpha(alpha);
        }
    }

    public void setUpdateLocationListener(UpdateLocationListener updateLocationListener) {
        this.updateLocationListener = updateLocationListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move past the slop turns the touch into a drag, taking it from the child.
                if (Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                    isDragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (params == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getRawX() - downRawX) > touchSlop || Math.abs(event.getRawY() - downRawY) > touchSlop) {
                    isDragging = true;
                }
                params.x = downX + (int) (event.getRawX() - downRawX);
                params.y = downY + (int) (event.getRawY() - downRawY);
                updateWindow();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    dockToSide();
                }
                isDragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startDrag(MotionEvent event) {
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        if (params != null) {
            downX = params.x;
            downY = params.y;
        }
        isDragging = false;
    }

    /**
     * Sends the window to the side its middle is nearer to. Example: on a 1080 px wide screen a
     * 300 px window at x 500 has its middle at 650 and goes to the right, x 780.
     */
    private void dockToSide() {
        View root = getRootView();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int middle = params.x + root.getWidth() / 2;
        params.x = middle <= dm.widthPixels / 2 ? 0 : Math.max(0, dm.widthPixels - root.getWidth());
        if (params.y < 0) {
            params.y = 0;
        }
        updateWindow();
        PreferenceUtils.setPrefFloat("floatPositionX", params.x);
        PreferenceUtils.setPrefFloat("floatPositionY", params.y);
        if (updateLocationListener != null) {
            updateLocationListener.updateLocation(params.x);
        }
    }

    private void updateWindow() {
        View root = getRootView();
        // Only a view that is attached to a window can be moved.
        if (root.getWindowToken() != null) {
            windowManager.updateViewLayout(root, params);
        }
    }

    public interface UpdateLocationListener {
        /**
         * location is the window's new x; 0 means docked on the left.
         */
        void updateLocation(int location);
    }
}
