/*
 * Draws a scrollable intraday price chart for one instrument: a smoothed price line with a
 * gradient fill over a window of data points, an optional volume strip below, price and volume
 * labels on the right, dates at the bottom, a dashed line at the latest close, and a focus
 * crosshair. Data arrives through setPriceChartData, which resets focus, cached formats and the
 * window, then schedules a redraw. onDraw recomputes the layout fields, point width, window size
 * and visible price range before calling the draw helpers, so those helpers and the touch math
 * rely on values from the last draw. Touches go through onTouchEvent into a GestureDetector whose
 * listener moves startIndex (pan) or focusIndex (tap, long press, drag), then posts a redraw.
 * Market-index mode drops the volume area and gives the price area the full height.
 */
package com.welvivia.mytoken.quote.detail.kline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.KlineData;
import com.welvivia.mytoken.model.LinePeriod;
import com.welvivia.mytoken.quote.detail.chart.pricechart.ControlPoint;
import com.welvivia.mytoken.quote.detail.chart.pricechart.PriceChartData;
import com.welvivia.mytoken.quote.detail.kline.data.ColorUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DetailPriceChartView extends View {
    /**
     * Change in finger distance, in pixels, below which processScale ignores a pinch move.
     */
    private static final int MIN_SCALE_SPACE = 10;
    /**
     * Number of intervals between horizontal price grid lines; the loops run i from 0 to 3
     * inclusive, so four lines and labels are drawn.
     */
    private static final int SUPPORT_LINE = 3;
    /**
     * Touch modes held in actionMode; the scroll listener does nothing while the mode is
     * TOUCH_MODE_SCALE.
     */
    public static final int TOUCH_MODE_FREE = 0;
    public static final int TOUCH_MODE_SCROLL = 1;
    public static final int TOUCH_MODE_SCALE = 2;
    private int klineSpace;
    private int klineSpaceMin;
    private int amountSpace;

    /**
     * -1 is a marker set by setPriceChartData meaning "show the newest points"; onDraw replaces it
     * with dataSize - klinePerScreen before any data lookup.
     */
    private int startIndex = 0;//开始下标
    /**
     * -1 means no crosshair; otherwise a slot offset inside the visible window, which drawFocus
     * adds to startIndex to find the data point.
     */
    private int focusIndex = -1;//焦点下标
    /**
     * Number of points in the visible window, recomputed on every draw and capped at the data
     * size.
     */
    private int klinePerScreen;
    private int dividerY;//分割线y

    private int priceStartX;//价格轴开始x
    private int priceStartY;//价格轴开始y
    private int priceEndX;//价格轴结束x
    private int priceEndY;//价格轴结束y
    private int priceWidth;//价格轴宽
    private int priceHeight;//价格轴高

    private int amountStartX;//量图开始x
    private int amountStartY;//量图开始y
    private int amountEndX;//量图结束x
    private int amountEndY;//量图结束y
    private int amountWidth;//量图宽
    private int amountHeight;//量图高

    /**
     * Used by formatDate, which takes times in seconds.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private Paint paint;
    /**
     * maxPrice, minPrice and maxAmount cover only the visible window and are recomputed in every
     * onDraw.
     */
    private double maxPrice;
    private double minPrice;
    private double maxAmount;//最大成交量
    private String priceTag;
    private String market;
    private DecimalFormat priceFormat;//价格格式化
    /**
     * Filled lazily by getDecimalFormat and cleared by setPriceChartData, so the first price
     * formatted after new data decides the digit count.
     */
    private DecimalFormat realPriceFormat;//同价格格式化
    private String anchorTag;//标的
    private boolean isMarketIndex;//是不是大盘指数
    private int textSize;
    private LinePeriod currentLinePeriod;//周期
    private String amountFormat;//量图格式
    private boolean needInitLineWidth = false;
    private int leftSpace;//左边空隙
    private int klineSpaceLabel;//y轴坐标轴label距离，因为价格和量共用一根y轴
    private int klineSpaceSmall;
    private int dateStartY;//日期开始y

    private int colorWhite;
    private int pointRadius;
    private int textRectBg;
    private int frameColor;
    private int frameDividerColor;
    private int frameLineColor;
    private int priceColor;
    private int amountColor;
    private int supportSpace;
    /**
     * Top and bottom colors of the fill gradient under the price line; only the alpha byte
     * differs, fading from 0x66 to 0x05.
     */
    public static final int COLOR_LINEAR_START = 0x66007AFF;
    public static final int COLOR_LINEAR_END = 0x05007AFF;
    private ShapeDrawable shapeDrawable;
    private LinearGradient linearGradient;
    /**
     * Rebuilt by drawSymbol on each draw that has an anchor tag, and hit-tested by
     * onSingleTapConfirmed.
     */
    private RectF anchorRect;//标的点击区域
    private Handler touchHandler = new Handler();
    private int actionMode;
    /**
     * A copy made with MotionEvent.obtain, because the framework reuses the event objects it
     * delivers; it serves as the previous point for focus dragging.
     */
    private MotionEvent lastEvent;
    private float minLineWidth;
    private float maxLineWidth;
    /**
     * Horizontal pixels per data point; init sets a starting value from a dimension, and onDraw
     * overwrites it with priceWidth / dataSize.
     */
    private float lineWidth;//K线宽度 单位为像素
    float touchX = 0;
    float touchY = 0;
    float scrollTouchX = 0;
    private float lastDownX;
    private float lastDistance;

    /**
     * Set when a second finger goes down: the midpoint of the two fingers and the data index under
     * it.
     */
    private int scaleCenterIndex;//缩放中心index
    private PointF scaleCenterPoint;//中心点
    private int textColor;
    private Path pricePath;//连线所在path
    private boolean hasCheckScrollStart;
    private boolean canRequest;
    private GestureDetector mGestureDetector;
    private OnAnchorAction onAnchorAction;//标的点击
    private OnCurrencyColor onCurrencyColor;

    private GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent me) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // Keeps the parent from taking the horizontal drag away while the chart is being
            // panned or the crosshair moved.
            getParent().requestDisallowInterceptTouchEvent(true);
            if (priceChartData != null && actionMode != TOUCH_MODE_SCALE) {
                // With no crosshair a drag pans the window; with a crosshair it moves the
                // crosshair to the finger.
                if (focusIndex == -1) {
                    scrollTouchX = e2.getX();
                    // GestureDetector gives distanceX as the old x minus the new x, so a negative
                    // value means the finger moved right, toward older data. Example: distanceX
                    // -25 with lineWidth 10 gives 2.5, which rounds half up to 3, so startIndex
                    // drops by 3.
                    float countFloat = Math.abs(distanceX) / lineWidth;
                    int count = new BigDecimal(countFloat).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    if (count == 0) {
                        return true;
                    }
                    if (distanceX < 0) {
                        startIndex -= count;
                        if (startIndex < 0) {
                            startIndex = 0;
                        }
                        // At the left edge the gesture goes back to the parent, and false is
                        // returned so the parent can scroll.
                        if (startIndex == 0) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                            return false;
                        }
                    } else {
                        startIndex += count;
                        // Clamps so the window never runs past the last point; if the whole data
                        // set fits, the second clamp pins startIndex to 0.
                        if (startIndex + klinePerScreen > priceChartData.getDataSize()) {
                            startIndex = priceChartData.getDataSize() - klinePerScreen;
                        }
                        if (startIndex < 0) {
                            startIndex = 0;
                        }
                    }
                    repaint();
                } else {
                    findFocusIndex(e2.getX());
                    repaint();
                }
                return true;
            }

            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            findFocusIndex(e.getX());
            repaint();
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A tap on the anchor label fires the callback first. Otherwise a tap toggles the
            // crosshair: an existing focus is cleared, or a new one is set at the tapped x.
            if (anchorRect != null && anchorRect.contains(e.getX(), e.getY()) && onAnchorAction != null) {
                onAnchorAction.onAnchorClick(anchorRect);
                return true;
            }
            if (focusIndex != -1) {
                clearFocusLine();
                repaint();
                return true;
            }
            findFocusIndex(e.getX());
            repaint();
            return true;
        }
    };


    public DetailPriceChartView(Context context) {
        super(context);
        init();
    }


    public DetailPriceChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setMarketIndex(boolean marketIndex) {
        isMarketIndex = marketIndex;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setOnAnchorAction(OnAnchorAction onAnchorAction) {
        this.onAnchorAction = onAnchorAction;
    }

    public void setOnCurrencyColor(OnCurrencyColor onCurrencyColor) {
        this.onCurrencyColor = onCurrencyColor;
    }

    private void init() {
        // Resources are read once here. pointRadius and leftSpace share the same dimension.
        mGestureDetector = new GestureDetector(getContext(), onGestureListener);
        klineSpaceLabel = ResourceUtils.getDimen(R.dimen.kline_space_label);
        klineSpaceSmall = ResourceUtils.getDimen(R.dimen.kline_space_small);
        klineSpaceMin = ResourceUtils.getDimen(R.dimen.kline_space_min);
        frameLineColor = ResourceUtils.getColor(R.color.line_color);
        textRectBg = ResourceUtils.getColor(R.color.bg_kline_black);
        priceTag = ResourceUtils.getResString(R.string.price);//价
        frameColor = ResourceUtils.getColor(R.color.kline_frame_line_color);
        frameDividerColor = ResourceUtils.getColor(R.color.kline_frame_divider_color);
        shapeDrawable = new ShapeDrawable();
        priceColor = ResourceUtils.getColor(R.color.blue);
        amountColor = ResourceUtils.getColor(R.color.price_amount);
        textSize = ResourceUtils.getDimen(R.dimen.text_size_tips);
        colorWhite = ResourceUtils.getColor(R.color.white);
        klineSpace = ResourceUtils.getDimen(R.dimen.detail_kline_space);
        amountSpace = ResourceUtils.getDimen(R.dimen.detail_kline_amount_space);
        supportSpace = ResourceUtils.getDimen(R.dimen.price_support_space);
        pointRadius = leftSpace = ResourceUtils.getDimen(R.dimen.corner_small);
        minLineWidth = 2f;
        // Integer halving of the dimension before it becomes a float, e.g. 5 gives 2; onDraw later
        // replaces this value.
        lineWidth = ResourceUtils.getDimen(R.dimen.price_line_width) / 2;
        maxLineWidth = lineWidth * 4;
        // The tip color follows the night-mode setting at construction and is not re-read
        // afterwards in this view.
        textColor = ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_kline_tip_dark : R.color.text_kline_tip);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
    }

    public void setAnchorTag(String anchorTag) {
        this.anchorTag = anchorTag;
    }

    public void setCurrentLinePeriod(LinePeriod currentLinePeriod) {
        this.currentLinePeriod = currentLinePeriod;
    }

    private String formatDate(long time) {
        // Dates are stored in seconds and Date expects milliseconds.
        Date date = new Date(time * 1000);
        return timeFormat.format(date);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 分时折线调节
    ///////////////////////////////////////////////////////////////////////////
    private PriceChartData priceChartData;

    /**
     * Clearing both cached formats makes the next getDecimalFormat call choose digits for the new
     * price magnitude. Null data returns early, and onDraw then draws nothing.
     */
    public void setPriceChartData(PriceChartData priceChartData, String quoteCurrency) {
        this.priceChartData = priceChartData;
        priceFormat = null;
        realPriceFormat = null;
        clearFocusLine();
        if (priceChartData == null) {
            return;
        }
        amountFormat = ResourceUtils.getResString(R.string.price_chart_amount, "USD");
        needInitLineWidth = true;
        // klinePerScreen still holds the previous draw's value (0 before the first draw), so new
        // data usually gets -1 and snaps to the newest points in onDraw.
        if (klinePerScreen > priceChartData.getDataSize()) {
            startIndex = 0;
        } else {
            startIndex = -1;
        }
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Skips drawing before layout, when there is no size yet to scale against.
        if (width == 0 || height == 0) {
            return;
        }
        if (priceChartData == null || priceChartData.getDataSize() == 0) {
            return;
        }

        // In market-index mode the price area takes the full height; otherwise the top two thirds,
        // e.g. height 600 gives dividerY 400.
        if (isMarketIndex) {
            dividerY = height;
        } else {
            dividerY = height * 2 / 3;
        }
        priceStartX = leftSpace;
        priceStartY = klineSpace;
        priceWidth = getWidth() - supportSpace - leftSpace;
        // Leaves klineSpace above for the title row and klineSpaceMin below; market-index mode
        // subtracts another klineSpace for the date row.
        priceHeight = dividerY - klineSpace - klineSpaceMin;
        if (isMarketIndex) {
            priceHeight = priceHeight - klineSpace;
        }
        priceEndX = priceStartX + priceWidth;
        priceEndY = priceStartY + priceHeight;

        if (!isMarketIndex) {
            amountStartX = leftSpace;
            amountStartY = dividerY + amountSpace;
            amountWidth = width - supportSpace - leftSpace;
            amountHeight = height - dividerY - klineSpace * 2 - klineSpaceMin;
            amountEndX = amountStartX + amountWidth;
            amountEndY = amountStartY + amountHeight;
        }

        paint.setTextSize(textSize);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        if (isMarketIndex) {
            // Baseline of the date labels, placed in the bottom band and shifted by the font
            // metrics so the text sits vertically centered.
            dateStartY = height - klineSpace + textSize / 2 + Math.abs(fontMetricsInt.top + fontMetricsInt.bottom);
        } else {
            dateStartY = amountEndY + klineSpaceMin + klineSpace / 2 + Math.abs(fontMetricsInt.top + fontMetricsInt.bottom);
        }

        // The point width spreads all data across the plot. Rounding up to two decimals before
        // truncating absorbs float error: priceWidth 500 and 250 points give 2.0, and a quotient
        // such as 249.99998 becomes 250.00, hence 250, not 249.
        lineWidth = priceWidth * 1f / priceChartData.getDataSize();
        klinePerScreen = new BigDecimal(priceWidth / lineWidth).setScale(2, RoundingMode.UP).intValue();
        int dataSize = priceChartData.getDataSize();
        if (klinePerScreen > dataSize) {
            klinePerScreen = dataSize;
            lineWidth = priceWidth * 1f / dataSize;
        }
        // Resolves the "show newest" marker; with the window holding all data this gives 0.
        if (startIndex == -1) {
            startIndex = dataSize - klinePerScreen;
        }
        //顶部和底部不要太顶天立地
        maxPrice = priceChartData.getMaxPrice(startIndex, klinePerScreen + 1);
        minPrice = priceChartData.getMinPrice(startIndex, klinePerScreen + 1);

        // Pads the range by the share of height taken by klineSpaceMin on each side, e.g. range
        // 100, klineSpaceMin 10 and priceHeight 200 add 5 above and below. The lookups ask for one
        // point past the window.
        float degradeLine = (float) ((maxPrice - minPrice) * klineSpaceMin / priceHeight);
        maxPrice += degradeLine;
        minPrice -= degradeLine;
        // A flat series would give a zero range and divide by zero in every y mapping, so the top
        // is raised by 1.
        if (maxPrice == minPrice) {
            maxPrice = maxPrice + 1;
        }
        if (minPrice < 0) {
            minPrice = 0;
        }
        // The gradient is built from the priceHeight of the first draw that reaches here and is
        // reused afterwards.
        if (linearGradient == null) {
            linearGradient = new LinearGradient(0, 0, 0, priceHeight, new int[]{COLOR_LINEAR_START, COLOR_LINEAR_END}, null, Shader.TileMode.CLAMP);
        }
        // maxAmount must be set before drawAmount, drawSupport and drawFocus divide by it.
        if (!isMarketIndex) {
            maxAmount = priceChartData.getMaxAmount(startIndex, klinePerScreen + 1);
            drawAmount(canvas);
        }
        // Draw order sets the layering: volume bars, axis labels, price line and fill,
        // latest-price line, crosshair, title, and the frame on top.
        drawSupport(canvas);

        drawPrice(canvas);
        // 渲染最新价
        float closePrice = (float) (priceEndY - (priceChartData.getDataByIndex(priceChartData.getDataSize() - 1).getClosePrice() - minPrice) / (maxPrice - minPrice) * (priceEndY - priceStartY));
        paint.setStrokeWidth(2);
        // onCurrencyColor is used without a null check, so it has to be set before the first draw
        // that has data.
        paint.setColor(onCurrencyColor.getCurrencyColor());
        // Dashes of 20 px on and 10 px off; the effect is removed right after so later strokes
        // stay solid.
        paint.setPathEffect(new DashPathEffect(new float[]{20.0f, 10.0f}, 0.0f));
        canvas.drawLine(priceStartX, closePrice, priceEndX, closePrice, paint);
        paint.setPathEffect(null);
        // 渲染纵坐标最新指数
        String closePriceStr = DataFormatUtils.formatPrice(DataFormatUtils.getDataValue(String.valueOf(priceChartData.getDataByIndex(priceChartData.getDataSize() - 1).getClosePrice())));

        // Label box to the right of the plot, centered on the dashed line, with 10 px of padding.
        RectF coordinatesRect = new RectF();
        coordinatesRect.left = priceEndX;
        coordinatesRect.top = closePrice - textSize / 2 - 10;
        coordinatesRect.right = priceEndX + paint.measureText(closePriceStr) + 10;
        coordinatesRect.bottom = closePrice + textSize / 2 + 10;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(onCurrencyColor.getCurrencyColor());
        canvas.drawRect(coordinatesRect, paint);

        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.WHITE);
        // measurText may shrink the paint's text size to fit the label column; the smaller size
        // remains until the next setTextSize.
        measurText(closePriceStr, paint);
        canvas.drawText(closePriceStr, priceEndX, closePrice + textSize / 2, paint);
        drawFocus(canvas);
        drawSymbol(canvas);
        drawFrame(canvas, paint);
    }


    /**
     * 绘制边框
     */
    private void drawFrame(Canvas canvas, Paint paint) {
        paint.setColor(ColorUtils.BORDER_COLOR_SPLIT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        // Antialiasing is turned off for crisp 1 px lines; drawSymbol and drawSupport turn it back
        // on.
        paint.setAntiAlias(false);
        paint.setColor(frameColor);

        // 分割线
        if (isMarketIndex) {
            // In market-index mode the divider is drawn one klineSpace above the bottom, at the
            // top of the date band.
            canvas.drawLine(0, dividerY - klineSpace, getWidth(), dividerY - klineSpace, paint);
        } else {
            canvas.drawLine(0, dividerY, getWidth(), dividerY, paint);
        }

        // 量图底部边框
        if (!isMarketIndex) {
            canvas.drawLine(amountStartX, amountEndY + klineSpaceMin, amountEndX + supportSpace, amountEndY + klineSpaceMin, paint);
        }
        // 右侧竖线
        canvas.drawLine(priceEndX, priceStartY - klineSpace, priceEndX, amountEndY + klineSpaceMin, paint);

        // 价格线
        for (int i = 0; i <= SUPPORT_LINE; i++) {
            // Grid lines at 0, 1/3, 2/3 and all of priceHeight, each with a short tick into the
            // label column.
            float y = priceStartY + priceHeight * i * 1f / SUPPORT_LINE;
            paint.setColor(frameDividerColor);
            canvas.drawLine(priceStartX, y, priceEndX, y, paint);
            paint.setColor(frameColor);
            canvas.drawLine(priceEndX, y, priceEndX + klineSpaceLabel, y, paint);
        }

    }

    /**
     * 标的物标签
     */
    private void drawSymbol(Canvas canvas) {
        // Without an anchor tag, no title is drawn and anchorRect keeps its last value.
        if (TextUtils.isEmpty(anchorTag)) {
            return;
        }
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL);
        float x = priceStartX;

        // The title is "market, price-tag", or the price tag alone when market is empty.
        String title = market + ", " + priceTag;
        if (TextUtils.isEmpty(market)) {
            title = priceTag;
        }
        paint.setTextSize(textSize);
        float titleWidth = paint.measureText(title);
        float anchorWidth = paint.measureText(anchorTag.toUpperCase());
        paint.setColor(textColor);
        canvas.drawText(title, x, priceStartY - klineSpace / 2 + textSize / 2, paint);
        paint.setColor(priceColor);
        canvas.drawText(anchorTag.toUpperCase(), x + titleWidth + textSize, priceStartY - klineSpace / 2 + textSize / 2, paint);
        // The tap area spans the title, a one-textSize gap and the uppercased anchor, with margins
        // above and below.
        anchorRect = new RectF();
        anchorRect.left = x - textSize / 2;
        anchorRect.right = x + textSize + anchorWidth + titleWidth;
        anchorRect.top = priceStartY - klineSpace;
        anchorRect.bottom = priceStartY + textSize * 2;

        if (isMarketIndex) {
            return;
        }
        paint.setColor(textColor);
        // Caption for the volume area, just under the divider; it is skipped in market-index mode.
        canvas.drawText(ResourceUtils.getResString(R.string.vol) + "  USD", x, dividerY + textSize, paint);
    }

    /**
     * Picks fraction digits by magnitude: up to 1e-8 gives 10, below 1 gives 8, below 100 gives 4,
     * otherwise 2. The pattern is "#0." plus that many zeros, so 42.5 gives "#0.0000" and formats
     * as "42.5000". The result is cached until setPriceChartData clears it, and the separator is
     * fixed to '.' whatever the locale.
     */
    public DecimalFormat getDecimalFormat(final double price) {
        if (realPriceFormat == null) {
            int maxLen = 2;
            if (price <= 0.00000001) {
                maxLen = 10;
            }
            if (price < 1 && price > 0.00000001) {
                maxLen = 8;
            }
            if (price >= 1 && price < 100) {
                maxLen = 4;
            }
            if (price >= 100) {
                maxLen = 2;
            }

            String longPriceFormat = "#0.";
            for (int i = 0; i < maxLen; i++) {
                longPriceFormat += 0;
            }
            realPriceFormat = new DecimalFormat(longPriceFormat);
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            realPriceFormat.setDecimalFormatSymbols(symbols);
        }
        return realPriceFormat;
    }

    /**
     * 左右下标 刻度线
     */
    private void drawSupport(Canvas canvas) {
        // Date labels for the first and last visible points; lookups can return null, so each
        // label is drawn only when data exists.
        KlineData startData = priceChartData.getDataByIndex(startIndex);
        KlineData endData = priceChartData.getDataByIndex(startIndex + klinePerScreen - 1);

        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        if (startData != null) {//左右两个下标
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(formatDate(startData.getDate()), priceStartX, dateStartY, paint);
        }
        if (endData != null) {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(formatDate(endData.getDate()), priceEndX, dateStartY, paint);
        }

        paint.setColor(frameLineColor);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);

        // 4条价格刻度 均分最低价到最高价
        for (int i = 0; i <= SUPPORT_LINE; i++) {
            // Divides by 3 to match SUPPORT_LINE; i = 0 is minPrice at priceEndY. Example: min 90,
            // max 120 give labels 90, 100, 110, 120. A zero price, which occurs when minPrice was
            // clamped to 0, gets no label.
            double price = minPrice + (maxPrice - minPrice) * i / 3;
            float y = priceEndY - priceHeight * i / 3;
            if (price == 0) {
                continue;
            }
            paint.setColor(textColor);
            String priceStr = DataFormatUtils.formatPrice(DataFormatUtils.getDataValue(String.valueOf(price)));
            // Prices of 1000 or more are shortened by getLargeNumber so they fit the narrow
            // column.
            if (price >= 1000) {
                priceStr = MoneyUtils.getLargeNumber(priceStr);
            }
            measurText(priceStr, paint);
            canvas.drawText(priceStr, priceEndX + klineSpaceLabel, y + paint.getTextSize() / 2, paint);
            // Restores the text size that measurText may have reduced.
            paint.setTextSize(textSize);
        }
        // 成交量刻度：最高成交量及其一半
        if (!isMarketIndex) {
            // Volume labels at half and all of maxAmount, e.g. maxAmount 800 gives 400 mid-strip
            // and 800 at its top.
            for (int i = 1; i <= 2; i++) {
                double amount = maxAmount * i / 2;
                float y = amountEndY - amountHeight * i / 2;
                paint.setPathEffect(null);
                if (amount == 0) {
                    continue;
                }
                paint.setColor(frameColor);
                canvas.drawLine(priceEndX, y, priceEndX + klineSpaceLabel, y, paint);
                paint.setColor(textColor);
                measurText(MoneyUtils.getLargeNumber(getDecimalFormat(amount).format(amount)), paint);
                canvas.drawText(MoneyUtils.getLargeNumber(getDecimalFormat(amount).format(amount)), priceEndX + klineSpaceLabel, y + (i == 3 ? textSize : textSize / 2), paint);
            }
        }
        paint.setColor(frameColor);
        canvas.drawLine(priceEndX, 0, priceEndX, getHeight(), paint);

    }


    /**
     * Reduces the paint's text size in steps of 2 until the text is narrower than the label column
     * (supportSpace minus klineSpaceLabel). Example: a 60 px label against a 50 px column shrinks
     * 24 to 22 and keeps going until it fits. Callers restore textSize afterwards.
     */
    private void measurText(String str, Paint paint) {
        int maxWidth = supportSpace - klineSpaceLabel;
        float measureWidth = paint.measureText(str) + 0.1f;

        int size = textSize;
        while (measureWidth >= maxWidth) {
            size -= 2;
            paint.setTextSize(size);
            measureWidth = paint.measureText(str);
        }
    }


    /**
     * Keeps a second cached reference to the format chosen by getDecimalFormat; setPriceChartData
     * also clears it.
     */
    private DecimalFormat getPriceFormat(double price) {
        if (priceFormat == null) {
            priceFormat = getDecimalFormat(price);
        }
        return priceFormat;
    }


    /**
     * 绘制焦点
     */
    private void drawFocus(Canvas canvas) {
        if (focusIndex == -1) {
            return;
        }
        // Converts the window offset to a data index; a null lookup means no point there, so
        // nothing is drawn.
        KlineData mFocusData = priceChartData.getDataByIndex(focusIndex + startIndex);
        if (mFocusData == null) {
            return;
        }
        paint.setColor(ColorUtils.BORDER_COLOR);
        paint.setStyle(Paint.Style.FILL);
        double focusPrice = mFocusData.getClosePrice();
        // A zero range would divide by zero in the y mapping below.
        double range = maxPrice - minPrice;
        if (range == 0) {
            return;
        }
        paint.setStrokeWidth(2);
        // Same linear price-to-y mapping as the latest-price line.
        float y = (float) (priceEndY - (focusPrice - minPrice) * priceHeight / range);

        float x = priceStartX + (focusIndex - startIndex) * lineWidth + lineWidth / 2;
        float amountY = (float) (amountEndY - mFocusData.getVol() * amountHeight / maxAmount);
        paint.setColor(ColorUtils.COLOR_FOCUS_LINE);
        // 画线
        canvas.drawLine(priceStartX, y, priceEndX, y, paint);
        // The vertical crosshair line runs from the top of the price area down to the date band.
        canvas.drawLine(x, priceStartY, x, getHeight() - klineSpace, paint);

        // 画成交量
        if (!isMarketIndex) {
            canvas.drawLine(priceStartX, amountY, priceEndX, amountY, paint);
            String volValue = MoneyUtils.getLargeNumber(String.valueOf(mFocusData.getVol()));
            float volLen = paint.measureText(volValue);
            paint.setColor(textRectBg);
            // The volume value box sits right of the volume area, centered on the focus volume's
            // y.
            canvas.drawRect(amountEndX, amountY - textSize / 2 - 5, amountEndX + volLen, amountY + textSize / 2 + 5, paint);
            paint.setColor(colorWhite);
            canvas.drawText(volValue, amountEndX, amountY + textSize / 2, paint);
        }

        // 画点
        String priceStr = DataFormatUtils.formatPrice(DataFormatUtils.getDataValue(String.valueOf(mFocusData.getClosePrice())));
        if (mFocusData.getClosePrice() >= 1000) {
            priceStr = MoneyUtils.getLargeNumber(priceStr);
        }
        String dateStr = formatDate(mFocusData.getDate());
        // Dot at the crosshair point, drawn in the crosshair color.
        canvas.drawCircle(x, y, pointRadius, paint);

        // 画价格价值框

        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(textRectBg);
        float pLen = paint.measureText(priceStr);
        // Price box in the label column at the crosshair's y, sized to the text at its current
        // size.
        canvas.drawRect(priceEndX, y - textSize / 2 - 5, priceEndX + pLen, y + textSize / 2 + 5, paint);
        paint.setColor(colorWhite);
        measurText(priceStr, paint);
        canvas.drawText(priceStr, priceEndX, y + textSize / 2, paint);
        // 画时间价值框
        paint.setTextSize(textSize);
        float tLen = paint.measureText(dateStr);
        // The date box is centered on the crosshair x but never starts left of the plot, so it
        // stays readable near the left edge.
        float left = x - tLen / 2 - 5;
        if (left < priceStartX) {
            left = priceStartX;
        }
        paint.setColor(textRectBg);
        canvas.drawRect(left, getHeight() - klineSpace, left + tLen + 5, getHeight(), paint);
        paint.setColor(colorWhite);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(dateStr, left + tLen / 2, dateStartY, paint);
    }


    /**
     * 画量-线
     */
    private void drawAmount(Canvas canvas) {
        // Nothing to scale against when the window has no volume; this also avoids dividing by
        // zero.
        if (maxAmount == 0) {
            return;
        }
        int mEndIndex = priceChartData.getDataSize();
        // Draws one point past the window, like the max lookups, stopping at the end of the data.
        int index = startIndex + klinePerScreen + 1;
        // Bars are three fifths of the point spacing wide, e.g. lineWidth 5 gives 3 px, which
        // leaves gaps between them.
        paint.setStrokeWidth(lineWidth * 3 / 5);
        paint.setAntiAlias(false);
        paint.setColor(amountColor);
        for (int i = startIndex; i < index && i < mEndIndex; i++) {
            KlineData data = priceChartData.getDataByIndex(i);
            // Each bar is centered in its slot and rises vol / maxAmount of amountHeight above
            // amountEndY.
            float rightX = priceStartX + (i - startIndex) * lineWidth + lineWidth / 2;
            float rightY = (float) (amountEndY - data.getVol() * amountHeight / maxAmount);
            canvas.drawLine(rightX, amountEndY, rightX, rightY, paint);
        }
    }


    /**
     * 绘制折线
     */
    private void drawPrice(Canvas canvas) {
        // The path object is reused between draws and reset each time.
        if (pricePath == null) {
            pricePath = new Path();
        } else {
            pricePath.reset();
        }
        paint.setColor(amountColor);
        paint.setStrokeWidth(2);
        if (maxPrice - minPrice == 0) {
            return;
        }
        // The returned x values are shifted by priceStartX here, so they count from the plot's
        // left edge; the points are changed in place.
        List<PointF> points = priceChartData.getPoints(startIndex, klinePerScreen + 1, priceEndY, priceHeight, minPrice, maxPrice - minPrice, lineWidth, true);
        float startX = 0;
        float endX = 0;
        for (int i = 0; i < points.size(); i++) {
            PointF pointF = points.get(i);
            pointF.x += priceStartX;
            if (i == 0) {
                pricePath.moveTo(pointF.x, pointF.y);
                startX = pointF.x;
            } else {
                // Each segment is a cubic curve from the previous point, with control points from
                // getControPoint.
                ControlPoint controlPoint = getControPoint(i, points);
                pricePath.cubicTo(controlPoint.getConPointA().x, controlPoint.getConPointA().y,
                        controlPoint.getConPointB().x, controlPoint.getConPointB().y, pointF.x, pointF.y);
            }
            endX = pointF.x;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(priceColor);
        // The stroke is drawn before the path is closed down to priceEndY; the closed shape then
        // serves only for the gradient fill under the line.
        canvas.drawPath(pricePath, paint);
        pricePath.lineTo(endX, priceEndY);
        pricePath.lineTo(startX, priceEndY);
        // ShapeDrawable scales the PathShape from its standard size to the bounds below and paints
        // it with the shared gradient.
        PathShape pathShape = new PathShape(pricePath, endX - startX, priceHeight);
        shapeDrawable.setShape(pathShape);
        shapeDrawable.getPaint().setShader(linearGradient);
        shapeDrawable.getPaint().setAntiAlias(true);
        shapeDrawable.setBounds(priceStartX - leftSpace, priceStartY - klineSpace, (int) (endX - startX), priceHeight);
        shapeDrawable.draw(canvas);
    }

    /**
     * @param i      当前item的位置
     * @param points 存放所有点的集合
     * @return 获取每个Item的贝塞尔曲线需要的控制点  是中间线 就是  前后数据点的均值
     */
    public ControlPoint getControPoint(int i, List<PointF> points) {
        // Both control points sit at the x midpoint; A keeps the previous y and B the current y.
        // This gives flat tangents at each data point, so the curve stays between neighbouring
        // values. Example: (0,100) to (10,50) gives A (5,100) and B (5,50). i must be at least 1.
        PointF item = points.get(i);
        PointF preItem = points.get(i - 1);

        // 画平滑曲线
        PointF conPointA = new PointF((item.x + preItem.x) / 2, preItem.y);
        PointF conPointB = new PointF((item.x + preItem.x) / 2, item.y);
        return new ControlPoint(conPointA, conPointB);
    }

    private void repaint() {
        // postInvalidate may be called from any thread and schedules onDraw on the UI thread.
        postInvalidate();
    }

    /**
     * Receives the tap area of the anchor label when the user taps it.
     */
    public interface OnAnchorAction {
        void onAnchorClick(RectF rectF);
    }

    /**
     * Supplies the color of the latest-price line and its label box; onDraw calls it on every draw
     * with data.
     */
    public interface OnCurrencyColor {
        int getCurrencyColor();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Masking strips the pointer index, so second-finger down and up events match their
            // cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) { // 得到多点触屏的Action
                case MotionEvent.ACTION_DOWN: {
                    actionMode = TOUCH_MODE_SCROLL;
                    lastEvent = MotionEvent.obtain(event);
                    lastDownX = event.getX();
                    hasCheckScrollStart = false;
                }
                break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    actionMode = TOUCH_MODE_FREE;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:// 多点触屏
                    actionMode = TOUCH_MODE_SCALE;
                    // Records the pinch midpoint, the starting finger distance and the data index
                    // under the midpoint.
                    scaleCenterPoint = new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    lastDistance = getDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    scaleCenterIndex = startIndex + findCursorIndex(scaleCenterPoint.x);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (actionMode == TOUCH_MODE_SCALE) {
                        processScale(event);
                    } else {
                        if (focusIndex != -1) {
                            if (onGestureListener != null) {
                                //用拖动事件模拟滑动
                                onGestureListener.onScroll(lastEvent, event, event.getX() - lastEvent.getX(), event.getY() - lastEvent.getY());
                                lastEvent = MotionEvent.obtain(event);
                            }
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    actionMode = TOUCH_MODE_FREE;
                    break;
            }
        } catch (NullPointerException e) {
        }
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * One-based slot under x, capped at the window size and at the data remaining after
     * startIndex. Example: x 23, priceStartX 3, lineWidth 5 gives 4 + 1 = 5.
     */
    private int findCursorIndex(float downX) {
        int cursorIndex = (int) ((downX - priceStartX) / lineWidth + 1);
        if (cursorIndex > klinePerScreen) {
            cursorIndex = klinePerScreen;
        }
        if (priceChartData != null) {
            if (startIndex + cursorIndex > priceChartData.getDataSize() && priceChartData.getDataSize() > startIndex) {
                cursorIndex = priceChartData.getDataSize() - startIndex;
            }
        }
        return cursorIndex;
    }

    /**
     * Zero-based slot under x, capped at the last window slot and the last data point, e.g. x 23,
     * priceStartX 3, lineWidth 5 gives 4. The result is an offset into the window, not a data
     * index.
     */
    private void findFocusIndex(float downX) {
        int cursorIndex = (int) ((downX - priceStartX) / lineWidth);
        if (cursorIndex > klinePerScreen - 1) {
            cursorIndex = klinePerScreen - 1;
        }
        if (priceChartData != null) {
            if (startIndex + cursorIndex >= priceChartData.getDataSize() && priceChartData.getDataSize() > startIndex) {
                cursorIndex = priceChartData.getDataSize() - startIndex - 1;
            }
        }
        focusIndex = cursorIndex;
    }

    /**
     * 计算两点之间距离
     */
    public float getDistance(float startX, float startY, float endX,
                             float endY) {
        // Straight-line distance between the two points.
        float distance = 0;
        distance = (float) Math.sqrt(((startX - endX) * (startX - endX))
                + ((startY - endY) * (startY - endY)));
        return distance;
    }

    private void processScale(MotionEvent event) {
        final float distance = getDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
        // lastDistance is updated only after a change passes the threshold, so small moves add up
        // until they reach 10 px.
        if (Math.abs(distance - lastDistance) < MIN_SCALE_SPACE) {
            return;
        }
        // Spreading the fingers calls onZoomOut and pinching calls onZoomIn.
        if (distance > lastDistance) {
            onZoomOut();
        }
        if (distance < lastDistance) {
            onZoomIn();
        }
        lastDistance = distance;
    }

    public boolean isFocusShow() {
        return focusIndex != -1;
    }

    /**
     * Only resets the state; callers call repaint when the crosshair should vanish right away.
     */
    public void clearFocusLine() {
        focusIndex = -1;
    }


    public void onZoomOut() {
    }

    public void onZoomIn() {
    }
}
