/*
 * Draws one horizontal bar split into a long segment on the left and a short segment on the right,
 * each sized by its share of the summed USD amounts, with white percentage labels beside the
 * boundary. setUpData stores the amounts and clears cached widths and labels. onDraw then calls
 * calculation on every pass, using the current view size. refresh re-reads the red-up preference
 * to swap the two colors, and nothing is drawn while the total or either view dimension is zero.
 */
package com.welvivia.mytoken.quote.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * 多空大小占比
 */
public class MarketViewLongShort extends View {
    private Paint paint;
    private int height;
    private int width;
    private long longUsd;
    private long shortUsd;
    private long totalUsd;
    private int space;
    private RectF rect;
    private int corner;
    private int itemHeight;
    private float longWidth;
    private float shortWidth;
    /**
     * Minimum width for the long segment so its label fits: text width plus space. It stays 0 when
     * the long share rounds to zero.
     */
    private float minLongWidth = 0;
    private float minShortWidth = 0;
    private String longPercentStr;
    private String shortPercentStr;
    private int textSize;

    /**
     * Multiplier that turns the 0..1 fraction into the percent number shown in the label.
     */
    private static final int TATAL = 100;
    private int colorUp;
    private int colorDown;

    private int textColor;

    public MarketViewLongShort(Context context) {
        super(context);
        init();
    }

    public MarketViewLongShort(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        itemHeight = ResourceUtils.getDimen(R.dimen.long_short_percent_height);
        boolean isRedUp = User.isRedUp();
        // When red means up, the long side is red and the short side green; otherwise the colors
        // are reversed.
        colorUp = ResourceUtils.getColor(isRedUp ? R.color.red : R.color.green);
        colorDown = ResourceUtils.getColor(isRedUp ? R.color.green : R.color.red);
        textSize = ResourceUtils.getDimen(R.dimen.text_size_small);
        paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
        paint.setTextSize(textSize);
        space = ResourceUtils.getDimen(R.dimen.long_short_percent_space);
        rect = new RectF();
        textColor = Color.WHITE;
        corner = ResourceUtils.getDimen(R.dimen.corner);
    }

    public void refresh() {
        // init reads the preference only once at construction, so a later change of the setting
        // needs this call to take effect.
        boolean isRedUp = User.isRedUp();
        colorUp = ResourceUtils.getColor(isRedUp ? R.color.red : R.color.green);
        colorDown = ResourceUtils.getColor(isRedUp ? R.color.green : R.color.red);
        postInvalidate();
    }

    public void setUpData(long longUsd, long shortUsd) {
        this.longUsd = longUsd;
        this.shortUsd = shortUsd;
        // onDraw skips drawing when this sum is zero (for example, both amounts 0), so calculation
        // never divides by zero.
        totalUsd = longUsd + shortUsd;

        // calculation only assigns a label and minimum width when its percent is above zero, so
        // these must be cleared here or a side that drops to zero would keep its old label.
        shortWidth = 0;
        longWidth = 0;
        shortPercentStr = null;
        longPercentStr = null;
        minShortWidth = 0;
        minLongWidth = 0;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        height = getHeight();
        width = getWidth();
        if (height == 0 || width == 0 || totalUsd == 0) {
            return;
        }

        calculation();

        int t, b;
        // The bar is itemHeight tall and centered vertically. For example, height 40 and
        // itemHeight 10 give top 15 and bottom 25.
        int center = height / 2;
        t = center - itemHeight / 2;
        b = center + itemHeight / 2;
        rect.top = t;
        rect.bottom = b;
        if (longWidth > 0) {
            paint.setColor(colorUp);
            rect.left = 0;
            rect.right = longWidth;
            canvas.drawRoundRect(rect, corner, corner, paint);
            // With both segments present, a square rect over the last corner pixels cancels the
            // rounded inner end so the two segments meet flush.
            if (shortWidth > 0) {
                rect.left = rect.right - corner;
                canvas.drawRect(rect, paint);
            }
        }

        if (shortWidth > 0) {
            paint.setColor(colorDown);
            // The short segment is anchored to the right edge, so it starts at width minus
            // shortWidth.
            rect.right = width;
            rect.left = rect.right - shortWidth;
            canvas.drawRoundRect(rect, corner, corner, paint);
            if (longWidth > 0) {
                rect.right = rect.left + corner;
                canvas.drawRect(rect, paint);
            }
        }

        paint.setColor(textColor);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // fontMetrics.top is negative and bottom positive, so half of their summed magnitude
        // shifts the baseline to center the text on the bar. For example, top -30 and bottom 8
        // give center + 11.
        float baseLine = center + Math.abs(fontMetrics.top + fontMetrics.bottom) / 2;
        if (longPercentStr != null) {
            paint.setTextAlign(Paint.Align.RIGHT);
            // The long label ends space pixels left of the boundary and the short label starts
            // space pixels right of it, so each sits inside its own segment.
            canvas.drawText(longPercentStr, longWidth - space, baseLine, paint);
        }
        if (shortPercentStr != null) {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(shortPercentStr, longWidth + space, baseLine, paint);
        }
    }

    private void calculation() {
        // At most one decimal is shown, with '.' forced as separator whatever the locale.
        DecimalFormat df = new DecimalFormat("0.#");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(dfs);

        // The long share is rounded to three places and the short share is its complement, so the
        // two labels add to 100%. For example, long 1 and short 2 give 0.333 → "33.3%" and 0.667 →
        // "66.7%".
        float longPercent = new BigDecimal(longUsd * 1f / totalUsd).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
        float shortPercent = new BigDecimal(1 - longPercent).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
        if (longPercent > 0) {
            longPercentStr = df.format(longPercent * TATAL) + '%';
            minLongWidth = paint.measureText(longPercentStr) + space;
        }
        if (shortPercent > 0) {
            shortPercentStr = df.format(shortPercent * TATAL) + '%';
            minShortWidth = paint.measureText(shortPercentStr) + space;
        }
        // Widths start proportional, then are clamped so each label fits. The short clamp runs
        // second, so it wins when both cannot fit. For example, width 300 at 1% gives longWidth 3,
        // and a 30px label with space 6 raises it to 36, leaving short 264.
        longWidth = width * longPercent;
        shortWidth = width - longWidth;
        if (longWidth < minLongWidth) {
            longWidth = minLongWidth;
            shortWidth = width - minLongWidth;
        }
        if (shortWidth < minShortWidth) {
            shortWidth = minShortWidth;
            longWidth = width - minShortWidth;
        }
    }
}
