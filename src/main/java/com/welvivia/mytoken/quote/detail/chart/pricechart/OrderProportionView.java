/*
 * Draws a horizontal bar split into a buy share on the left and a sell share on the right, each
 * labelled with its percentage at its outer end. setProportion stores the shares and requests a
 * redraw. onDraw then places the split point so that both labels fit. The colours come from the
 * rise-colour and night-mode settings, read once at construction.
 */
package com.welvivia.mytoken.quote.detail.chart.pricechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

import java.util.Locale;

public class OrderProportionView extends View {

    private Paint paint;
    // 买单、卖单占比
    private float buyProportion, sellProportion;
    private float orderProportion;
    private int buyColor, sellColor, textColor;
    /**
     * Both rectangles are reused on every draw instead of being allocated in onDraw.
     */
    private RectF buyRectF, sellRectF;

    public OrderProportionView(Context context) {
        super(context);
        init();
    }

    public OrderProportionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setTextSize(ResourceUtils.getDimen(R.dimen.pv_img_width));
        // When the setting makes red mean a rise, buy is drawn red and sell green; otherwise the
        // two colours swap.
        boolean redRise = User.isRedUp();
        buyColor = ResourceUtils.getColor(redRise ? R.color.red_lighter : R.color.green_lighter);
        sellColor = ResourceUtils.getColor(redRise ? R.color.green_lighter : R.color.red_lighter);
        if (SettingHelper.isNightMode()) {
            textColor = ResourceUtils.getColor(R.color.white);
        } else {
            textColor = ResourceUtils.getColor(R.color.black);
        }
        buyRectF = new RectF();
        sellRectF = new RectF();
    }

    public void setProportion(float buyProportion, float sellProportion, float orderProportion) {
        this.buyProportion = buyProportion;
        this.sellProportion = sellProportion;
        this.orderProportion = orderProportion;
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        buyRectF.top = 0;
        buyRectF.bottom = height;
        buyRectF.left = 0;

        // Shares are fractions, so 0.1234 is shown as "12.34%".
        String buyProportionString = String.format("%.2f", buyProportion * 100) + "%";
        String sellProportionString = String.format(Locale.getDefault(), "%.2f", sellProportion * 100) + "%";

        float lengthBuy = paint.measureText(buyProportionString);
        float lengthSell = paint.measureText(sellProportionString);
        // With width 300 and buy 0.4 the split sits at 120. A buy label wider than that pushes the
        // split to the label width plus 10.
        buyRectF.right = width * buyProportion;
        if (lengthBuy > buyRectF.right) {
            buyRectF.right = lengthBuy + 10;
        }
        // Runs after the widening. With width 300, buy 0.95 and a 50 px sell label, only 15 px
        // remain, so the edge moves to 300 - 60 = 240.
        if ((width - buyRectF.right) < lengthSell) {
            buyRectF.right = width - lengthSell - 10f;
        }
        paint.setColor(buyColor);
        paint.setAntiAlias(true);
        canvas.drawRect(buyRectF, paint);

        paint.setColor(textColor);

        int textWidth2 = (int) lengthSell;

        // Centres the text vertically: half the height, plus half the font box, minus its descent.
        // Height 40, top -30 and bottom 8 give 20 + 19 - 8 = 31.
        float baseline = height / 2 + (paint.getFontMetricsInt().bottom - paint.getFontMetricsInt().top) / 2
                - paint.getFontMetricsInt().bottom;
        canvas.drawText(buyProportionString, 10, baseline, paint);
        sellRectF.top = 0;
        sellRectF.bottom = height;
        // The sell bar starts exactly where the adjusted buy bar ends, so the two bars fill the
        // width with no gap.
        sellRectF.left = buyRectF.right;
        sellRectF.right = width;
        paint.setColor(sellColor);
        canvas.drawRect(sellRectF, paint);
        paint.setColor(textColor);
        // Right-aligns the sell label with a 10 px margin, matching the 10 px left margin of the
        // buy label.
        canvas.drawText(sellProportionString, width - textWidth2 - 10, baseline, paint);
    }
}
