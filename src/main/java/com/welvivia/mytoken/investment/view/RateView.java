/*
 * Draws a two-colour bar split by two ratios, with the left part in the up colour and the right
 * part in the down colour, swapped by User.isRedUp. setDateValue stores the ratios and posts a
 * redraw. onDraw then picks the layout: an even split when both ratios are zero, one solid colour
 * when exactly one is zero, and otherwise a split placed by the left ratio. The two colours meet
 * at a slanted gap rather than a vertical edge.
 */
package com.welvivia.mytoken.investment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

/**
 * @file RateView.java
 * @brief Trading Volume Ratio View
 */

public class RateView extends View {

    /**
     * Half the horizontal lean of the slanted divider. It is replaced by the rate_width dimension
     * each time initDraw runs.
     */
    private float offsetWidth = 25;
    private float leftRatio = 0.5f, rightRatio = 0.5f;
    private float leftWidth,rightWidth;

    public RateView(Context context) {
        this(context, null);
    }

    public RateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // These are exact float comparisons, so only a ratio of exactly 0 picks these branches.
        if(leftRatio==0&&rightRatio==0){
            // Integer division, so a width of 401 gives 200.
            leftWidth=getWidth()/2;
            rightWidth=getWidth()/2;
            initDraw(canvas);
        }else if(leftRatio==0&&rightRatio!=0){
            initNormalDraw(canvas);
        }else if(rightRatio==0&&leftRatio!=0){
            initNormalDraw(canvas);
        }else {
            // The ratios are not normalised; only leftWidth decides where the divider sits.
            leftWidth=getWidth()*leftRatio;
            rightWidth=getWidth()*rightRatio;
            initDraw(canvas);
        }
    }

    /**
     * @fun init Draw
     * @param canvas
     */
    private void initDraw(Canvas canvas){
        offsetWidth = ResourceUtils.getDimen(R.dimen.rate_width);
        Paint paint = new Paint();
        if(User.isRedUp()){
            paint.setColor(ResourceUtils.getColor(R.color.red));
        }else {
            paint.setColor(ResourceUtils.getColor(R.color.green));
        }
        //画实心,画笔为FILL
        paint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(0, getHeight());
        // Example: width 400, left ratio 0.25 and offset 20 put the left shape's bottom edge at 75
        // and its top at 115. The right shape starts at 85 and 125, leaving a slanted gap 10
        // pixels wide.
        path.lineTo(leftWidth - offsetWidth - 5, getHeight());
        path.lineTo(leftWidth + offsetWidth - 5, 0);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        Path rightPath = new Path();
        if(User.isRedUp()){
            paint.setColor(ResourceUtils.getColor(R.color.green));
        }else {
            paint.setColor(ResourceUtils.getColor(R.color.red));
        }
        rightPath.moveTo(leftWidth + offsetWidth + 5, 0);
        rightPath.lineTo(leftWidth - offsetWidth + 5, getHeight());
        rightPath.lineTo(getWidth(), getHeight());
        rightPath.lineTo(getWidth(), 0);
        canvas.drawPath(rightPath, paint);
    }

    /**
     * @fun init Normal Draw
     * @param canvas
     */
    private void initNormalDraw(Canvas canvas){
        Paint paint = new Paint();
        // Exactly one ratio is zero here, so the whole view takes the colour of the side that is
        // non-zero.
        if(leftRatio==0&&rightRatio!=0){
            if(User.isRedUp()){
                paint.setColor(ResourceUtils.getColor(R.color.green));
            }else {
                paint.setColor(ResourceUtils.getColor(R.color.red));
            }
        }else if(rightRatio==0&&leftRatio!=0){
            if(User.isRedUp()){
                paint.setColor(ResourceUtils.getColor(R.color.red));
            }else {
                paint.setColor(ResourceUtils.getColor(R.color.green));
            }
        }
        paint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(0, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), 0);
        canvas.drawPath(path, paint);
    }

    /**
     * @fun set Date Value
     * @param ratio1
     * @param ratio2
     */
    public void setDateValue(float ratio1, float ratio2) {
        leftRatio = ratio1;
        rightRatio = ratio2;
        // postInvalidate queues the redraw, so this can be called off the UI thread.
        postInvalidate();
    }
}
