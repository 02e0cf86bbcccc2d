/*
 * Draws a ring-shaped pie chart of asset shares. Either setData overload turns values or
 * percentages into slices with angles. Shares are rounded and sorted largest first. Tiny or
 * surplus shares fold into one grey Others slice. The angles are then rescaled to total 360, with
 * an 18 degree floor. onDraw paints assetPercentList clockwise from the top, with labels,
 * separator lines and a center disc, and falls back to three equal grey placeholders when there is
 * no data or the summary total is not positive.
 */
package com.welvivia.mytoken.coinasset.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.AssetItemRecord;
import com.welvivia.mytoken.model.AssetSummary;
import com.welvivia.mytoken.model.ProjectPercent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public class AssetPercentView extends View {

    private AssetSummary coinAssetData;
    /**
     * Pie diameter, the smaller of view width and height, recomputed in each onDraw.
     */
    private float width;
    private float centerX;
    private float centerY;

    /**
     * Slices in draw order, largest first with any Others slice last; onDraw may swap in
     * emptyList.
     */
    private ArrayList<AssetPercent> assetPercentList;
    /**
     * Three 120 degree placeholder slices, built once in init.
     */
    private ArrayList<AssetPercent> emptyList;

    private Paint paint;

    /**
     * Only used to offset the two label lines vertically; labels are drawn at minTextSize.
     */
    private int textSize;
    private int minTextSize;
    private int textColor;
    private int lineWidth;

    /**
     * Bounding square for drawArc, refilled on every draw.
     */
    RectF rectF;

    // 绘制饼图的起始角度。
    float fromAngle;

    /**
     * Picked by slice position; at most nine named slices plus Others remain, so the index stays
     * within these ten entries.
     */
    public static final int[] COLORS = {0xff36B5F5, 0xff519D9E, 0xfffe4365, 0xffffcc2f, 0xff63e893, 0xff74d8fc, 0xff9770ff, 0xffd499b9,
            0xfff9320c, 0xff999999};
    /**
     * Whole numbers only, so a percent of 0.253 prints as 25.
     */
    private final static DecimalFormat decimalFormat = new DecimalFormat("#0");
    /**
     * 3.6 degrees is 1% of the circle; smaller slices go to Others.
     */
    private static final float MIN_ANGLE = 3.6f;
    /**
     * 18 degrees is 5% of the circle, the floor for kept slices and the fixed start angle of
     * Others.
     */
    private static final float MIN_SPACE_ANGLE = 18.0f;
    private static final int MAX_INDEX = COLORS.length;
    private static final int TOTAL_ANGLE = 360;
    private boolean isDrawEmpty;
    /**
     * Three entries, one per emptyList placeholder.
     */
    private static final int[] COLORS_EMPTY = {0xffD8D8D8, 0xffC9C9C9, 0xffABABAB};
    private int colorCenter;
    private int colorGrey;

    public AssetPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AssetPercentView(Context context) {
        super(context);
        init();
    }

    private void init() {
        emptyList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            emptyList.add(AssetPercent.getEmpty());
        }
        paint = new Paint();
        textSize = getResources().getDimensionPixelSize(R.dimen.kline_text_size);
        minTextSize = ResourceUtils.getDimen(R.dimen.text_size_smallest);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        textColor = getResources().getColor(R.color.white);
        lineWidth = getResources().getDimensionPixelSize(R.dimen.asset_line);
        rectF = new RectF();
        colorGrey = getResources().getColor(R.color.text_sub_title);
        // Chosen once at construction, so a later night mode switch needs a new view.
        colorCenter = ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.bg_asset_card_mau_dark : R.color.bg_asset_card_mau);
    }

    public void setData(AssetSummary coinAssetData) {
        this.coinAssetData = coinAssetData;
        doMathThing();
        postInvalidate();
    }

    /**
     * Null or empty input returns early, keeping the previous slices and skipping the redraw.
     */
    public void setData(ArrayList<ProjectPercent> assetList) {
        if (assetList == null || assetList.size() == 0) {
            return;
        }
        assetPercentList = new ArrayList<>();
        float totalPercentAngle = 0;
        // Walking backwards makes index 0 last, so it absorbs rounding. For percents 0.5, 0.3,
        // 0.2: i=2 gets 72, i=1 gets 108, i=0 gets 360-180=180.
        for (int i = assetList.size() - 1; i >= 0; i--) {
            ProjectPercent assetItemRecord = assetList.get(i);
            AssetPercent assetPercent = new AssetPercent();
            assetPercent.symbol = assetItemRecord.symbol;
            // Three decimals, then whole degrees, e.g. 0.12345 becomes 0.123 and 0.123*360=44.28
            // rounds to 44.
            assetPercent.percent = new BigDecimal(assetItemRecord.percent).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
            if (i == 0) {
                assetPercent.percentAngle = TOTAL_ANGLE - totalPercentAngle;
            } else {
                assetPercent.percentAngle = new BigDecimal(assetPercent.percent * TOTAL_ANGLE).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
            }
            totalPercentAngle += assetPercent.percentAngle;
            assetPercentList.add(assetPercent);
        }
        // compareTo orders by angle descending.
        Collections.sort(assetPercentList);
        ArrayList<AssetPercent> other = new ArrayList<>();
        boolean hasOthers = false;
        for (int i = 0; i < assetPercentList.size(); i++) {
            AssetPercent assetPercent = assetPercentList.get(i);
            // Slices under 1% or at sorted position 9 or later are collected for Others.
            if (assetPercent.percentAngle < MIN_ANGLE || i >= MAX_INDEX - 1) {
                hasOthers = true;
                other.add(assetPercent);
            }
            // Entries already collected for Others may be raised here too, but they are removed
            // right after.
            if (assetPercent.percentAngle >= MIN_ANGLE && assetPercent.percentAngle < MIN_SPACE_ANGLE) {
                assetPercent.percentAngle = MIN_SPACE_ANGLE;
            }
        }
        if (hasOthers) {
            assetPercentList.removeAll(other);
            // Others gets percent 0 and an 18 degree start whatever it covers, so its label shows
            // no percentage.
            assetPercentList.add(getOtherPercent());
        }
        float leftPercent = TOTAL_ANGLE;
        // 计算最后的百分比值。
        for (int i = assetPercentList.size() - 1; i >= 0; i--) {
            // Going from the smallest slice up, each gets a share of the remaining degrees
            // proportional to its angle among slices not yet handled.
            leftPercent = processLeftPercent(leftPercent, i);
        }
        postInvalidate();
    }

    /**
     * Same pipeline as the list overload, but each percent is the item's value divided by the
     * summary total.
     */
    private void doMathThing() {
        if (coinAssetData != null && coinAssetData.assetList != null) {
            assetPercentList = new ArrayList<>();
            double totalValue = coinAssetData.totalValue;
            // A zero total leaves the new list empty, so onDraw shows placeholders.
            if (totalValue == 0) return;
            ArrayList<AssetItemRecord> assetList = coinAssetData.assetList;
            float totalPercentAngle = 0;
            for (int i = assetList.size() - 1; i >= 0; i--) {
                AssetItemRecord assetItemRecord = assetList.get(i);
                AssetPercent assetPercent = new AssetPercent();
                assetPercent.symbol = assetItemRecord.symbol;
                assetPercent.percent = new BigDecimal(assetItemRecord.getTotalValue() / totalValue).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
                if (i == 0) {
                    assetPercent.percentAngle = TOTAL_ANGLE - totalPercentAngle;
                } else {
                    assetPercent.percentAngle = new BigDecimal(assetPercent.percent * TOTAL_ANGLE).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
                }
                totalPercentAngle += assetPercent.percentAngle;
                // Zero-amount items are not drawn, yet their angle still counts toward
                // totalPercentAngle and so reduces the index-0 remainder.
                if (assetItemRecord.total_amount != 0) {
                    assetPercentList.add(assetPercent);
                }
            }
            Collections.sort(assetPercentList);
            ArrayList<AssetPercent> other = new ArrayList<>();
            boolean hasOthers = false;
            for (int i = 0; i < assetPercentList.size(); i++) {
                AssetPercent assetPercent = assetPercentList.get(i);
                if (assetPercent.percentAngle < MIN_ANGLE || i >= MAX_INDEX - 1) {
                    hasOthers = true;
                    other.add(assetPercent);
                }
                if (assetPercent.percentAngle >= MIN_ANGLE && assetPercent.percentAngle < MIN_SPACE_ANGLE) {
                    assetPercent.percentAngle = MIN_SPACE_ANGLE;
                }
            }
            if (hasOthers) {
                assetPercentList.removeAll(other);
                assetPercentList.add(getOtherPercent());
            }
            float leftPercent = TOTAL_ANGLE;
            // 计算最后的百分比值。
            for (int i = assetPercentList.size() - 1; i >= 0; i--) {
                leftPercent = processLeftPercent(leftPercent, i);
            }
        }
    }

    /**
     * For angles [200, 100, 18]: i=2 gets 360*18/318=20.38, leaving 339.62; i=1 gets
     * 339.62*100/300=113.21, leaving 226.42; i=0 takes 226.42. The returned value is the degrees
     * still unassigned.
     */
    private float processLeftPercent(float leftPercent, int i) {
        if (i == 0) {
            // The largest slice takes whatever is left, closing the circle at 360.
            assetPercentList.get(i).percentAngle = leftPercent;
            leftPercent = 0;
        } else {
            float preAnglePercent = 0;
            // The sum covers only slices 0..i; slices after i already hold their final angles.
            for (int j = 0; j <= i; j++) {
                preAnglePercent += assetPercentList.get(j).percentAngle;
            }
            float nowPercent = leftPercent * assetPercentList.get(i).percentAngle / preAnglePercent;
            // Slices whose proportional share falls below 18 degrees are raised to 18, and the
            // extra is taken from what remains for the larger slices.
            if (nowPercent < MIN_SPACE_ANGLE) {
                nowPercent = MIN_SPACE_ANGLE;
            }
            assetPercentList.get(i).percentAngle = nowPercent;
            leftPercent -= nowPercent;
        }
        return leftPercent;
    }

    /**
     * One wedge: angle in degrees, share as a fraction, and flags for the Others and placeholder
     * cases.
     */
    private static class AssetPercent implements Comparable<AssetPercent> {
        float percentAngle;
        float percent;
        String symbol;
        boolean isOther;
        boolean isEmpty;

        private static AssetPercent getEmpty() {
            AssetPercent empty = new AssetPercent();
            empty.symbol = "";
            // Integer division gives 120 degrees.
            empty.percentAngle = TOTAL_ANGLE / 3;
            empty.isEmpty = true;
            return empty;
        }

        public String getStr() {
            return symbol;
        }

        public String getPercentAngle() {
            // Others and placeholder slices have percent 0 and get an empty label.
            return percent == 0 ? "" : decimalFormat.format(percent * 100) + "%";
        }

        @Override
        public int compareTo(AssetPercent o) {
            // A larger angle on this side returns -1, so sorting puts bigger slices first.
            float diff = o.percentAngle - percentAngle;
            if (diff < 0) {
                return -1;
            } else if (diff > 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing can be drawn before layout gives a height.
        if (getHeight() == 0) return;
        if (assetPercentList != null && assetPercentList.size() != 0) {
            // A non-empty list with a non-positive summary total still shows placeholders.
            if (coinAssetData != null && coinAssetData.totalValue <= 0) {
                isDrawEmpty = true;
                assetPercentList = emptyList;
            } else {
                isDrawEmpty = false;
            }
        } else {
            isDrawEmpty = true;
            assetPercentList = emptyList;
        }
        width = Math.min(getWidth(), getHeight());

        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // Canvas angles run clockwise from 3 o'clock, so -90 starts at 12 o'clock.
        fromAngle = -90f;

        int size = assetPercentList.size();
        rectF.left = centerX - width / 2;
        rectF.top = centerY - width / 2;
        rectF.right = centerX + width / 2;
        rectF.bottom = centerY + width / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < size; i++) {
            AssetPercent assetPercent = assetPercentList.get(i);
            if (isDrawEmpty) {
                paint.setColor(COLORS_EMPTY[i]);
            } else {
                paint.setColor(COLORS[i]);
            }
            if (assetPercent.isOther) {
                paint.setColor(colorGrey);
            }
            // useCenter true fills a wedge back to the center.
            canvas.drawArc(rectF, fromAngle, assetPercent.percentAngle, true, paint);

            // 显示文字
            paint.setColor(textColor);
            paint.setTextSize(minTextSize);
            float textAngle = fromAngle + (assetPercent.percentAngle) / 2;
            // Labels sit at three quarters of the radius on the wedge bisector; with width 200, a
            // 90 degree wedge from -90 puts them 75 px out at -45 degrees.
            float textX = (float) (width / 2 * 3 / 4 * Math.cos(textAngle * Math.PI / 180)) + centerX;
            float textY = (float) (width / 2 * 3 / 4 * Math.sin(textAngle * Math.PI / 180)) + centerY;
            if (!isDrawEmpty) {
                // Symbol above and percentage below, each half of textSize from the anchor.
                canvas.drawText(assetPercent.getStr(), textX, textY - textSize / 2, paint);
                canvas.drawText(assetPercent.getPercentAngle(), textX, textY + textSize / 2, paint);
            }

            //画扇形之间的分隔线
            fromAngle += assetPercent.percentAngle;
            // A single slice needs no divider; the line uses textColor, still set on paint.
            if (size > 1) {
                float stopX = centerX + (float) (width / 2 * Math.cos(fromAngle * Math.PI / 180));
                float stopY = centerY + (float) (width / 2 * Math.sin(fromAngle * Math.PI / 180));
                paint.setStrokeWidth(lineWidth);
                canvas.drawLine(centerX, centerY, stopX, stopY, paint);
            }
        }
        paint.setColor(colorCenter);
        // Radius is a third of the outer radius, turning the pie into a ring and covering the
        // inner ends of the separators.
        canvas.drawCircle(centerX, centerY, width / 2 / 3, paint);
    }

    private AssetPercent getOtherPercent() {
        AssetPercent assetPercent = new AssetPercent();
        // Label text comes from a string resource; with percent 0 no percentage is printed under
        // it.
        assetPercent.symbol = ResourceUtils.getResString(R.string.others);
        assetPercent.percentAngle = MIN_SPACE_ANGLE;
        assetPercent.isOther = true;
        return assetPercent;
    }


}
