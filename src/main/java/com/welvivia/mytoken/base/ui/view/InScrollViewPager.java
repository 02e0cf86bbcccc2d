package com.welvivia.mytoken.base.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pager for use inside a scrolling parent: it is as tall as its tallest page instead of filling
 * an unbounded height.
 */
public class InScrollViewPager extends ViewPager {

    public InScrollViewPager(Context context) {
        super(context);
    }

    public InScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getContentHeight(widthMeasureSpec);
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Height the pager takes; here the tallest page.
     */
    protected int getContentHeight(int widthMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            height = Math.max(height, measurePageHeight(getChildAt(i), widthMeasureSpec));
        }
        return height;
    }

    /**
     * Height the page wants at the pager's width.
     */
    protected int measurePageHeight(View page, int widthMeasureSpec) {
        page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return page.getMeasuredHeight();
    }
}
