/*
 * A ViewPager that leaves horizontal drags to a ScrollAndScaleView chart. canScroll tells
 * ViewPager whether a child under the touch can scroll, and answering true makes the pager leave
 * that gesture to the child.
 */
package com.welvivia.mytoken.investment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.github.fujianlian.klinechart.ScrollAndScaleView;

public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Any ScrollAndScaleView counts as scrollable, whatever dx is or wherever the chart sits,
        // so a swipe that starts on a chart never turns the page.
        if (v instanceof ScrollAndScaleView) {
            return true;
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }
}
