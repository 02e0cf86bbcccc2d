/*
 * Draws a bar rising from the bottom in proportion to current over max, with the current value
 * printed centred at its top. Space for the label's height is kept free above the background
 * track, so a full bar still leaves room for the text. Attributes are read as in RetracementView
 * but held as whole numbers. The bar defaults to the up colour, and the background and text
 * colours follow night mode. setNum replaces both values and redraws.
 */
package com.welvivia.mytoken.investment.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

/**
 * @file RetreatView.java
 */
public class RetreatView extends View {

    /**
     * These are integers, so the bar height in onDraw uses integer arithmetic.
     */
    private int mMaxNum;
    private int mCurrentNum;
    private Paint mMainPaint = new Paint();
    private Paint mSubPaint = new Paint();
    private Paint mTextPaint = new Paint();
    private int mMainColor;
    private int mSubColor;
    private int mTextColor;
    private boolean isShowText;
    private float mMainHeight;
    private Rect rect = new Rect();
    /**
     * Kept only for dp2px, which needs the display metrics.
     */
    private Context mContext;

    public RetreatView(Context context) {
        this(context, null);
    }

    public RetreatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RetreatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RetreatView);
        mMaxNum = mTypedArray.getInteger(R.styleable.RetreatView_maxNum, 100);
        mCurrentNum = mTypedArray.getInteger(R.styleable.RetreatView_currentNum, 100);
        isShowText = mTypedArray.getBoolean(R.styleable.RetreatView_show_text, false);
        mMainColor = mTypedArray.getColor(R.styleable.RetreatView_main_color, ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
        mSubColor = mTypedArray.getColor(R.styleable.RetreatView_sub_color, ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.line_color_night : R.color.line_color));
        mTextColor = mTypedArray.getColor(R.styleable.RetreatView_text_color, ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.white : R.color.text_title));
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
        // Size in pixels, not scaled by density.
        mTextPaint.setTextSize(30f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMaxNum == 0) {
            return;
        }
        // measureText gives the advance width used to centre the label. getTextBounds gives the
        // tight height reserved at the top.
        float textWidth = mTextPaint.measureText(String.valueOf(mCurrentNum));
        mTextPaint.getTextBounds(String.valueOf(mCurrentNum), 0, String.valueOf(mCurrentNum).length(), rect);
        // The background starts below the label's height. With text 30 tall and a view 230 tall,
        // it covers y 30 to 230.
        canvas.drawRect(0, rect.height(), getWidth(), getHeight(), mSubPaint);
        // Integer division truncates before the float is stored. Height 230, text height 30,
        // current 37 and max 100 give 200 * 37 / 100 = 74.
        mMainHeight = (getHeight() - rect.height()) * mCurrentNum / mMaxNum;
        // The bar grows up from the bottom, so with the 74 above it spans y 156 to 230.
        canvas.drawRect(0, getHeight() - mMainHeight, getWidth(), getHeight(), mMainPaint);
        // The baseline is the bar's top, so the label sits on the bar. At current zero it sits on
        // the bottom edge, and at current equal to max it fills the reserved top band.
        canvas.drawText(String.valueOf(mCurrentNum), (getWidth() - textWidth) / 2, getHeight() - mMainHeight, mTextPaint);
    }


    /**
     * @fun set Retreat View
     * @param maxNum
     * @param currentNum
     */
    public void setNum(int maxNum, int currentNum) {
        // Argument order is max then current. A max of zero makes onDraw draw nothing.
        this.mMaxNum = maxNum;
        this.mCurrentNum = currentNum;
        invalidate();
    }

    /**
     * Rounds half up: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px. Returns 0 when there is no
     * context.
     */
    public int dp2px(float dpValue) {
        if (mContext == null) {
            return 0;
        }
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
