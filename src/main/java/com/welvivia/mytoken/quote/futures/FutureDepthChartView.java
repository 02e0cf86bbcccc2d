/*
 * Draws a futures order-book depth chart: cumulative buy and sell amounts as stepped, shaded lines
 * over a price axis, with amount labels on the right and price labels underneath. Socket updates
 * reach depthData through upDate, and onDraw reads it; both hold dataLock, as do the gesture
 * callbacks that move the focus. Each onDraw first derives the layout, the visible level counts
 * from scale, and the price and amount ranges, then draws the grid, buy side, sell side and focus
 * crosshair in that order. The focus step depends on the buyStartX and sellStartX values the two
 * depth passes just stored. setDepthData has to run before upDate, because upDate dereferences
 * depthData without a null check.
 */
package com.welvivia.mytoken.quote.futures;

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
import com.welvivia.mytoken.proto.Tcp;
import com.welvivia.mytoken.quote.detail.kline.data.ColorUtils;
import com.welvivia.mytoken.quote.detail.kline.data.depth.Level;

import java.text.DecimalFormat;

/**
 * @describe 合约深度图
 */
public class FutureDepthChartView extends View {
    private Coin coin;
    private FutureDepthData depthData;
    private Paint paint;
    private int width;
    private int height;
    private int fontHeight;
    /**
     * Finger spacing at the last applied pinch step; processScale compares new spacing against it.
     */
    private float lastDistance;
    private MotionEvent lastEvent;//上一次的触点事件

    /**
     * A value of -1 means no crosshair is shown; hasFocus and the gesture callbacks test for it.
     */
    private float focusX = -1;     //当前聚焦X
    private int supportSpace;           //辅助线宽度
    private Level focusLevel;           //当前聚焦层级
    private double focuxPrice;              //当前聚焦价格
    private int pointRadius;    //半径
    private int depthWidth;     //深度SVG宽度
    private int depthHeight;     //深度SVG高度
    private int depthStartX;    //深度SVG开始坐标X
    private int depthStartY;    //深度SVG开始坐标Y
    private int depthEndY;      //深度SVG结束坐标Y
    /**
     * Visible level counts, recomputed on every draw from scale through depthData.
     */
    private int sellCount, buyCount;        //展示的买卖单层级
    private int textSize = 14;
    /**
     * getPriceDecimalFormat replaces this on every call, so it always holds the format last built.
     */
    private DecimalFormat numberFormat = new DecimalFormat("#0.00");
    /**
     * Kept between MIN_SCALE and MAX_SCALE by the zoom methods and passed to depthData to choose
     * how many levels are shown.
     */
    private float scale;//控制缩放
    /**
     * Set when socket data arrives, so that drawFocus recomputes focusLevel from focusX against
     * the new levels.
     */
    private boolean needReFindFocus;    //需要重新定位
    private Path buyPath, sellPath;     //买卖路径
    /**
     * The x of buy level 0, the right end of the buy curve; findFocusIndex treats anything at or
     * left of it as the buy region.
     */
    private float buyStartX;            //买路径起始位置X
    /**
     * The x of sell level 0, the left end of the sell curve; anything at or right of it counts as
     * the sell region.
     */
    private float sellStartX;           //卖路径起始位置X
    private double minPrice;            //最小价格
    private double maxPrice;            //最大价格
    private double maxAmount;           //最大数量
    private int textColor;
    private int textBgColor;
    /**
     * Cleared by the first draw after setDepthData, which then forces scale to 0.8.
     */
    private boolean isFirstInit = true; //是否是第一次绘制，调整默认缩放比例
    private int frameLineColor; //框的颜色
    private int buyColor;
    private int buyShadowColor;
    private int sellColor;
    private int sellShadowColor;
    /**
     * Guards depthData and the derived layout fields between the socket thread calling upDate and
     * the UI thread drawing and handling gestures.
     */
    private Object dataLock = new Object();

    private static final float MAX_SCALE = 1f;
    private static final float MIN_SCALE = 0.5F;
    private static final float FIX_SCALE = 0.2f;
    /**
     * Pinch movements smaller than this many pixels are ignored, so small jitter does not trigger
     * a zoom step.
     */
    private static final int MIN_SCALE_SPACE = 10;//最小缩放距离
    /**
     * The amount axis is split into 5 intervals: 6 labelled values, with grid lines only at the 4
     * inner ones.
     */
    private static final int SUPPORT_LINE = 5;

    public static final int TOUCH_MODE_FREE = 0;
    public static final int TOUCH_MODE_SCROLL = 1;
    public static final int TOUCH_MODE_SCALE = 2;
    /**
     * Holds one of the TOUCH_MODE_* values; it is set on down events and reset on up or cancel.
     */
    private int actionMode;

    public FutureDepthChartView(Context context) {
        super(context);
        init();
    }

    public FutureDepthChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        textSize = ResourceUtils.getDimen(R.dimen.text_size_tips);
        paint.setTextSize(textSize);
        paint.setAntiAlias(false);
        pointRadius = ResourceUtils.getDimen(R.dimen.corner_small);
        supportSpace = ResourceUtils.getDimen(R.dimen.price_support_space);
        frameLineColor = ResourceUtils.getColor(R.color.line_color);
        Rect rect = new Rect();
        // Text height is measured once here; the 2dp plus 5 px padding gives the strip reserved
        // under the chart for price labels.
        paint.getTextBounds("Testy", 0, 4, rect);
        fontHeight = rect.height() + ResourceUtils.getDimen(R.dimen.dimen_2dp) + 5;
        scale = 1;
        textColor = ResourceUtils.getColor(R.color.text_grey);
        // Buy and sell colours swap with the user's colour preference: buys are red when
        // User.isRedUp is true, otherwise green.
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

    public void setDepthData(FutureDepthData depthData) {
        this.depthData = depthData;
        // Resetting this makes the next draw start again at the default 0.8 scale for the new data
        // set.
        isFirstInit = true;
        post(this::postInvalidate);
    }

    /**
     * socket传递的深度行情
     */
    public void upDate(Tcp.FutureExchangeOrderBook depth) {
        // The update happens under the lock so onDraw never reads the buy and sell lists halfway
        // through being replaced.
        synchronized (dataLock) {
            depthData.updateData(depth.getBuyList(), depth.getSellList());
            needReFindFocus = true;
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
            // Layout: the chart spans x from 5 to 5 + depthWidth, leaving supportSpace on the
            // right for amount labels and fontHeight at the bottom for price labels; for example,
            // width 1000 and supportSpace 100 give depthWidth 895.
            depthStartX = 5;
            depthStartY = 0;
            depthWidth = width - supportSpace - depthStartX;
            depthHeight = height - fontHeight;
            depthEndY = depthStartY + depthHeight;
            if (isFirstInit) {//首次显示深度图时，自适应展示数据
                scale = 0.8f;
                isFirstInit = false;
            }
            sellCount = depthData.getSellCount(scale);
            buyCount = depthData.getBuyCount(scale);
            //计算最大数量和价格范围
            maxAmount = depthData.getMaxDeptAmount(sellCount, buyCount);
            minPrice = depthData.getMinPrice(buyCount);
            maxPrice = depthData.getMaxPrice(sellCount);
            // Widening a zero range by 1 avoids dividing by zero when prices are mapped to x.
            if (maxPrice == minPrice) maxPrice = minPrice + 1;
            // Order matters: the two depth passes set buyStartX and sellStartX, which drawFocus
            // relies on through findFocusIndex.
            drawSupport(canvas);
            drawBuyDepth(canvas);
            drawSellDepth(canvas);
            drawFocus(canvas);
        }
    }

    /**
     * 绘制聚焦线数据
     */
    private void drawFocus(Canvas canvas) {
        // The background colour is loaded lazily on the first focus draw.
        if (textBgColor == 0) {
            textBgColor = ResourceUtils.getColor(R.color.bg_kline_black);
        }
        if (!hasFocus()) return;
        if (needReFindFocus) {
            findFocusIndex(focusX);
        }
        if (focusLevel == null) return;
        paint.setColor(ColorUtils.BORDER_COLOR);
        if (maxPrice - minPrice == 0) return;
        float realFocusX = focusX;
        // Despite its name this is a y coordinate, taken from the cumulative amount; depthHeight
        // 400, total 250 and maxAmount 1000 give y = 400 × 0.75 = 300.
        float realFocusPrice = (float) (depthStartY + depthHeight * (1 - focusLevel.depthTotalAmount / maxAmount));
        //根据聚焦点最大最小值绘制聚焦线
        paint.setColor(ColorUtils.COLOR_FOCUS_LINE);
        canvas.drawLine(depthStartX, realFocusPrice, depthStartX + depthWidth, realFocusPrice, paint);
        canvas.drawLine(realFocusX, depthStartY, realFocusX, depthEndY, paint);
        //绘制聚焦线价格和累计
        String depthData = MoneyUtils.getLargeNumber(String.valueOf(focusLevel.depthTotalAmount));
        String priceData = getPriceDecimalFormat(focuxPrice).format(focuxPrice);
        paint.setTextAlign(Paint.Align.LEFT);
        float xWidth = paint.measureText(depthData);
        float priceWidth = paint.measureText(priceData);
        //交叉点辅助背景
        paint.setColor(textBgColor);
        // The amount label box sits just right of the chart at the crosshair height, in the strip
        // reserved by supportSpace.
        canvas.drawRect(depthStartX + depthWidth, realFocusPrice - fontHeight / 2 - 5, depthStartX + xWidth + depthWidth, realFocusPrice + fontHeight / 2 + 5, paint);
        //绘制点
        paint.setColor(textColor);
        canvas.drawCircle(realFocusX, realFocusPrice, pointRadius, paint);
        //坐标辅助文字
        canvas.drawText(depthData, depthStartX + depthWidth, realFocusPrice + fontHeight / 2, paint);
        float priceWidthHalf = priceWidth / 2;
        //数值下方显示价格
        if (realFocusX - priceWidthHalf >= depthStartX && realFocusX + priceWidthHalf <= depthStartX + depthWidth) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(textBgColor);
            canvas.drawRect(realFocusX - priceWidthHalf - 5, depthEndY, realFocusX + priceWidthHalf + 5, depthEndY + 5 + fontHeight, paint);
        } else if (realFocusX - priceWidthHalf < depthStartX) {//价格出现Y轴显示，不居中排版
            paint.setTextAlign(Paint.Align.LEFT);
            realFocusX = depthStartX;
            paint.setColor(textBgColor);
            canvas.drawRect(realFocusX, depthEndY, realFocusX + priceWidth + 5, depthEndY + 5 + fontHeight, paint);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            realFocusX = depthStartX + depthWidth;
            paint.setColor(textBgColor);
            canvas.drawRect(realFocusX - priceWidth - 5, depthEndY, realFocusX, depthEndY + 5 + fontHeight, paint);
        }
        paint.setColor(textColor);
        canvas.drawText(priceData, realFocusX, depthEndY + fontHeight - 5, paint);
    }

    /**
     * 绘制支撑线
     */
    private void drawSupport(Canvas canvas) {
        paint.setStrokeWidth(1);
        paint.setTextAlign(Paint.Align.LEFT);
        //分5层
        for (int i = 0; i <= SUPPORT_LINE; i++) {
            //数值
            double yScale = (maxAmount * i) / SUPPORT_LINE;
            // Integer arithmetic: with depthHeight 400 and i = 2, the grid line sits 160 px above
            // the bottom, next to the label 0.4 × maxAmount.
            float realY = depthEndY - (depthHeight * i / SUPPORT_LINE);
            if (i != 0 && i != SUPPORT_LINE) {
                //线
                paint.setColor(frameLineColor);
                canvas.drawLine(0, realY, 0 + depthWidth, realY, paint);
            }
            paint.setColor(textColor);
            // The zero amount at the bottom gets no label.
            if (yScale != 0) {
                paint.setStyle(Paint.Style.FILL);
                // The top label (i = SUPPORT_LINE) is moved down by a full font height so it stays
                // inside the view; the others are vertically centred on their line.
                canvas.drawText(MoneyUtils.getLargeNumber(String.valueOf(yScale)), depthStartX + depthWidth, realY + ((i == SUPPORT_LINE) ? fontHeight : (fontHeight / 2)), paint);
            }
        }
        //横坐标
        canvas.drawText(getPriceDecimalFormat(minPrice).format(minPrice), depthStartX, depthStartY + height, paint);
        // The alignment stays RIGHT after this, so the buy and sell labels drawn next are
        // right-aligned at the x they are given.
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(getPriceDecimalFormat(maxPrice).format(maxPrice), depthStartX + depthWidth, depthStartY + height, paint);

    }

    /**
     * 按价格大小返回对应小数位数的格式
     */
    public DecimalFormat getPriceDecimalFormat(double price) {
        int length = 2;
        // Smaller prices get more decimals: below 1 gives 8, from 1 up to 100 gives 4, and 100 and
        // above gives 2; for example, 0.5 builds "#0.00000000". Negative values also fall into the
        // 8-decimal branch.
        if (price < 1) {
            length = 8;
        }
        if (price >= 1 && price < 100) {
            length = 4;
        }
        if (price >= 100) {
            length = 2;
        }
        String endZoreStr = "#0.";
        for (int i = 0; i < length; i++) {
            endZoreStr += "0";
        }
        numberFormat = new DecimalFormat(endZoreStr);
        return numberFormat;
    }

    /**
     * 绘制卖出数据
     */
    private void drawSellDepth(Canvas canvas) {
        if (sellCount == 0) return;
        if (depthData == null || depthData.getSellCount(scale) == 0) return;
        sellPath = new Path();
        float stopX = 0;
        float currentX = 0;
        float lastY = 0;
        double distance = (maxPrice - minPrice);
        if (distance == 0) return;

        //阶梯折线：先沿上一层高度横移，再竖直到当前层高度
        for (int i = 0; i < sellCount; i++) {
            Level level = depthData.getSellLevel(i);
            if (level == null) continue;
            // Price maps linearly to x across the chart; with minPrice 100, maxPrice 200,
            // depthWidth 895 and depthStartX 5, a level at 150 lands at x 452.5.
            currentX = (float) (depthStartX + (level.realPrice - minPrice) * depthWidth / distance);
            // The cumulative amount maps to height measured from the bottom, so the curve rises as
            // depth accumulates away from the best price.
            float currentY = (float) (depthStartY + depthHeight - level.depthTotalAmount * depthHeight / maxAmount);
            if (i == 0) {
                sellPath.moveTo(currentX, currentY);
                stopX = currentX;
                sellStartX = currentX;
            } else {
                // The step is drawn horizontally at the previous level's height first, then
                // vertically to this level's height.
                sellPath.lineTo(currentX, lastY);
                sellPath.lineTo(currentX, currentY);
            }
            lastY = currentY;
        }
        // Only the fill's closing edge is clamped to the chart's right edge; the stroked path
        // keeps its points as computed.
        if (currentX > depthStartX + depthWidth) {
            currentX = depthStartX + depthWidth;
        }
        paint.setColor(sellColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawPath(sellPath, paint);
        paint.setStyle(Paint.Style.FILL);
        // The alpha is applied after setColor, because setColor replaces alpha with the colour's
        // own; the fill is drawn with alpha 63 after the outline.
        paint.setAlpha(63);
        sellPath.lineTo(currentX, depthEndY);
        sellPath.lineTo(stopX, depthEndY);
        canvas.drawPath(sellPath, paint);
        paint.setAlpha(255);
        paint.setColor(textColor);
        // The alignment is still RIGHT from drawSupport, so this best-ask label ends at stopX +
        // its width + 10 and sits 10 px right of the sell curve's start.
        canvas.drawText(getPriceDecimalFormat(depthData.getSellMinPrice(sellCount)).format(depthData.getSellMinPrice(sellCount)), stopX + paint.measureText(getPriceDecimalFormat(depthData.getSellMinPrice(sellCount)).format(depthData.getSellMinPrice(sellCount))) + 10, depthStartY + height, paint);
    }

    /**
     * 绘制买入数据
     */
    private void drawBuyDepth(Canvas canvas) {
        if (buyCount == 0) return;
        if (depthData == null || depthData.getBuyCount(scale) == 0) return;
        buyPath = new Path();
        float startX = 0;
        float currentX = 0;
        float lastY = 0;
        double distance = (maxPrice - minPrice);
        if (distance == 0) return;

        //阶梯折线：先沿上一层高度横移，再竖直到当前层高度
        for (int i = 0; i <= buyCount; i++) {
            Level level = depthData.getBuyLevel(i);
            if (level == null) continue;
            currentX = (float) (depthStartX + (level.realPrice - minPrice) * depthWidth / distance);
            float currentY = (float) (depthStartY + depthHeight - level.depthTotalAmount * depthHeight / maxAmount);
            if (i == 0) {
                buyPath.moveTo(currentX, currentY);
                startX = currentX;
                buyStartX = currentX;
            } else {
                buyPath.lineTo(currentX, lastY);
                buyPath.lineTo(currentX, currentY);
            }
            lastY = currentY;
        }
        paint.setColor(buyColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawPath(buyPath, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(63);
        buyPath.lineTo(currentX, depthEndY);
        buyPath.lineTo(startX, depthEndY);
        // The outline is stroked before the path is extended and closed down to the baseline for
        // the translucent fill.
        buyPath.close();
        canvas.drawPath(buyPath, paint);
        paint.setAlpha(255);
        paint.setColor(textColor);
        // The label is right-aligned, so the best-bid price ends 10 px left of where the buy curve
        // starts.
        canvas.drawText(getPriceDecimalFormat(depthData.getBuyMaxPrice(buyCount)).format(depthData.getBuyMaxPrice(buyCount)), startX - 10, depthStartY + height, paint);
    }

    /**
     * @param event 屏幕触摸事件
     *              1、判断触控模式
     *              2、缩放和单点，双点操作
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent is asked not to intercept this gesture; onScroll gives control back when the
        // motion is mostly vertical or no crosshair is shown.
        getParent().requestDisallowInterceptTouchEvent(true);
        try {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    //检测双指操作，初始化最大最小值
                    actionMode = TOUCH_MODE_SCALE;
                    // A second finger switches to pinch mode, and its spacing becomes the baseline
                    // for processScale.
                    lastDistance = getDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    break;
                case MotionEvent.ACTION_DOWN:
                    actionMode = TOUCH_MODE_SCROLL;
                    if (lastEvent != null) lastEvent.recycle();
                    // A copy is kept because the framework reuses MotionEvent objects; the
                    // previous copy is recycled first.
                    lastEvent = MotionEvent.obtain(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (actionMode == TOUCH_MODE_SCALE) {
                        processScale(event);
                    } else if (hasFocus()) {//移动聚焦线
                        //聚焦线事件过滤
                        if (onGestureListener != null) {
                            // While a crosshair is shown, moves go straight to onScroll with the
                            // event delta and bypass the detector. onScroll looks only at absolute
                            // values, so the sign of the delta does not matter.
                            boolean monitorScroll = onGestureListener.onScroll(lastEvent, event, event.getX() - lastEvent.getX(), event.getY() - lastEvent.getY());
                            lastEvent.recycle();
                            lastEvent = MotionEvent.obtain(event);
                            return monitorScroll;
                        }
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_UP:
                    actionMode = TOUCH_MODE_FREE;
                    break;
                case MotionEvent.ACTION_UP:
                    actionMode = TOUCH_MODE_FREE;
                    break;
            }
        } catch (NullPointerException e) {

        }
        //回调到空间中，当前view拿不到,对应事件得到才能判定，所以不能用true
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * 勾股定律计算两点距离
     */
    public float getDistance(float x1, float y1, float x2, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        // 勾股定律
        return (float) Math.sqrt(x * x + y * y);
    }

    //处理缩放
    private void processScale(MotionEvent event) {
        float newDistance = getDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
        // The baseline is only updated when a step is applied, so slow pinches add up: from 200, a
        // spread to 206 is ignored, while 212 triggers onZoomOut and becomes the new baseline.
        if (Math.abs(newDistance - lastDistance) < MIN_SCALE_SPACE) {
            return;
        }
        //放大
        if (newDistance > lastDistance) {
            onZoomOut();
        }
        //缩小
        if (newDistance < lastDistance) {
            onZoomIn();
        }
        lastDistance = newDistance;
    }

    /**
     * 是否存在聚焦线
     */
    @Override
    public boolean hasFocus() {
        // This overrides View.hasFocus to mean that a chart crosshair is shown, not input focus.
        return focusX != -1 && focusLevel != null;
    }

    /**
     * 定位聚焦线相关参数
     */
    public void findFocusIndex(float currentX) {
        if (depthData == null) return;
        //纠正范围
        if (currentX > (depthStartX + depthWidth)) {
            // Only the right edge is clamped; the price is then found by inverting the x mapping,
            // so x 452.5 on a 100–200 range across 895 px gives 150.
            currentX = depthStartX + depthWidth;
        }
        double offsetX = currentX - depthStartX;
        double priceDistance = maxPrice - minPrice;
        focuxPrice = offsetX * priceDistance / depthWidth + minPrice;
        if (currentX <= buyStartX) {
            //买入区域遍历所有买入数据，左闭右开[)
            for (int i = 0; i < buyCount; i++) {
                Level first = depthData.getBuyLevel(i);
                Level last = depthData.getBuyLevel(i + 1);
                if (last != null && focuxPrice <= first.realPrice && focuxPrice > last.realPrice) {
                    focusLevel = first;
                    break;
                } else if (last == null && focuxPrice <= first.realPrice) {
                    focusLevel = first;
                    break;
                }
            }
            focusX = currentX;
        } else if (currentX >= sellStartX) {
            //卖出区域遍历所有数据[)
            for (int i = 0; i < sellCount; i++) {
                Level first = depthData.getSellLevel(i);
                Level last = depthData.getSellLevel(i + 1);
                if (last != null && focuxPrice >= first.realPrice && focuxPrice < last.realPrice) {
                    focusLevel = first;
                    break;
                } else if (last == null && focuxPrice >= first.realPrice) {
                    focusLevel = first;
                    break;
                }
            }
            focusX = currentX;
        } else {
            //卖出或者买入区域都比较远，按中线点找最近买入卖出数据
            //如果离卖入更近选择卖出，反之选择买入
            float sub = currentX - buyStartX;
            float space = (sellStartX - buyStartX) / 2;
            if (sub <= space) {
                //取买入点
                focusLevel = depthData.getBuyLevel(0);
                focusX = (float) (depthStartX + (depthData.getBuyLevel(0).realPrice - minPrice) * depthWidth / (maxPrice - minPrice));
            } else {
                //取卖出点
                focusLevel = depthData.getSellLevel(0);
                focusX = (float) (depthStartX + (depthData.getSellLevel(0).realPrice - minPrice) * depthWidth / (maxPrice - minPrice));
            }
        }
    }

    /**
     * 还原聚焦线状态
     */
    private void clearFocusIndex() {
        focusX = -1;
        focusLevel = null;
    }

    private GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down lets the detector go on to recognise long presses, taps and
            // scrolls.
            return true;
        }


        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Moves that are clearly vertical (by more than 10 px) go back to the parent, for
            // example for list scrolling.
            if (Math.abs(distanceY) - Math.abs(distanceX) > 10) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            if (actionMode != TOUCH_MODE_SCALE) {
                if (focusX != -1) {
                    //修改聚焦点位置
                    synchronized (dataLock) {
                        findFocusIndex(e2.getX());
                    }
                    postInvalidate();
                    return true;
                }
                // With no crosshair, the horizontal move is released to the parent as well.
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                return false;
            }
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            //找到对应滑动位置数据
            synchronized (dataLock) {
                // A long press creates the crosshair at the pressed position.
                findFocusIndex(e.getX());
            }
            postInvalidate();
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A confirmed single tap removes the crosshair.
            if (focusX != -1) {
                clearFocusIndex();
                postInvalidate();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Double taps are consumed without changing the chart.
            return true;
        }

    };
    /**
     * Field initialisers run in the order written, so this has to come after onGestureListener, or
     * the detector would receive null; getContext() is already set by the super constructor at
     * this point.
     */
    private GestureDetector mGestureDetector = new GestureDetector(getContext(), onGestureListener);

    /**
     * 缩小视图（看到的视图）
     */
    public void onZoomOut() {
        // The focus is cleared because a scale change alters the visible levels and ranges it was
        // computed from.
        clearFocusIndex();
        if (scale == MIN_SCALE) return;
        scale -= 0.05;
        // Repeated 0.05 steps may not land exactly on the limit, so clamping makes the equality
        // check above match once the limit is reached.
        if (scale < MIN_SCALE) {
            scale = MIN_SCALE;
        }
        postInvalidate();
    }

    /**
     * 放大视图（看的视图更多）
     */
    public void onZoomIn() {
        clearFocusIndex();
        // The same pattern as onZoomOut, but it raises scale towards MAX_SCALE.
        if (scale == MAX_SCALE) return;
        scale += 0.05;
        if (scale > MAX_SCALE) {
            scale = MAX_SCALE;
        }
        postInvalidate();
    }
}
