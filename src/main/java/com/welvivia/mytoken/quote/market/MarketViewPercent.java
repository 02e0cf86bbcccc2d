/*
 * Draws a bar split into up (left), flat (middle) and down (right) segments sized by each count's
 * share, with pill-shaped ends and a minimum width so small counts stay visible. Gaps of itemSpace
 * separate the segments only when all three counts are positive. Where two segments touch without
 * a gap, a plain rect covers the rounded inner end so they join flush. setUpData stores counts and
 * clears widths, onDraw reads the size and calls calculation before each draw, and refresh swaps
 * the up and down colors after the red-up setting changes.
 */
package com.welvivia.mytoken.quote.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

/**
 * 现货百分比
 */
public class MarketViewPercent extends View {
    private Paint paint;
    private int height;
    private int width;
    private int upCount;
    private int downCount;
    private int flatCount;
    private int totalCount;
    private int itemMinWidth;
    private int itemHeight;
    private int itemSpace;

    private RectF rect;
    private int colorUp;
    private int colorDown;
    private int colorFlat;
    /**
     * Reset by setUpData and assigned by calculation only for a positive count, so a segment with
     * zero count keeps width 0 and is skipped in onDraw.
     */
    float upWidth;
    float downWidth;
    float flatWidth;
    /**
     * True when all three counts are positive. Two gaps are then reserved and no joining rects are
     * drawn.
     */
    private boolean hasAllThree;

    public MarketViewPercent(Context context) {
        super(context);
        init();
    }

    public MarketViewPercent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        itemHeight = ResourceUtils.getDimen(R.dimen.market_percent_height);
        itemSpace = ResourceUtils.getDimen(R.dimen.market_percent_space);
        itemMinWidth = ResourceUtils.getDimen(R.dimen.market_percent_min_width);
        boolean isRedUp = User.isRedUp();
        colorUp = ResourceUtils.getColor(isRedUp ? R.color.red : R.color.green);
        colorDown = ResourceUtils.getColor(isRedUp ? R.color.green : R.color.red);
        // The flat color does not depend on the red-up setting, so refresh leaves it alone.
        colorFlat = ResourceUtils.getColor(R.color.flat_color);
        paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
        rect = new RectF();
    }

    public void refresh() {
        boolean isRedUp = User.isRedUp();
        colorUp = ResourceUtils.getColor(isRedUp ? R.color.red : R.color.green);
        colorDown = ResourceUtils.getColor(isRedUp ? R.color.green : R.color.red);
        postInvalidate();
    }

    public void setUpData(int upCount, int downCount, int flatCount) {
        this.upCount = upCount;
        this.downCount = downCount;
        this.flatCount = flatCount;
        this.totalCount = upCount + downCount + flatCount;
        // Without this reset, a segment whose count drops to zero would keep its previous width,
        // because calculation does not assign it.
        downWidth = 0;
        upWidth = 0;
        flatWidth = 0;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        height = getHeight();
        width = getWidth();
        // There is no total check here: every division in calculation sits inside a positive-count
        // branch, so with all counts zero every width stays 0 and nothing is drawn.
        if (height == 0 || width == 0) {
            return;
        }

        calculation();

        int t, b;
        int center = height / 2;
        t = center - itemHeight / 2;
        b = center + itemHeight / 2;
        rect.top = t;
        rect.bottom = b;
        if (upWidth > 0) {
            paint.setColor(colorUp);
            rect.left = 0;
            rect.right = upWidth;
            // A radius of half the item height makes each end a full semicircle.
            canvas.drawRoundRect(rect, itemHeight / 2, itemHeight / 2, paint);
            // The up segment only squares its right end when it touches the next segment directly,
            // that is, when there is no gap because not all three are present.
            if (flatWidth > 0 || downWidth > 0) {// 与后段补连接处
                if (!hasAllThree) {
                    rect.left = rect.right - itemHeight / 2;
                    canvas.drawRect(rect, paint);
                }
            }
        }
        if (flatWidth > 0) {
            paint.setColor(colorFlat);
            // With no up segment, flat starts at 0. With up but no down, it follows up directly.
            // When all three exist, it follows up plus one gap.
            if (upWidth == 0) {
                rect.left = 0;
            } else if (upWidth > 0 && downWidth == 0) {
                rect.left = upWidth;
            } else {
                rect.left = upWidth + itemSpace;
            }
            rect.right = rect.left + flatWidth;
            canvas.drawRoundRect(rect, itemHeight / 2, itemHeight / 2, paint);
            // Flat squares its left end against a preceding up segment, or its right end against a
            // following down segment, whichever it touches.
            if (upWidth > 0 && downWidth == 0) {// 与前段补连接处
                rect.right = rect.left + itemHeight / 2;
                canvas.drawRect(rect, paint);
            } else if (upWidth == 0 && downWidth > 0) {
                rect.left = rect.right - itemHeight / 2;
                canvas.drawRect(rect, paint);
            }
        }
        if (downWidth > 0) {
            paint.setColor(colorDown);
            // Down is anchored to the full view width, not to the reduced width field.
            rect.right = getWidth();
            rect.left = rect.right - downWidth;
            canvas.drawRoundRect(rect, itemHeight / 2, itemHeight / 2, paint);
            if (flatWidth > 0 || upWidth > 0) {// 与前段补连接处
                if (!hasAllThree) {
                    rect.right = rect.left + itemHeight / 2;
                    canvas.drawRect(rect, paint);
                }
            }
        }
    }

    private void calculation() {
        // recomputed on every draw, since the steps below change them
        totalCount = upCount + downCount + flatCount;
        // width was just set from getWidth in onDraw. Below it is shrunk in place to the room left
        // for proportional sizing. For example, width 300 with itemSpace 4 and all three present
        // becomes 292.
        hasAllThree = false;
        if (flatCount > 0 && upCount > 0 && downCount > 0) {
            width -= itemSpace * 2;
            hasAllThree = true;
        }
        if (upCount > 0) {
            upWidth = 1f * width * upCount / totalCount;
            if (upWidth < itemMinWidth) {
                upWidth = itemMinWidth;
            }
        }
        if (flatCount > 0) {
            // If up was clamped to the minimum, flat is sized against the remaining width and the
            // count without up, so flat and down split the rest proportionally. For example, with
            // counts 1/49/50, width 292 and min 20: up 20, then width 272 and total 99, so flat =
            // 49*272/99 ≈ 134.6.
            if (upWidth == itemMinWidth) {
                width -= itemMinWidth;
                totalCount = totalCount - upCount;
            }
            flatWidth = 1f * flatCount * width / totalCount;
            if (flatWidth < itemMinWidth) {
                flatWidth = itemMinWidth;
                // A minimum-width flat segment can leave too little room, so up gives back the
                // excess.
                if (upWidth + flatWidth > width) {
                    upWidth = width - flatWidth;
                }
            }
        }
        if (downCount > 0) {
            // Down takes whatever remains of the full view width, minus both gaps when all three
            // are present. Continuing the example: 300 - 20 - 134.6 - 8 = 137.4.
            downWidth = getWidth() - upWidth - flatWidth;
            if (hasAllThree) {
                downWidth -= itemSpace * 2;
            }
            // If down falls under the minimum, the shortfall is taken from whichever of up and
            // flat is wider, and down is set to exactly the minimum.
            if (downWidth < itemMinWidth) {
                if (upWidth >= flatWidth) {
                    upWidth = upWidth - (itemMinWidth - downWidth);
                } else {
                    flatWidth = flatWidth - (itemMinWidth - downWidth);
                }
                downWidth = itemMinWidth;
            }
        }
    }
}
