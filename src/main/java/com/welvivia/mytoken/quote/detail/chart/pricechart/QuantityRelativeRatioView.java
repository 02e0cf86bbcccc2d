/*
 * Draws a horizontal gauge for a relative trading-volume ratio. A tooltip bitmap with a label and
 * the ratio sits above a green bar, a marker bitmap sits on the bar, and two captions sit under
 * the bar's left and right ends. setQuantityRelativeRatio stores the value and asks for a redraw.
 * onDraw maps the ratio to an x position, using a linear scale below 5 and the compressing
 * ratio/(ratio+1) scale otherwise. The Paint and RectF are reused across draws, and measurText
 * changes the paint's text size before each tooltip label is drawn.
 */
package com.welvivia.mytoken.quote.detail.chart.pricechart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * 交易量相对比率
 */

public class QuantityRelativeRatioView extends View {
    /**
     * Ratio to show; it defaults to 1, which the linear scale places at one fifth of the width,
     * where the marker bitmap also sits.
     */
    private float quantityRelativeRatio = 1f;
    private Paint paint;
    /**
     * There are three tooltip backgrounds. The left one starts at the point, the right one ends at
     * it, and the center one is centered on it; onDraw picks one so the tooltip stays inside the
     * view.
     */
    private Bitmap quantityLeftBg;
    private Bitmap quantityCenterBg;
    private Bitmap quantityRightBg;
    private Bitmap quantity1;
    private RectF rectF;

    public QuantityRelativeRatioView(Context context) {
        super(context);
        init();
    }

    public QuantityRelativeRatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuantityRelativeRatioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Decodes all four bitmaps once per view, so onDraw only has to position them; every
     * constructor calls this.
     */
    private void init() {
        paint = new Paint();
        rectF = new RectF();
        quantity1 = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.quantity_1);
        quantityCenterBg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.qunatity_center_bg);
        quantityLeftBg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.quantity_left_bg);
        quantityRightBg = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.quantity_right_bg);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The float is appended with Java's default formatting, so a ratio of 1 shows as the label
        // followed by "1.0".
        String quantityText = ResourceUtils.getResString(R.string.quantity) + quantityRelativeRatio;
        // Linear scale on [0, 5): x = ratio / 5 * width, so a ratio of 2.5 on a 400 px view gives
        // x = 200.
        if (quantityRelativeRatio < 5 && quantityRelativeRatio >= 0) {
            paint.setAntiAlias(true);
            //1/5 处为1倍支线
            float left = quantityRelativeRatio / 5 * getWidth() - quantityCenterBg.getWidth() / 2;
            float right = left + quantityCenterBg.getWidth();
            Bitmap background;//当前提示text背景图
            paint.setTextSize(ResourceUtils.getDimen(R.dimen.text_size_small));
            paint.setColor(ResourceUtils.getColor(R.color.white));
            // A centered tooltip would stick out past the left edge, so the left-anchored
            // background starts at the point instead. Example: ratio 0.1 on a 400 px view gives x
            // = 8, and a 60 px center background would start at -22.
            if (left < 0) {
                background = quantityLeftBg;
                canvas.drawBitmap(quantityLeftBg, quantityRelativeRatio / 5 * getWidth(), 0, paint);
                // Shrinks the text size until the label fits inside the background chosen here. It
                // must run before drawText so the label is drawn at the reduced size.
                measurText(quantityText, paint, quantityLeftBg.getWidth());
                // The label starts at the point, matching the left background; its baseline is
                // corner_tips minus half the font's bottom metric, using integer division.
                canvas.drawText(quantityText, quantityRelativeRatio / 5 * getWidth(), ResourceUtils.getDimen(R.dimen.corner_tips) - paint.getFontMetricsInt().bottom / 2, paint);
            } else if (right > getWidth()) {
                background = quantityRightBg;
                measurText(quantityText, paint, quantityRightBg.getWidth());
                canvas.drawBitmap(quantityRightBg, quantityRelativeRatio / 5 * getWidth() - quantityRightBg.getWidth(), 0, paint);
                // Right-aligns the label so that it ends at the point, like the right background.
                canvas.drawText(quantityText, quantityRelativeRatio / 5 * getWidth() - paint.measureText(quantityText), ResourceUtils.getDimen(R.dimen.corner_tips) - paint.getFontMetricsInt().bottom / 2, paint);
            } else {
                background = quantityCenterBg;
                measurText(quantityText, paint, quantityCenterBg.getWidth());
                canvas.drawBitmap(quantityCenterBg, quantityRelativeRatio / 5 * getWidth() - quantityCenterBg.getWidth() / 2, 0, paint);
                canvas.drawText(quantityText, quantityRelativeRatio / 5 * getWidth() - paint.measureText(quantityText) / 2,
                        ResourceUtils.getDimen(R.dimen.corner_tips) - paint.getFontMetricsInt().bottom / 2, paint);
            }
            // The bar spans the full width directly below whichever tooltip background was drawn,
            // tall enough for the marker plus the small divider.
            rectF.left = 0;
            rectF.right = getWidth();
            rectF.top = background.getHeight();
            rectF.bottom = background.getHeight() + quantity1.getHeight() + ResourceUtils.getDimen(R.dimen.line_divider_small);
            paint.setColor(ResourceUtils.getColor(R.color.green_lighter));
            canvas.drawRect(rectF, paint);
            paint.setColor(ResourceUtils.getColor(R.color.remind_text_color));
            // Captions use the corner_tips size; the paint keeps this size until the next onDraw
            // sets text_size_small again.
            paint.setTextSize(ResourceUtils.getDimen(R.dimen.corner_tips));
            // The marker is fixed at one fifth of the width, the same x the linear scale gives a
            // ratio of 1, and is inset by half the divider inside the bar.
            canvas.drawBitmap(quantity1, getWidth() / 5 - quantity1.getWidth() / 2, background.getHeight() + ResourceUtils.getDimen(R.dimen.line_divider_small) / 2, paint);
            // Captions sit one corner_tips below the bar's bottom; the right one is moved left by
            // its own measured width so it ends at the view's edge.
            canvas.drawText(ResourceUtils.getResString(R.string.trade_frigid), 0,
                    rectF.bottom + ResourceUtils.getDimen(R.dimen.corner_tips), paint);
            canvas.drawText(ResourceUtils.getResString(R.string.trade_active), getWidth() - paint.measureText(ResourceUtils.getResString(R.string.trade_active)),
                    rectF.bottom + ResourceUtils.getDimen(R.dimen.corner_tips), paint);
        } else {
            // Ratios of 5 and above, and negatives, use x = ratio / (ratio + 1) * width; for large
            // positive ratios this nears the right edge without reaching it, e.g. ratio 9 on 400
            // px gives x = 360.
            paint.setAntiAlias(true);
            float left = quantityRelativeRatio / (quantityRelativeRatio + 1) * getWidth() - quantityCenterBg.getWidth() / 2;
            float right = left + quantityCenterBg.getWidth();
            Bitmap background;//当前提示text背景图
            paint.setTextSize(ResourceUtils.getDimen(R.dimen.text_size_small));
            paint.setColor(ResourceUtils.getColor(R.color.white));
            if (left < 0) {
                background = quantityLeftBg;
                measurText(quantityText, paint, quantityLeftBg.getWidth());
                canvas.drawBitmap(quantityLeftBg, quantityRelativeRatio / (quantityRelativeRatio + 1) * getWidth(), 0, paint);
                canvas.drawText(quantityText, quantityRelativeRatio / (quantityRelativeRatio + 1) * getWidth(),
                        ResourceUtils.getDimen(R.dimen.corner_tips) - paint.getFontMetricsInt().bottom / 2, paint);
            } else if (right > getWidth()) {
                background = quantityRightBg;
                measurText(quantityText, paint, quantityRightBg.getWidth());
                canvas.drawBitmap(quantityRightBg, quantityRelativeRatio / (quantityRelativeRatio + 1) * getWidth() - quantityRightBg.getWidth(), 0, paint);
                canvas.drawText(quantityText, quantityRelativeRatio / (quantityRelativeRatio + 1) * getWidth() - paint.measureText(quantityText),
                        ResourceUtils.getDimen(R.dimen.corner_tips) - paint.getFontMetricsInt().bottom / 2, paint);
            } else {
                background = quantityCenterBg;
                measurText(quantityText, paint, quantityCenterBg.getWidth());
                canvas.drawBitmap(quantityCenterBg, quantityRelativeRatio / (quantityRelativeRatio + 1) * getWidth() - quantityCenterBg.getWidth() / 2, 0, paint);
                canvas.drawText(quantityText, quantityRelativeRatio / (quantityRelativeRatio + 1) * getWidth() - paint.measureText(quantityText) / 2,
                        ResourceUtils.getDimen(R.dimen.corner_tips) - paint.getFontMetricsInt().bottom / 2, paint);
            }
            rectF.left = 0;
            rectF.right = getWidth();
            rectF.top = background.getHeight();
            rectF.bottom = background.getHeight() + quantity1.getHeight() + ResourceUtils.getDimen(R.dimen.line_divider_small);
            paint.setColor(ResourceUtils.getColor(R.color.green_lighter));
            canvas.drawRect(rectF, paint);
            paint.setColor(ResourceUtils.getColor(R.color.remind_text_color));
            paint.setTextSize(ResourceUtils.getDimen(R.dimen.corner_tips));

            // The marker sits at width / (ratio + 1), e.g. 40 px for ratio 9 on a 400 px view; if
            // half the marker would cross the left edge, it is pinned at x = 0.
            if (getWidth() / (quantityRelativeRatio + 1) - quantity1.getWidth() / 2 < 0)
                canvas.drawBitmap(quantity1, 0, background.getHeight() + ResourceUtils.getDimen(R.dimen.line_divider_small) / 2, paint);
            else
                canvas.drawBitmap(quantity1, getWidth() / (quantityRelativeRatio + 1) - quantity1.getWidth() / 2, background.getHeight() + ResourceUtils.getDimen(R.dimen.line_divider_small) / 2, paint);
            canvas.drawText(ResourceUtils.getResString(R.string.trade_frigid), 0,
                    rectF.bottom + ResourceUtils.getDimen(R.dimen.corner_tips), paint);
            canvas.drawText(ResourceUtils.getResString(R.string.trade_active), getWidth() - paint.measureText(ResourceUtils.getResString(R.string.trade_active)),
                    rectF.bottom + ResourceUtils.getDimen(R.dimen.corner_tips), paint);
        }
    }

    /**
     * postInvalidate queues the redraw on the UI thread, so this setter may be called from a
     * background thread.
     */
    public void setQuantityRelativeRatio(float quantityRelativeRatio) {
        this.quantityRelativeRatio = quantityRelativeRatio;
        postInvalidate();
    }

    /**
     * Only a WRAP_CONTENT dimension is replaced: the width becomes 400 px and the height becomes
     * the toast_hover dimension. If neither dimension is WRAP_CONTENT, the size that
     * super.onMeasure set stands.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = ResourceUtils.getDimen(R.dimen.toast_hover);
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT
                && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT)
            setMeasuredDimension(400, height);
        else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT)
            setMeasuredDimension(400, heightSize);
        else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT)
            setMeasuredDimension(widthSize, height);
    }

    /**
     * Measures at the paint's current size plus 0.1 px of slack. While the text is at least
     * maxWidth wide, it steps the size down by 2 px from text_size_small and measures again.
     * Example: a 70 px label against a 60 px background is reduced until it measures under 60. The
     * paint keeps the final size.
     */
    private void measurText(String text, Paint paint, int maxWidth) {
        float textWidth = paint.measureText(text) + 0.1f;
        int fontSize = ResourceUtils.getDimen(R.dimen.text_size_small);
        while (textWidth >= maxWidth) {
            fontSize -= 2;
            paint.setTextSize(fontSize);
            textWidth = paint.measureText(text);
        }
    }
}
