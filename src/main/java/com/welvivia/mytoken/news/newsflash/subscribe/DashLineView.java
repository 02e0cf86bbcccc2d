/*
 * Draws one dashed horizontal line across the full width at the view's vertical centre, using a
 * paint built once in the constructor, so its colour follows the night-mode setting at
 * construction time.
 */
package com.welvivia.mytoken.news.newsflash.subscribe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class DashLineView extends View {

    private Paint mPaint;

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_title_manually_dark : R.color.text_title));
        mPaint.setStrokeWidth(10.0F);   //线的宽度
        // Intervals {5, 5} give 5 px dashes with 5 px gaps, starting at phase 0.
        PathEffect effects = new DashPathEffect(new float[]{5, 5}, 0);
        mPaint.setPathEffect(effects);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Integer division rounds the centre down, for example to row 4 for a height of 9, and the
        // 10 px stroke then covers about 5 px on each side of it.
        canvas.drawLine(0, height / 2, getWidth(), height / 2, mPaint);
    }
}
