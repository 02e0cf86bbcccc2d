/*
 * Draws one horizontal dashed line across the full width, at the vertical middle of the view. The
 * paint is set up once in the constructor, and the colour is chosen from the night-mode setting at
 * that moment, so a later theme switch does not recolour an existing view.
 */
package com.welvivia.mytoken.quote.hot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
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
        mPaint.setColor(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_light_color_night: R.color.text_light_color));
        //设置线的宽度
        mPaint.setStrokeWidth(10f);
        //设置第一个参数表示实线的长度，第二个参数表示空白的长度
        mPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer halving of the height: a height of 21 pixels puts the line at y = 10.
        float y = getHeight() / 2;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        canvas.drawLine(0, y, getWidth(), y, mPaint);
    }
}
