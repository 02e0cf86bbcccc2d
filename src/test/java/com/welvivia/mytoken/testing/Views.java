package com.welvivia.mytoken.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Looks through a screen's views: pages of a pager share ids, so every view of an id is seen. */
public final class Views {
    private Views() {
    }

    /** The most items any list (RecyclerView or AdapterView) of this id on the screen shows. */
    public static int itemCount(Activity activity, int id) {
        int most = 0;
        for (View view : all(activity.getWindow().getDecorView())) {
            if (view.getId() != id) continue;
            if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
                most = Math.max(most, ((RecyclerView) view).getAdapter().getItemCount());
            } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
                most = Math.max(most, ((AdapterView<?>) view).getAdapter().getCount());
            }
        }
        return most;
    }

    /** Every text shown on the screen, joined by new lines. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        for (View view : all(activity.getWindow().getDecorView())) {
            if (view instanceof TextView && view.isShown()) {
                out.append(((TextView) view).getText()).append('\n');
            }
        }
        return out.toString();
    }

    /**
     * Taps as a person does: a touch down and up at the centre of the view as it stands on the
     * screen, dispatched from the window's root, so it reaches whatever view is there to take it.
     * The person first scrolls the view onto the screen; and a frame is drawn, as a device draws
     * them all along: a scroll still under way (a pager moving to the page picked) ends there.
     */
    public static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        View root = view.getRootView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(all(group.getChildAt(i)));
            }
        }
        return out;
    }
}
