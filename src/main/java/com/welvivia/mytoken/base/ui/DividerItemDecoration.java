/*
 * RecyclerView decoration that draws a horizontal divider under each visible child and reserves
 * the line's thickness below every item. Color (night or day) and thickness are read once in the
 * constructor, so a later night-mode switch needs a new decoration. The boolean constructor
 * decides whether the last visible child also gets a line; the Context constructor leaves that
 * off.
 */
package com.welvivia.mytoken.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private int lineColor;
    private int lineHeight;//line height px
    private Paint paint;
    private boolean drawLastLine;
    private boolean isNightMode = false;

    public DividerItemDecoration(Context context) {
        isNightMode = SettingHelper.isNightMode();
        lineColor = ResourceUtils.getColor(isNightMode ? R.color.line_color_night : R.color.line_color);
        lineHeight = ResourceUtils.getDimen(R.dimen.line_divider);
        paint = new Paint();
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineHeight);
    }

    public DividerItemDecoration(boolean drawLastLine) {
        this.drawLastLine = drawLastLine;
        isNightMode = SettingHelper.isNightMode();
        lineColor = ResourceUtils.getColor(isNightMode ? R.color.line_color_night : R.color.line_color);
        lineHeight = ResourceUtils.getDimen(R.dimen.line_divider);
        paint = new Paint();
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawVertical(c, parent);
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The check is on the last child currently laid out, not the last adapter item, so
            // while scrolling the bottom-most visible row also goes without a line.
            if (i == childCount - 1 && drawLastLine == false) {
                break;
            }
            final View child = parent.getChildAt(i);
            android.support.v7.widget.RecyclerView v = new RecyclerView(parent.getContext());
            android.support.v7.widget.RecyclerView.LayoutParams params = (android.support.v7.widget.RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The line sits at the child's bottom edge plus its bottom margin and spans the parent
            // minus its horizontal padding.
            int top = child.getBottom() + params.bottomMargin;
            c.drawLine(left, top, right, top, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Every item gets lineHeight of bottom space, including the last, whatever drawLastLine
        // says.
        outRect.set(0, 0, 0, lineHeight);
    }
}
