package com.welvivia.mytoken.search.tip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Lays its children out left to right and wraps them onto a new line when the width runs out.
 * setLineCounts limits how many lines are shown; the views past that limit are kept but get no
 * room. getLineCount and getTwoLineViewCount are known after the first measure.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Maximum number of shown lines; 0 shows all.
     */
    private int lineCounts;
    /**
     * Lines needed to show every child, from the last measure.
     */
    private int lineCount;
    /**
     * Children that fit in the first two lines, from the last measure.
     */
    private int twoLineViewCount;
    private OnTagClickListener onTagClickListener;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces all children with the given views, in order. A tag click reports the view and its
     * index in this list.
     */
    public void setChildren(List<View> children) {
        removeAllViews();
        if (children == null) {
            return;
        }
        for (View child : children) {
            addView(child);
            child.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, indexOfChild(v));
                }
            });
        }
    }

    public void setLineCounts(int lineCounts) {
        this.lineCounts = lineCounts;
        requestLayout();
    }

    public int getLineCount() {
        return lineCount;
    }

    public int getTwoLineViewCount() {
        return twoLineViewCount;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    private boolean isLineShown(int line) {
        return lineCounts <= 0 || line <= lineCounts;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int available = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int line = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int shownHeight = 0;
        int maxWidth = 0;
        int twoLineCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (line == 0 || (lineWidth > 0 && lineWidth + childWidth > available)) {
                // The line just closed counts toward the height only while it is shown.
                if (line > 0 && isLineShown(line)) {
                    shownHeight += lineHeight;
                }
                line++;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            if (isLineShown(line)) {
                maxWidth = Math.max(maxWidth, lineWidth);
            }
            if (line <= 2) {
                twoLineCount++;
            }
        }
        if (line > 0 && isLineShown(line)) {
            shownHeight += lineHeight;
        }
        lineCount = line;
        twoLineViewCount = twoLineCount;
        setMeasuredDimension(
                resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(shownHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int line = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (line == 0 || (x > left && x + childWidth > right)) {
                if (line > 0) {
                    y += lineHeight;
                }
                line++;
                x = left;
                lineHeight = 0;
            }
            if (isLineShown(line)) {
                int childLeft = x + lp.leftMargin;
                int childTop = y + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
            } else {
                // Past the line limit: laid out empty so it takes no room and draws nothing.
                child.layout(0, 0, 0, 0);
            }
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position);
    }
}
