/*
 * Draws a bar filled from the top edge down in proportion to current over max, over a full-height
 * background, with an optional value label. Values and colours come from the RetreatView styleable
 * attributes at construction. They default to 100 and 100, with colours chosen by User.isRedUp.
 * setNum replaces the values and redraws.
 */
package com.welvivia.mytoken.investment.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

/**
 * @file RetracementView.java
 * @brief Maximum Drawdown View
 */

public class RetracementView extends View {

    /**
     * Read with getInteger, so XML gives whole numbers, while setNum can set fractions.
     */
    private float mMaxNum;
    private float mCurrentNum;
    private Paint mMainPaint = new Paint();
    private Paint mSubPaint = new Paint();
    private Paint mTextPaint = new Paint();
    private int mMainColor;
    private int mSubColor;
    private int mTextColor;
    private boolean isShowText;
    private float mMainHeight;

    public RetracementView(Context context) {
        this(context, null);
    }

    public RetracementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RetracementView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RetreatView);
        mMaxNum = mTypedArray.getInteger(R.styleable.RetreatView_maxNum, 100);
        mCurrentNum = mTypedArray.getInteger(R.styleable.RetreatView_currentNum, 100);
        isShowText = mTypedArray.getBoolean(R.styleable.RetreatView_show_text, false);
        // The default main colour is green when red means up, which is the down colour. It matches
        // the light sub colour below.
        mMainColor = mTypedArray.getColor(R.styleable.RetreatView_main_color, ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
        mSubColor = mTypedArray.getColor(R.styleable.RetreatView_sub_color, ResourceUtils.getColor(User.isRedUp() ? R.color.light_green : R.color.light_red));
        mTextColor = mTypedArray.getColor(R.styleable.RetreatView_text_color, ResourceUtils.getColor(R.color.text_title));
        // Recycled once every attribute is read; the TypedArray must not be used after this.
        mTypedArray.recycle();
        initMainPaint();
        initSubPaint();
        initTextPaint();
    }

    private void initMainPaint() {
        mMainPaint.setColor(mMainColor);
        mMainPaint.setAntiAlias(true);//抗锯齿
        mMainPaint.setStyle(Paint.Style.FILL);//画笔样式，充满矩形
    }

    private void initSubPaint() {
        mSubPaint.setColor(mSubColor);
        mSubPaint.setAntiAlias(true);//抗锯齿
        mSubPaint.setStyle(Paint.Style.FILL);//画笔样式，充满矩形
    }

    private void initTextPaint() {
        mTextPaint.setColor(mTextColor);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A max of zero draws nothing, not even the background, which avoids dividing by zero.
        if (mMaxNum == 0) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), mSubPaint);
        // For example, height 200, current 30 and max 100 give 60, the y where the bar ends.
        mMainHeight = getHeight() * mCurrentNum / mMaxNum;
        // Covers the band between y 0 and mMainHeight, so a bigger value reaches further down.
        canvas.drawRect(0, mMainHeight, getWidth(), 0, mMainPaint);

        if (isShowText) {
            // The label sits at x 5 with its baseline 10 pixels above the bar's end. The text
            // paint's size is never set, so Paint's default applies. The value is a float, so 30
            // prints as 30.0.
            canvas.drawText(String.valueOf(mCurrentNum), 5, mMainHeight - 10, mTextPaint);
        }
    }

    /**
     * @fun set Retracement View
     * @param maxNum
     * @param currentNum
     */
    public void setNum(float maxNum, float currentNum) {
        // Argument order is max then current, the reverse of PillarView.setNum.
        this.mMaxNum = maxNum;
        this.mCurrentNum = currentNum;
        invalidate();
    }
}
