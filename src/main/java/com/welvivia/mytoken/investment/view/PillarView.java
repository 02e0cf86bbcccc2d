package com.welvivia.mytoken.investment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

/**
 * @file PillarView.java
 */

public class PillarView extends View {

    private float maxNum = 10;
    private float currentNum = 3;
    private Paint upPaint = new Paint();
    private Paint lightUpPaint = new Paint();
    private Paint downPaint = new Paint();
    private Paint lightDownPaint = new Paint();
    private float mMainHeight;

    public PillarView(Context context) {
        this(context, null);
    }

    public PillarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PillarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colors are read once here, so a later change to User.isRedUp needs a new view.
        initGreenPaint();
        initLightGreenPaint();
        initRedPaint();
        initLightRedPaint();
    }

    private void initGreenPaint() {
        upPaint.setColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
        upPaint.setAntiAlias(true);//抗锯齿
        upPaint.setStyle(Paint.Style.FILL);//画笔样式，充满矩形
    }

    private void initLightGreenPaint() {
        lightUpPaint.setColor(ResourceUtils.getColor(User.isRedUp() ? R.color.light_red : R.color.light_green));
        lightUpPaint.setAntiAlias(true);//抗锯齿
        lightUpPaint.setStyle(Paint.Style.FILL);//画笔样式，充满矩形
    }

    private void initRedPaint() {
        downPaint.setColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
        downPaint.setAntiAlias(true);//抗锯齿
        downPaint.setStyle(Paint.Style.FILL);//画笔样式，充满矩形
    }

    private void initLightRedPaint() {
        lightDownPaint.setColor(ResourceUtils.getColor(User.isRedUp() ? R.color.light_green : R.color.light_red));
        lightDownPaint.setAntiAlias(true);//抗锯齿
        lightDownPaint.setStyle(Paint.Style.FILL);//画笔样式，充满矩形
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getHeight() is an int, so the division truncates: a height of 500 gives 300 and 101
        // gives 60.
        canvas.drawRect(0, 0, getWidth(), getHeight() / 5 * 3, lightUpPaint);
        canvas.drawRect(0, getHeight() / 5 * 3, getWidth(), getHeight(), lightDownPaint);
        // The bar scales against the upper part only. With height 500, current 3 and max 10, it is
        // 300 * 3 / 10 = 90 tall. A max of zero is not guarded; the float division gives infinity
        // or NaN instead of throwing.
        mMainHeight=(getHeight() / 5 * 3)*Math.abs(currentNum)/ maxNum ;
        // Zero goes to the down branch with a height of 0.
        if(currentNum>0){
            canvas.drawRect(0, getHeight() / 5 * 3-mMainHeight, getWidth(), getHeight()/5*3, upPaint);
        }else {
            canvas.drawRect(0, getHeight() /5*3+mMainHeight, getWidth(), getHeight()/5*3, downPaint);
        }
    }

    /**
     * @fun set Pillar Set UP
     * @param currentNum
     * @param maxNum
     */
    public void setNum(float currentNum, float maxNum) {
        this.maxNum = maxNum;
        this.currentNum = currentNum;
        invalidate();
    }

}
