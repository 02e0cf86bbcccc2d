/*
 * Draws an interactive candlestick chart: a price pane with MA, EMA or BOLL overlays, an optional
 * volume pane, axis labels, dates and a crosshair shown by tap or long press. setData and
 * refreshLastData fill a KlineViewDatas store. Each onDraw then lays out the pane rectangles,
 * resolves the visible window (startIndex, endIndex, klineCountPerScreen) in calcuIndex, and
 * computes the price range in drawKlineBar. Only after that does it draw the overlays, labels and
 * crosshair, which read that range. Drags shift startIndex by whole bars and pinches change
 * klineBarWidth. Reaching the oldest bar asks historyListener for more data, at most once per
 * setData call.
 */
package com.welvivia.mytoken.quote.detail.kline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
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
import com.welvivia.mytoken.model.ChartItem;
import com.welvivia.mytoken.model.KlineData;
import com.welvivia.mytoken.model.LinePeriod;
import com.welvivia.mytoken.quote.detail.kline.HistoryListener;
import com.welvivia.mytoken.quote.detail.kline.data.ColorUtils;
import com.welvivia.mytoken.quote.detail.kline.data.KlineViewDatas;
import com.welvivia.mytoken.quote.detail.kline.data.Kline_BOLL;
import com.welvivia.mytoken.quote.detail.kline.data.Kline_EMA;
import com.welvivia.mytoken.quote.detail.kline.data.Kline_VOLHS;
import com.welvivia.mytoken.quote.detail.kline.target.TargetManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A View subclass that keeps the chart state itself: the data store, the visible window, the
 * current price range, the touch mode and the crosshair. The host supplies data and settings
 * through the public setters and gets crosshair values back through FocusAction.
 */
public class DetailKlineChartView extends View {
    /**
     * Smallest change in pinch distance, in pixels, that processScale acts on. A smaller change
     * leaves lastDistance untouched, so slow pinches still add up until they pass it.
     */
    private final static int MIN_SCALE_SPACE = 4;
    /**
     * Horizontal gap in pixels placed after each indicator label in the title rows; mesureSubText
     * also subtracts one gap for each extra text.
     */
    private final static int TARGET_TEXT_SPACE = ResourceUtils.getDimen(R.dimen.target_text_space);
    /**
     * Touch modes kept in actionMode. FREE is set after up, cancel or a second finger lifting;
     * SCROLL on the first finger down; SCALE once a second finger lands. onScroll refuses to pan
     * in SCALE.
     */
    public static final int TOUCH_MODE_FREE = 0;
    public static final int TOUCH_MODE_SCROLL = 1;
    public static final int TOUCH_MODE_SCALE = 2;
    /**
     * When true, onDraw hides the volume pane even if the volume indicator is on.
     */
    private boolean isMarketIndex;
    /**
     * Read once in init and used for label and tag colors, so a later theme change is not picked
     * up by this instance.
     */
    private boolean isNightMode;
    /**
     * Y of the horizontal crosshair line. It is taken from the finger on down and during crosshair
     * drags, and onDraw clamps it into the price pane before drawing.
     */
    private float focusY;
    /**
     * Finger spacing at the last accepted pinch step; processScale compares each new spacing
     * against it.
     */
    private float lastDistance;
    /**
     * Subtracted from the view width before halving in isPassHalf.
     */
    private int mLeftNumWidth = 0;
    /**
     * One of the TOUCH_MODE constants, written by onTouchEvent and read by the move handling and
     * by onScroll.
     */
    private int actionMode;
    /**
     * Its type string ("h", "d" or "m") picks the date pattern in formatDate; null keeps the
     * minute pattern.
     */
    private LinePeriod klinePeriod;
    private float lastDownX;
    private Paint paint;
    /**
     * Copy of the previous event made with MotionEvent.obtain. While the crosshair is shown,
     * ACTION_MOVE passes it and the new event to onScroll and then replaces it.
     */
    private MotionEvent lastEvent;
    /**
     * Handler bound to the looper of the thread that builds the view, used by repaint. onDestroy
     * clears and nulls it, which turns repaint into a no-op.
     */
    private Handler mHandler = new Handler();
    private DecimalFormat priceFormat;
    /**
     * Null until the first setData with pre false. The draw path and most public methods return
     * early while it is null.
     */
    private KlineViewDatas klineViewDatas;
    /**
     * Data index of the leftmost visible bar. The value -1 means "show the newest data":
     * calcuIndex and drawKlineBar turn it into dataSize minus klineCountPerScreen, or into 0 when
     * everything fits.
     */
    int startIndex = -1;
    /**
     * Data index under the crosshair, or -1 when no crosshair is shown. The title, volume and
     * focus drawing read it through getFocusIndex.
     */
    public int focusIndex = -1;
    private Context mContext = null;
    /**
     * Gate for historyListener. setData sets it, and the first scroll or zoom that reaches index 0
     * clears it before calling history, so one data delivery yields at most one history request.
     */
    private boolean canRequest = false;

    // ---------------- 尺子属性 ----------------
    private int originKlineWidth;

    /**
     * Color of the tick marks, the pane borders and the divider drawn by drawFrame.
     */
    private int frameColor;
    /**
     * Color of the horizontal grid lines inside the price pane.
     */
    private int frameDividerColor;

    /**
     * Serves as the top margin above the price pane, the height of the date row and the gap under
     * the divider. setData also uses it as the bar gap when estimating how many bars fit.
     */
    private int klineSpace;
    /**
     * Padding in pixels kept between the highest visible price and the pane top; drawKlineBar
     * turns it into a price margin.
     */
    private int klineSpaceSmall;
    /**
     * Gap between a pane's content and its bottom edge or axis line.
     */
    private int klineSpaceMin;
    /**
     * Length of the tick marks right of the price pane, and the offset of the price labels from
     * its right edge.
     */
    private int klineSpaceLabel;

    // amount begin
    private int amountHeight;
    /**
     * Volume pane geometry, filled by onDraw. With the pane hidden, its height is 0 and it starts
     * at klineEndY, so the bottom axis sits right under the price pane.
     */
    private int amountWidth;
    private int amountStartY;
    private int amountEndY;
    private int amountStartX;
    private int amountEndX;
    // amount end

    private int textSize;

    /**
     * Inflation constructor. Both constructors call init after the field initializers have run, so
     * the gesture detector built in its initializer already exists.
     */
    public DetailKlineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public DetailKlineChartView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Takes effect on the next draw; no redraw is requested here.
     */
    public void setMarketIndex(boolean marketIndex) {
        isMarketIndex = marketIndex;
    }

    /**
     * Loads colors and sizes and derives the bar width limits. Example with a base width of 12 px:
     * minimum 3, maximum 24, left margin and bar gap 6, and each pinch step changes the width by
     * (24 - 3) / 50 = 0.42 px.
     */
    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        isNightMode = SettingHelper.isNightMode();
        xPath = new Path();
        yPath = new Path();
        pPath = new Path();
        colorAmount = ResourceUtils.getColor(R.color.detail_kline_amount);
        textSize = ResourceUtils.getDimen(R.dimen.kline_text_size);
        paint.setTextSize(textSize);
        // Drops the background so only what onDraw paints shows over the parent.
        setBackgroundDrawable(null);
        frameColor = ResourceUtils.getColor(R.color.kline_frame_line_color);
        frameDividerColor = ResourceUtils.getColor(R.color.kline_frame_divider_color);
        klineSpace = ResourceUtils.getDimen(R.dimen.kline_space_big);
        klineSpaceSmall = ResourceUtils.getDimen(R.dimen.kline_space_small);
        klineSpaceMin = ResourceUtils.getDimen(R.dimen.kline_space_min);
        klineSpaceLabel = ResourceUtils.getDimen(R.dimen.kline_space_label);
        amountSpace = ResourceUtils.getDimen(R.dimen.detail_kline_amount_space);
        klineRightSpace = ResourceUtils.getDimen(R.dimen.detail_kline_right_space);
        tipColor = ResourceUtils.getColor(isNightMode ? R.color.text_kline_tip_dark : R.color.text_kline_tip);
        originKlineWidth = mContext.getResources().getDimensionPixelSize(R.dimen.kline_bar_width);
        // klineBarWidth still has its default 0 when a constructor runs init, so it starts at the
        // base width.
        if (klineBarWidth == 0) {
            klineBarWidth = originKlineWidth;
        }
        minKlineBarWidth = originKlineWidth / 4;
        // Floor of 2 px for small base widths; for example a base of 6 gives 1, which is raised to
        // 2.
        if (minKlineBarWidth < 2) {
            minKlineBarWidth = 2;
        }
        maxKlineBarWidth = originKlineWidth * 2;

        // The gap between bars equals the left margin; both are half the base width.
        leftSpace = klineChartSpace = originKlineWidth / 2;

        strokeWidth = ResourceUtils.getDimen(R.dimen.kline_stroke);
        // Fifty pinch steps span the whole range from the minimum to the maximum width.
        scaleSpace = (maxKlineBarWidth - minKlineBarWidth) * 1.0f / 50;
    }

    /**
     * history(dataSize) is called when a drag or a pinch brings startIndex to 0 while canRequest
     * is set; the next setData call sets the gate again.
     */
    public void setHistoryListener(HistoryListener historyListener) {
        this.historyListener = historyListener;
    }

    private String formatDate(long date) {
        // A null period or an unknown type keeps the minute pattern.
        SimpleDateFormat timeFormat = this.timeFormat;
        if (klinePeriod != null) {
            if (klinePeriod.getType().equals("h")) {
                timeFormat = hourFormat;
            }
            if (klinePeriod.getType().equals("d")) {
                timeFormat = dayFormat;
            }
            if (klinePeriod.getType().equals("m")) {
                timeFormat = this.timeFormat;
            }
        }
        // Timestamps arrive in seconds, so they are multiplied by 1000 for Date.
        return timeFormat.format(new Date(date * 1000));
    }

    /**
     * Appends the newest records and keeps the view pinned to the right edge when it was there.
     * Example: 100 records, 40 per screen and endIndex 99 set startIndex to 60 before the append,
     * so the next calcuIndex sets endIndex to 100, the new last record. No redraw is requested
     * here.
     */
    public void refreshLastData(List<KlineData> addKlineDatas) {
        if (addKlineDatas == null) {
            return;
        }
        if (klineViewDatas == null)
            return;
        // A window that runs past the end of the data falls back to -1, which calcuIndex anchors
        // to the newest bars.
        if (startIndex + klineCountPerScreen > klineViewDatas.getDataSize()) {
            startIndex = -1;
        }
        /**
         * endIndex 为最后一格时，保持最后一格在最右边
         */
        if (endIndex == klineViewDatas.getDataSize() - 1 && klineViewDatas.getDataSize() > klineCountPerScreen) {
            // The right-edge pin uses the size before the append, so the window shifts as the new
            // bars arrive.
            startIndex = klineViewDatas.getDataSize() - klineCountPerScreen;
        }
        klineViewDatas.addLastData(addKlineDatas);
    }

    /**
     * Loads data: pre false replaces everything, pre true adds a batch of older history. Both
     * paths then may widen the bars when few records exist, and they re-arm the history request.
     */
    public void setData(List<KlineData> addKlineDatas, boolean pre) {
        if (addKlineDatas == null) {
            return;
        }
        // A full load starts a new store and zeroes preEndX, so cell positions are measured from
        // the left edge again until drawCandle records a new right edge.
        if (!pre) {
            klineViewDatas = new KlineViewDatas();
            preEndX = 0;
        }
        if (klineViewDatas == null)
            return;
        if (pre) {
            // startIndex becomes the count of records passed in, then is pulled back so that a
            // full screen of bars can follow it. Example: 50 older records added to 30 gives 80 in
            // all; 80 - 50 = 30 is less than 40 per screen, so startIndex becomes 40.
            preStartIndex = startIndex;
            int tempIndex = addKlineDatas.size();
            klineViewDatas.addData(addKlineDatas);
            startIndex = tempIndex;
            if (klineViewDatas.getDataSize() - startIndex < klineCountPerScreen) {
                startIndex = Math.max(0, klineViewDatas.getDataSize() - klineCountPerScreen);
            }
        } else {
            // Full reload: -1 lets the next draw anchor the window at the newest bar.
            preStartIndex = startIndex;
            startIndex = -1;
            klineViewDatas.addData(addKlineDatas);
        }
        // When fewer records exist than fit, the bars are widened to spread them out. Example:
        // width 1000, bar 12 and klineSpace 20 give 31 slots; with 10 records and klineCellWidth
        // 18, 18 * 31 / 10 = 55, minus 20 gives 35, capped at the maximum width. Before the first
        // layout getWidth() is 0, and before the first draw klineCellWidth is 0, so nothing
        // changes then.
        int space = (int) (getWidth() / (klineBarWidth + klineSpace));
        if (klineViewDatas.getDataSize() < space && klineViewDatas.getDataSize() != 0 && klineBarWidth != minKlineBarWidth) {
            int tempKlineWidth = (int) (klineCellWidth * space / klineViewDatas.getDataSize());
            if (tempKlineWidth - klineSpace > 0)
                klineBarWidth = tempKlineWidth - klineSpace;
            if (klineBarWidth > maxKlineBarWidth) {
                klineBarWidth = maxKlineBarWidth;
            }
        }
        // Re-arms the history request for this delivery.
        canRequest = true;
    }

    // ----- 尺子属性 -------
    private int strokeWidth;
    /**
     * Color of the price and volume axis values, chosen by theme in init.
     */
    private int tipColor;

    // amount and price continue
    private int klineStartX;
    /**
     * Price pane geometry, filled by onDraw and used by every draw and hit-test method that runs
     * after it.
     */
    private int klineStartY;
    private int klineEndX;
    private int klineEndY;
    private int klineWidth;
    private int klineHeight;

    private int amountSpace;
    /**
     * Right margin reserved for axis and tag labels; it is excluded from the pane width.
     */
    private int klineRightSpace;

    /**
     * Visible price range computed by drawKlineBar, including the overlay lines and a top padding.
     * Every price-to-y mapping in the pane uses y = top + height * (maxPrice - price) / (maxPrice
     * - minPrice).
     */
    private float maxPrice;
    private float minPrice;
    private float maxAmount;

    // ----------- 画图内容 ---------

    public DecimalFormat decimalFormat;
    /**
     * Three-decimal format for the BOLL values in the title row.
     */
    private DecimalFormat zhiBiaoFormat = new DecimalFormat("#0.000");

    /**
     * Candle body width in pixels; pinch zoom changes it, and so does setData when few records
     * exist.
     */
    float klineBarWidth;
    /**
     * Number of whole cells that fit in the pane width.
     */
    private int klineCountPerScreen;
    /**
     * Last drawn data index, inclusive. calcuIndex sets it from startIndex + klineCountPerScreen
     * and clamps it to the last record.
     */
    private int endIndex;
    /**
     * Width limits applied by pinch zoom and by setData.
     */
    private int maxKlineBarWidth;
    private int minKlineBarWidth;
    /**
     * Gap between adjacent bars; a cell is klineBarWidth plus this gap.
     */
    private int klineChartSpace;

    /**
     * Shared SimpleDateFormat instances, which are not thread-safe, used by formatDate from the
     * draw path. The hour pattern prints a literal 00 for the minutes.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat hourFormat = new SimpleDateFormat("yyyy-MM-dd HH:00");
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * Change in bar width per accepted pinch step.
     */
    private float scaleSpace;

    /**
     * Paths reused for the BOLL upper, middle and lower lines; drawBoll rewinds them on each call.
     */
    private Path pPath;
    private Path xPath;
    private Path yPath;

    private int colorAmount;

    private HistoryListener historyListener;

    public int preStartIndex = -1; // index of last page
    /**
     * Right edge x of the last drawn cell, written by drawCandle. Once it is non-zero and the
     * screen is full, calcuCellMidX and findCursorIndex place cells right to left from it.
     */
    private float preEndX;

    private RectF dateRect = new RectF();

    /**
     * Posts mLongClickRunnable for long presses and taps; onDestroy nulls it.
     */
    private Handler touchHandler = new Handler();
    /**
     * Last long-press or tap position, read by mLongClickRunnable and reset by delayRemoveRunable.
     */
    float touchX = 0, touchY = 0;

    /**
     * Places the crosshair at touchX, and only x matters: isPointInKlineView ignores y.
     * isPointInCursorMiddle returns false here, so with a crosshair already shown the index is
     * recomputed as well.
     */
    private Runnable mLongClickRunnable = new Runnable() {

        @Override
        public void run() {
            float x = touchX;
            float y = touchY;
            // 判断长按时X.Y坐标是否在K线图中
            if (isPointInKlineView(x, y)) {
                if (!isCursorShow()) {
                    // 未显示聚焦线则弹出
                    focusIndex = findCursorIndex(x);
                    repaint();
                } else {

                    if (isPointInCursorMiddle(x, y)) {
                        repaint();
                    } else {
                        focusIndex = findCursorIndex(x);
                        repaint();
                    }

                }

            }

        }
    };

    /**
     * Left margin of both panes. onScroll also uses it as the number of pixels by which vertical
     * scroll distance must exceed horizontal before the gesture goes to the parent.
     */
    private int leftSpace;

    /**
     * Gesture callbacks fed by onTouchEvent. Scrolling pans the window or moves the crosshair, and
     * a long press or a tap shows or hides the crosshair.
     */
    private GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {


        // Returning true on down makes the detector's result true for ACTION_DOWN, so this view
        // keeps receiving the rest of the gesture.
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        // A positive velocityX (finger moving right) becomes a negative distance, which onScroll
        // treats as a move toward older bars.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling is replayed as a scroll of exactly one cell width, so it always moves one
            // bar (barsScrolled = 1) and never carries momentum.
            return onScroll(e1, e2, velocityX > 0 ? -klineCellWidth : klineCellWidth, 0);
        }

        // distanceX follows the detector's convention, previous x minus current x, so a finger
        // moving right gives a negative value. The parent is first barred from intercepting, and
        // it is allowed again on each path that returns false.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            getParent().requestDisallowInterceptTouchEvent(true);
            if (klineViewDatas == null || actionMode == TOUCH_MODE_SCALE) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            // No crosshair: the drag pans the window.
            if (focusIndex == -1) {
                float absX = Math.abs(distanceX);
                float absY = Math.abs(distanceY);
                // A mostly vertical drag goes to the parent. Example: leftSpace 6, distanceX 2 and
                // distanceY 10 give 10 - 2 = 8 > 6, so the parent may scroll.
                if (absY - absX > leftSpace) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                } else {
                    scrollTouchX = e2.getX();
                    // Distance is converted to whole bars, rounded half up. Example with an 18 px
                    // cell: 8 px gives 0.44, rounded to 0, and nothing moves; 27 px gives 1.5,
                    // rounded to 2 bars.
                    double barsScrolled = (Math.abs(distanceX) / (klineBarWidth + klineChartSpace));
                    BigDecimal b = new BigDecimal(barsScrolled);
                    int barShift = b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    if (barShift == 0) {
                        return true;
                    }
                    // Finger moving right: step back toward older bars, stop at 0, and ask for
                    // history once the first record is reached.
                    if (distanceX < 0) {
                        startIndex -= barShift;
                        if (startIndex < 0) {
                            startIndex = 0;
                        }

                        if (startIndex == 0) {
                            if (historyListener != null && canRequest) {
                                canRequest = false;
                                historyListener.history(klineViewDatas.getDataSize());
                            }
                        }
                    } else {
                        // Finger moving left: step toward newer bars, but never so far that the
                        // window runs past the last record.
                        startIndex += barShift;
                        if (startIndex + klineCountPerScreen > klineViewDatas.getDataSize()) {
                            startIndex = klineViewDatas.getDataSize() - klineCountPerScreen;
                        }
                        if (startIndex < 0) {
                            startIndex = 0;
                        }
                        // At the right end the gesture goes back to the parent and false is
                        // returned, without a repaint.
                        if (startIndex + klineCountPerScreen >= klineViewDatas.getDataSize()) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                            return false;
                        }
                    }

                    repaint();
                }
            } else {
                // Crosshair shown: the drag moves the crosshair to the finger instead of panning.
                if (!isCursorShow()) {
                    return false;
                }
                focusY = e2.getY();
                float X = e2.getX();
                focusIndex = findCursorIndex(X);
                repaint();
            }

            return true;
        }

        // A long press records the position and posts mLongClickRunnable, which places the
        // crosshair.
        public void onLongPress(MotionEvent e) {
            touchX = e.getX();
            touchY = e.getY();

            if (touchHandler != null && mLongClickRunnable != null) {
                touchHandler.post(mLongClickRunnable);
            }

        }

        // A tap toggles the crosshair: if one is shown it is cleared; otherwise it is placed at
        // the tap, as for a long press.
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (focusIndex != -1) {
                clearFocusLine();
            } else {
                touchX = e.getX();
                touchY = e.getY();
                if (touchHandler != null && mLongClickRunnable != null) {
                    touchHandler.post(mLongClickRunnable);
                }
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }
    };

    /**
     * Built in a field initializer; getContext() already returns the context because the View
     * constructor has run.
     */
    private GestureDetector mGestureDetector = new GestureDetector(getContext(), onGestureListener);

    /**
     * Clears the crosshair unless a finger is down; in that case it returns without clearing, and
     * nothing here posts it again. Otherwise it forgets the touch point, cancels a pending
     * long-press runnable, resets focusIndex and redraws.
     */
    private Runnable delayRemoveRunable = new Runnable() {
        @Override
        public void run() {
            if (DetailKlineChartView.this.isInTouch) {
                return;
            }
            touchX = touchY = 0;
            if (touchHandler != null && mLongClickRunnable != null) {
                touchHandler.removeCallbacks(mLongClickRunnable);
            }
            focusIndex = -1;
            releaseFocus();
            repaint();
        }
    };

    /**
     * Draws the grid and borders from the pane geometry set in onDraw. The price pane gets four
     * lines at 0, 1/3, 2/3 and 1 of its height; for example top 40 and height 376 give y 40,
     * 165.3, 290.7 and 416. A tick of klineSpaceLabel length continues each line into the label
     * gutter.
     */
    private void drawFrame(Canvas canvas, Paint paint) {
        paint.setColor(ColorUtils.BORDER_COLOR_SPLIT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        // Hairlines are drawn without anti-aliasing; later methods switch it back on before
        // drawing text.
        paint.setAntiAlias(false);

        for (int i = 0; i < 4; i++) {
            float offsetY = klineStartY + klineHeight * i * 1.f / 3;
            paint.setColor(frameDividerColor);
            canvas.drawLine(klineStartX, offsetY, klineEndX, offsetY, paint);

            paint.setColor(frameColor);
            canvas.drawLine(klineEndX, offsetY, klineEndX + klineSpaceLabel, offsetY, paint);
        }

        paint.setColor(frameColor);
        // With the volume indicator on, a divider at dividerY spans the view and the volume pane
        // gets ticks at its top, middle and bottom.
        if (!TargetManager.closeVolTarget(volTargetType)) {
            canvas.drawLine(klineStartX, dividerY, klineStartX + getWidth(), dividerY, paint);
            for (int i = 0; i <= 2; i++) {
                float offsetY = amountStartY + amountHeight * i * 1.f / 2;
                canvas.drawLine(klineEndX, offsetY, klineEndX + klineSpaceLabel, offsetY, paint);
            }
        }

        // Bottom axis under the lower pane and the vertical border right of the panes, both
        // reaching klineSpaceMin below amountEndY.
        canvas.drawLine(amountStartX, amountEndY + klineSpaceMin, amountEndX + klineRightSpace, amountEndY + klineSpaceMin, paint);
        canvas.drawLine(klineEndX, klineStartY, klineEndX, amountEndY + klineSpaceMin, paint);
    }

    /**
     * Draws one frame in a fixed order: layout, grid, window (calcuIndex), candles with the price
     * range and overlays, volume, latest-price tag, dates, crosshair, title and extreme labels.
     * Later steps read the startIndex, endIndex, maxPrice and minPrice set by earlier ones, so the
     * order must be kept.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn before layout, while setDrawLock holds the lock, or before the first
        // setData.
        if (getHeight() == 0 || getWidth() == 0) return;
        if (mLock) return;
        if (klineViewDatas == null)
            return;

        //===============绘制的数据相关参数 begin==================
        boolean showVolume = !TargetManager.closeVolTarget(volTargetType) && !isMarketIndex;
        // Layout example: a 1000 x 600 view with klineSpace 40, klineSpaceMin 4, leftSpace 6 and
        // klineRightSpace 100 gives height 560 and width 894. With volume shown, dividerY is 420,
        // the price pane spans y 40 to 416 and the volume pane spans 460 to 556, which leaves the
        // bottom klineSpace for the date row.
        int height = getHeight() - klineSpace;
        int leftSpace = this.leftSpace;
        int width = getWidth() - klineRightSpace - leftSpace;

        if (showVolume) {
            // Volume shown: the price pane takes the top three quarters of the usable height, and
            // the volume pane takes the rest below the divider.
            dividerY = height * 3 / 4;
            mainTargetY = klineSpace / 2;

            klineStartX = leftSpace;
            klineStartY = klineSpace;
            klineWidth = width;
            klineHeight = dividerY - klineSpace - klineSpaceMin;
            klineEndX = klineStartX + klineWidth;
            klineEndY = klineStartY + klineHeight;

            amountStartX = leftSpace;
            amountStartY = dividerY + klineSpace;
            amountWidth = width;
            amountHeight = height - dividerY - klineSpace - klineSpaceMin;
            amountEndX = amountStartX + amountWidth;
            amountEndY = amountStartY + amountHeight;
        } else {
            // Volume hidden: the price pane takes the full height, and the volume pane collapses
            // to zero height at its bottom.
            dividerY = 0;

            klineStartX = leftSpace;
            klineStartY = klineSpace;
            klineWidth = width;
            klineHeight = (height - klineSpace - klineSpaceMin);
            klineEndX = klineStartX + klineWidth;
            klineEndY = klineStartY + klineHeight;

            amountStartX = leftSpace;
            amountStartY = klineEndY + 0;
            amountWidth = width;
            amountHeight = 0;
            amountEndX = amountStartX + amountWidth;
            amountEndY = amountStartY + amountHeight;
        }
        //===============绘制的数据相关参数 end==================


        if (focusY < klineStartY) {
            // Keeps the crosshair's horizontal line inside the price pane.
            focusY = klineStartY;
        }

        if (focusY > klineEndY) {
            focusY = klineEndY;
        }

        // Cell width must be current before calcuIndex and the drawing below, since zoom may have
        // changed klineBarWidth.
        klineCellWidth = klineBarWidth + klineChartSpace;
        drawFrame(canvas, paint);

        // calcuIndex runs first so that drawCandle's loop and the volume drawing use this frame's
        // endIndex.
        calcuIndex();
        drawKlineBar(canvas, paint);

        if (showVolume) {
            drawVols(leftSpace, amountStartY, width, amountHeight, canvas, paint);
            drawVolTitle(leftSpace, amountStartY, amountWidth, amountHeight, canvas, paint);
        }
        // Latest-price tag at the right edge, placed at the y of the last record's close within
        // the range just computed. When that bar is scrolled away and its close is off scale, the
        // tag sticks to the pane top or bottom.
        if (klineViewDatas.getDataSize() > 0) {
            paint.setStrokeWidth(2);
            float klineLatestPoint = (float) (klineEndY - (getClosePrice(klineViewDatas.getDataSize() - 1) - minPrice) / (maxPrice - minPrice) * (klineEndY - klineStartY));
            if (klineLatestPoint > klineEndY) {
                klineLatestPoint = klineEndY;
            } else if (klineLatestPoint < klineStartY) {
                klineLatestPoint = klineStartY;
            }

            String latestPrice = DataFormatUtils.formatPrice(DataFormatUtils.getDataValue(getClosePrice(klineViewDatas.getDataSize() - 1) + ""));
            RectF priceRect = new RectF();
            priceRect.left = klineEndX;
            priceRect.top = klineLatestPoint - textSize / 2 - 10;
            priceRect.right = priceRect.left + paint.measureText(latestPrice) + 10;
            priceRect.bottom = klineLatestPoint + textSize / 2 + 10;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ResourceUtils.getColor(isNightMode ? R.color.search_bg_night : R.color.search_bg));
            canvas.drawRoundRect(priceRect, ResourceUtils.getDimen(R.dimen.kline_margin), ResourceUtils.getDimen(R.dimen.kline_margin), paint);
            paint.setTextAlign(Paint.Align.LEFT);

            // Up color only when the close is above the open; an equal close uses the down color.
            if (getClosePrice(klineViewDatas.getDataSize() - 1) > klineViewDatas.getOpenPrice(klineViewDatas.getDataSize() - 1)) {
                paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
            } else {
                paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
            }

            // measurText may shrink the text to fit the gutter, and the size is restored right
            // after drawing.
            measurText(latestPrice, paint);
            canvas.drawText(latestPrice, klineEndX, klineLatestPoint + textSize / 2, paint);
            paint.setTextSize(textSize);
        }

        drawDate(canvas, paint);

        // Runs after the candles so the crosshair is drawn over them.
        focusKlineData(canvas);

        drawTitle(canvas, paint);

        drawMaxMinNum(klineStartX, klineStartY, canvas);
    }

    private void focusKlineData(Canvas canvas) {
        // Builds the crosshair readout for the focused bar, hands it to focusAction and draws the
        // crosshair. It returns when there is no crosshair (-1) and also for index 0.
        if(focusIndex <= 0) return;
        if (klineViewDatas == null || klineViewDatas.getDataSize() == 0) return;
        int index = getFocusIndex();
        klineViewDatas.setIndex(index);

        // The previous close is the color reference for the open, high, low, close and change
        // values; priorIndex is clamped at 0.
        int priorIndex = index - 1;
        if (priorIndex <= 0)
            priorIndex = 0;
        double priorClosePrice = getClosePrice(priorIndex);

        String date = formatDate(klineViewDatas.getDate(index));

        // 开
        double openPrice = klineViewDatas.getOpenPrice();
        priceFormat(maxPrice);
        String open = DataFormatUtils.formatPrice(DataFormatUtils.getDataValue(openPrice + ""));
        int openColor = ColorUtils.getColor(openPrice, priorClosePrice);
        // 高
        double maxPrice = klineViewDatas.getMaxPrice();
        double minPrice = klineViewDatas.getMinPrice();
        // maxPrice and minPrice in this method are locals holding the focused bar's high and low.
        // They shadow the price-range fields, which drawFocusView still reads.
        String high = DataFormatUtils.formatPrice(DataFormatUtils.getDataValue(maxPrice + ""));
        int highColor = ColorUtils.getColor(maxPrice, priorClosePrice);
        // 低
        String low = DataFormatUtils.formatPrice(DataFormatUtils.getDataValue(minPrice + ""));
        int lowColor = ColorUtils.getColor(minPrice, priorClosePrice);
        // 涨跌幅
        double updown = getUpDownPercent(index);
        // Positive changes get a leading plus sign; for example 5.0 becomes +5.00%.
        String updownStr = (updown > 0 ? "+" :"")
                + new DecimalFormat("#0.00").format(updown) + "%";
        // The first record has no previous close, so its close is compared with its open.
        int updownColor = index > 0 ? ColorUtils.getColor(klineViewDatas.getClosePrice(index), priorClosePrice) : ColorUtils.getColor(klineViewDatas.getClosePrice(0), openPrice);
        // 成交量
        String formatAmount = MoneyUtils.getLargeNumber(klineViewDatas.getTotalDealAmount()+"");
        // 收
        String close = DataFormatUtils.formatPrice(DataFormatUtils.getDataValue(klineViewDatas.getClosePrice() + ""));
        int closeColor = ColorUtils.getColor(klineViewDatas.getClosePrice(), priorClosePrice);

        // Rows go out in the order open, high, change, low, close, volume; the volume row keeps
        // ChartItem's default color.
        ArrayList<ChartItem> chartItemList = new ArrayList<>();
        ChartItem openItem = new ChartItem();
        openItem.key = ResourceUtils.getResString(R.string.open);
        openItem.value = open;
        openItem.color = openColor;
        chartItemList.add(openItem);

        ChartItem highItem = new ChartItem();
        highItem.key = ResourceUtils.getResString(R.string.hight);
        highItem.value = high;
        highItem.color = highColor;
        chartItemList.add(highItem);

        ChartItem changeItem = new ChartItem();
        changeItem.key = ResourceUtils.getResString(R.string.change);
        changeItem.value = updownStr;
        changeItem.color = updownColor;
        chartItemList.add(changeItem);

        ChartItem lowItem = new ChartItem();
        lowItem.key = ResourceUtils.getResString(R.string.low);
        lowItem.value = low;
        lowItem.color = lowColor;
        chartItemList.add(lowItem);

        ChartItem closeItem = new ChartItem();
        closeItem.key = ResourceUtils.getResString(R.string.close);
        closeItem.value = close;
        closeItem.color = closeColor;
        chartItemList.add(closeItem);

        ChartItem volItem = new ChartItem();
        volItem.key = ResourceUtils.getResString(R.string.vol);
        volItem.value = formatAmount;
        chartItemList.add(volItem);

        // The listener is called on every frame that draws a crosshair, not only when the
        // crosshair moves.
        if (focusAction != null) {
            focusAction.onFocus(chartItemList);
        }
        drawFocusView(canvas, date, chartItemList);
    }


    /***
     * 相对前一根K线收盘价的涨跌幅（百分比）
     */
    public double getUpDownPercent(int index) {
        // Change against the previous close, in percent. Example: previous close 100 and close 105
        // give 0.05, times 100 = 5.0. A non-positive previous close or an index outside the data
        // gives 0, and index 0 divides by the argument-free getOpenPrice() instead.
        double percent = 0.0d;
        if (index >= 0 && index < klineViewDatas.getDataSize()) {
            if (index > 0) {
                if (!(getClosePrice(index - 1) <= 0)) {
                    double up = (getClosePrice(index) - getClosePrice(index - 1)) / (getClosePrice(index - 1));
                    percent = up;
                }
            } else if (index == 0) {
                double up = (getClosePrice(index) - klineViewDatas.getOpenPrice()) / klineViewDatas.getOpenPrice();
                percent = up;
            }
            percent = percent * 100;
        }
        return percent;
    }

    /**
     * Shorthand for the close at an absolute data index.
     */
    private double getClosePrice(int index) {
        return klineViewDatas.getClosePrice(index);
    }

    /**
     * Asks the store to recompute its derived data, then redraws; postInvalidate allows calling
     * this off the UI thread.
     */
    public void updateParams() {
        if (klineViewDatas == null)
            return;
        klineViewDatas.initData();
        postInvalidate();
    }

    /**
     * formatDate uses it on the next draw.
     */
    public void setKlinePeriod(LinePeriod period) {
        klinePeriod = period;
    }

    private void calcuIndex() {
        // Resolves the visible window. Example: an 894 px pane and an 18 px cell give 49 per
        // screen. With 200 records and startIndex -1, startIndex becomes 151, and endIndex 200 is
        // clamped to 199.
        klineCellWidth = klineBarWidth + klineChartSpace;
        klineCountPerScreen = (int) (klineWidth / klineCellWidth);
        if (-1 == startIndex) {
            if (klineViewDatas.getDataSize() - klineCountPerScreen > 0) {
                startIndex = klineViewDatas.getDataSize() - klineCountPerScreen;
            } else {
                startIndex = 0;
            }
        }
        endIndex = startIndex + klineCountPerScreen;
        if (endIndex >= klineViewDatas.getDataSize()) {
            endIndex = klineViewDatas.getDataSize() - 1;
        }
        // 右侧剩余空间超过 1.5 格时多画一根
        float cellX = calcuCellMidX(klineStartX, endIndex);
        // One more bar is drawn if the last bar's center leaves more than one and a half cells
        // free on the right; the clamp below keeps the result within the data.
        float space = klineWidth - cellX;
        if (space > klineCellWidth * 1.5) {
            endIndex += 1;
        }
        if (endIndex > klineViewDatas.getDataSize() - 1) {
            endIndex = klineViewDatas.getDataSize() - 1;
        }
    }

    /**
     * Left bound for isPointInKlineView; it keeps its default 0 in this class.
     */
    private float klinex;

    private boolean isPointInKlineView(float x, float y) {
        // Accepts any x from klinex up to the right edge of the price pane; y is not checked.
        return x >= klinex && x <= klineEndX;
    }

    private String createString(int index, double price) {
        // Formats a max or min label with an arrow toward its bar. Past the middle, the text sits
        // left of the bar and ends with →; otherwise it sits right of the bar and starts with ←.
        priceFormat(price);
        String formatValue = DataFormatUtils.formatPrice(DataFormatUtils.getDataValue(price + ""));
        return isPassHalf(index) ? (formatValue + "→") : ("←" + formatValue);
    }

    /**
     * Width of one bar plus its gap; onDraw, calcuIndex and the zoom methods recompute it.
     */
    private float klineCellWidth;
    public String title;
    private int mainTargetY;

    /**
     * Receives the crosshair readout. onFocus gets the six rows on each frame that draws the
     * crosshair, and onFocusClear runs when clearFocusLine is called.
     */
    public interface FocusAction {
        public void onFocus(ArrayList<ChartItem> chartItems);

        public void onFocusClear();
    }

    private FocusAction focusAction;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFocusAction(FocusAction focusAction) {
        this.focusAction = focusAction;
    }

    /**
     * Volume indicator setting, checked through TargetManager.closeVolTarget to show or hide the
     * volume pane.
     */
    private int volTargetType;
    /**
     * Main overlay: 0 draws MA, 1 EMA and 2 BOLL. Other values draw no overlay and leave the price
     * range from the candles alone.
     */
    private int mainTargetType;

    private int getFocusIndex() {
        // The crosshair index, or the last drawn bar when there is none, so the title rows show
        // the newest values by default.
        return focusIndex == -1 ? endIndex : focusIndex;
    }

    /**
     * 当K线显示是否超过1/2屏幕的时候，文字放在左边或者右边。
     *
     * @param index
     * @return
     */
    private boolean isPassHalf(int index) {
        // Spacing here is klineBarWidth plus klineSpace, not the drawn cell width. Example: a 1000
        // px view with mLeftNumWidth 0 gives a half of 500. With bar 12 and klineSpace 20, 16 bars
        // from startIndex give 512 > 500, so the label goes left of its bar.
        float screen1Half = (getWidth() - mLeftNumWidth) / 2.0f;
        float disWidth = (index - startIndex) * (klineBarWidth + klineSpace);
        return (disWidth > screen1Half);
    }

    private int getEndIndex() {
        // Unlike calcuIndex this adds no extra bar, so the price and volume ranges cover
        // startIndex to startIndex + klineCountPerScreen, clamped to the last record.
        int endIndex = startIndex + klineCountPerScreen;
        return endIndex > klineViewDatas.getDataSize() - 1 ? klineViewDatas.getDataSize() - 1 : endIndex;
    }

    /**
     * Protected hook for subclasses. Returning false makes a long press inside the crosshair move
     * it like any other press.
     */
    protected boolean isPointInCursorMiddle(float x, float y) {
        return false;
    }

    /**
     * Draws the crosshair: a horizontal line at focusY across the price pane and a vertical line
     * at the focused cell's center down to the bottom of the volume pane. It adds a price tag on
     * the right and a date box under the axis.
     */
    private void drawFocusView(Canvas canvas, String date, ArrayList<ChartItem> chartItems) {
        paint.setColor(ColorUtils.COLOR_FOCUS_LINE);

        float back = calculateFocusMiddleX();
        canvas.drawLine(klineStartX, focusY, klineEndX, focusY, paint);
        canvas.drawLine(back, klineStartY, back, amountEndY, paint);

        // Inverse of the price mapping. Example: maxPrice 110, minPrice 90, klineHeight 400 and
        // focusY 100 px below the pane top give 110 - 0.25 * 20 = 105.
        float currClosePrice = maxPrice - ((focusY - klineStartY) / (float) (klineHeight)) * (maxPrice - minPrice);
        String price = DataFormatUtils.formatPrice(DataFormatUtils.getDataValue(String.valueOf((double) currClosePrice)));
        RectF priceRect = new RectF();
        priceRect.left = klineEndX;
        priceRect.top = focusY - textSize / 2 - 10;
        priceRect.right = priceRect.left + paint.measureText(price) + 10;
        priceRect.bottom = focusY + textSize / 2 + 10;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ColorUtils.COLOR_BLACK_BG);
        canvas.drawRect(priceRect, paint);
        paint.setTextAlign(Paint.Align.LEFT);

        paint.setColor(Color.WHITE);
        measurText(price, paint);
        canvas.drawText(price, klineEndX, focusY + textSize / 2, paint);

        paint.setColor(ColorUtils.COLOR_GRAY_2);
        paint.setTextSize(textSize);
        int focusTextWidth = (int) (paint.measureText(date) + 10);

        // The date box is centered on the vertical line, but it is moved right to start at
        // klineStartX when it would stick out on the left.
        if (back - focusTextWidth / 2 < klineStartX) {
            priceRect.left = klineStartX;
            priceRect.top = amountEndY + klineSpaceMin;
            priceRect.bottom = priceRect.top + klineSpace;
            priceRect.right = priceRect.left + focusTextWidth;
        } else {
            priceRect.left = back - focusTextWidth / 2;
            priceRect.top = amountEndY + klineSpaceMin;
            priceRect.bottom = priceRect.top + klineSpace;
            priceRect.right = priceRect.left + focusTextWidth;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ColorUtils.COLOR_BLACK_BG);
        canvas.drawRect(priceRect, paint);

        paint.setTextAlign(Paint.Align.CENTER);

        paint.setColor(Color.WHITE);
        canvas.drawText(date, priceRect.centerX(), priceRect.centerY() + textSize / 2, paint);
    }

    /**
     * Center x of the crosshair's cell.
     */
    private float calculateFocusMiddleX() {
        return calcuCellMidX(klineStartX, focusIndex);
    }

    /**
     * Center x of a cell, by data index, in one of two modes.
     */
    private float calcuCellMidX(int startX, int drawIndex) {
        // 铺满时以上次绘制的最后一格右边界为基准，从右往左计算
        if (!isKlineNotFull() && preEndX != 0) {
            // Full screen with a recorded right edge: measure back from preEndX. Example: preEndX
            // 888, cell 18, endIndex 199 and index 198 give 888 - 9 - 18 = 861. drawCandle then
            // sets preEndX to half a cell plus the center of endIndex, which writes back the same
            // value, so the right edge stays fixed until setData(list, false) zeroes it.
            return preEndX - klineCellWidth / 2 - (endIndex - drawIndex) * klineCellWidth;
        }
        // Otherwise measure from the left. Example: startX 6, startIndex 151, index 160 and cell
        // 18 give 6 + 9 * 18 + 9 = 177.
        return startX + (drawIndex - startIndex) * klineCellWidth + klineCellWidth / 2;
    }

    /***
     * 长按触摸找到聚焦线的index
     *
     * @param startX
     * @return
     */
    private int findCursorIndex(float startX) {
        // Maps a touch x back to a data index with the same two modes as calcuCellMidX, truncating
        // to a whole cell. Example in left mode: x 177, klineStartX 6 and cell 18 give 171 / 18 =
        // 9.5, truncated to 9, plus startIndex 151 gives 160. Results past endIndex are clamped to
        // it.
        int index;
        if (isKlineNotFull() || preEndX == 0)
            index = (int) ((startX - klineStartX) / klineCellWidth) + startIndex;
        else
            index = (int) (endIndex - (preEndX - startX) / klineCellWidth);

        return index > endIndex ? endIndex : index;
    }

    private boolean isKlineNotFull() {
        // True while fewer records exist than cells fit on screen; false when there is no store.
        boolean isNotFull = false;
        try {
            if (klineViewDatas == null)
                return isNotFull;
            isNotFull = klineCountPerScreen > klineViewDatas.getDataSize();
        } catch (NullPointerException e) {

        }
        return isNotFull;
    }

    private void drawMaxMinNum(int startX, int top, Canvas canvas) {
        // Finds the visible extremes for the max and min labels. The max is the highest of close,
        // high and open; the min is the lowest positive value among close, low, high and open. It
        // keeps the index of the bar that set each.
        double maxValue = Float.MIN_VALUE;
        double minValue = Float.MAX_VALUE;
        int maxIndex = 0;
        int minIndex = 0;
        for (int i = startIndex; i <= endIndex && i < klineViewDatas.getDataSize(); i++) {
            klineViewDatas.setIndex(i);
            if (maxValue < klineViewDatas.getClosePrice()) {
                maxValue = klineViewDatas.getClosePrice();
                maxIndex = i;
            }
            if (maxValue < klineViewDatas.getMaxPrice()) {
                maxValue = klineViewDatas.getMaxPrice();
                maxIndex = i;
            }
            if (maxValue < klineViewDatas.getOpenPrice()) {
                maxValue = klineViewDatas.getOpenPrice();
                maxIndex = i;
            }

            if (minValue > klineViewDatas.getClosePrice() && klineViewDatas.getClosePrice() > 0) {
                minValue = klineViewDatas.getClosePrice();
                minIndex = i;
            }
            if (minValue > klineViewDatas.getMinPrice() && klineViewDatas.getMinPrice() > 0) {
                minValue = klineViewDatas.getMinPrice();
                minIndex = i;
            }
            if (minValue > klineViewDatas.getMaxPrice() && klineViewDatas.getMaxPrice() > 0) {
                minValue = klineViewDatas.getMaxPrice();
                minIndex = i;
            }
            if (minValue > klineViewDatas.getOpenPrice() && klineViewDatas.getOpenPrice() > 0) {
                minValue = klineViewDatas.getOpenPrice();
                minIndex = i;
            }

        }
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(ResourceUtils.getColor(isNightMode ? R.color.color_tab_text_color_night_seleted : R.color.color_name));
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        String maxStr = createString(maxIndex, maxValue);
        String minStr = createString(minIndex, minValue);
        // Same price mapping as the candles, shifted down by half the text size. Example: top 40,
        // klineHeight 376, range 90 to 110 and maxValue 108 give 40 + 376 * 2 / 20 = 77.6, cast to
        // 77.
        int maxY = (int) (top + klineHeight * (maxPrice - maxValue) / (maxPrice - minPrice)) + textSize / 2;
        int minY = (int) (top + klineHeight * (maxPrice - minValue) / (maxPrice - minPrice)) + textSize / 2;
        drawMaxMinLabel(startX * 1.0f, maxY, maxStr, maxIndex, canvas, paint);
        drawMaxMinLabel(startX * 1.0f, minY, minStr, minIndex, canvas, paint);

    }

    private void drawMaxMinLabel(float startX, int maxY, String maxStr, int maxIndex, Canvas canvas, Paint paint) {
        // Starts the text at the bar's center, or ends it there when the bar is past the middle.
        int index = maxIndex;
        float maxCloseX = calcuCellMidX((int) startX, index);
        maxCloseX = isPassHalf(index) ? maxCloseX - paint.measureText(maxStr) : maxCloseX;
        canvas.drawText(maxStr, maxCloseX, maxY, paint);
    }

    private void drawTitle(Canvas canvas, Paint paint) {
        // Title row in the top margin: the title, two spaces, then the overlay values for the
        // focused or last bar. Nothing is drawn for an empty title.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // Baseline centered in the top margin; for example klineStartY 40 and klineSpace 40 give
        // 20 plus half the text size.
        int txtY = klineStartY - klineSpace / 2 + textSize / 2;
        paint.setAntiAlias(true);
        paint.setColor(ResourceUtils.getColor(isNightMode ? R.color.color_tab_text_color_night_unselected : R.color.text_grey));
        paint.setTextAlign(Paint.Align.LEFT);

        canvas.drawText(title, klineStartX, txtY, paint);

        int startX = (int) (klineStartX + paint.measureText(title + "  "));
        drawMaTitle(startX, txtY, 0, 0, canvas, paint);
    }

    private void drawMaTitle(int startX, int startY, int height, int endIndex, Canvas canvas, Paint paint) {
        // Draws the overlay's current values left to right, each followed by TARGET_TEXT_SPACE.
        // For MA, periods longer than the index and values of 0 are skipped; EMA draws every
        // period; BOLL draws its parameters and then MID, UPPER and LOWER.
        paint.setColor(ColorUtils.MA_COLOR[0]);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);

        switch (mainTargetType) {
            case 0: {
                int length = KlineViewDatas.MA_PARAM.length;
                for (int i = 0; i < length; i++) {
                    int PARAM_VALUE = KlineViewDatas.MA_PARAM[i];
                    double ma = 0.0;
                    if (klineViewDatas != null && klineViewDatas.getDataSize() > 0) {
                        int index = getFocusIndex();
                        // Too few earlier bars at this index for this period.
                        if (index < PARAM_VALUE)
                            continue;
                        if (index >= 0)
                            klineViewDatas.setIndex(index);
                        ma = klineViewDatas.getMA(PARAM_VALUE);
                    }
                    paint.setFakeBoldText(false);
                    DecimalFormat format = priceFormat(ma);
                    String number = format.format(ma);
                    paint.setColor(ColorUtils.MA_COLOR[i]);
                    String txt = "MA" + PARAM_VALUE + ":" + number;
                    // A zero MA leaves no text and no gap.
                    if (ma != 0) {
                        canvas.drawText(txt, startX, startY, paint);
                        startX = (int) (startX + (paint.measureText(txt) + TARGET_TEXT_SPACE));
                    }
                }
            }
            break;
            case 1: {
                int length = Kline_EMA.MA_PARAM.length;
                for (int i = 0; i < length; i++) {
                    int PARAM_VALUE = Kline_EMA.MA_PARAM[i];
                    double ma = 0.0;

                    if (klineViewDatas != null && klineViewDatas.getDataSize() > 0) {

                        int index = getFocusIndex();
                        if (index >= 0)
                            klineViewDatas.setIndex(index);
                        ma = klineViewDatas.getEmaData().getEMA(PARAM_VALUE, index);
                    }
                    paint.setFakeBoldText(false);
                    DecimalFormat format = priceFormat(ma);
                    String number = format.format(ma);
                    paint.setColor(ColorUtils.MA_COLOR[i]);
                    String txt = "EMA" + PARAM_VALUE + ":" + number;
                    canvas.drawText(txt, startX, startY, paint);
                    startX = (int) (startX + (paint.measureText(txt) + TARGET_TEXT_SPACE));
                }
            }
            break;
            case 2: {
                int index = getFocusIndex();
                String number, txt;

                txt = "BOLL(" + Kline_BOLL.PARAM_VALUE[0] + "," + Kline_BOLL.PARAM_VALUE[1] + ")";
                int boll = startX;
                canvas.drawText(txt, boll, startY, paint);
                paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
                boll = (int) (boll + (paint.measureText(txt) + TARGET_TEXT_SPACE));

                number = zhiBiaoFormat.format(klineViewDatas.getBollData().getMPData(index));
                txt = "MID:" + number;
                canvas.drawText(txt, boll, startY, paint);

                paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
                boll = (int) (boll + (paint.measureText(txt) + TARGET_TEXT_SPACE));
                number = zhiBiaoFormat.format(klineViewDatas.getBollData().getUPData(index));
                txt = "UPPER:" + number;
                canvas.drawText(txt, boll, startY, paint);

                paint.setColor(ColorUtils.ZHIBIAO_COLOR[2]);
                boll = (int) (boll + (paint.measureText(txt) + TARGET_TEXT_SPACE));
                number = zhiBiaoFormat.format(klineViewDatas.getBollData().getDOWNData(index));
                txt = "LOWER:" + number;
                canvas.drawText(txt, boll, startY, paint);
                break;
            }
        }

    }


    private void drawVolTitle(int startX, int startY, int width, int height, Canvas canvas, Paint paint) {
        // Volume title row in the gap between the divider and the volume pane, for the focused or
        // last bar: the volume, then one MA value per period, colored with MA_COLOR shifted by
        // one.
        paint.setColor(ColorUtils.MA_COLOR[0]);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        int length = Kline_VOLHS.PARAM_VALUE.length;

        int index = getFocusIndex();

        klineViewDatas.setIndex(index);
        String txt = ResourceUtils.getResString(R.string.vol);
        String vol = txt + ":" + MoneyUtils.getLargeNumber(String.valueOf(klineViewDatas.getVol(index)));

        // Baseline in the middle of the klineSpace gap under dividerY.
        int drawY = dividerY + klineSpace / 2 + textSize / 2;
        paint.setColor(ResourceUtils.getColor(isNightMode ? R.color.color_tab_text_color_night_unselected : R.color.text_grey));
        canvas.drawText(vol, startX, drawY, paint);
        startX = (int) (startX + (paint.measureText(vol) + TARGET_TEXT_SPACE));

        for (int i = 0; i < length; i++) {
            int PARAM_VALUE = Kline_VOLHS.PARAM_VALUE[i];
            double ma = klineViewDatas.getVolhsData().getMA(PARAM_VALUE, index);
            paint.setFakeBoldText(false);
            paint.setColor(ColorUtils.MA_COLOR[i + 1]);
            txt = "MA" + PARAM_VALUE + ":" + MoneyUtils.getLargeNumber(String.valueOf(ma));
            canvas.drawText(txt, startX, drawY, paint);
            startX = (int) (startX + (paint.measureText(txt) + TARGET_TEXT_SPACE));
        }
    }

    private void drawVols(int startX, int startY, int width, int height, Canvas canvas, Paint paint) {
        // Draws the volume bars and their moving-average lines on a scale from 0 at the bottom to
        // the window's highest volume at the top.
        int thisIndex = getFocusIndex();
        int endIndex = getEndIndex();
        klineViewDatas.setIndex(thisIndex);

        paint.setColor(0xffaaaaaa);

        paint.setTextAlign(Paint.Align.LEFT);

        // Top of the scale over startIndex to getEndIndex(). With numBottom 0, bottomVol equals
        // topVol and maps to startY, so y = startY + (topVol - v) * height / topVol. Example:
        // topVol 5000, height 96 and an MA of 2500 give startY + 48.
        double topVol = klineViewDatas.getVolhsData().getTopVolDuringPointedDays(this.startIndex, endIndex);

        double numBottom = 0;

        double bottomVol = topVol + numBottom;

        drawAmount(startX, startY, width, height, canvas, paint, bottomVol, numBottom, topVol, false);

        drawVolTitle(startX, amountStartY, amountWidth, amountHeight, canvas, paint);

        int length = Kline_VOLHS.PARAM_VALUE.length;
        paint.setStrokeWidth(1);

        for (int i = 0; i < length; i++) {
            paint.setColor(ColorUtils.MA_COLOR[i + 1]);

            int PARAM_VALUE = Kline_VOLHS.PARAM_VALUE[i];
            int startIndex = this.startIndex;

            double ma = 0;
            for (int ii = startIndex; ii <= this.endIndex && ii < klineViewDatas.getDataSize(); ii++) {
                float x = calcuCellMidX(startX, ii);
                double currentMA = klineViewDatas.getVolhsData().getMA(PARAM_VALUE, ii);
                // Each segment joins the previous cell's center, one cell left of x, to the
                // current one. A zero at either end leaves a gap, so a line starts only where the
                // MA exists.
                if (ii != startIndex && 0 != ma && 0 != currentMA) {
                    canvas.drawLine(x - klineBarWidth - klineChartSpace, (float) (startY + (bottomVol - ma) * (height) / (bottomVol - numBottom)),
                            x, (float) (startY + (bottomVol - currentMA) * (height) / (bottomVol - numBottom)), paint);
                }
                ma = currentMA;
            }
        }
    }

    /**
     * Used on the next draw; no redraw is requested.
     */
    public void setVolTargetType(int volTargetType) {
        this.volTargetType = volTargetType;
    }

    public void setMainTargetType(int mainTargetType) {
        this.mainTargetType = mainTargetType;
    }


    private void drawBoll(int startX, int startY, int width, int height, double maxValue, double minValue, Canvas canvas, Paint paint) {
        // Draws the three BOLL lines on the candle scale, using the padded maxPrice and minPrice
        // that drawKlineBar passes in. The first point of each path is at the pane's left edge,
        // and later points are at cell centers.
        int index = getFocusIndex();
        getEndIndex();
        klineViewDatas.setIndex(index);

        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(0xffaaaaaa);
        double numBottom = 0;
        double bollBottom = minValue + numBottom;

        // Price span for the y mapping. It is never 0 because drawKlineBar widens a flat range.
        double range = (maxValue - bollBottom);

        xPath.rewind();
        yPath.rewind();
        pPath.rewind();
        for (int i = this.startIndex; i <= endIndex && i < klineViewDatas.getDataSize(); i++) {
            float x = calcuCellMidX(startX, i);
            klineViewDatas.setIndex(i);
            float mid = klineViewDatas.getBollData().getMPData(i);
            float bollUp = klineViewDatas.getBollData().getUPData(i);
            float bollDown = klineViewDatas.getBollData().getDOWNData(i);
            if (i == startIndex) {
                pPath.moveTo(startX, (float) (startY + height * (maxValue - bollUp) / range));
                xPath.moveTo(startX, (float) (startY + height * (maxValue - mid) / range));
                yPath.moveTo(startX, (float) (startY + height * (maxValue - bollDown) / range));
            } else {
                pPath.lineTo(x, (float) (startY + height * (maxValue - bollUp) / range));
                xPath.lineTo(x, (float) (startY + height * (maxValue - mid) / range));
                yPath.lineTo(x, (float) (startY + height * (maxValue - bollDown) / range));
            }

        }
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        // Colors match the title row: UPPER uses ZHIBIAO_COLOR[1], MID uses [0] and LOWER uses
        // [2].
        paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
        canvas.drawPath(pPath, paint);
        paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
        canvas.drawPath(xPath, paint);

        paint.setColor(ColorUtils.ZHIBIAO_COLOR[2]);
        canvas.drawPath(yPath, paint);
    }

    private void drawEma(int startX, int startY, int height, Canvas canvas) {
        // Draws three EMA lines segment by segment on the candle scale, one color per period. A
        // zero value at either end of a segment leaves a gap.
        paint.setStrokeWidth(0);
        int index = getFocusIndex();
        klineViewDatas.setIndex(index);
        paint.setColor(0xffaaaaaa);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        xPath.rewind();
        yPath.rewind();
        pPath.rewind();
        // Overrides the stroke widths set above, so the EMA lines end up 1 px wide.
        paint.setStrokeWidth(1);
        Kline_EMA ema = klineViewDatas.getEmaData();
        int PARAM_VALUE1 = Kline_EMA.MA_PARAM[0];
        int PARAM_VALUE2 = Kline_EMA.MA_PARAM[1];
        int PARAM_VALUE3 = Kline_EMA.MA_PARAM[2];
        double ma1 = 0.0, ma2 = 0.0, ma3 = 0.0;
        for (int i = startIndex; i <= endIndex && i < klineViewDatas.getDataSize(); i++) {
            float midX = calcuCellMidX(startX, i);
            double currentMa1 = ema.getEMA(PARAM_VALUE1, i);
            double currentMa2 = ema.getEMA(PARAM_VALUE2, i);
            double currentMa3 = ema.getEMA(PARAM_VALUE3, i);
            if (i != startIndex) {
                if (0.0 != ma1 && 0.0 != currentMa1) {
                    paint.setColor(ColorUtils.MA_COLOR[0]);
                    canvas.drawLine(midX - klineBarWidth - klineChartSpace,
                            (float) (startY + ((maxPrice - ma1) * (height) / (maxPrice - minPrice))), midX,
                            (float) (startY + (maxPrice - currentMa1) * height / (maxPrice - minPrice)), paint);
                }
                if (0.0 != ma2 && 0.0 != currentMa2) {
                    paint.setColor(ColorUtils.MA_COLOR[1]);
                    canvas.drawLine(midX - klineBarWidth - klineChartSpace, (float) (startY + (maxPrice - ma2) * height / (maxPrice - minPrice)), midX, (float) (startY + (maxPrice - currentMa2) * height / (maxPrice - minPrice)), paint);
                }
                if (0.0 != ma3 && 0.0 != currentMa3) {
                    paint.setColor(ColorUtils.MA_COLOR[2]);
                    canvas.drawLine(midX - klineBarWidth - klineChartSpace, (float) (startY + (maxPrice - ma3) * height / (maxPrice - minPrice)), midX, (float) (startY + (maxPrice - currentMa3) * height / (maxPrice - minPrice)), paint);
                }
            }
            ma1 = currentMa1;
            ma2 = currentMa2;
            ma3 = currentMa3;
        }

    }

    private void mesureSubText(Paint paint, String... texts) {
        // Joins the texts and shrinks the paint's text size until the joined text fits the view
        // width minus the left margin and the gaps between the texts.
        int width = getWidth() - leftSpace - (texts.length - 1) * TARGET_TEXT_SPACE;
        StringBuffer txts = new StringBuffer();
        for (int i = 0; i < texts.length; i++) {
            txts.append(texts[i]);

        }
        measurText(txts.toString(), paint, width);
    }


    private void drawMa(int startX, int startY, int height, Canvas canvas) {
        // Draws one line per MA period on the candle scale. Periods longer than endIndex are
        // skipped, and segments follow the same zero-gap rule as the volume MAs.
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);

        paint.setStrokeWidth(1);
        int length = KlineViewDatas.MA_PARAM.length;
        for (int i = 0; i < length; i++) {
            paint.setColor(ColorUtils.MA_COLOR[i]);
            int PARAM_VALUE1 = KlineViewDatas.MA_PARAM[i];
            if (PARAM_VALUE1 > endIndex)
                continue;
            double ma = 0;
            for (int ii = startIndex; ii <= endIndex && ii < klineViewDatas.getDataSize(); ii++) {
                klineViewDatas.setIndex(ii);
                float midX = calcuCellMidX(startX, ii);
                double currentMA = klineViewDatas.getMA(PARAM_VALUE1);
                if (ii != startIndex && 0 != ma && 0 != currentMA) {
                    canvas.drawLine(
                            midX - klineBarWidth - klineChartSpace,
                            (float) (startY + ((maxPrice - ma) * (height) / (maxPrice - minPrice))),
                            midX,
                            (float) (startY + (maxPrice - currentMA) * height / (maxPrice - minPrice)),
                            paint);
                }
                ma = currentMA;
            }
        }
    }

    public void setDrawLock(boolean lock) {
        // While locked, onDraw returns at once; unlocking does not redraw by itself.
        this.mLock = lock;
    }

    private boolean mLock = false;

    /**
     * Y of the divider between the panes; 0 when the volume pane is hidden.
     */
    private int dividerY;

    private void drawKlineBar(Canvas canvas, Paint paint) {
        // Computes the visible price range, then draws the candles, the overlay and the four price
        // labels.
        klineCountPerScreen = (int) (klineWidth / (klineBarWidth + klineChartSpace));
        paint.setColor(ColorUtils.BORDER_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setAntiAlias(false);

        if (klineViewDatas == null || klineViewDatas.getDataSize() <= 0) {
            return;
        }
        if (-1 == startIndex) {
            if (klineViewDatas.getDataSize() - klineCountPerScreen > 0) {
                startIndex = klineViewDatas.getDataSize() - klineCountPerScreen;
            } else {
                startIndex = 0;
            }
        }
        int endIndex = getEndIndex();

        // The range starts from the candles in startIndex to getEndIndex() and widens to fit the
        // overlay's top and bottom; an overlay bottom of 0 or less is ignored.
        maxPrice = (float) klineViewDatas.getTopPriceDuringPointedDays(startIndex, endIndex);
        minPrice = (float) klineViewDatas.getBottomPriceDuringPointedDays(startIndex, endIndex);
        float currentMaxPrice, currentMinPrice;
        switch (mainTargetType) {
            case 0:
                currentMaxPrice = (float) klineViewDatas.getMATop(startIndex, endIndex);
                if (maxPrice < currentMaxPrice) {
                    maxPrice = currentMaxPrice;
                }
                currentMinPrice = (float) klineViewDatas.getMABottom(startIndex, endIndex);
                if (minPrice > currentMinPrice && currentMinPrice > 0) {
                    minPrice = currentMinPrice;
                }
                break;
            case 1:
                currentMaxPrice = (float) klineViewDatas.getEmaData().getEmaTop(startIndex, endIndex);
                if (maxPrice < currentMaxPrice) {
                    maxPrice = currentMaxPrice;
                }
                currentMinPrice = (float) klineViewDatas.getEmaData().getEmaBottom(startIndex, endIndex);
                if (minPrice > currentMinPrice && currentMinPrice > 0) {
                    minPrice = currentMinPrice;
                }
                break;
            case 2:
                currentMaxPrice = klineViewDatas.getBollData().getUPTopValue(startIndex, endIndex);
                if (maxPrice < currentMaxPrice) {
                    maxPrice = currentMaxPrice;
                }
                currentMinPrice = klineViewDatas.getBollData().getDOWNBottomValue(startIndex, endIndex);
                if (minPrice > currentMinPrice && currentMinPrice > 0) {
                    minPrice = currentMinPrice;
                }
                break;
        }

        // A flat window would make the range zero, and every y mapping divides by it, so the
        // bottom is lowered by 0.01.
        if (maxPrice == minPrice) {
            minPrice = (float) (minPrice - 0.01);
        }
        float priceDiff = maxPrice - minPrice;
        int padding = klineSpaceSmall;
        // 顶部留出 padding 像素对应的价格空间
        float fl = (float) ((double) maxPrice + priceDiff * padding / klineHeight);
        // Adds price headroom worth klineSpaceSmall pixels. Example: range 90 to 112,
        // klineSpaceSmall 10 and klineHeight 376 give 22 * 10 / 376 ≈ 0.585, so maxPrice becomes
        // about 112.585.
        maxPrice = fl;

        /** 画蜡烛 */
        drawCandle(klineStartX, klineStartY, klineWidth, klineHeight, canvas, paint, maxPrice, minPrice);

        /** 画蜡烛上的图 */
        switch (mainTargetType) {
            case 0:
                drawMa(klineStartX, klineStartY, klineHeight, canvas);
                break;
            case 1:
                drawEma(klineStartX, klineStartY, klineHeight, canvas);
                break;
            case 2:
                drawBoll(klineStartX, klineStartY, klineWidth, klineHeight, maxPrice, minPrice, canvas, paint);
                break;
        }

        paint.setStrokeWidth(0);
        /** 画K线标签 */
        {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xffaaaaaa);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setAntiAlias(true);

            String pricemax = DataFormatUtils.formatPrice(DataFormatUtils.getDataValue(String.valueOf(maxPrice)));
            String priceMin = DataFormatUtils.formatPrice(DataFormatUtils.getDataValue(String.valueOf(minPrice)));
            int drawX = klineEndX + klineSpaceLabel;

            paint.setColor(tipColor);
            measurText(pricemax, paint);
            canvas.drawText(pricemax, drawX, klineStartY + textSize / 2, paint);
            // The middle labels sit at 2/3 and 1/3 of the range, matching the grid lines drawFrame
            // puts at 1/3 and 2/3 of the height.
            String priceMid = DataFormatUtils.formatPrice(DataFormatUtils.getDataValue(String.valueOf((maxPrice - minPrice) * 2 / 3 + minPrice)));
            canvas.drawText(priceMid, drawX, klineStartY + klineHeight / 3 + textSize / 2, paint);
            priceMid = DataFormatUtils.formatPrice(DataFormatUtils.getDataValue(String.valueOf((maxPrice - minPrice) / 3 + minPrice)));
            canvas.drawText(priceMid, drawX, klineStartY + klineHeight * 2 / 3 + textSize / 2, paint);
            // The bottom label is left out when the formatted minimum is negative.
            if (!priceMin.startsWith("-")) {
                canvas.drawText(priceMin, drawX, klineEndY + textSize / 2, paint);
            }
            // Restores the size that measurText may have shrunk.
            paint.setTextSize(textSize);
        }
    }

    private void measurText(String text, Paint paint) {
        // Fits the text into the label gutter, whose width is price_support_space minus
        // klineSpaceLabel.
        measurText(text, paint, ResourceUtils.getDimen(R.dimen.price_support_space) - klineSpaceLabel);
    }

    private void measurText(String text, Paint paint, int width) {
        // Lowers the paint's text size in 2 px steps until the text is narrower than width;
        // callers restore textSize afterwards.
        float measureText = paint.measureText(text) + 0.1f;
        int fitTextSize = textSize;
        while (measureText >= width) {
            paint.setTextSize(fitTextSize -= 2);
            measureText = paint.measureText(text);
        }
    }

    private DecimalFormat priceFormat(double maxPrice) {
        return DataFormatUtils.getDecimalFormat(maxPrice);
    }

    private void drawDate(Canvas canvas, Paint paint) {
        if (klineViewDatas == null) {
            return;
        }
        if (klineViewDatas.getDataSize() == 0) {
            return;
        }
        // Date row baseline, centered in the klineSpace band under the bottom axis.
        int txtY = amountEndY + klineSpaceMin + klineSpace / 2 + textSize / 2;
        paint.setColor(ColorUtils.K_DATE_COLOR);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);

        paint.setStyle(Paint.Style.FILL);
        if (klineViewDatas != null) {
            // Left-aligned date for startIndex; the right-aligned date is for startIndex +
            // klineCountPerScreen, clamped into the data.
            String time = formatDate(klineViewDatas.getDate(startIndex));
            canvas.drawText(time, klineStartX, txtY, paint);
            int endIndex = startIndex + klineCountPerScreen;
            endIndex = endIndex > klineViewDatas.getDataSize() - 1 ? klineViewDatas.getDataSize() - 1 : endIndex;
            endIndex = endIndex >= klineViewDatas.getDataSize() ? klineViewDatas.getDataSize() - 1 : endIndex;
            endIndex = endIndex < 0 ? 0 : endIndex;
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(formatDate(klineViewDatas.getDate(endIndex)), klineEndX, txtY, paint);
        }

    }


    private void drawCandle(int startX, int startY, int width, int height, Canvas canvas, Paint paint, double maxPrice, double minPrice) {
        // Draws each visible candle from startIndex to endIndex with the mapping y = startY +
        // height * (maxPrice - p) / (maxPrice - minPrice).
        paint.setStyle(Paint.Style.FILL);

        for (int index = startIndex; index <= endIndex && index < klineViewDatas.getDataSize(); index++) {
            klineViewDatas.setIndex(index);

            float midX = calcuCellMidX(startX, index);
            // The last bar's right edge is stored for calcuCellMidX on later frames.
            if (index == endIndex) {
                preEndX = klineCellWidth / 2 + midX;
            }
            double openPrice = klineViewDatas.getOpenPrice();
            double closePrice = klineViewDatas.getClosePrice();
            double topPrice = klineViewDatas.getMaxPrice();
            double bottomPrice = klineViewDatas.getMinPrice();
            // A missing high or low (0) falls back to the open, so the wick does not run to the
            // bottom of the scale.
            if (bottomPrice == 0)
                bottomPrice = openPrice;
            if (topPrice == 0)
                topPrice = openPrice;

            paint.setStrokeWidth(2);

            // When both open and close are present, an up, flat or down candle is drawn; otherwise
            // only a wick and an open tick are drawn.
            if ((closePrice != 0 && openPrice != 0)) {
                if (closePrice > openPrice) {//阳线
                    paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
                    // Up candle example: range 90 to 112.585 on 376 px, startY 40, open 100 and
                    // close 105. That is about 16.65 px per unit, so the body top is 40 + 7.585 *
                    // 16.65 ≈ 166 and its height is 5 * 16.65 ≈ 83 px.
                    int upRectHeight = (int) ((closePrice - openPrice) * height / (maxPrice - minPrice));
                    float up = (int) (startY + (maxPrice - closePrice) * height / (maxPrice - minPrice));

                    // Upper wick only above the close, lower wick only below the open.
                    if (topPrice > closePrice) {
                        canvas.drawLine(midX, (int) ((maxPrice - topPrice) * height / (maxPrice - minPrice) + startY), midX, up, paint);
                    }
                    if (bottomPrice < openPrice) {
                        canvas.drawLine(midX, up + upRectHeight, midX, (int) (startY + (maxPrice - bottomPrice) * height / (maxPrice - minPrice)), paint);
                    }

                    // The body is klineBarWidth wide and starts (klineBarWidth - 1) / 2 left of
                    // the center. A body under 1 px tall is drawn as a line so it stays visible.
                    if (klineBarWidth > 1) {
                        float v = midX - (klineBarWidth - 1) / 2;
                        float bodyTop = up;
                        float bodyBottom = up + upRectHeight;
                        if (Math.abs(bodyTop - bodyBottom) < 1) {
                            canvas.drawLine(v, bodyTop, v + klineBarWidth, bodyTop, paint);
                        } else
                            canvas.drawRect(v, bodyTop, v + klineBarWidth, bodyBottom, paint);
                    }

                    paint.setColor(ColorUtils.BORDER_COLOR);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(ColorUtils.UPDOWN_COLOR[0]);

                } else if (closePrice == openPrice) {
                    // Flat candle: the first visible bar gets the up color. Others are compared
                    // with the previous close, down if below and up if above; if equal, the paint
                    // keeps the color left by the previous bar.
                    if (startIndex == index)
                        paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
                    else {
                        if (closePrice < klineViewDatas.getClosePrice(index - 1)) {
                            paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
                        } else if (closePrice != klineViewDatas.getClosePrice(index - 1)) {
                            paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
                        }
                    }
                    int up = (int) ((maxPrice - topPrice) * height / (maxPrice - minPrice) + startY);
                    int lowY = (int) ((maxPrice - bottomPrice) * height / (maxPrice - minPrice) + startY);
                    canvas.drawLine(midX, up, midX, lowY, paint);

                    float openY = (int) (startY + height * (maxPrice - openPrice) / (maxPrice - minPrice));
                    canvas.drawLine(midX - (klineBarWidth - 1) / 2, openY, midX + (klineBarWidth - 1) / 2, openY, paint);
                } else {
                    // Down candle: one wick line from high to low, then the body from the open
                    // down by the open-to-close span.
                    paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
                    int down = (int) ((maxPrice - topPrice) * height / (maxPrice - minPrice) + startY);
                    int lowY = (int) ((maxPrice - bottomPrice) * height / (maxPrice - minPrice) + startY);
                    canvas.drawLine(midX, down, midX, lowY, paint);

                    if (klineBarWidth > 1) {
                        paint.setStyle(Paint.Style.FILL);

                        float v = midX - (klineBarWidth - 1) / 2;
                        float bodyTop = (int) (startY + (maxPrice - openPrice) * height / (maxPrice - minPrice));
                        float bodyBottom = (int) (height * (openPrice - closePrice) / (maxPrice - minPrice)) + bodyTop;
                        if (Math.abs(bodyTop - bodyBottom) < 1) {
                            canvas.drawLine(v, bodyTop, v + klineBarWidth, bodyTop, paint);
                        }
                        else
                            canvas.drawRect(v, bodyTop, v + klineBarWidth, bodyBottom, paint);
                    }
                }
            } else {
                // Open or close missing: colored against the previous close, with a horizontal
                // tick at the open.
                if (startIndex == index)
                    paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
                else {
                    if (closePrice < klineViewDatas.getClosePrice(index - 1)) {
                        paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
                    } else {
                        paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
                    }
                }
                int down = (int) ((maxPrice - topPrice) * height / (maxPrice - minPrice) + startY);
                int lowY = (int) ((maxPrice - bottomPrice) * height / (maxPrice - minPrice) + startY);
                canvas.drawLine(midX, down, midX, lowY, paint);

                float openY = (int) (startY + height * (maxPrice - openPrice) / (maxPrice - minPrice));
                canvas.drawLine(midX - (klineBarWidth - 1) / 2, openY, midX + (klineBarWidth - 1) / 2, openY, paint);

            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);

    }


    private void drawAmount(int startX, int startY, int width, int height, Canvas canvas, Paint paint, double bottomPrice, double bottomPricsBottom, double maxAmount, boolean price) {
        // Draws the volume bars against a scale whose top value is passed as bottomPrice (and
        // again as maxAmount), then the axis labels. drawVols passes false for price, so the
        // focused-amount text at the end is skipped there.
        paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
        double topAmount;
        for (int i = this.startIndex; i <= endIndex && i < klineViewDatas.getDataSize(); i++) {
            klineViewDatas.setIndex(i);
            float midX = calcuCellMidX(startX, i);
            topAmount = klineViewDatas.getTotalDealAmount();
            // Records without volume get no bar.
            if (topAmount <= 0) {
                continue;
            }
            double openPrice = klineViewDatas.getOpenPrice();
            double closePrice = klineViewDatas.getClosePrice();
            paint.setStyle(Paint.Style.FILL);
            // Empty space above the bar. Example: top 5000, height 96 and volume 1000 give 96 *
            // 4000 / 5000 = 76.8, cast to 76, so the bar spans startY + 76 to the pane bottom and
            // is 20 px tall.
            int bottomRectHeight = (int) (height * (bottomPrice - topAmount) / bottomPrice);
            if (bottomRectHeight - startY == 0) {
                bottomRectHeight = bottomRectHeight - 1;
            }
            int barBottom = startY + height;

            paint.setStrokeWidth(1);

            // Bar colors follow the candle rules: up when the close exceeds the open, flat bars
            // compared with the previous close, down otherwise.
            if (closePrice > openPrice) {
                paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
                canvas.drawRect(midX - (klineBarWidth - 1) / 2, startY + bottomRectHeight, midX + klineBarWidth - 1 - (klineBarWidth - 1) / 2, barBottom, paint);
            } else if (closePrice == openPrice) {
                if (startIndex == i) {
                    paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
                    canvas.drawRect(midX - (klineBarWidth - 1) / 2, startY + bottomRectHeight, midX + klineBarWidth - (klineBarWidth - 1) / 2, barBottom, paint);

                } else {
                    if (closePrice < klineViewDatas.getClosePrice(i - 1)) {
                        paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawRect(midX - (klineBarWidth - 1) / 2, startY + bottomRectHeight, midX + klineBarWidth - (klineBarWidth - 1) / 2, barBottom, paint);
                    } else if (closePrice != klineViewDatas.getClosePrice(i - 1)) {
                        paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
                        canvas.drawRect(midX - (klineBarWidth - 1) / 2, startY + bottomRectHeight, midX + klineBarWidth - 1 - (klineBarWidth - 1) / 2, barBottom, paint);
                    } else {
                        canvas.drawRect(midX - (klineBarWidth - 1) / 2, startY + bottomRectHeight, midX + klineBarWidth - (klineBarWidth - 1) / 2, barBottom, paint);
                    }
                }
            } else {
                paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
                canvas.drawRect(midX - (klineBarWidth - 1) / 2, startY + bottomRectHeight, midX + klineBarWidth - (klineBarWidth - 1) / 2, barBottom, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(tipColor);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);

        // Axis labels: the top value at the pane top, half of it at the middle and 0 at the
        // bottom.
        String pricemax = MoneyUtils.getLargeNumber(maxAmount + "");
        int drawX = amountEndX + klineSpaceLabel;
        canvas.drawText(pricemax, drawX, startY + (int) ((bottomPrice - maxAmount) * height / bottomPrice) + textSize / 2, paint);
        double d = maxAmount / 2;
        canvas.drawText(MoneyUtils.getLargeNumber(String.valueOf(d)), drawX, startY + (int) (height * (bottomPrice - d) / bottomPrice) + textSize / 2, paint);
        canvas.drawText("0", drawX, amountEndY + textSize / 2, paint);
        paint.setTextSize(textSize);
        // 聚焦区间   显示成交量
        if (focusIndex != -1) {
            int index = getFocusIndex();
            klineViewDatas.setIndex(index);
            paint.setAntiAlias(true);
            String amount = MoneyUtils.getLargeNumber(String.valueOf(klineViewDatas.getTotalDealAmount()));
            int amountWidth = (int) (2.0f + paint.measureText(amount));
            if (price) {
                paint.setColor(ColorUtils.AMOUNT_COLOR);
                canvas.drawText(amount, startX + amountWidth + 3, startY + textSize + 5, paint);
            }
        }

    }

    public void repaint() {
        // Posts invalidate through mHandler, so gesture callbacks and posted runnables can call it
        // alike; it does nothing after onDestroy.
        if (mHandler != null) {
            mHandler.post(() -> invalidate());
        }
    }

    public void releaseFocus() {
        // Drops the crosshair and redraws through postInvalidate, without notifying focusAction.
        if (focusIndex != -1) {
            focusIndex = -1;
        }
        postInvalidate();
    }

    public void clearFocusLine() {
        // Posts the clearing runnable, which skips clearing while a finger is down, and tells
        // focusAction right away.
        if (delayRemoveRunable != null) {
            post(delayRemoveRunable);
        }
        if (focusAction != null) {
            focusAction.onFocusClear();
        }
    }

    /**
     * True from ACTION_DOWN until up, cancel or a second finger lifting; delayRemoveRunable checks
     * it.
     */
    private boolean isInTouch;
    float scrollTouchX = 0, scrollTouchY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Updates the touch mode and crosshair state, then forwards the event to the gesture
            // detector. A move while the crosshair is shown is handled here and returned without
            // reaching the detector.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    isInTouch = true;
                    actionMode = TOUCH_MODE_SCROLL;
                    // A copy is kept because the framework may reuse the event object it passes
                    // in.
                    lastEvent = MotionEvent.obtain(event);
                    lastDownX = event.getX();
                    focusY = event.getY();
                    hasCheckScrollStart = false;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Second finger down: switch to pinch mode and store the starting finger
                    // spacing.
                    actionMode = TOUCH_MODE_SCALE;
                    lastDistance = getDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting one of two fingers ends the pinch, and the remaining finger's moves
                    // go to the detector as a normal drag.
                    actionMode = TOUCH_MODE_FREE;
                    isInTouch = false;
                    break;
                case MotionEvent.ACTION_UP:
                    actionMode = TOUCH_MODE_FREE;
                    isInTouch = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    actionMode = TOUCH_MODE_FREE;
                    isInTouch = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Pinch moves change the bar width. The event still reaches the detector,
                    // where onScroll refuses to pan in this mode.
                    if (actionMode == TOUCH_MODE_SCALE) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        processScale(event);
                    } else if (focusIndex != -1) {
                        if (onGestureListener != null) {
                            // The delta passed is current minus previous x, the opposite sign of
                            // the detector's convention. The crosshair branch of onScroll reads
                            // only e2's position, so the sign does not matter there.
                            boolean result = onGestureListener.onScroll(lastEvent, event, event.getX() - lastEvent.getX(), event.getY() - lastEvent.getY());
                            lastEvent = MotionEvent.obtain(event);
                            return result;
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                            return false;
                        }
                    }
                    break;
            }
        } catch (NullPointerException npe) {
        }
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Euclidean distance between two points, used for the pinch spacing.
     */
    public float getDistance(float x1, float y1, float x2, float y2) {
        float dX = x1 - x2;
        float dY = y1 - y2;
        return (float) Math.sqrt(dX * dX + dY * dY);
    }

    /**
     * 判断两点缩放
     *
     * @param event
     */
    private void processScale(MotionEvent event) {
        // Spreading the fingers calls onZoomOut and pinching them calls onZoomIn. Example:
        // lastDistance 300 and a new spacing of 302 are within MIN_SCALE_SPACE and ignored; 310
        // zooms out and becomes the new lastDistance.
        float newDist = getDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
        if (Math.abs(newDist - lastDistance) < MIN_SCALE_SPACE) {
            return;
        }
        if (newDist > lastDistance) {
            onZoomOut();
        }
        if (newDist < lastDistance) {
            onZoomIn();
        }
        lastDistance = newDist;
    }

    public void onZoomOut() {
        // Widens the bars by one step, capped at the maximum, and moves startIndex so the current
        // endIndex stays the rightmost bar; it clears any crosshair first. Example: a usable width
        // of 894 and an 18.42 cell fit 48 bars, so endIndex 199 gives startIndex 152.
        clearFocusLine();
        if (klineViewDatas == null)
            return;
        // The clamp below sets the width exactly to the maximum, so this equality test stops
        // further steps.
        if (klineBarWidth == maxKlineBarWidth)
            return;

        klineBarWidth += scaleSpace;
        if (klineBarWidth > maxKlineBarWidth) {
            klineBarWidth = maxKlineBarWidth;
        }
        klineCellWidth = klineBarWidth + klineChartSpace;
        int space = (int) ((getWidth() - leftSpace - klineRightSpace) / klineCellWidth);

        startIndex = endIndex - space + 1;
        if (startIndex < 0) {
            startIndex = 0;
        }
        repaint();
    }

    public void onZoomIn() {
        // Narrows the bars by one step, down to the minimum, keeping endIndex as the right end.
        // More bars fit, and if the window reaches index 0, history is requested as for a drag.
        clearFocusLine();
        if (klineViewDatas == null)
            return;
        if (klineBarWidth == minKlineBarWidth)
            return;
        klineBarWidth -= scaleSpace;
        if (klineBarWidth < minKlineBarWidth) {
            klineBarWidth = minKlineBarWidth;
        }
        klineCellWidth = (klineBarWidth + klineChartSpace);
        // Uses the klineWidth from the last draw to count the bars that fit.
        int space = (int) ((klineWidth) / klineCellWidth);

        startIndex = endIndex - space + 1;
        if (startIndex < 0) {
            startIndex = 0;
        }
        if (startIndex == 0) {
            if (historyListener != null && canRequest) {
                canRequest = false;
                historyListener.history(klineViewDatas.getDataSize());
            }
        }
        repaint();
    }

    public boolean isCursorShow() {
        // True while a crosshair is shown.
        return focusIndex != -1;
    }

    private boolean hasCheckScrollStart;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With a crosshair shown the parent may not intercept, so drags move the crosshair.
        // Otherwise it may, and onScroll bars it again unless the drag is mostly vertical.
        if(isCursorShow()){
            getParent().requestDisallowInterceptTouchEvent(true);
        }else{
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onDestroy() {
        // Removes pending callbacks and drops the handlers, the listener and the paint. Afterwards
        // repaint and the long-press posting do nothing, because their handlers are null.
        paint = null;
        if (touchHandler != null) {
            touchHandler.removeCallbacksAndMessages(null);
            mLongClickRunnable = null;
            touchHandler = null;
        }
        onGestureListener = null;
        removeCallbacks(delayRemoveRunable);
        delayRemoveRunable = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

}
