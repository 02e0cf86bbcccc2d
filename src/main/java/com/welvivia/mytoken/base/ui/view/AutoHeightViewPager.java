package com.welvivia.mytoken.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pager as tall as the page it shows. Call resetHeight after the page changes; before the pages
 * are laid out it takes the tallest one.
 */
public class AutoHeightViewPager extends InScrollViewPager {

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetHeight() {
        requestLayout();
    }

    @Override
    protected int getContentHeight(int widthMeasureSpec) {
        // Pages sit side by side, so the current one starts at currentItem widths from the left.
        int left = getCurrentItem() * (getMeasuredWidth() + getPageMargin());
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            if (getMeasuredWidth() > 0 && page.getLeft() == left && page.getRight() > page.getLeft()) {
                return measurePageHeight(page, widthMeasureSpec);
            }
        }
        return super.getContentHeight(widthMeasureSpec);
    }
}
