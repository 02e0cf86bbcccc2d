/*
 * Lets a new touch stop an app bar fling that is still running. On each ACTION_DOWN it reads the
 * scroller field of an ancestor behavior class by reflection, aborts its animation, and then
 * passes the event to the normal touch handling.
 */
package com.welvivia.mytoken.quote.detail;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    private static final String TAG = "AppBarLayoutBehavior";

    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Object field = getSuperSuperField(this, "mScroller");
            if (field != null && field instanceof OverScroller) {
                ((OverScroller) field).abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    private Object getSuperSuperField(Object object, String fieldName) {
        Object value = null;
        try {
            // Looks two classes above the runtime class, which for this class is the parent of
            // AppBarLayout.Behavior; a subclass would shift the lookup one level. Any failure
            // prints the stack trace and returns null, and the instanceof check then does nothing.
            Field field = object.getClass().getSuperclass().getSuperclass().getDeclaredField(fieldName);
            field.setAccessible(true);
            value = field.get(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
