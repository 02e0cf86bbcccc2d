/*
 * Draws an order-book depth chart: cumulative buy and sell amounts as stepped lines with a shaded
 * fill over one shared price axis, amount gridlines with labels in the right margin, and a
 * crosshair that shows price and cumulative amount at a chosen point. setDepthData and upDate
 * supply the data, and onDraw, holding dataLock, recomputes the layout and the amount and price
 * ranges from the current scale, then draws gridlines, buy side, sell side and crosshair in that
 * order. Drawing each side records buyStartX and sellStartX, which findFocusIndex later uses to
 * decide which side a touch x falls on. A long press sets the crosshair, a drag moves it, a single
 * tap clears it, and a two-finger pinch changes scale in 0.05 steps between 0.5 and 1.0.
 */
package com.welvivia.mytoken.quote.detail.kline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.proto.OrderBook;
import com.welvivia.mytoken.quote.detail.kline.data.ColorUtils;
import com.welvivia.mytoken.quote.detail.kline.data.depth.DepthData;
import com.welvivia.mytoken.quote.detail.kline.data.depth.Level;

import java.text.DecimalFormat;

public class DepthChartView extends View {
    private Paint paint;
    public static final int TOUCH_MODE_FREE = 0;       // 无操作
    public static final int TOUCH_MODE_SCROLL = 1;     // 平移模式
    public static final int TOUCH_MODE_SCALE = 2;      // 缩放模式
    /**
     * Bounds for scale, which is passed to depthData to choose how many levels per side are drawn;
     * onZoomOut and onZoomIn clamp to them.
     */
    private static final float MAX_SCALE = 1.0f;
    private static final float MIN_SCALE = 0.5f;
    private static final float FIX_SCALE = 0.2f;
    private int textSize = 14;
    private int pointRadius;                           // 聚焦点的半径
    private int supportSpace;                          // 价格框距离右边框的空间
    private int frameLineColor;                        // 边框线颜色
    private int fontHeight;
    /**
     * Replaced by the result of every getPriceDecimalFormat call.
     */
    private DecimalFormat numberFormat = new DecimalFormat("#0.00");
    private static final int SUPPORT_LINE = 5;         // 支撑线条数
    private int textColor;
    private int sellColor;
    private int sellShadowColor;
    private int buyColor;
    private int buyShadowColor;
    private int width;
    private int height;
    private int depthStartX;
    private int depthStartY;
    private int depthWidth;
    private int depthHeight;
    private int depthEndY;
    private int sellCount;
    private int buyCount;
    /**
     * Starts at 1.0 in init but is reset to 0.8 on the first draw after setDepthData; pinching
     * keeps it within MIN_SCALE..MAX_SCALE.
     */
    private float scale;
    private double maxAmount;
    private double maxPrice;
    private double minPrice;
    /**
     * -1 means no crosshair; hasFocus also requires focusLevel to be non-null.
     */
    private float focusX = -1;
    /**
     * Price found from focusX by findFocusIndex, shown in the bottom label of the crosshair.
     */
    private double focuxPrice;
    private Level focusLevel;
    private DepthData depthData;
    private Coin coin;
    private boolean isFirstInit = true;
    private Path sellPath;
    /**
     * X of the first level on each side, written while drawing; findFocusIndex treats x at or left
     * of buyStartX as buy side and x at or right of sellStartX as sell side. Both stay 0 until a
     * side has been drawn.
     */
    private float sellStartX;
    private Path buyPath;
    private float buyStartX;
    private float lastDistance;
    /**
     * Set by upDate; once set, drawFocus re-runs findFocusIndex on each later draw so the
     * crosshair level tracks the new book.
     */
    private boolean needReFindFocus;
    /**
     * Copy of the previous touch event, made with MotionEvent.obtain, used to compute drag deltas
     * while the crosshair is shown.
     */
    private MotionEvent lastEvent; // 最后记录的点
    /**
     * Guards depthData and the layout fields shared by onDraw, upDate and the gesture callbacks.
     */
    private Object dataLock = new Object();
    private int textBgColor;         // 焦点时价格，数量背景

    public DepthChartView(Context context) {
        super(context);
        init();
    }

    public DepthChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Created in the instance initializer further down, which runs after the View constructor and
     * before init().
     */
    private GestureDetector mGestureDetector;
    private int actionMode;                                 // 移动模式

    private void init() {
        paint = new Paint();
        textSize = ResourceUtils.getDimen(R.dimen.text_size_tips);
        paint.setTextSize(textSize);
        paint.setAntiAlias(false);                      // 关闭抗锯齿
        pointRadius = ResourceUtils.getDimen(R.dimen.corner_small);
        supportSpace = ResourceUtils.getDimen(R.dimen.price_support_space);
        frameLineColor = ResourceUtils.getColor(R.color.line_color);
        Rect rect = new Rect();
        // Bounds of the first four characters give the text height; fontHeight adds 2dp plus 5px
        // and is used both as the bottom label band and to centre right-margin labels on their
        // lines.
        paint.getTextBounds("Testy", 0, 4, rect);           // 获取字体高度
        fontHeight = rect.height() + ResourceUtils.getDimen(R.dimen.dimen_2dp) + 5;                 // 默认两个像素的间距
        scale = 1.0f;
        textColor = ResourceUtils.getColor(R.color.text_grey);
        // Buy side takes red when User.isRedUp() is true, otherwise green; sell side takes the
        // other colour.
        if (User.isRedUp()) {
            buyColor = ResourceUtils.getColor(R.color.red);
            buyShadowColor = ResourceUtils.getColor(R.color.red_light);
            sellColor = ResourceUtils.getColor(R.color.green);
            sellShadowColor = ResourceUtils.getColor(R.color.green_light);
        } else {
            buyColor = ResourceUtils.getColor(R.color.green);
            buyShadowColor = ResourceUtils.getColor(R.color.green_light);
            sellColor = ResourceUtils.getColor(R.color.red);
            sellShadowColor = ResourceUtils.getColor(R.color.red_light);
        }
        buyPath = new Path();
    }

    public void setCoin(Coin coin) {
        this.coin = coin;
    }


    /**
     * Marks the next draw as a first draw, so scale is reset to 0.8; the invalidate is queued on
     * the view's message queue.
     */
    public void setDepthData(DepthData depthData) {
        this.depthData = depthData;
        isFirstInit = true;
        post(this::postInvalidate);
    }

    /**
     * depthData must already be set through setDepthData, since it is used directly; the merge and
     * the re-find flag are set under the lock so onDraw never sees half-updated data.
     */
    public void upDate(OrderBook.ExchangeOrderBook orderBook) {
        synchronized (dataLock) {
            this.depthData.updateData(orderBook.getBuyList(), orderBook.getSellList());
            this.needReFindFocus = true;
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (dataLock) {
            width = getWidth();
            height = getHeight();
            if (width == 0 || height == 0 || depthData == null) {
                return;
            }
            depthStartX = 5;// 左边空出一个有数据的，画不全覆盖边框
            depthStartY = 0;
            // The supportSpace strip on the right is left for the amount labels, and the bottom
            // fontHeight band for the price labels.
            depthWidth = width - supportSpace - depthStartX;
            depthHeight = height - fontHeight;
            depthEndY = depthStartY + depthHeight;
            if (isFirstInit) {
                scale = 0.8f;
                isFirstInit = false;
            }
            // Level counts per side for the current scale fix both axes: the highest cumulative
            // amount across both, the lowest price from the buy side and the highest from the sell
            // side.
            sellCount = depthData.getSellCount(scale);
            buyCount = depthData.getBuyCount(scale);

            maxAmount = depthData.getMaxDeptAmount(sellCount, buyCount);
            minPrice = depthData.getMinPrice(buyCount);
            maxPrice = depthData.getMaxPrice(sellCount);
            // Keeps the price range non-zero for the x mapping; for example, min and max both 100
            // become a 100..101 axis.
            if (maxPrice == minPrice) {
                maxPrice = minPrice + 1;
            }
            // Gridlines first so the curves cover them, crosshair last so it overlays everything.
            drawSupport(canvas);
            drawBuyDepth(canvas);
            drawSellDepth(canvas);
            drawFocus(canvas);
        }
    }

    /**
     * 绘制聚焦时的点线
     */
    private void drawFocus(Canvas canvas) {
        // The label background colour is loaded once, on the first draw.
        if (textBgColor == 0) {
            textBgColor = ResourceUtils.getColor(R.color.bg_kline_black);
        }
        if (!hasFocus()) {
            return;
        }
        // Reuses the stored focusX so the crosshair snaps to the matching level of the refreshed
        // data.
        if (needReFindFocus) {
            findFocusIndex(focusX);
        }
        if (focusLevel == null) {
            return;
        }
        paint.setColor(ColorUtils.BORDER_COLOR);
        if (maxPrice - minPrice == 0) {
            return;
        }
        // 焦点处的累计数量
        float focusX = this.focusX;
        // Maps cumulative amount to height with maxAmount at the top: with depthHeight 200 and an
        // amount of half maxAmount, y is 100.
        float y = (float) (depthStartY + depthHeight * (1 - focusLevel.depthTotalAmount / maxAmount));
        paint.setColor(ColorUtils.COLOR_FOCUS_LINE);
        canvas.drawLine(depthStartX, y, depthStartX + depthWidth, y, paint);
        canvas.drawLine(focusX, depthStartY, focusX, depthEndY, paint);

        String amountText = MoneyUtils.getLargeNumber(String.valueOf(focusLevel.depthTotalAmount));
        String priceText = getPriceDecimalFormat(focuxPrice).format(focuxPrice);

        paint.setTextAlign(Paint.Align.LEFT);
        float amountTextWidth = paint.measureText(amountText);
        float priceTextWidth = paint.measureText(priceText);
        // 绘制焦点的数量以及价格的背景
        paint.setColor(textBgColor);
        // Amount label box sits in the right margin, starting at the chart edge and vertically
        // centred on the horizontal crosshair line.
        canvas.drawRect(depthStartX + depthWidth, y - fontHeight / 2 - 5f,
                depthStartX + amountTextWidth + depthWidth, y + fontHeight / 2 + 5f, paint);
        paint.setColor(textColor);
        // 绘制点
        canvas.drawCircle(focusX, y, pointRadius, paint);
        canvas.drawText(amountText, depthStartX + depthWidth, y + fontHeight / 2, paint);


        // The price label is centred under the crosshair when it fits, else pinned to the left or
        // right chart edge; for example, depthStartX 5, focusX 20 and text width 60 give left -10,
        // so it is left-aligned at x 5.
        float left = focusX - priceTextWidth / 2;
        if (left >= depthStartX && focusX + priceTextWidth / 2 <= depthStartX + depthWidth) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(textBgColor);
            canvas.drawRect(left - 5f, depthEndY, focusX + priceTextWidth / 2 + 5f, depthEndY + fontHeight + 5f, paint);

        } else if (left < depthStartX) {
            paint.setTextAlign(Paint.Align.LEFT);
            // Only the local copy moves; the focusX field keeps the crosshair position.
            focusX = depthStartX;
            paint.setColor(textBgColor);
            canvas.drawRect(focusX, depthEndY, focusX + priceTextWidth + 5f, depthEndY + fontHeight + 5f, paint);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            focusX = depthStartX + depthWidth;
            paint.setColor(textBgColor);
            canvas.drawRect(focusX - priceTextWidth - 5f, depthEndY, focusX, depthEndY + fontHeight + 5f, paint);
        }
        paint.setColor(textColor);
        canvas.drawText(priceText, focusX, depthEndY + fontHeight - 5f, paint);
    }

    /**
     * 绘制支撑线
     *
     * @param canvas
     */
    private void drawSupport(Canvas canvas) {
        // SUPPORT_LINE 5 gives six positions, i = 0..5, at amounts 0, 0.2·maxAmount … maxAmount,
        // rising from depthEndY to the top.
        paint.setStrokeWidth(1f);
        double value;
        float posY;
        paint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i <= SUPPORT_LINE; i++) {
            // Y值从下往上增大
            value = maxAmount * i / SUPPORT_LINE;
            posY = depthEndY - depthHeight * i / SUPPORT_LINE;
            // 绘制线
            if (i != 0 && i != SUPPORT_LINE) {// 只画中间的线
                paint.setColor(frameLineColor);
                canvas.drawLine(0, posY, 0 + depthWidth, posY, paint);
            }
            paint.setColor(textColor);
            //绘制数字
            if (value != 0) {// 不绘制0
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText(
                        MoneyUtils.getLargeNumber(String.valueOf(value)),
                        depthStartX + depthWidth,
                        posY + (i == SUPPORT_LINE ? fontHeight : fontHeight / 2),
                        paint);
            }
        }
        // 底部绘制价格标签
        canvas.drawText(getPriceDecimalFormat(minPrice).format(minPrice), depthStartX, depthStartY + height, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(getPriceDecimalFormat(maxPrice).format(maxPrice), depthStartX + depthWidth, depthStartY + height, paint);
    }

    /**
     * Picks decimal places from the price size: 8 below 1, 4 from 1 up to 100, 2 from 100 up; for
     * example 0.5 gives "#0.00000000" and 250 gives "#0.00".
     */
    public DecimalFormat getPriceDecimalFormat(double price) {
        int scale = 2;
        if (price < 1) {
            scale = 8;
        }
        if (price >= 1 && price < 100) {
            scale = 4;
        }

        if (price >= 100) {
            scale = 2;
        }
        String format = "#0.";
        for (int i = 0; i < scale; i++) {
            format += "0";
        }
        return numberFormat = new DecimalFormat(format);
    }

    /**
     * 卖方
     *
     * @param canvas
     */
    private void drawSellDepth(Canvas canvas) {
        // Builds a stepped outline: each level first extends horizontally at the previous level's
        // height, then drops or rises vertically to its own cumulative height.
        if (sellCount == 0 || depthData == null || depthData.getSellCount(scale) == 0) {
            return;
        }
        sellPath = new Path();
        double px;
        float nextX = 0f;
        float startX = 0f;
        float py;
        float lastY = 0f;
        double total = maxPrice - minPrice;
        if (total == 0)
            return;
        Level sellLevel;
        for (int i = 0; i < sellCount; i++) {
            sellLevel = depthData.getSellLevel(i);
            if (sellLevel == null) {
                continue;
            }
            px = sellLevel.realPrice;
            // Price to x: with minPrice 90, maxPrice 110, depthWidth 200 and depthStartX 5, a
            // price of 100 maps to 5 + 10·200/20 = 105.
            nextX = (float) (depthStartX + (px - minPrice) * depthWidth / total);
            // A cumulative amount equal to maxAmount lands at depthStartY, zero lands at
            // depthEndY.
            py = (float) (depthStartY + depthHeight - sellLevel.depthTotalAmount * depthHeight / maxAmount);
            if (i == 0) {
                sellPath.moveTo(nextX, py);// 初始起始点
                startX = nextX;
                sellStartX = startX;
            } else {
                sellPath.lineTo(nextX, lastY);
                sellPath.lineTo(nextX, py);
            }
            lastY = py;
        }
        // The right end of the fill is clamped to the chart edge.
        nextX = nextX > depthStartX + depthWidth ? depthStartX + depthWidth : nextX;
        // 画线
        paint.setColor(sellColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        canvas.drawPath(sellPath, paint);
        // 画阴影
        paint.setStyle(Paint.Style.FILL);
        // The same path is stroked first, then extended down to the baseline and filled at alpha
        // 63 of 255; alpha is set after setColor, because setColor replaces it, and restored to
        // 255 afterwards.
        paint.setAlpha(63);
        sellPath.lineTo(nextX, depthEndY);
        sellPath.lineTo(startX, depthEndY);
        canvas.drawPath(sellPath, paint);
        paint.setAlpha(255);
        paint.setColor(textColor);
        // Labels the lowest sell price at the bottom, offset right of where the sell curve starts
        // by its own text width.
        canvas.drawText(
                getPriceDecimalFormat(depthData.getSellMinPrice(sellCount)).format(depthData.getSellMinPrice(sellCount)),
                startX + paint.measureText(getPriceDecimalFormat(depthData.getSellMinPrice(sellCount)).format(depthData.getSellMinPrice(sellCount))),
                depthStartY + height,
                paint);

    }


    /**
     * Builds the same stepped outline as drawSellDepth for the buy side; the matching in
     * findFocusIndex treats buy prices as falling with the index, so index 0 is the curve's right
     * end, recorded as buyStartX.
     */
    private void drawBuyDepth(Canvas canvas) {
        if (buyCount == 0 || depthData == null || depthData.getBuyCount(scale) == 0) {
            return;
        }
        buyPath = new Path();
        double px;
        float nextX = 0f;
        float startX = 0f;

        float py;
        float lastY = 0f;
        double total = maxPrice - minPrice;
        if (total == 0)
            return;
        Level buyLevel;
        for (int i = 0; i <= buyCount; i++) {
            buyLevel = depthData.getBuyLevel(i);
            if (buyLevel == null) {
                continue;
            }
            px = buyLevel.realPrice;
            nextX = (float) (depthStartX + (px - minPrice) * depthWidth / total);
            py = (float) (depthStartY + depthHeight - buyLevel.depthTotalAmount * depthHeight / maxAmount);
            if (i == 0) {
                buyPath.moveTo(nextX, py);// 初始起始点
                startX = nextX;
                buyStartX = startX;
            } else {
                buyPath.lineTo(nextX, lastY);
                buyPath.lineTo(nextX, py);
            }
            lastY = py;
        }
        // 画线
        paint.setColor(buyColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        canvas.drawPath(buyPath, paint);
        // 画阴影
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(63);
        buyPath.lineTo(nextX, depthEndY);
        buyPath.lineTo(startX, depthEndY);
        // Closes the fill polygon back to the starting point.
        buyPath.close();
        canvas.drawPath(buyPath, paint);
        paint.setAlpha(255);
        paint.setColor(textColor);
        // Labels the highest buy price at the bottom, starting where the buy curve starts.
        canvas.drawText(
                getPriceDecimalFormat(depthData.getBuyMaxPrice(buyCount)).format(depthData.getBuyMaxPrice(buyCount)),
                startX,
                depthStartY + height,
                paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claims the gesture from the parent at once; onScroll gives it back when the drag is
        // mostly vertical.
        getParent().requestDisallowInterceptTouchEvent(true);
        try {
            int action = event.getAction();
            // ACTION_MASK strips the pointer index bits so the second-finger down and up events
            // match their cases.
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_MOVE:
                    if (actionMode == TOUCH_MODE_SCALE) { // 缩放模式
                        processScale(event);
                    } else if (hasFocus()) {
                        boolean result = false;
                        if (onGestureListener != null) {
                            result =
                                    onGestureListener.onScroll(lastEvent, event, event.getX() - lastEvent.getX(),
                                            event.getY() - lastEvent.getY());
                            lastEvent = MotionEvent.obtain(event);
                            return result;
                        }
                        return true;
                    }
                    break;
                // A second finger switches to pinch mode and stores the starting finger distance.
                case MotionEvent.ACTION_POINTER_DOWN:
                    actionMode = TOUCH_MODE_SCALE;
                    lastDistance = getDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                // Any finger lifting ends the pinch or scroll mode.
                case MotionEvent.ACTION_POINTER_UP:
                    actionMode = TOUCH_MODE_FREE;
                    break;
                case MotionEvent.ACTION_DOWN:
                    actionMode = TOUCH_MODE_SCROLL;
                    lastEvent = MotionEvent.obtain(event);
                    break;
            }
        } catch (NullPointerException e) {

        }
        // All other events reach the detector, which delivers long press, single tap and scroll.
        return mGestureDetector.onTouchEvent(event);
    }

    public float getDistance(float x1, float y1, float x2, float y2) {
        float disX = x1 - x2;
        float disY = y1 - y2;
        return (float) Math.sqrt(disX * disX + disY * disY);

    }

    /**
     * 处理双指缩放
     */
    private void processScale(MotionEvent event) {
        // Changes under 10px are ignored and lastDistance is kept, so small movements add up until
        // they pass the threshold; spreading the fingers calls onZoomOut, pinching them calls
        // onZoomIn.
        float currentDistance = getDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
        if (Math.abs(currentDistance - lastDistance) < 10)
            return;
        if (currentDistance > lastDistance) {// 放大
            onZoomOut();
        }
        if (currentDistance < lastDistance) {// 缩小
            onZoomIn();
        }
        lastDistance = currentDistance;
    }

    @Override
    public boolean hasFocus() {
        return focusX != -1 && focusLevel != null;
    }

    /**
     * Converts x back to a price, then finds the level it falls in; only the right edge is
     * clamped.
     */
    public void findFocusIndex(float focusXTemp) {
        if (depthData == null)
            return;
        if (focusXTemp > depthWidth + depthStartX) {
            focusXTemp = depthWidth + depthStartX;
        }

        // 根据焦点横坐标算出对应价格
        double price = (focusXTemp - depthStartX) * (maxPrice - minPrice) / depthWidth + minPrice;
        focuxPrice = price;
        Level level;
        //找到买或者卖的集合，根据实际价格算出对应位置
        if (focusXTemp <= buyStartX) { //买
            for (int i = 0; i < buyCount; i++) {
                level = depthData.getBuyLevel(i);
                Level next = depthData.getBuyLevel(i + 1);
                if (next != null && price <= level.realPrice && price > next.realPrice) {
                    focusLevel = level;
                    break;
                }
                if (next == null && price <= level.realPrice) {
                    focusLevel = level;
                    break;
                }
            }
            focusX = focusXTemp;
            return;
        }
        //卖
        if (focusXTemp >= sellStartX) {
            for (int i = 0; i < sellCount; i++) {
                level = depthData.getSellLevel(i);
                Level next = depthData.getSellLevel(i + 1);
                if (next != null && price >= level.realPrice && price < next.realPrice) {
                    focusLevel = level;
                    break;
                }
                if (next == null && price >= level.realPrice) {
                    focusLevel = level;
                    break;
                }
            }
            focusX = focusXTemp;
            return;
        }
        //中间的点
        Level sellOne = depthData.getSellLevel(0);
        Level buyOne = depthData.getBuyLevel(0);
        if (sellOne != null && (buyOne == null || focusXTemp - buyStartX > (sellStartX - buyStartX) / 2)) { // 卖1
            focusLevel = sellOne;
            focusX = (float) (depthStartX + (focusLevel.realPrice - minPrice) * depthWidth / (maxPrice - minPrice));
        } else if (buyOne != null) {
            focusLevel = buyOne;
            focusX = (float) (depthStartX + (focusLevel.realPrice - minPrice) * depthWidth / (maxPrice - minPrice));
        }
    }

    private void clearFocusIndex() {
        focusX = -1;
        focusLevel = null;
    }

    /**
     * onDown returns true so the detector keeps tracking the gesture and can report long press and
     * taps.
     */
    private GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // 竖向滑动为主时交给父控件处理
            if (Math.abs(distanceY) - Math.abs(distanceX) > 10) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            if (actionMode == TOUCH_MODE_SCALE) {
                // 当前是缩放的操作
                return false;
            } else if (focusX != -1) { // 当前是平移操作
                // Locked because findFocusIndex reads the layout fields and depthData that onDraw
                // and upDate write.
                synchronized (dataLock) {
                    findFocusIndex(e2.getX());
                }
                postInvalidate();
                return true;
            }
            // Without a crosshair a horizontal drag is also released to the parent.
            getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (focusX != -1) {// 清空
                clearFocusIndex();
                postInvalidate();
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            synchronized (dataLock) {
                findFocusIndex(e.getX());
            }
            postInvalidate();
        }

        @Override
        public boolean onDoubleTap(MotionEvent er) {
            return true;
        }

    };

    {
        mGestureDetector = new GestureDetector(getContext(), onGestureListener);
    }

    /**
     * 放大
     */
    public void onZoomOut() {
        // Any zoom removes the crosshair, since every level's x changes. The equality check and
        // the clamp together let scale settle exactly on the bound after float steps of 0.05, for
        // example 0.55 then 0.5.
        clearFocusIndex();
        if (scale == MIN_SCALE)
            return;
        scale -= 0.05;
        if (scale < MIN_SCALE) {
            scale = MIN_SCALE;
        }
        postInvalidate();
    }

    /**
     * 缩小
     */
    public void onZoomIn() {
        clearFocusIndex();
        if (scale == MAX_SCALE)
            return;
        scale += 0.05;
        if (scale > MAX_SCALE) {
            scale = MAX_SCALE;
        }
        postInvalidate();
    }
}
