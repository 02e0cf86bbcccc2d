/*
 * Draws a two-colour horizontal bar that splits the view's width by two ratios, with a slanted
 * boundary between the colours. setDateValue stores the ratios and schedules a redraw. onDraw then
 * takes one of three cases: both ratios zero give an even split, exactly one zero fills the whole
 * bar in the other side's colour, and anything else gives each side its share of the width. The
 * left side is red when User.isRedUp() and green otherwise, and the right side takes the other
 * colour.
 */
package com.welvivia.mytoken.main.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

public class VotingView extends View {
    /**
     * The x position of the centre of the slanted boundary, computed in onDraw before each split
     * draw.
     */
    private float leftWidth;
    private float rightWidth;
    // 状态图形的偏移量
    private float offsetWidth = 25;
    /**
     * Both ratios start at 0.5, so before setDateValue is called the bar is split evenly.
     */
    private float leftRatio = 0.5f;
    private float rightRatio = 0.5f;

    public VotingView(Context context) {
        super(context);
    }

    public VotingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VotingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getWidth() is an int, so the halves truncate; for example, a width of 401 puts the
        // boundary at 200.
        if (leftRatio == 0 && rightRatio == 0) {
            leftWidth = getWidth() / 2;
            rightWidth = getWidth() / 2;
            initDraw(canvas);

        } else if (leftRatio == 0 && rightRatio != 0) {
            // Only the right share is non-zero, so the whole bar takes the right side's colour.
            initNormalDraw(canvas);
        } else if (rightRatio == 0 && leftRatio != 0) {
            initNormalDraw(canvas);
        } else {
            // For example, a width of 400 with leftRatio 0.625 puts the boundary centre at x =
            // 250.
            leftWidth = getWidth() * leftRatio;
            rightWidth = getWidth() * rightRatio;
            initDraw(canvas);
        }
    }

    private void initDraw(Canvas canvas) {
        // The offset is reloaded from the dimension resource on every draw, replacing its initial
        // value.
        offsetWidth = ResourceUtils.getDimen(R.dimen.vote_width);
        Paint paint = new Paint();
        if (User.isRedUp()) {
            paint.setColor(ResourceUtils.getColor(R.color.red));
        } else {
            paint.setColor(ResourceUtils.getColor(R.color.green));
        }
        // 设置实心
        paint.setStyle(Paint.Style.FILL);
        Path leftPath = new Path();

        leftPath.moveTo(0, 0);
        leftPath.lineTo(0, getHeight());
        // The boundary runs from leftWidth + offset at the top to leftWidth - offset at the
        // bottom; with an offset of 10 and a leftWidth of 250, it runs from x = 260 at the top to
        // x = 240 at the bottom. A filled path closes itself back to (0, 0).
        leftPath.lineTo(leftWidth - offsetWidth, getHeight());
        leftPath.lineTo(leftWidth + offsetWidth, 0);
        canvas.drawPath(leftPath, paint);
        // 设置实心
        paint.setStyle(Paint.Style.FILL);
        Path rightPath = new Path();
        if (User.isRedUp()) {
            paint.setColor(ResourceUtils.getColor(R.color.green));
        } else {
            paint.setColor(ResourceUtils.getColor(R.color.red));
        }
        // The right shape starts on the same slanted edge, so the two fills meet with no gap.
        rightPath.moveTo(leftWidth + offsetWidth, 0);
        rightPath.lineTo(leftWidth - offsetWidth, getHeight());
        rightPath.lineTo(getWidth(), getHeight());
        rightPath.lineTo(getWidth(), 0);
        canvas.drawPath(rightPath, paint);
    }

    /**
     * Fills the whole rectangle with the colour of the one non-zero side. Its two branches mirror
     * the onDraw conditions that call it.
     */
    private void initNormalDraw(Canvas canvas) {

        Paint paint = new Paint();
        if (leftRatio == 0 && rightRatio != 0) {
            if (User.isRedUp()) {
                paint.setColor(ResourceUtils.getColor(R.color.green));
            } else {
                paint.setColor(ResourceUtils.getColor(R.color.red));
            }

        } else if (rightRatio == 0 && leftRatio != 0) {
            if (User.isRedUp()) {
                paint.setColor(ResourceUtils.getColor(R.color.red));
            } else {
                paint.setColor(ResourceUtils.getColor(R.color.green));
            }
        }

        // 设置实心
        paint.setStyle(Paint.Style.FILL);
        Path mPath = new Path();

        mPath.moveTo(0, 0);
        mPath.lineTo(0, getHeight());
        mPath.lineTo(getWidth(), getHeight());
        mPath.lineTo(getWidth(), 0);
        canvas.drawPath(mPath, paint);
    }

    /**
     * 设置左右比例
     */
    public void setDateValue(float leftRatio, float rightRatio) {
        this.leftRatio = leftRatio;
        this.rightRatio = rightRatio;
        // postInvalidate can be called from any thread, and it makes onDraw run again with the new
        // ratios.
        postInvalidate();
    }
}
