/*
 * Draws a horizontal bar split into a cost segment (viewCost) and a remainder segment
 * (viewPercent), each with a text block (layoutCost, layoutPercent) that shows a tag and an
 * amount. Either setData overload stores the figures and posts a runnable that sets the tag texts
 * and calls updateViewByData. That method picks one of five cases from the signs of value, cost
 * and their difference, then sizes the segments and text blocks and sets their backgrounds.
 * Segment widths are clamped to minPercentWidth, and text blocks to minWidth, which checkMinWidth
 * recomputes from the measured texts. A repeating bitmap shader fills the hatched images that the
 * createEmptyImage helpers build.
 */
package com.welvivia.mytoken.coinasset.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.DataFormatTools;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.coinasset.AssetSortType;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class PercentBarLayout extends FrameLayout {
    /**
     * Prints at most two decimals and at least one integer digit, so 12.3 gives "12.3" and 5.0
     * gives "5".
     */
    private DecimalFormat percentFormat = new DecimalFormat("#0.##");
    private TextView tvCostValue;
    private TextView tvPercentValue;
    private TextView tvCostTag;
    private TextView tvPercentTag;
    private View viewCost, viewPercent;
    /**
     * These are the children's own layout params objects. Updates change their widths in place and
     * then pass them back to setLayoutParams to apply them.
     */
    private FrameLayout.LayoutParams fullParams, emptyParams, leftParams, rightParams;
    private String moneySymbol;
    /**
     * Starts as the bar_min_width dimension, and checkMinWidth replaces it with the widest
     * measured text plus bar_space.
     */
    private int minWidth;
    private int minPercentWidth;
    private float percentCost, percentDiff;
    private double totalCost;
    private double avgPrice;
    private double totalValue;
    private double diff;
    private int radius;
    private AssetSortType sortType;
    private LinearLayout layoutCost;
    private LinearLayout layoutPercent;
    /**
     * Decides whether getNestPercent adds the gain ratio to the value tag.
     */
    private boolean showPercent;
    private BitmapShader bitmapShader;
    /**
     * While this is true, getCost returns avgPrice instead of totalCost.
     */
    private boolean showAvg;

    public PercentBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        showAvg = false;
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_percent, this);
        viewCost = findViewById(R.id.view_full);
        viewPercent = findViewById(R.id.view_percent);
        layoutCost = findViewById(R.id.layout_cost);
        layoutPercent = findViewById(R.id.layout_percent);
        tvCostTag = findViewById(R.id.tv_cost_tag);
        tvCostValue = findViewById(R.id.tv_cost_value);
        tvPercentTag = findViewById(R.id.tv_value_tag);
        tvPercentValue = findViewById(R.id.tv_value);
        minWidth = getResources().getDimensionPixelSize(R.dimen.bar_min_width);
        minPercentWidth = ResourceUtils.getDimen(R.dimen.min_percent_width);
        // The references are kept so that updateViewByData can resize the children without
        // creating new params.
        fullParams = (FrameLayout.LayoutParams) viewCost.getLayoutParams();
        emptyParams = (FrameLayout.LayoutParams) viewPercent.getLayoutParams();
        leftParams = (FrameLayout.LayoutParams) layoutCost.getLayoutParams();
        rightParams = (FrameLayout.LayoutParams) layoutPercent.getLayoutParams();
        moneySymbol = SettingInstance.getCurrencySymble();
        radius = getResources().getDimensionPixelSize(R.dimen.corner);
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.tile);
        // The shader repeats on both axes, so the tile covers a bitmap of any size.
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    /**
     * Builds a width by height ARGB bitmap filled with the tiled pattern as a rounded rectangle of
     * corner radius. Both sizes must be above zero, as Bitmap.createBitmap requires.
     */
    private Bitmap createEmptyImage(int width, int height) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);
        paint.setShader(bitmapShader);

        canvas.drawRoundRect(rectF, radius, radius, paint);
        //用Rect画覆盖一部分
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        // The inset rect spans only the middle between the two corner radii, so the rounded ends
        // lie outside the second pass.
        rectF.right -= radius;
        rectF.left += radius;
        canvas.drawRect(rectF, paint);
        return output;
    }


    /**
     * The second pass covers the corner squares of one end only, where the rounded pass left them
     * transparent. DST_ATOP lays the source into those transparent pixels, so that end becomes
     * square. With width 100, radius 8 and isLeft true, the rect runs from 8 to 100: the right end
     * turns square and the left end stays rounded.
     */
    private Bitmap createEmptyImage(int width, int height, boolean isLeft) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);
        paint.setShader(bitmapShader);

        canvas.drawRoundRect(rectF, radius, radius, paint);
        //用Rect画覆盖一部分
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        if (!isLeft) {
            rectF.right -= radius;
        } else {
            rectF.left += radius;
        }
        canvas.drawRect(rectF, paint);
        return output;
    }

    /**
     * Computes avgPrice as totalCost / totalPtc, or 0 when totalPtc is 0; a cost of 500 and a
     * totalPtc of 2 give 250. showPercent is forced to true, so the value tag carries the ratio.
     */
    public void setData(double totalCost, double totalValue, double totalPtc, AssetSortType sortType) {
        this.avgPrice = totalPtc != 0 ? (totalCost / totalPtc) : 0;
        this.totalCost = totalCost;
        this.totalValue = totalValue;
        this.diff = totalValue - totalCost;
        this.sortType = sortType;
        showPercent = true;
        showAvg = true;
        // updateViewByData does nothing while getWidth() is 0, so running it 200 ms later lets a
        // pending layout happen first.
        postDelayed(() -> {
            tvCostTag.setText(R.string.asset_bar_avg);
            tvPercentTag.setText(ResourceUtils.getResString(R.string.value_ern) + getNestPercent());
            // This nested runnable runs 3000 ms after the outer one, so the average tag and price
            // stay on screen for that long.
            postDelayed(() -> {
                if (tvCostTag == null) {
                    return;
                }
                // showAvg must be cleared before the update so that getCost returns totalCost
                // again.
                showAvg = false;
                tvCostTag.setText(R.string.asset_purl_cost);
                updateViewByData();
            }, 3000);
            // This runs before the nested runnable, while showAvg is still true, so the first
            // update shows the average price.
            updateViewByData();
        }, 200);
    }

    public double getCost() {
        return showAvg ? avgPrice : totalCost;
    }

    /**
     * Leaves showAvg and avgPrice unchanged, and the caller chooses the delay. When showCostText
     * is false, both tags are hidden and both values switch to the tips text size with a normal
     * typeface.
     */
    public void setData(boolean showCostText,
                        double totalCost,
                        double totalValue,
                        AssetSortType sortType,
                        boolean showPercent, long delayMillis) {
        this.totalCost = totalCost;
        this.totalValue = totalValue;
        this.diff = totalValue - totalCost;
        this.sortType = sortType;
        this.showPercent = showPercent;
        postDelayed(() -> {
            if (!showCostText) {
                tvCostTag.setVisibility(GONE);
                tvPercentTag.setVisibility(GONE);
                tvCostValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.text_size_tips));
                tvPercentValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.text_size_tips));
                tvCostValue.setTypeface(null, Typeface.NORMAL);
                tvPercentValue.setTypeface(null, Typeface.NORMAL);
            } else {
                tvCostTag.setText(R.string.asset_total_cost);
                tvPercentTag.setText(ResourceUtils.getResString(R.string.value_ern) + getNestPercent());

            }
            updateViewByData();
        }, delayMillis);
    }

    /**
     * The cases are tested in order: both amounts zero, negative value, negative cost, no loss,
     * and then a loss. Each case sets the segment widths, texts, text block widths and
     * backgrounds, and then requests a redraw.
     */
    private void updateViewByData() {
        int viewWidth = getWidth();
        if (viewWidth == 0) return;
        // Uses a fixed quarter split, so a width of 400 gives 100 and 300, and both amounts show
        // as zero.
        if (totalCost == 0 && totalValue == 0) {
            fullParams.width = viewWidth / 4;
            viewCost.setLayoutParams(fullParams);
            emptyParams.width = viewWidth - fullParams.width;
            viewPercent.setLayoutParams(emptyParams);

            leftParams.width = fullParams.width;
            rightParams.width = viewWidth - leftParams.width;
            layoutCost.setLayoutParams(leftParams);
            layoutPercent.setLayoutParams(rightParams);

            tvCostValue.setText(moneySymbol + "0.00");
            tvPercentValue.setText(moneySymbol + "0.00");
            viewCost.setBackgroundResource(R.drawable.percent_left);
            viewPercent.setBackgroundResource(R.drawable.percent_right);
            PercentBarLayout.this.postInvalidate();

            return;
        }
        // The cost segment gets no width and the hatched image fills the whole bar. The text
        // blocks use minWidth as it currently stands, because checkMinWidth is not called in this
        // case.
        if (totalValue < 0) {
            fullParams.width = 0;
            viewCost.setLayoutParams(fullParams);
            emptyParams.width = viewWidth;
            viewPercent.setLayoutParams(emptyParams);

            leftParams.width = minWidth;
            rightParams.width = viewWidth - minWidth;
            layoutCost.setLayoutParams(leftParams);
            layoutPercent.setLayoutParams(rightParams);

            tvCostValue.setText(MoneyUtils.getMoneyWithSymbol(totalCost));
            tvPercentValue.setText(MoneyUtils.getMoneyWithSymbol((totalValue - totalCost)) + getNestSortPercent());
            viewCost.setBackgroundResource(R.drawable.percent_left);
            // createEmptyImage needs a view height above zero.
            viewPercent.setBackgroundDrawable(new BitmapDrawable(createEmptyImage(emptyParams.width, PercentBarLayout.this.getHeight())));
            PercentBarLayout.this.postInvalidate();
            return;
        }
        // In this case value is at least 0, so diff equals value + |cost|, and percent is |cost|'s
        // share of that sum. A cost of -100 and a value of 300 give diff 400 and percent 0.25, so
        // a 400 px bar gives 100 and 300.
        if (totalCost < 0) {
            float percent = new BigDecimal(Math.abs(totalCost) / diff).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
            float percent2 = new BigDecimal(1 - percent).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
            int width = (int) (viewWidth * percent);
            int otherWidth = viewWidth - width;
            // Both segments are kept at least minPercentWidth wide. With a 400 px bar,
            // minPercentWidth 20 and a computed width of 10, the result is 20 and 380. When the
            // bar is narrower than twice minPercentWidth, the first branch wins.
            if (width < minPercentWidth) {
                fullParams.width = minPercentWidth;
                emptyParams.width = viewWidth - minPercentWidth;
            } else if (otherWidth < minPercentWidth) {
                fullParams.width = viewWidth - minPercentWidth;
                emptyParams.width = minPercentWidth;
            } else {
                fullParams.width = width;
                emptyParams.width = otherWidth;
            }
            tvCostValue.setText(moneySymbol + DataFormatTools.getMoney(getCost()));
            tvPercentValue.setText(moneySymbol + DataFormatTools.getMoney(diff) + getNestSortPercent());

            viewCost.setLayoutParams(fullParams);
            viewPercent.setLayoutParams(emptyParams);

            // This must run after the texts are set, because it measures them. The text block
            // split below tests the unclamped width and otherWidth against the new minWidth.
            checkMinWidth();
            if (width < minWidth) {
                leftParams.width = minWidth;
                rightParams.width = viewWidth - minWidth;
            } else if (otherWidth < minWidth) {
                leftParams.width = viewWidth - minWidth;
                rightParams.width = minWidth;
            } else {
                leftParams.width = width;
                rightParams.width = otherWidth;
            }
            layoutCost.setLayoutParams(leftParams);
            layoutPercent.setLayoutParams(rightParams);
            viewPercent.setBackgroundResource(R.drawable.percent_right);
            // The cost segment gets a hatched image whose left end is rounded and whose right end
            // is square.
            viewCost.setBackgroundDrawable(new BitmapDrawable(createEmptyImage(fullParams.width, PercentBarLayout.this.getHeight(), true)));
            PercentBarLayout.this.postInvalidate();
            return;
        }
        // Here cost is at least 0 and value is at least cost, and they are not both 0, so value is
        // above 0 and the division is defined. A cost of 300 and a value of 400 give 0.75, so a
        // 400 px bar gives 300 and 100.
        if (diff >= 0) {
            float percent = new BigDecimal(totalCost / totalValue).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
            int width = (int) (viewWidth * percent);
            int otherWidth = viewWidth - width;
            if (width < minPercentWidth) {
                fullParams.width = minPercentWidth;
                emptyParams.width = viewWidth - minPercentWidth;
            } else if (otherWidth < minPercentWidth) {
                fullParams.width = viewWidth - minPercentWidth;
                emptyParams.width = minPercentWidth;
            } else {
                fullParams.width = width;
                emptyParams.width = otherWidth;
            }
            tvCostValue.setText(moneySymbol + DataFormatTools.getMoney(getCost()));
            tvPercentValue.setText(moneySymbol + DataFormatTools.getMoney(diff) + getNestSortPercent());

            viewCost.setLayoutParams(fullParams);
            viewPercent.setLayoutParams(emptyParams);

            checkMinWidth();
            if (width < minWidth) {
                leftParams.width = minWidth;
                rightParams.width = viewWidth - minWidth;
            } else if (otherWidth < minWidth) {
                leftParams.width = viewWidth - minWidth;
                rightParams.width = minWidth;
            } else {
                leftParams.width = width;
                rightParams.width = otherWidth;
            }
            layoutCost.setLayoutParams(leftParams);
            layoutPercent.setLayoutParams(rightParams);
            viewCost.setBackgroundResource(R.drawable.percent_left);
            viewPercent.setBackgroundResource(R.drawable.percent_right);
            PercentBarLayout.this.postInvalidate();
            return;
        }
        // Loss case: cost is above value, which is at least 0, so percent2 works out to value /
        // cost, rounded to four places. A cost of 400 and a value of 100 give percent 0.75 and
        // percent2 0.25, so a 400 px bar gives 100 and 300. The background of viewCost is not set
        // here and keeps its previous drawable.
        float percent = new BigDecimal(Math.abs(diff) / totalCost).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
        float percent2 = new BigDecimal(1 - percent).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
        int width = (int) (viewWidth * percent2);
        int otherWidth = viewWidth - width;
        if (width < minPercentWidth) {
            fullParams.width = minPercentWidth;
            emptyParams.width = viewWidth - minPercentWidth;
        } else if (otherWidth < minPercentWidth) {
            fullParams.width = viewWidth - minPercentWidth;
            emptyParams.width = minPercentWidth;
        } else {
            fullParams.width = width;
            emptyParams.width = otherWidth;
        }
        viewCost.setLayoutParams(fullParams);
        viewPercent.setLayoutParams(emptyParams);
        tvCostValue.setText(moneySymbol + DataFormatTools.getMoney(getCost()));
        tvPercentValue.setText(moneySymbol + DataFormatTools.getMoney(diff) + getNestSortPercent());
        checkMinWidth();
        if (width < minWidth) {
            leftParams.width = minWidth;
            rightParams.width = viewWidth - minWidth;
        } else if (otherWidth < minWidth) {
            leftParams.width = viewWidth - minWidth;
            rightParams.width = minWidth;
        } else {
            leftParams.width = width;
            rightParams.width = otherWidth;
        }
        layoutCost.setLayoutParams(leftParams);
        layoutPercent.setLayoutParams(rightParams);
        viewPercent.setBackgroundResource(R.drawable.percent_empry);
        PercentBarLayout.this.postInvalidate();
    }

    /**
     * Adds the gain ratio only under the TOTAL_ERN_PERCENT sort. It returns " --" when cost is at
     * most 0. A ratio of 10000 or more, which is 1,000,000% or more, shows a capped text. A cost
     * of 200 and a value of 250 give " (25%)".
     */
    public String getNestSortPercent() {
        if (sortType == AssetSortType.TOTAL_ERN_PERCENT) {
            if (totalCost <= 0) {
                return " --";
            }
            double value = (totalValue - totalCost) / totalCost;
            if (value >= 10000) {
                return " (> 1000000%)";
            } else {
                String percent = percentFormat.format(value * 100) + "%";
                return " (" + percent + ")";
            }
        }
        return "";
    }

    /**
     * Uses the same ratio rules as getNestSortPercent, but depends on showPercent instead of the
     * sort type.
     */
    public String getNestPercent() {
        if (!showPercent) {
            return "";
        }
        if (totalCost <= 0) {
            return " --";
        }
        double value = (totalValue - totalCost) / totalCost;
        if (value >= 10000) {
            return " (> 1000000%)";
        } else {
            String percent = percentFormat.format(value * 100) + "%";
            return " (" + percent + ")";
        }
    }

    private String getTotalPercent() {
        double percent = (totalValue - totalCost) / totalCost;

        return ", " + formatPercent((float) percent);
    }

    /**
     * The tag paint measures both tags and the value paint measures both values. Widths of 80,
     * 120, 90 and 100 give 120 plus bar_space.
     */
    private void checkMinWidth() {
        TextPaint tagPaint = tvCostTag.getPaint();
        TextPaint valuePaint = tvCostValue.getPaint();
        int widthTagCost = (int) tagPaint.measureText(tvCostTag.getText().toString());
        int widthCost = (int) valuePaint.measureText(tvCostValue.getText().toString());
        int widthTagValue = (int) tagPaint.measureText(tvPercentTag.getText().toString());
        int widthValue = (int) valuePaint.measureText(tvPercentValue.getText().toString());
        int maxCostWidth = Math.max(widthCost, widthTagCost);
        int maxValueWidth = Math.max(widthValue, widthTagValue);
        minWidth = Math.max(maxCostWidth, maxValueWidth) + ResourceUtils.getDimen(R.dimen.bar_space);
    }

    /**
     * The input is multiplied by 100, and anything below 0.01, negatives included, shows as
     * "<0.01%". For example, 0.1234 gives "12.34%".
     */
    private String formatPercent(float percent2) {
        double percent = percent2 * 100;
        return (percent < 0.01) ? "<0.01%" : (percentFormat.format(percent) + "%");
    }

}
