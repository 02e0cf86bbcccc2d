/*
 * Draws one horizontal dashed line across the middle of the view, using a paint set up once in the
 * constructor with the sub-title colour, a 10 px stroke and a dash pattern of 5 on and 5 off.
 */
package com.welvivia.mytoken.quote.detail.introduce.wight;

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
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SettingHelper.isNightMode();
        mPaint.setColor(ResourceUtils.getColor(R.color.text_light_sub_title));
        mPaint.setStrokeWidth(10);
        mPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height puts the line at the vertical centre; for a view 20 px tall the line is
        // drawn at y = 10.
        int height = getHeight() / 2;
        // A software layer is set so that the dash effect is applied when the line is drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        canvas.drawLine(0, height, getWidth(), height, mPaint);
    }
}
