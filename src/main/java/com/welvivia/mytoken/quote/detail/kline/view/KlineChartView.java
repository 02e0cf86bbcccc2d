/*
 * Draws an interactive candlestick chart as a custom Android view. The main panel shows candles
 * with MA, EMA or BOLL lines, or a close-price line once bars are at their minimum width. Below it
 * sit an optional volume panel, an optional MACD, KDJ, RSI or TRIX panel, price and date labels,
 * and a cursor that shows the focused candle's open, high, low, close and change. setData and
 * refreshLastData feed a KlineViewDatas holder, and onDraw lays out the panels and calls
 * calcuIndex to turn startIndex, bar width and view width into the visible range. Touch handling
 * moves startIndex, the bar width or focusIndex, then repaints. Many draws call setIndex on the
 * holder before its no-argument getters, so that index is shared state each method sets for
 * itself.
 */
package com.welvivia.mytoken.quote.detail.kline.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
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
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.KlineData;
import com.welvivia.mytoken.model.LinePeriod;
import com.welvivia.mytoken.quote.detail.kline.HistoryListener;
import com.welvivia.mytoken.quote.detail.kline.data.ColorUtils;
import com.welvivia.mytoken.quote.detail.kline.data.KlineViewDatas;
import com.welvivia.mytoken.quote.detail.kline.data.Kline_BOLL;
import com.welvivia.mytoken.quote.detail.kline.data.Kline_EMA;
import com.welvivia.mytoken.quote.detail.kline.data.Kline_KDJ;
import com.welvivia.mytoken.quote.detail.kline.data.Kline_MACD;
import com.welvivia.mytoken.quote.detail.kline.data.Kline_RSI;
import com.welvivia.mytoken.quote.detail.kline.data.Kline_TRIX;
import com.welvivia.mytoken.quote.detail.kline.data.Kline_VOLHS;
import com.welvivia.mytoken.quote.detail.kline.target.OnTargetClick;
import com.welvivia.mytoken.quote.detail.kline.target.TargetManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every panel places candle i at calcuCellMidX(klineStartX, i) on one shared grid of
 * klineCellWidth-wide cells, so a cursor line drawn at one x lines up across the main, volume and
 * sub-indicator panels.
 */
public class KlineChartView extends View {
    /**
     * Gap in pixels added after each title segment before the next segment starts; read from
     * resources once when the class loads.
     */
    private static final int TARGET_TEXT_SPACE = ResourceUtils.getDimen(R.dimen.target_text_space);
    /**
     * processScale ignores pinch changes in finger distance below this many pixels and keeps
     * lastDistance unchanged, so small moves add up until together they pass it.
     */
    private static final int MIN_SCALE_SPACE = 4;

    /**
     * ACTION_DOWN sets SCROLL, ACTION_POINTER_DOWN sets SCALE, and any up or cancel sets FREE;
     * only SCALE is tested later, where it sends moves to processScale and makes onScroll return
     * false.
     */
    public static final int TOUCH_MODE_FREE = 0;
    public static final int TOUCH_MODE_SCROLL = 1;
    public static final int TOUCH_MODE_SCALE = 2;

    /**
     * Holds one of the TOUCH_MODE values for the gesture in progress.
     */
    private int actionMode;
    /**
     * Distance between the first two pointers at the last accepted pinch step; a later move is
     * compared with it to choose widening or narrowing.
     */
    private float lastDistance;
    /**
     * Copy of the last down or forwarded move event; onTouchEvent passes it to onScroll as the
     * start event while the cursor is shown.
     */
    private MotionEvent lastEvent;
    /**
     * Runs mLongClickRunnable after taps and long presses; onDestroy clears its queue and sets it
     * to null.
     */
    private Handler touchHandler;
    /**
     * Position of the latest tap or long press, read by mLongClickRunnable to place the cursor;
     * delayRemoveRunable resets both to 0.
     */
    float touchX;
    float touchY;
    /**
     * Latest x of the finger while the chart itself is being dragged, recorded in onScroll.
     */
    float scrollTouchX;
    float scrollTouchY;

    private GestureDetector mGestureDetector;

    /**
     * Half-width in pixels of the band around the cursor line that isPointInCursorMiddle counts as
     * a hit; a cursor at x 300 accepts taps from 250 to 350.
     */
    private final int offset = 50;
    /**
     * When false, drawMaxMinNum and drawDate move their left edge right by mLeftNumWidth.
     */
    public boolean isDrawIn = true;
    Paint paint = new Paint();
    private Coin coin;

    /**
     * Horizontal pitch of one candle, bar plus gap; calcuIndex recomputes it each frame and the
     * zoom methods recompute it before repainting. Example: bar 8 plus gap 5 gives 13.
     */
    private float klineCellWidth;
    private int mLeftNumWidth = 0;
    /**
     * Handler that repaint posts invalidate through; onDestroy sets it to null, which repaint
     * checks first.
     */
    private Handler mHandler = new Handler();
    /**
     * Pattern for the TRIX title value, created from the first TRIX value drawn and reused after
     * that.
     */
    public DecimalFormat decimalFormat;
    /**
     * Fixed three-decimal pattern for indicator titles and the right-hand scale labels of KDJ,
     * RSI, TRIX and BOLL.
     */
    private DecimalFormat zhiBiaoFormat = new DecimalFormat("#0.000");
    /**
     * Cursor point image, decoded on first use by getRedPointBitmap and recycled in onDestroy.
     */
    private Bitmap redPointBitmap;
    /**
     * First visible candle. The value -1 asks calcuIndex to pin the newest candle to the right
     * edge; any other value is used as given.
     */
    int startIndex = -1;
    /**
     * Last visible candle, inclusive, set by calcuIndex each frame and kept below the data size.
     */
    int endIndex = -1;
    /**
     * Candle under the cursor, or -1 when no cursor is shown; titles and the top price row use
     * endIndex instead when it is -1.
     */
    public int focusIndex = -1;

    /**
     * Height of the horizontal cursor line, taken from the finger and clamped by onDraw to the
     * main panel before drawing.
     */
    private float focusY;
    /**
     * x of the cursor line from the last draw, used by isPointInCursorMiddle to test taps against
     * it.
     */
    private float focusLineCoordinate = 0;
    /**
     * Limits history requests to one per batch: it is cleared when historyListener.history is
     * called and set again by each setData that stores data.
     */
    private boolean canRequest = false;
    /**
     * When true, onDraw draws only the empty frame and skips data, labels and cursor.
     */
    private boolean mLock = false;
    /**
     * Price range of the main panel in the current frame, set in drawMainTarget and read by
     * drawMa, drawEma, drawMaxMinNum and the top price row.
     */
    double maxPrice;
    double minPrice;
    /**
     * Bar width limits set in init: 2 pixels at the bottom and twice the resource bar width at the
     * top.
     */
    private int maxKlineBarWidth;
    private int minKlineBarWidth;
    /**
     * Text size for the highest and lowest price labels, replaced in init by a dimension resource.
     */
    int maxMinTextSize = 10;
    private Context mContext;
    private HistoryListener historyListener;
    /**
     * Chart period; formatDate picks its date pattern from this, and a null value keeps the minute
     * pattern.
     */
    private LinePeriod klineType;
    private OnTargetClick onTargetClick;

    /**
     * Cached pattern for prices, created by priceFormat from the first price it is asked about.
     */
    private DecimalFormat priceFormat;

    /**
     * Width of a candle body in pixels; when it equals minKlineBarWidth the main panel draws a
     * close-price line instead of candles.
     */
    float klineBarWidth;
    /**
     * Band heights from resources: klineSpace is the height of the top price row, the title row,
     * the gap above each lower panel and the date strip; klineSpaceMin is the thin gap at each
     * panel bottom; klineSpaceLabel is the tick length right of the chart.
     */
    private int klineSpace;
    private int klineSpaceSmall;
    private int klineSpaceMin;
    private int klineSpaceLabel;
    private int textSize;

    /**
     * Minute, hour (minutes printed as 00) and day patterns chosen by formatDate.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat hourFormat = new SimpleDateFormat("yyyy-MM-dd HH:00");
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Null until the first setData with isLoad false; onDraw returns before any data drawing while
     * it is null.
     */
    private KlineViewDatas klineViewDatas;
    /**
     * Color of axis and date labels, chosen for the dark or light chart setting by init and
     * checkColor.
     */
    private int textColor;

    /**
     * Separate paint for the highest and lowest price labels, so their smaller text size does not
     * change the shared paint.
     */
    private Paint minMaxPainter;

    /**
     * Number of whole cells that fit in the chart width, klineWidth / klineCellWidth rounded down;
     * 1000 / 13 gives 76.
     */
    private int klineCountPerScreen;
    /**
     * startIndex as it stood before the latest setData call.
     */
    public int preStartIndex = -1;
    // 上次报价滑动到最右边时的x坐标
    private float preEndX = 0;
    /**
     * Bar width change per accepted pinch step, one hundredth of the range between minimum and
     * maximum bar width.
     */
    private float scaleSpace;
    private int klineChartSpace;    // K线中间的间隙宽度
    /**
     * Right margin that holds the price labels; leftSpace is the matching left margin.
     */
    private int rightSpace;
    private int tempOffsetY = 5;
    private int strokeWidth;
    /**
     * Panel boxes for the sub-indicator (target), volume (amount) and main (kline) areas,
     * recomputed by onDraw each frame; the amount and target values are only updated while that
     * panel is open.
     */
    private int targetStartY;
    private int targetWidth;
    private int targetHeight;
    private int zhibiaoHeight;
    private int amountStartX;
    private int amountWidth;
    private int amountEndX;
    private int amountStartY;
    private int amountHeight;
    private int amountEndY;

    private int klineStartX;
    private int klineWidth;
    private int klineStartY;
    private int klineHeight;
    private int klineEndX;
    private int klineEndY;

    private int targetStartX;
    private int targetEndX;
    private int targettEndY;

    /**
     * x where the title rows start and x of the right-hand scale labels, just past the tick marks.
     */
    private int titleStartX;
    private int rightStartX;

    /**
     * Text baselines for the main title row, the top price row and the sub-indicator title row,
     * each centered in its band.
     */
    private int mainTargetTitleY;
    private int focusOpenCloseY;
    private int subTargetTitleY;

    private int leftSpace;

    /**
     * frameColor draws separators and ticks; frameDividerColor draws the grid lines inside the
     * main panel.
     */
    private int frameColor;

    private int frameDividerColor;

    /**
     * Reused rectangle for the date boxes under the cursor; the three paths are reused by each
     * indicator and rewound before use.
     */
    private RectF mRectF;
    private Path xPath;
    private Path yPath;
    private Path pPath;
    /**
     * Bottom of the lowest panel, leaving a band of klineSpace at the view's foot for the dates.
     */
    private int chartEndY;

    /**
     * Creates the three reusable paths; drawing methods rewind them instead of allocating new ones
     * each frame.
     */
    private void newPaths() {
        xPath = new Path();
        yPath = new Path();
        pPath = new Path();
    }

    /**
     * Both constructors store the context before init because init reads resources through
     * mContext.
     */
    public KlineChartView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public KlineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Listener fired by a confirmed single tap inside the sub-indicator panel while that panel is
     * open.
     */
    public void setOnTargetClick(OnTargetClick onTargetClick) {
        this.onTargetClick = onTargetClick;
    }

    /**
     * Refreshes only the label color for the current dark or light setting; frame colors stay as
     * init set them, and nothing is redrawn until the caller invalidates.
     */
    public void checkColor() {
        textColor = ResourceUtils.getColor(SettingHelper.isKlineDark() ? R.color.text_kline_tip_dark :
                R.color.text_kline_tip);
    }

    /**
     * Loads sizes and colors from resources, fixes the bar width limits and pinch step, and
     * creates the paths, handlers and gesture detector; it must run before any draw or touch.
     */
    private void init() {
        zhiBiaoRect = new RectF();
        textColor = ResourceUtils.getColor(SettingHelper.isKlineDark() ? R.color.text_kline_tip_dark :
                R.color.text_kline_tip);
        frameColor = ResourceUtils.getColor(R.color.kline_frame_line_color);
        frameDividerColor = ResourceUtils.getColor(R.color.kline_frame_divider_color);
        klineSpace = ResourceUtils.getDimen(R.dimen.kline_space_big);
        klineSpaceSmall = ResourceUtils.getDimen(R.dimen.kline_space_small);
        klineSpaceMin = ResourceUtils.getDimen(R.dimen.kline_space_min);
        klineSpaceLabel = ResourceUtils.getDimen(R.dimen.kline_space_label);
        textSize = getResources().getDimensionPixelSize(R.dimen.kline_text_size);
        // The view keeps no background drawable; the only fill drawn behind the chart is the top
        // band painted in drawFrame.
        setBackgroundDrawable(null);
        strokeWidth = ResourceUtils.getDimen(R.dimen.kline_stroke);
        rightSpace = ResourceUtils.getDimen(R.dimen.kline_right_space);
        leftSpace = ResourceUtils.getDimen(R.dimen.line_divider);
        int maxKlineBarWidthRes = mContext.getResources().getDimensionPixelSize(R.dimen.kline_bar_width);
        // klineBarWidth is still 0 on construction, so bars start at the resource width.
        if (klineBarWidth == 0) {
            klineBarWidth = maxKlineBarWidthRes;
        }
        minKlineBarWidth = 2;
        maxKlineBarWidth = maxKlineBarWidthRes * 2;
        // Gap between bars is half the resource bar width and does not change with zoom; only the
        // bar width scales.
        klineChartSpace = maxKlineBarWidthRes / 2;
        maxMinTextSize = mContext.getResources().getDimensionPixelSize(R.dimen.text_size_smallest);
        // klineViewDatas is still null at this point, so this call returns at once.
        loadConfig();
        minMaxPainter = new Paint();
        // Example: resource bar width 10 gives a range of 2 to 20, so each pinch step changes the
        // width by 0.18 pixels.
        scaleSpace = (maxKlineBarWidth - minKlineBarWidth) * 1f / 100;
        newPaths();
        mRectF = new RectF();
        touchHandler = new Handler();
        // The detector calls onGestureListener for scrolls, taps, long presses and double taps
        // that onTouchEvent passes on.
        mGestureDetector = new GestureDetector(getContext(), onGestureListener);
    }

    /**
     * The listener receives the current candle count when the user scrolls or zooms to the oldest
     * candle.
     */
    public void setHistoryListener(HistoryListener historyListener) {
        this.historyListener = historyListener;
    }

    /**
     * 按K线周期格式化时间
     *
     * @param mTime 秒级时间戳
     */
    private String formatDate(long mTime) {
        // Hour and day periods use coarser patterns; the type string "m", any other type and a
        // null period all keep the minute pattern.
        SimpleDateFormat simpleDateFormat = timeFormat;
        if (klineType != null) {
            if (klineType.getType().equals("h")) {
                simpleDateFormat = hourFormat;
            }
            if (klineType.getType().equals("d")) {
                simpleDateFormat = dayFormat;
            }
            if (klineType.getType().equals("m")) {
                simpleDateFormat = timeFormat;
            }
        }
        // The timestamp is in seconds, so it is multiplied by 1000 for Date.
        return simpleDateFormat.format(new Date(mTime * 1000));
    }

    // 更新最新的一条k线数据
    public void refreshLastData(List<KlineData> klineDatas) {
        if (klineDatas == null) {
            return;
        }
        if (klineViewDatas == null) {
            return;
        }
        // If the window already reaches the end, startIndex is reset to -1 so calcuIndex pins the
        // newest candle to the right edge on the next draw.
        if (startIndex + klineCountPerScreen >= klineViewDatas.getDataSize()) {
            startIndex = -1;
        }
        // If the last visible candle is the newest and there is more than a screen of data, the
        // window start is set to size - count. Example: size 200, 80 per screen, endIndex 199
        // gives startIndex 120.
        if (endIndex == klineViewDatas.getDataSize() - 1
                && klineViewDatas.getDataSize() > klineCountPerScreen) {
            startIndex = klineViewDatas.getDataSize() - klineCountPerScreen;
        }
        // The new data goes in only after the window is set, so the checks above use the sizes
        // from before the update.
        klineViewDatas.addLastData(klineDatas);
    }

    /**
     * Loads a fresh series when isLoad is false, or adds a batch to the existing series when it is
     * true, then resets the window and may narrow bars so a short series fills the width.
     */
    public void setData(List<KlineData> data, boolean isLoad) {
        if (data == null) {
            return;
        }
        // A fresh load replaces the holder and clears preEndX, so calcuCellMidX places cells from
        // startIndex until drawCandle sets a new anchor.
        if (!isLoad) {
            klineViewDatas = new KlineViewDatas();
            preEndX = 0;
        }

        // A batch with isLoad true has nowhere to go before the first fresh load.
        if (klineViewDatas == null) {
            return;
        }
        if (isLoad) {
            preStartIndex = startIndex;
            int size = data.size();
            klineViewDatas.addData(data);
            // The window starts at the batch size, then is pulled back so a full screen fits.
            // Example: batch 300, total 350, 80 per screen: 350 - 300 = 50 is below 80, so
            // startIndex becomes 270.
            startIndex = size;
            if (klineViewDatas.getDataSize() - startIndex < klineCountPerScreen) {
                startIndex = klineViewDatas.getDataSize() - klineCountPerScreen;
            }
            if (startIndex < 0) {
                startIndex = 0;
            }
        } else {
            // On a fresh load startIndex is -1, so the next draw shows the newest candles.
            preStartIndex = startIndex;
            startIndex = -1;
            klineViewDatas.addData(data);
        }
        // Uses the view width, so the value is only meaningful once the view has been laid out.
        int chartWidth = getWidth() - rightSpace - leftSpace;
        if (klineCellWidth == 0) {
            klineCellWidth = (klineBarWidth + klineChartSpace);
        }
        // klineCellWidth is set here only when still 0, otherwise the pitch from the last frame is
        // used.
        int maxKline = (int) (chartWidth / klineCellWidth);
        if (klineViewDatas.getDataSize() < maxKline) {
            if (klineViewDatas.getDataSize() != 0 && klineBarWidth > minKlineBarWidth) {
                // Widens bars so a short series fills the chart, using whole-number division.
                // Example: width 1000, 20 candles, gap 5: 1000 / 20 - 5 = 45, then capped at
                // maxKlineBarWidth.
                klineBarWidth = (chartWidth / klineViewDatas.getDataSize()) - klineChartSpace;
                if (klineBarWidth > maxKlineBarWidth) {
                    klineBarWidth = maxKlineBarWidth;
                }
            }
        }
        // Re-arms history requests now that a batch has arrived.
        canRequest = true;
    }

    /**
     * Draws the grid, panel separators, ticks and the top band; the layout fields it reads come
     * from the onDraw call that invokes it.
     */
    private void drawFrame(Canvas canvas, Paint paint) {
        paint.setColor(ColorUtils.BORDER_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setAntiAlias(false);

        // Six horizontal lines split the main panel into fifths, each with a short tick to the
        // right in the frame color, lined up with the six price labels drawn later.
        for (int i = 0; i <= 5; i++) {
            int y = klineStartY + klineHeight * i / 5;
            paint.setColor(frameDividerColor);
            canvas.drawLine(klineStartX, y, klineStartX + klineWidth, y, paint);
            paint.setColor(frameColor);
            canvas.drawLine(klineEndX, y, klineEndX + klineSpaceLabel, y, paint);
        }

        // Separator under the main panel, klineSpaceMin below its bottom.
        paint.setColor(frameColor);
        canvas.drawLine(klineStartX, klineEndY + klineSpaceMin, klineStartX + getWidth(), klineEndY + klineSpaceMin,
                paint);

        // The volume panel gets three ticks at top, middle and bottom plus its own separator, but
        // only while it is open.
        if (!TargetManager.closeVolTarget(volTargetType)) {
            for (int i = 0; i <= 2; i++) {
                int y = (int) (amountStartY + amountHeight * i * 1.0f / 2);
                canvas.drawLine(klineEndX, y, klineEndX + klineSpaceLabel, y, paint);
            }
            canvas.drawLine(klineStartX, amountEndY + klineSpaceMin, klineStartX + getWidth(),
                    amountEndY + klineSpaceMin, paint);
        }

        // Same three ticks and separator for the sub-indicator panel while it is open.
        if (!TargetManager.closeSubTarget(subTargetType)) {
            for (int i = 0; i <= 2; i++) {
                int y = (int) (targetStartY + zhibiaoHeight * i * 1.0f / 2);
                canvas.drawLine(klineEndX, y, klineEndX + klineSpaceLabel, y, paint);
            }
            canvas.drawLine(klineStartX, targettEndY + klineSpaceMin, klineStartX + getWidth(),
                    targettEndY + klineSpaceMin, paint);
        }

        // Vertical border right of the chart, from the top of the main panel down to the bottom of
        // the lowest panel.
        canvas.drawLine(klineEndX, klineStartY, klineEndX, chartEndY, paint);

        // Fills the top band, one klineSpace tall, where focusKlineData writes the price row.
        paint.setColor(ResourceUtils.getColor(SettingHelper.isKlineDark() ? R.color.bg_card_night : R.color.kline_cell));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(new Rect(0, 0, getWidth(), klineSpace), paint);

        // Leaves the shared paint in stroke mode with the border color for the steps that follow.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ColorUtils.BORDER_COLOR);
    }

    private int volTargetType;
    private int subTargetType;
    private int mainTargetType;

    /**
     * Asks the holder to recompute its derived data, then redraws; nothing happens before the
     * first fresh load.
     */
    public void updateParams() {
        if (klineViewDatas == null) {
            return;
        }
        klineViewDatas.initData();
        postInvalidate();
    }

    /**
     * Lays out the panels, draws the frame, computes the visible range, then draws main chart,
     * volume, sub-indicator, dates and the top price row in that order; later layers draw over
     * earlier ones.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int mHeight = getHeight();
        int paddingLeft = leftSpace;

        /*
        layout
         */
        int chartWidth = width - rightSpace - leftSpace;
        // Panels end one klineSpace above the bottom, leaving the date strip.
        chartEndY = mHeight - klineSpace;

        // Height is shared out in units: main 7, volume 2 and sub-indicator 2. With both lower
        // panels 11 units, with one 9, with none 7. Example: chartEndY 990 and both open gives
        // 630, 180 and 180 pixels before gaps.
        int unit = 9;
        if (!TargetManager.closeSubTarget(subTargetType) && !TargetManager.closeVolTarget(volTargetType)) {
            unit = 11;
        }
        if (TargetManager.closeVolTarget(volTargetType) && TargetManager.closeSubTarget(subTargetType)) {
            unit = 7;
        }

        // 指标起始X坐标
        targetStartX = leftSpace;
        // 成交量起始X坐标
        amountStartX = leftSpace;
        // 主视图起始X坐标
        klineStartX = leftSpace;

        // 指标宽度
        targetWidth = chartWidth;
        // 成交量宽度
        amountWidth = chartWidth;
        // 主视图宽度
        klineWidth = chartWidth;

        // 指标结束X坐标
        targetEndX = width - rightSpace;
        // 成交量结束X坐标
        amountEndX = width - rightSpace;
        // 主视图结束X坐标
        klineEndX = width - rightSpace;

        // 标题起始X坐标
        titleStartX = klineSpaceSmall + paddingLeft;
        // 右标签的起始X坐标
        rightStartX = width - rightSpace + klineSpaceLabel;

        paint.setTextSize(textSize);
        // |top + bottom| / 2 is the shift from a band's center to a baseline that centers the
        // text; with top -30 and bottom 8 the baseline sits 11 pixels below the center.
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // 主视图标题起始y
        mainTargetTitleY = 0 + klineSpace + klineSpace / 2
                + Math.abs(fontMetricsInt.top + fontMetricsInt.bottom) / 2;
        // 焦点视图起始y
        focusOpenCloseY = 0 + klineSpace / 2
                + Math.abs(fontMetricsInt.top + fontMetricsInt.bottom) / 2;
        // 主视图起始y
        klineStartY = 0 + 2 * klineSpace;
        // Main panel starts below two bands (price row and title row). Example: chartEndY 990,
        // unit 11, klineSpace 50, klineSpaceMin 4: 630 - 100 - 4 = 526 pixels tall, ending at 626.
        klineHeight = (chartEndY * 7) / unit - 2 * klineSpace - klineSpaceMin;
        klineEndY = klineStartY + klineHeight;

        // 成交量起始Y
        if (!TargetManager.closeVolTarget(volTargetType)) {
            // Continuing the example: volume starts at 626 + 4 + 50 = 680, is 180 - 50 - 4 = 126
            // tall and ends at 806.
            amountStartY = klineEndY + klineSpaceMin + klineSpace;
            amountHeight = (chartEndY * 2) / unit - klineSpace - klineSpaceMin;
            amountEndY = amountStartY + amountHeight;
        }

        // 指标起始Y坐标
        if (!TargetManager.closeSubTarget(subTargetType)) {
            // The sub-indicator panel sits below the volume panel when that is open, otherwise
            // straight below the main panel; in the example it spans 860 to 986.
            zhibiaoHeight = (chartEndY * 2) / unit - klineSpace - klineSpaceMin;
            targetStartY = (TargetManager.closeVolTarget(volTargetType) ? klineEndY : amountEndY)
                    + klineSpace + klineSpaceMin;
            targettEndY = targetStartY + zhibiaoHeight;
            subTargetTitleY = (TargetManager.closeVolTarget(volTargetType) ? klineEndY : amountEndY) + klineSpaceMin
                    + klineSpace / 2
                    + Math.abs(fontMetricsInt.top + fontMetricsInt.bottom) / 2;
        }

        // 防止越过边界
        if (focusY < klineStartY) {
            focusY = klineStartY;
        }
        if (focusY > klineEndY) {
            focusY = klineEndY;
        }

        // The frame is drawn before the lock and null checks, so a locked or empty view still
        // shows its grid.
        drawFrame(canvas, paint);
        if (mLock || klineViewDatas == null) {
            return;
        }
        // Must run before any layer because every draw reads startIndex, endIndex and
        // klineCellWidth from it.
        calcuIndex();
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        // draw the candlestick and indicator lines
        drawMainTarget(paddingLeft, klineStartY, chartWidth, klineHeight, canvas, paint);
        // Runs after drawMainTarget because it reads the maxPrice and minPrice set there.
        drawMaxMinNum(paddingLeft, klineStartY, canvas);
        // 绘制成交量成交额
        if (!TargetManager.closeVolTarget(volTargetType)) {
            drawVols(paddingLeft, amountStartY, chartWidth, amountHeight, canvas,
                    paint);
            drawVolTitle(paddingLeft, amountStartY, amountWidth,
                    amountHeight, canvas, paint);
        }
        // draw the sub graph(aka sub chart)
        if (!TargetManager.closeSubTarget(subTargetType)) {
            drawSubTarget(paddingLeft, targetStartY, chartWidth,
                    zhibiaoHeight, canvas, paint);
        }
        // Dates go under whichever of the three panel bottoms is lowest.
        drawDate(paddingLeft, Math.max(klineEndY, Math.max(amountEndY, targettEndY)), chartWidth, 0, canvas, paint);
        // The top price row is drawn last so it shows the candle under the cursor, or the last
        // visible one.
        focusKlineData(canvas);
    }

    /**
     * Turns bar width and startIndex into the visible range for this frame.
     */
    private void calcuIndex() {
        klineCellWidth = klineBarWidth + klineChartSpace;
        // Example: klineWidth 1000 and cell 13 give 76 cells per screen.
        klineCountPerScreen = (int) (klineWidth / klineCellWidth);
        // Resolves the -1 request: with 300 candles and 76 per screen the window starts at 224; a
        // series shorter than a screen starts at 0.
        if (-1 == startIndex) {
            // 如果scrollX为-1，表示滚动到初始位置
            if (klineViewDatas.getDataSize() - klineCountPerScreen > 0) {
                startIndex = klineViewDatas.getDataSize() - klineCountPerScreen;
            } else {
                startIndex = 0;
            }
        }
        // The raw end is clamped to the last candle; in the example 224 + 76 = 300 becomes 299.
        endIndex = startIndex + klineCountPerScreen;
        if (endIndex >= klineViewDatas.getDataSize()) {
            endIndex = klineViewDatas.getDataSize() - 1;
        }
        // One more candle is shown when more than one and a half cells of space remain right of
        // the end candle's midpoint, then the end is clamped again.
        if (klineWidth - calcuCellMidX(klineStartX, endIndex) > klineCellWidth * 1.5) {
            endIndex += 1;
        }
        if (endIndex > klineViewDatas.getDataSize() - 1) {
            endIndex = klineViewDatas.getDataSize() - 1;
        }
    }

    /**
     * Joins every item's key and value into one line, shrinks the text until it fits the view
     * width less the left margin, and draws it in the top band.
     */
    private void drawFocusView(Canvas canvas, String date, ArrayList<ChartItem> chartItems) {
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(textSize);
        String resultText = "";
        for (int i = 0; i < chartItems.size(); i++) {
            resultText += chartItems.get(i).getKeyValue();
        }
        paint.setColor(ResourceUtils.getColor(SettingHelper.isKlineDark() ? R.color.kline_sub_title_dark :
                R.color.kline_sub_title));
        measurText(resultText, paint, getWidth() - leftSpace);
        canvas.drawText(resultText, titleStartX, focusOpenCloseY, paint);
    }

    public void setKlineType(LinePeriod klineType) {
        this.klineType = klineType;
    }

    /**
     * Close price of a given candle, without moving the holder's index.
     */
    private double getClosePrice(int index) {
        return klineViewDatas.getClosePrice(index);
    }

    /**
     * Percent change of a candle against the previous close. Example: previous 200, close 210
     * gives 0.05, times 100 = 5.0. A zero previous close or an index out of range returns 0.
     */
    public double getUpDownPercent(int index) {
        double result = 0;
        if (index >= 0 && index < klineViewDatas.getDataSize()) {
            if (index > 0) {
                if (getClosePrice(index - 1) > 0) {
                    result = (getClosePrice(index) - getClosePrice(index - 1)) / getClosePrice(index - 1);
                }
            } else if (index == 0 && klineViewDatas.getOpenPrice() > 0) {
                result = (getClosePrice(index) - klineViewDatas.getOpenPrice()) / klineViewDatas.getOpenPrice();
            }
            result *= 100;
        }
        return result;
    }

    //价格小数位
    private DecimalFormat priceFormat(double mPrice) {
        // Created once from the first price passed in; later calls return the same pattern
        // whatever price they pass.
        if (priceFormat == null) {
            priceFormat = DataFormatUtils.getDecimalFormat(mPrice);
        }
        return priceFormat;
    }

    /**
     * Builds the open, high, low, close and change row for the focused candle, colors each value
     * against the previous close, and draws it in the top band.
     */
    private void focusKlineData(Canvas canvas) {
        double upDownPercent;// 涨跌幅
        KlineViewDatas entity = klineViewDatas;
        String dateText;    // 时间
        if (entity == null || entity.getDataSize() == 0) {
            return;
        }
        int aindex = getFocusIndex();
        // Points the holder at the focused candle so the no-argument getters below read it.
        entity.setIndex(aindex);
        int preIndex = aindex - 1;
        // For candles 0 and 1 the reference close is candle 0's, so candle 0 is compared with
        // itself.
        if (preIndex <= 0) {
            preIndex = 0;
        }
        double preClosePrice = getClosePrice(preIndex);
        String open;    // 开盘
        String high;    // 最高
        String low; // 最低
        String close;   // 收盘
        String change;  // 涨跌幅

        dateText = formatDate(entity.getDate());
        double dOpen = entity.getOpenPrice();
        // All four prices use the pattern cached for maxPrice, so they share one number of
        // decimals.
        DecimalFormat format = priceFormat(maxPrice);
        open = format.format(dOpen);
        int openColor = ColorUtils.getColor(dOpen, preClosePrice);
        double dHigh = entity.getMaxPrice();
        double dLow = entity.getMinPrice();
        high = format.format(dHigh);
        int highColor = ColorUtils.getColor(dHigh, preClosePrice);
        low = format.format(dLow);
        int lowColor = ColorUtils.getColor(dLow, (preClosePrice));

        upDownPercent = getUpDownPercent(aindex);
        // Example: 5.0 becomes "+5.00%", -2.5 becomes "-2.50%" and 0 becomes "0.00%".
        change = (upDownPercent > 0 ? "+" : "") + new DecimalFormat("#0.00").format(upDownPercent);
        change += "%";
        // At the first candle the change color compares its close with its own open; elsewhere
        // with the previous close.
        int changeColor = aindex <= 0 ? ColorUtils.getColor(klineViewDatas.getClosePrice(0), dOpen) :
                ColorUtils.getColor(entity.getClosePrice(), preClosePrice);

        entity.getTotalDealAmount();
        close = format.format(entity.getClosePrice());
        int closeColor = ColorUtils.getColor(entity.getClosePrice(), preClosePrice);

        // Items are drawn in the order added: open, high, low, close, change.
        ArrayList<ChartItem> chartItems = new ArrayList<>();

        ChartItem openChart = new ChartItem();
        openChart.key = ResourceUtils.getResString(R.string.open);
        openChart.value = open;
        openChart.color = openColor;
        chartItems.add(openChart);

        ChartItem highChart = new ChartItem();
        highChart.key = ResourceUtils.getResString(R.string.hight);
        highChart.value = high;
        highChart.color = highColor;
        chartItems.add(highChart);

        ChartItem lowChart = new ChartItem();
        lowChart.key = ResourceUtils.getResString(R.string.low);
        lowChart.value = low;
        lowChart.color = lowColor;
        chartItems.add(lowChart);

        ChartItem closeChart = new ChartItem();
        closeChart.key = ResourceUtils.getResString(R.string.close);
        closeChart.value = close;
        closeChart.color = closeColor;
        chartItems.add(closeChart);

        ChartItem changeChart = new ChartItem();
        changeChart.key = ResourceUtils.getResString(R.string.change);
        changeChart.value = change;
        changeChart.color = changeColor;
        chartItems.add(changeChart);

        drawFocusView(canvas, dateText, chartItems);
    }

    /**
     * 画主图MA指标标题
     *
     * @param x      x
     * @param y      y
     * @param width  当前条的宽度
     * @param height 当前条的高度
     * @param canvas canvas
     */
    private void drawMaTitle(int x, int y, int width, int height, Canvas canvas, Paint paint) {
        // Writes one MA value per configured period for the focused candle, in the period's color,
        // skipping periods with too few candles and values of 0.
        paint.setColor(ColorUtils.MA_COLOR[0]);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        KlineViewDatas entity = klineViewDatas;
        int l = KlineViewDatas.MA_PARAM.length;
        int fIndex = getFocusIndex();
        for (int i = 0; i < l; i++) {
            int index = KlineViewDatas.MA_PARAM[i];
            double ma = 0;
            if (entity != null && entity.getDataSize() > 0) {
                // A period longer than the focused index has too few candles before it, so no
                // title is written for it.
                if (fIndex < index) {
                    continue;
                }
                if (fIndex >= 0) {
                    entity.setIndex(fIndex);
                }
                ma = entity.getMA(index);
            }
            paint.setFakeBoldText(false);
            // With no data ma stays 0 and the check below skips the text.
            DecimalFormat df = priceFormat(ma);
            paint.setColor(ColorUtils.MA_COLOR[i]);
            String text = "MA" + index + ":" + df.format(ma);
            if (ma == 0) {
                continue;
            }
            canvas.drawText(text, x, mainTargetTitleY, paint);
            // Each title starts after the previous one's width plus the fixed gap.
            x += paint.measureText(text) + TARGET_TEXT_SPACE;
        }
    }

    /**
     * 画成交量标题
     *
     * @param x      x
     * @param y      y
     * @param width  当前条的宽度
     * @param height 当前条的高度
     * @param canvas canvas
     */
    private void drawVolTitle(int x, int y, int width, int height, Canvas canvas, Paint paint) {
        // Writes the focused candle's volume and its volume MAs in the band between the main and
        // volume panels.
        paint.setColor(ColorUtils.MA_COLOR[0]);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        int startX = titleStartX;
        // draw the volume part
        int lth = Kline_VOLHS.PARAM_VALUE.length;
        int fIndex = getFocusIndex();
        // The holder is pointed at the focused candle before reading volume by index.
        klineViewDatas.setIndex(fIndex);
        String text;
        text = ResourceUtils.getResString(R.string.vol) + ":";
        text += MoneyUtils.getLargeNumber(String.valueOf(klineViewDatas.getVol(fIndex)));
        Paint.FontMetricsInt topYFm = paint.getFontMetricsInt();
        // Baseline centered in the band that starts klineSpaceMin below the main panel and is
        // klineSpace tall.
        int writeY = klineEndY + klineSpaceMin + klineSpace / 2
                + Math.abs(topYFm.top + topYFm.bottom) / 2;
        canvas.drawText(text, startX, writeY, paint);
        startX += paint.measureText(text) + TARGET_TEXT_SPACE;
        for (int i = 0; i < lth; i++) {
            int index = Kline_VOLHS.PARAM_VALUE[i];
            double ma = klineViewDatas.getVolhsData().getMA(index, fIndex);
            // MA colors start at index 1 because index 0 is used by the volume value itself.
            paint.setColor(ColorUtils.MA_COLOR[i + 1]);
            text = "MA" + index + ":"
                    + MoneyUtils.getLargeNumber(String.valueOf(ma));
            canvas.drawText(text, startX, writeY, paint);
            startX += paint.measureText(text) + TARGET_TEXT_SPACE;
        }
    }

    /**
     * Decodes the cursor image on first use and keeps it for later frames.
     */
    private Bitmap getRedPointBitmap() {
        if (null == redPointBitmap) {
            redPointBitmap = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.graypoint);
        }
        return redPointBitmap;
    }

    /**
     * True when there is no holder or fewer candles than a screen holds; calcuCellMidX and
     * findCursorIndex then place cells from startIndex.
     */
    private boolean isKlineNotFull() {
        if (null == klineViewDatas) {
            return true;
        }
        return klineCountPerScreen > klineViewDatas.getDataSize();
    }

    /**
     * 计算sticklestick中间点的x坐标
     *
     * @param scrollX sx
     * @param index   index
     * @return .
     */
    private float calcuCellMidX(int scrollX, int index) {
        // With a full screen and an anchor, cells are placed leftward from the right edge of the
        // end candle. Example: preEndX 500, cell 10, endIndex 40, index 38: 500 - 5 - 20 = 475.
        if (!isKlineNotFull() && preEndX != 0) {
            return preEndX - klineCellWidth / 2f - ((endIndex - index) * klineCellWidth);
        }
        // Otherwise cells are placed rightward from scrollX. Example: scrollX 20, startIndex 10,
        // index 12, cell 10: 20 + 20 + 5 = 45.
        return scrollX + (index - startIndex) * klineCellWidth + klineCellWidth / 2;
    }

    /**
     * 计算焦点线的x坐标
     *
     * @return .
     */
    private float calculateFocusMiddleX() {
        // Midpoint of the focused candle, used for the cursor line in every panel and for the date
        // box.
        return calcuCellMidX(klineStartX, focusIndex);
    }

    /**
     * 根据触摸点的x坐标计算所在k线的序列号
     *
     * @param x x
     * @return .
     */
    private int findCursorIndex(float x) {
        // Inverts calcuCellMidX to find the candle under x, using the same two placement cases.
        int index = 0;
        if (!isKlineNotFull() && preEndX != 0) {
            // Example: preEndX 500, endIndex 40, cell 10, x 485: 40 - 1.5 = 38.5, cast down to 38.
            index = (int) (endIndex - ((preEndX - x) / klineCellWidth));
        } else {
            // Example: klineStartX 20, startIndex 10, cell 10, x 47: 10 + (27 / 10 cast down to 2)
            // = 12.
            index = startIndex + (int) ((x - klineStartX) / klineCellWidth);
        }
        // Indexes past the visible end are clamped to endIndex; nothing clamps at the low side.
        return index > endIndex ? endIndex : index;
    }

    /**
     * 画K线条到图中
     *
     * @param x      x
     * @param y      y
     * @param width  当前条的宽度
     * @param height 当前条的高度
     * @param canvas 画布
     */
    private void drawMainTarget(int x, int y, int width, int height, Canvas canvas, Paint paint) {
        // Sets the main panel's price range, draws candles with the chosen indicator or the close
        // line, then the price scale, last-price line and cursor.
        paint.setColor(ColorUtils.BORDER_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(false);

        // At the minimum bar width the panel becomes a close-price line and the indicator range is
        // not added.
        boolean isMin = klineBarWidth == minKlineBarWidth;
        // Start from the highest and lowest candle prices in the visible range.
        maxPrice = (float) klineViewDatas.getTopPriceDuringPointedDays(startIndex, endIndex);
        minPrice = (float) klineViewDatas.getBottomPriceDuringPointedDays(startIndex, endIndex);

        // Widens the range so the chosen indicator stays in the panel: 0 MA, 1 EMA, 2 BOLL; other
        // values add nothing.
        if (!isMin) {
            switch (mainTargetType) {
                case 0:
                    double topMAValue = klineViewDatas.getMATop(startIndex, endIndex);
                    if (maxPrice < topMAValue) {
                        maxPrice = topMAValue;
                    }
                    double bottomMAValue = klineViewDatas.getMABottom(startIndex, endIndex);
                    // A zero MA bottom means the average is not yet defined, so it is not allowed
                    // to pull the range down to 0.
                    if (minPrice > bottomMAValue && bottomMAValue != 0) {
                        minPrice = bottomMAValue;
                    }
                    break;
                case 1:
                    // draw ema
                    double topEMA = klineViewDatas.getEmaData().getEmaTop(startIndex, endIndex);
                    if (maxPrice < topEMA) {
                        maxPrice = topEMA;
                    }
                    double bottomEMA = klineViewDatas.getEmaData().getEmaBottom(startIndex, endIndex);
                    if (minPrice > bottomEMA) {
                        minPrice = bottomEMA;
                    }
                    break;
                case 2:
                    // draw boll
                    double max = klineViewDatas.getBollData().getUPTopValue(startIndex, endIndex);
                    if (maxPrice < max) {
                        maxPrice = max;
                    }
                    double min = klineViewDatas.getBollData().getDOWNBottomValue(startIndex,
                            endIndex);
                    if (minPrice > min) {
                        minPrice = min;
                    }
                    break;
            }
        }

        // A flat range would divide by zero below, so it is given a 0.01 span.
        if (maxPrice == minPrice) {
            minPrice = minPrice - 0.01;
        }
        // Raises the top by klineSpaceSmall pixels' worth of price. Example: span 100, height 500,
        // klineSpaceSmall 10: max rises by 2, so the old highest price lands 10 pixels below the
        // top.
        double span = maxPrice - minPrice;
        maxPrice = maxPrice
                + klineSpaceSmall * span / height;
        // Line mode links each visible close to the one before it in blue.
        if (isMin) {
            paint.setColor(ColorUtils.COLOR_BLUE);
            double lastY = 0.0;
            double curY = 0;
            double lastPoint = 0;
            double curPoint = 0;
            for (int i = startIndex; i <= endIndex
                    && i < klineViewDatas.getDataSize(); i++) {
                klineViewDatas.setIndex(i);
                float midX = calcuCellMidX(x, i);
                curPoint = klineViewDatas.getClosePrice();
                // The first visible candle only records its close, since no segment ends at it.
                if (i == startIndex) {
                    lastPoint = klineViewDatas.getClosePrice();
                    continue;
                }
                // A zero close draws no segment ending at it.
                if (0 != curPoint) {
                    curY = (int) (y + (maxPrice - curPoint) * height
                            / span);
                    lastY = (int) (y + (maxPrice - lastPoint) * height
                            / span);
                    canvas.drawLine(midX - klineCellWidth, (int) lastY, midX,
                            (int) curY, paint);
                    lastPoint = curPoint;
                } else {
                    lastPoint = curPoint;
                }
            }
        } else {
            // Candles go first so drawCandle sets preEndX before the indicator lines place their
            // points.
            drawCandle(x, y, width, height, canvas, paint, maxPrice, minPrice, false);
            switch (mainTargetType) {
                case 0:
                    drawMa(x, y, height, canvas);
                    drawMaTitle(titleStartX, y, width, height, canvas, paint);
                    break;

                case 1:
                    drawEma(x, y, height, canvas);
                    break;

                case 2:
                    drawBoll(x, y, width, height, maxPrice, minPrice, canvas, paint);
                    break;
            }
        }
        // Switches the shared paint back to filled text after the candle strokes.
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);

        paint.setColor((0xffaaaaaa));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        // draw the coordinate of y axis
        DecimalFormat df = priceFormat(maxPrice);
        String valuePriceTop = df.format(maxPrice);
        String valuePriceBottom = df.format(minPrice);
        int tempX = rightStartX + klineSpaceLabel;
        paint.setColor(textColor);
        measurText(valuePriceTop, paint);
        // Six labels match the six grid lines, spaced evenly. Example: max 110, min 100 gives 110,
        // 108, 106, 104, 102, 100.
        for (int i = 0; i <= 5; i++) {
            int tempY = klineStartY + (textSize / 2) + klineHeight * i / 5;
            String text;
            if (i == 0) {
                text = valuePriceTop;
            } else if (i == 5) {
                text = valuePriceBottom;
            } else {
                text = df.format(maxPrice - i * (maxPrice - minPrice) / 5);
            }
            canvas.drawText(text, tempX, tempY, paint);
        }
        paint.setTextSize(textSize);

        // 绘制最新价格
        if (klineViewDatas.getDataSize() > 0) {
            // The last-price line is green or red by whether the newest candle closed above its
            // open: UPDOWN_COLOR[0] when above, [1] otherwise.
            paint.setStrokeWidth(2);
            if (klineViewDatas.getClosePrice(klineViewDatas.getDataSize() - 1) > klineViewDatas.getOpenPrice(klineViewDatas.getDataSize() - 1)) {
                paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
            } else {
                paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
            }
            // Maps the newest close between minPrice and maxPrice onto the panel. Example: min
            // 100, max 110, close 105, panel 100 to 600: 600 - 0.5 * 500 = 350.
            double tempPrice = klineEndY - ((klineViewDatas.getClosePrice(klineViewDatas.getDataSize() - 1) -
                    minPrice) / (maxPrice - minPrice)) * (klineEndY - klineStartY);
            float tempLastPriceY;
            // A newest close outside the visible range is drawn at the panel's top or bottom edge.
            if (tempPrice > klineEndY) {
                tempLastPriceY = klineEndY;
            } else if (tempPrice < klineStartY) {
                tempLastPriceY = klineStartY;
            } else {
                tempLastPriceY = (float) tempPrice;
            }

            // 最新价格画虚线
            paint.setPathEffect(new DashPathEffect(new float[]{20, 10}, 0));
            // Dashed line across the chart at the newest price; the effect is cleared at once so
            // later strokes are solid.
            canvas.drawLine(klineStartX, tempLastPriceY, klineEndX, tempLastPriceY, paint);
            paint.setPathEffect(null);

            // The last-price tag sits on the right edge, its box 10 pixels larger than the text on
            // each side, with white text.
            DecimalFormat lastPriceFormat = priceFormat(klineViewDatas.getClosePrice(klineViewDatas.getDataSize() - 1));
            String valuePriceLast = lastPriceFormat.format(klineViewDatas.getClosePrice(klineViewDatas.getDataSize() - 1));
            RectF rectF = new RectF();
            rectF.left = klineEndX;
            rectF.top = tempLastPriceY - textSize / 2 - 10;
            rectF.right = klineEndX + paint.measureText(valuePriceLast) + 10;
            rectF.bottom = tempLastPriceY + textSize / 2 + 10;
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(rectF, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(Color.WHITE);
            measurText(valuePriceLast, paint);
            canvas.drawText(valuePriceLast, klineEndX, tempLastPriceY + textSize / 2, paint);
        }

        // Cursor: a vertical line at the focused candle, a horizontal line at focusY, a point
        // image where they cross, and the price at focusY in a tag on the right.
        if (-1 != focusIndex) {
            float midX = calculateFocusMiddleX();
            focusLineCoordinate = midX;
            paint.setColor(ColorUtils.COLOR_FOCUS_LINE);
            paint.setStrokeWidth(2);
            // Price at focusY: max - (focusY - klineStartY) / klineHeight * (max - min). Example:
            // top 100, height 500, focusY 350, range 100 to 110 gives 105.
            canvas.drawLine(midX, y + 1,
                    midX, y + height,
                    paint);
            // 按照焦点线y坐标计算价格
            double price = maxPrice - ((focusY - klineStartY) / klineHeight) * (maxPrice - minPrice);
            canvas.drawLine(x + 1, focusY,
                    x + width - 2, focusY,
                    paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ColorUtils.COLOR_GRAY_2);
            redPointBitmap = getRedPointBitmap();

            // The image bounds are saved for isPointInCursorMiddle to test taps against.
            cursorRedPointX = focusLineCoordinate - redPointBitmap.getWidth() / 2;
            cursorRedPointY = (int) (focusY - redPointBitmap.getHeight() / 2);
            cursorRedPointWidth = redPointBitmap.getWidth();
            cursorRedPointHeight = redPointBitmap.getHeight();
            canvas.drawBitmap(redPointBitmap, focusLineCoordinate - redPointBitmap.getWidth() / 2,
                    focusY - redPointBitmap.getHeight() / 2, paint);

            if (focusY < y) {
                focusY = y;
            }
            // The cursor price tag starts at x + width, which is klineEndX, and uses the same
            // pattern as the scale.
            String result = df.format(price);
            RectF rectF = new RectF();
            rectF.left = (x + width);
            rectF.top = focusY - textSize / 2 - 10;
            rectF.right = (x + width + paint.measureText(result) + 10);
            rectF.bottom = focusY + textSize / 2 + 10;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ColorUtils.COLOR_BLACK_BG);
            canvas.drawRect(rectF, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            measurText(result, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(result, (x + width),
                    focusY + textSize / 2, paint);
            paint.setColor(ColorUtils.COLOR_GRAY_2);
        }
    }

    /**
     * Lowers the paint's text size in steps of 2 from textSize until the text is narrower than
     * width. Example: 220 pixels wide at size 30 against 200 tries size 28, then 26, and so on.
     * The smaller size stays on the paint until a caller sets textSize again.
     */
    private void measurText(String result, Paint paint, int width) {

        int size = textSize;
        float rightMaxShowWidth = paint.measureText(result) + 0.1f;
        while (rightMaxShowWidth >= width) {
            size -= 2;
            paint.setTextSize(size);
            rightMaxShowWidth = paint.measureText(result);
        }
    }

    /**
     * Fits text into the price label column, whose width comes from a dimension resource.
     */
    private void measurText(String result, Paint paint) {
        int width = ResourceUtils.getDimen(R.dimen.price_support_space);
        measurText(result, paint, width);
    }

    /**
     * 画EMA
     *
     * @param x      x
     * @param y      y
     * @param height 当前条的高度
     * @param canvas 画布
     */
    private void drawEma(int x, int y, int height, Canvas canvas) {
        // Writes the EMA values for the focused candle, then draws one line per EMA period across
        // the visible range.
        paint.setStrokeWidth(0);
        // 画头部
        int fIndex = getFocusIndex();
        klineViewDatas.setIndex(fIndex);
        paint.setColor((0xffaaaaaa));
        paint.setTextAlign(Paint.Align.LEFT);
        int startY = mainTargetTitleY;
        int startX = titleStartX;
        // The pattern comes from the first period's value, or from whichever price first created
        // the cache.
        DecimalFormat mDF = priceFormat(klineViewDatas.getEmaData().getEMA(Kline_EMA.MA_PARAM[0], fIndex));

        int lth = Kline_EMA.MA_PARAM.length;
        for (int i = 0; i < lth; i++) {
            paint.setColor(ColorUtils.MA_COLOR[i]);
            int index = Kline_EMA.MA_PARAM[i];
            String text = "EMA" + index + ":" + mDF.format(klineViewDatas.getEmaData().getEMA(index, fIndex));
            canvas.drawText(text, startX, startY, paint);
            startX += (int) (paint.measureText(text) + TARGET_TEXT_SPACE);
        }
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        // 画线
        xPath.rewind();
        yPath.rewind();
        pPath.rewind();

        paint.setStrokeWidth(strokeWidth);
        // Uses the price range set by drawMainTarget, so the lines share the candles' scale.
        Kline_EMA emaData = klineViewDatas.getEmaData();
        double span = maxPrice - minPrice;
        double lastEMA = 0.0;
        double nowEMA = 0;
        double lastEMA2 = 0.0;
        double nowEMA2 = 0;
        double lastEMA3 = 0.0;
        double nowEMA3 = 0;
        for (int i = startIndex; i <= endIndex
                && i < klineViewDatas.getDataSize(); i++) {
            float mi = calcuCellMidX(x, i);
            nowEMA = emaData.getEMA(Kline_EMA.MA_PARAM[0], i);
            nowEMA2 = emaData.getEMA(Kline_EMA.MA_PARAM[1], i);
            nowEMA3 = emaData.getEMA(Kline_EMA.MA_PARAM[2], i);
            // Each segment joins the previous cell's midpoint to this one; a zero value at either
            // end skips the segment, so undefined EMAs leave gaps.
            if (i != startIndex) {
                if (0.0 != lastEMA && 0.0 != nowEMA) {
                    paint.setColor(ColorUtils.MA_COLOR[0]);
                    canvas.drawLine(mi - klineCellWidth, (float) (y + (maxPrice - lastEMA) * height
                                    / span),
                            mi, (float) (y + (maxPrice - nowEMA) * height / span),
                            paint);
                }
                if (0.0 != lastEMA2 && 0.0 != nowEMA2) {
                    paint.setColor(ColorUtils.MA_COLOR[1]);
                    canvas.drawLine(mi - klineCellWidth, (float) (y + (maxPrice - lastEMA2)
                                    * height / span),
                            mi, (float) (y + (maxPrice - nowEMA2) * height / span),
                            paint);
                }
                if (0.0 != lastEMA3 && nowEMA3 != 0.0) {
                    paint.setColor(ColorUtils.MA_COLOR[2]);
                    canvas.drawLine(mi - klineCellWidth, (float) (y + (maxPrice - lastEMA3)
                            * height / span), mi,
                            (float) (y + (maxPrice - nowEMA3) * height / span), paint);
                }
            }
            // Values carry forward even when zero, so a gap ends only once both ends are nonzero.
            lastEMA = nowEMA;
            lastEMA2 = nowEMA2;
            lastEMA3 = nowEMA3;
        }
    }

    /**
     * 画MA指标到图中
     *
     * @param x      x
     * @param y      y
     * @param height 当前条的高度
     * @param canvas 画布
     */
    private void drawMa(int x, int y, int height,
                        Canvas canvas) {
        // Draws one line per MA period across the visible range on the candle price scale; the
        // stroke width ends up at 1.
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);

        int l = KlineViewDatas.MA_PARAM.length;
        double span = maxPrice - minPrice;
        for (int i = 0; i < l; i++) {
            paint.setColor(ColorUtils.MA_COLOR[i]);
            int index = KlineViewDatas.MA_PARAM[i];
            // A period longer than the whole series is skipped.
            if (index > klineViewDatas.getDataSize()) {
                continue;
            }
            double lastY = 0.0;
            double curY = 0;
            double lastPoint = 0;
            double curPoint = 0;
            for (int j = startIndex; j <= endIndex
                    && j < klineViewDatas.getDataSize(); j++) {
                klineViewDatas.setIndex(j);
                float midX = calcuCellMidX(x, j);
                curPoint = klineViewDatas.getMA(index);
                // Segments start at the second visible candle and need both ends nonzero, so
                // undefined averages leave gaps.
                if (j != startIndex && 0.0 != lastPoint && 0.0 != curPoint) {
                    curY = (float) (y + (maxPrice - curPoint) * height
                            / span);
                    lastY = (float) (y + (maxPrice - lastPoint)
                            * height / span);
                    canvas.drawLine(midX - klineCellWidth, (float) lastY, midX,
                            (float) curY, paint);
                }
                // Carried forward on every candle, including zeros.
                lastPoint = curPoint;
            }
        }
    }

    /**
     * 画最高最低值线
     *
     * @param x      x
     * @param y      y
     * @param canvas 画布
     */
    private void drawMaxMinNum(int x, int y, Canvas canvas) {
        //画大标记以及小标记
        if (!isDrawIn) {
            x = x + mLeftNumWidth;
        }
        // Float.MIN_VALUE is the smallest positive float, so any positive price replaces it; the
        // lowest starts at the largest float.
        double max = Float.MIN_VALUE;
        double min = Float.MAX_VALUE;
        int maxIndex = 0;
        int minIndex = 0;
        // Scans a full screen from startIndex, clamped to the data; the highest takes close, high
        // and open, and the lowest takes positive close, low, high and open.
        for (int i = startIndex; i < startIndex + klineCountPerScreen
                && i < klineViewDatas.getDataSize(); i++) {
            klineViewDatas.setIndex(i);
            if (max < klineViewDatas.getClosePrice()) {
                max = klineViewDatas.getClosePrice();
                maxIndex = i;
            }
            if (max < klineViewDatas.getMaxPrice()) {
                max = klineViewDatas.getMaxPrice();
                maxIndex = i;
            }
            if (max < klineViewDatas.getOpenPrice()) {
                max = klineViewDatas.getOpenPrice();
                maxIndex = i;
            }
            if (min > klineViewDatas.getClosePrice()
                    && klineViewDatas.getClosePrice() > 0) {
                min = klineViewDatas.getClosePrice();
                minIndex = i;
            }
            if (min > klineViewDatas.getMinPrice()
                    && klineViewDatas.getMinPrice() > 0) {
                min = klineViewDatas.getMinPrice();
                minIndex = i;
            }
            if (min > klineViewDatas.getMaxPrice()
                    && klineViewDatas.getMaxPrice() > 0) {
                min = klineViewDatas.getMaxPrice();
                minIndex = i;
            }
            if (min > klineViewDatas.getOpenPrice()
                    && klineViewDatas.getOpenPrice() > 0) {
                min = klineViewDatas.getOpenPrice();
                minIndex = i;
            }
        }
        minMaxPainter.setTextAlign(Paint.Align.LEFT);
        minMaxPainter.setColor((0xffaaaaaa));
        minMaxPainter.setAntiAlias(true);
        minMaxPainter.setTextSize(maxMinTextSize);
        String valueMax = createString(maxIndex, max);
        String valueMin = createString(minIndex, min);
        // Maps both prices onto the main panel; the lowest label moves down half a text size so it
        // hangs below its point. Example: top 100, height 500, range 100 to 110, low 101: 100 +
        // 450 = 550, plus half the text size.
        int minY = (int) (y + klineHeight * (maxPrice - min) / (maxPrice - minPrice)) + textSize / 2;
        drawMaxMinLabel(x, (int) (y + klineHeight * (maxPrice - max) / (maxPrice - minPrice)), valueMax,
                maxIndex, canvas, minMaxPainter);
        drawMaxMinLabel(x, minY, valueMin, minIndex,
                canvas, minMaxPainter);
    }

    /**
     * Anchors the label at the candle's midpoint; labels in the right half end at the midpoint
     * instead of starting there, so they stay inside the chart.
     */
    private void drawMaxMinLabel(int x, int y, String value, int index,
                                 Canvas canvas, Paint p) {
        int anchorX = (int) calcuCellMidX(klineStartX, index);
        if (isPassHalf(index)) {
            anchorX -= p.measureText(value);
        }
        canvas.drawText(value, anchorX, y, p);
    }

    /**
     * Example: startIndex 100, cell 10, width 1080: index 150 is 500 from the start, under 540, so
     * false; index 160 is 600, so true.
     */
    private boolean isPassHalf(int index) {
        float canDrawWidth = getWidth() - mLeftNumWidth;
        return (index - startIndex) * klineCellWidth > canDrawWidth / 2.0f;
    }

    /**
     * The arrow points from the label toward its candle: "←" before the text when the label is on
     * the right, "→" after it when on the left, matching drawMaxMinLabel.
     */
    private String createString(int index, double price) {
        DecimalFormat mDF = priceFormat(price);
        if (isPassHalf(index)) {
            return "" + mDF.format(price) + "→";
        }
        return "←" + mDF.format(price);
    }

    /**
     * The cursor's candle, or the last visible one when there is no cursor.
     */
    private int getFocusIndex() {
        int aindex;
        if (-1 != focusIndex) {
            aindex = focusIndex;
        } else {
            aindex = endIndex;
        }
        return aindex;
    }

    /**
     * End of a plain screen from startIndex, clamped to the data, without the extra candle
     * calcuIndex may add. Example: start 120, 80 per screen, 200 candles: 200 becomes 199.
     */
    private int getEndIndex() {
        int endIndex = startIndex + klineCountPerScreen;
        return endIndex > klineViewDatas.getDataSize() - 1 ? klineViewDatas.getDataSize() - 1 : endIndex;
    }

    /**
     * Shrinks the paint until all texts joined fit the view width less the left margin and the
     * gaps between them. Example: width 1080, margin 2, four texts, gap 10: 1048.
     */
    private void measureSubText(Paint paint, String... texts) {
        int width = getWidth() - leftSpace - (texts.length - 1) * TARGET_TEXT_SPACE;
        StringBuffer sb = new StringBuffer();
        for (int j = 0; j < texts.length; j++) {
            sb.append(texts[j]);
        }
        measurText(sb.toString(), paint, width);
    }

    /**
     * 画指标MACD
     *
     * @param x      x
     * @param y      y
     * @param width  w
     * @param height h
     * @param canvas c
     */
    private void drawMacd(int x, int y, int width, int height, Canvas canvas, Paint paint) {
        // Writes the MACD title and DIFF, DEA and MACD values for the focused candle, then draws
        // the histogram and the DIFF and DEA lines scaled to the visible range.
        int aindex = getFocusIndex();
        klineViewDatas.setIndex(aindex);
        paint.setColor((0xffaaaaaa));
        paint.setTextAlign(Paint.Align.LEFT);
        int startY = subTargetTitleY;
        int startX = titleStartX;
        DecimalFormat df = priceFormat(klineViewDatas.getMacdData().getDIFF(aindex));

        double macd = klineViewDatas.getMacdData().getMACD(aindex);

        String sTitle = "MACD" + " (" + Kline_MACD.PARAM_VALUE[0] + ","
                + Kline_MACD.PARAM_VALUE[1] + ","
                + Kline_MACD.PARAM_VALUE[2] + ")";
        String diffText = "DIFF:"
                + df.format(klineViewDatas.getMacdData().getDIFF(aindex));
        String deaText = "DEA:"
                + df.format(klineViewDatas.getMacdData().getDea(aindex));
        String macdText = "MACD:" + df.format(macd);

        // Shrinks all four title texts together so the row fits one line.
        measureSubText(paint, sTitle, diffText, deaText, macdText);

        canvas.drawText(sTitle, startX, startY, paint);
        startX += (int) (paint.measureText(sTitle) + TARGET_TEXT_SPACE);

        paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
        canvas.drawText(diffText, startX, startY, paint);
        startX += (int) (paint.measureText(diffText) + TARGET_TEXT_SPACE);

        paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
        canvas.drawText(deaText, startX, startY, paint);
        startX += (int) (paint.measureText(deaText) + TARGET_TEXT_SPACE);

        // The MACD value color follows its sign: gray at zero, UPDOWN_COLOR[0] above, [1] below.
        if (macd == 0) {
            paint.setColor((0xffaaaaaa));
        }
        if (macd > 0) {
            paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
        }
        if (macd < 0) {
            paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
        }
        canvas.drawText(macdText, startX, startY, paint);

        // 画右小标
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setColor(textColor);
        // Scale labels at top, middle and bottom show max, the midpoint and min.
        float max = klineViewDatas.getMacdData().getMACDTopValue(startIndex, endIndex);
        float min = klineViewDatas.getMacdData().getMACDBottomValue(startIndex, endIndex);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(df.format(max), rightStartX, y + textSize / 2, paint);
        canvas.drawText(df.format(max - (max - min) / 2.0f), rightStartX, y + height
                / 2 + textSize / 2, paint);
        canvas.drawText(df.format(min), rightStartX, y + height
                + textSize / 2, paint);
        // 画线条
        paint.setAntiAlias(false);
        // Values map linearly from max at the panel top to min at its bottom.
        double topValue = max;
        double topPriceAndValue = max - min;
        double curValue = 0;
        double curY = 0.0;
        double value = 0.0;
        xPath.rewind();
        yPath.rewind();

        // The bar stroke is as wide as a candle, so each histogram line looks like a bar.
        paint.setStrokeWidth(klineBarWidth);
        for (int k = startIndex; k <= endIndex
                && k < klineViewDatas.getDataSize(); k++) {
            float mi = calcuCellMidX(x, k);
            klineViewDatas.setIndex(k);
            value = klineViewDatas.getMacdData().getMACD(k);
            curValue = klineViewDatas.getMacdData().getDIFF(k);
            double valueDea = klineViewDatas.getMacdData().getDea(k);
            // Example: max 2, min -2, height 200: value 1 maps to y + 50 and zero to y + 100, so
            // the bar runs from y + 50 to y + 100.
            curY = y + (topValue - value) * height
                    / topPriceAndValue;
            double yClose = y + (topValue - 0.0f)
                    * height / topPriceAndValue;
            if (value > 0) {
                paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
            } else {
                paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
            }
            canvas.drawLine(mi, (float) curY, mi, (float) yClose,
                    paint);

            // Both lines start at the panel's left edge at the first candle's value; a zero span
            // adds no points at all.
            if (k == startIndex) {
                if (0 != topPriceAndValue) {
                    xPath.moveTo(x,
                            (float) (y + (topValue - curValue) * height
                                    / topPriceAndValue));
                    yPath.moveTo(x, (float) (y + (topValue - valueDea)
                            * height / topPriceAndValue));
                }
                continue;
            }

            if (0 != topPriceAndValue) {
                paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
                xPath.lineTo(
                        mi,
                        (float) (y + (topValue - curValue) * height
                                / topPriceAndValue));
            }

            if (0 != topPriceAndValue) {
                paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
                yPath.lineTo(
                        mi,
                        (float) (y + (topValue - valueDea) * height
                                / topPriceAndValue));
            }
        }
        // The paths are stroked after the loop so each line is drawn in one pass over the bars.
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
        canvas.drawPath(xPath, paint);

        paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
        canvas.drawPath(yPath, paint);
    }

    /**
     * Writes the first and last visible dates under the panels and, with a cursor, the focused
     * date in a dark box both there and at the top of the main panel.
     */
    private void drawDate(int x, int y, int width, int height, Canvas canvas, Paint paint) {
        if (klineViewDatas == null) {
            return;
        }
        if (klineViewDatas.getDataSize() == 0) {
            return;
        }
        // 日期
        int left = klineStartX;
        // Baseline sits in the strip below the lowest panel, a third of the text size below the
        // strip's middle.
        int baseY = y + klineSpaceMin + klineSpace / 2 + textSize / 3;
        int itemY = klineStartY;
        // When labels are not drawn inside, the date row starts after the left number column.
        if (!isDrawIn) {
            left = mLeftNumWidth;
            x = x + left;
            width -= left;
        }
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        if (klineViewDatas != null) {
            canvas.drawText(formatDate(klineViewDatas.getDate(startIndex)), x, baseY, paint);
            // The right date belongs to startIndex plus a screen, clamped to the data and to zero.
            int lastEnd = startIndex + klineCountPerScreen;
            if (lastEnd > klineViewDatas.getDataSize() - 1) {
                lastEnd = klineViewDatas.getDataSize() - 1;
            }
            if (lastEnd >= klineViewDatas.getDataSize()) {
                lastEnd = klineViewDatas.getDataSize() - 1;
            }
            if (lastEnd < 0) {
                lastEnd = 0;
            }
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(
                    formatDate(klineViewDatas.getDate(lastEnd)),
                    x + width, baseY, paint);
        }
        if (focusIndex != -1) {
            klineViewDatas.setIndex(getFocusIndex());
            String dream = formatDate(klineViewDatas.getDate());
            int focusTextWidth = (int) (paint.measureText(dream) + 2);
            int half = focusTextWidth / 2;
            float midX = calculateFocusMiddleX();

            // The focused date is centered on the cursor but held inside the chart. Example: left
            // 10, width 1000, half label 60 keeps the center between 70 and 950.
            if (midX < half + left) {
                midX = half + left;
            } else if (midX > width - half + left) {
                midX = width - half + left;
            }
            paint.setAntiAlias(true);
            paint.setColor(ColorUtils.DATE_COLOR);
            paint.setStyle(Paint.Style.FILL);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Box height is the font's full height from top to descent plus 2.
            int fontheight = (int) Math.ceil(fontMetrics.descent
                    - fontMetrics.top) + 2;
            // The first box hangs in the date strip; the second is drawn at the top of the main
            // panel.
            mRectF.left = midX - half - 5;
            mRectF.top = y + klineSpaceMin;
            mRectF.right = midX + half + 5;
            mRectF.bottom = y + klineSpaceMin + fontheight;
            paint.setColor(ColorUtils.COLOR_BLACK_BG);
            canvas.drawRect(mRectF, paint);
            paint.setColor((0xffffffff));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setAntiAlias(true);
            canvas.drawText(dream, midX,
                    baseY, paint);
            mRectF.left = midX - half - 5;
            mRectF.top = itemY;
            mRectF.right = midX + half + 5;
            mRectF.bottom = (itemY + fontheight + 5);
            paint.setColor(ColorUtils.COLOR_BLACK_BG);
            canvas.drawRect(mRectF, paint);
            paint.setColor((0xffffffff));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setAntiAlias(true);
            canvas.drawText(dream, midX,
                    itemY + textSize, paint);
        }
    }

    /**
     * Hit area for taps: drawAmount sets it to the volume panel and drawSubTarget, which runs
     * later in a frame, replaces it with the sub-indicator panel while that is open.
     */
    private RectF zhiBiaoRect;

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * 绘制副图指标
     *
     * @param x      x
     * @param y      y
     * @param width  width
     * @param height height
     */
    private void drawSubTarget(int x, int y, int width, int height, Canvas canvas, Paint paint) {
        // Records the panel as the tap area, then draws the indicator chosen by subTargetType: 0
        // MACD, 1 KDJ, 2 RSI, 3 TRIX; other values draw no indicator.
        zhiBiaoRect.top = y;
        zhiBiaoRect.bottom = y + height;
        zhiBiaoRect.left = x;
        zhiBiaoRect.right = x + width;

        paint.setColor(ColorUtils.BORDER_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(ColorUtils.BORDER_COLOR);
        // 防止没有数据时止崩
        if (0 == klineViewDatas.getDataSize()) {
            return;
        }
        //下面的代码在画指标
        paint.setStyle(Paint.Style.FILL);
        switch (subTargetType) {
            case 0:
                drawMacd(x, y, width, height, canvas, paint);
                break;

            case 1:
                drawKdj(x, y, width, height, canvas, paint);
                break;

            case 2:
                drawRsi(x, y, width, height, canvas, paint);
                break;

            case 3:
                drawTrix(x, y, width, height, canvas, paint);
                break;
        }
        // The cursor line continues through this panel at the same x as in the main panel.
        if (-1 != focusIndex) {
            paint.setColor(ColorUtils.COLOR_FOCUS_LINE);
            paint.setStrokeWidth(2);
            float midX = calculateFocusMiddleX();
            canvas.drawLine(midX, y, midX, y + height,
                    paint);
        }
    }

    /**
     * 画指标TRIX
     *
     * @param x      x
     * @param y      y
     * @param width  width
     * @param height height
     */
    private void drawTrix(int x, int y, int width, int height, Canvas canvas, Paint paint) {
        // Writes the TRIX value for the focused candle and draws its line on a scale centered on
        // zero.
        int aindex = getFocusIndex();
        klineViewDatas.setIndex(aindex);
        paint.setColor((0xffaaaaaa));
        paint.setTextAlign(Paint.Align.LEFT);
        int startY = subTargetTitleY;
        int startX = titleStartX;
        paint.setColor(ColorUtils.MA_COLOR[0]);
        // The pattern is fixed from the first TRIX value drawn and kept for later frames.
        if (decimalFormat == null) {
            decimalFormat = priceFormat(klineViewDatas.getTrixData().getTrix(aindex));
        }
        canvas.drawText("TRIX" + Kline_TRIX.TRIX_PARAM[0] + ":"
                        + decimalFormat.format(klineViewDatas.getTrixData()
                        .getTrix(aindex)), startX, startY,
                paint);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        xPath.rewind();
        // 画线
        paint.setColor(ColorUtils.BORDER_COLOR);
        // A zero line across the middle of the panel, drawn from canvas x 0.
        canvas.drawLine(0, y + height / 2, width, y
                        + height / 2,
                paint);
        Kline_TRIX mKlineTRIXSource = klineViewDatas.getTrixData();
        // TRIX曲线
        double topValue = mKlineTRIXSource.getTopValue(startIndex,
                endIndex);
        double bottomValue = mKlineTRIXSource.getBottomValue(
                startIndex, endIndex);
        // The range is made symmetric so zero sits in the middle. Example: top 0.3, bottom -0.5
        // gives -0.5 to 0.5, and 0.25 maps a quarter of the way down. An all-zero range becomes ±1
        // to avoid dividing by zero.
        double max = Math.max(Math.abs(bottomValue), Math.abs(topValue));
        max = 0 == max ? 1 : max;
        double min = -max;
        double curTrix = 0;
        double lastTrix = 0;
        // 画右小标
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        // The bottom label is offset by the smaller max/min text size rather than textSize.
        canvas.drawText(zhiBiaoFormat.format(max), rightStartX, y + textSize / 2, paint);
        canvas.drawText("0", rightStartX, y + height / 2 + textSize / 2, paint);
        canvas.drawText(zhiBiaoFormat.format(min), rightStartX, y + height + maxMinTextSize / 2,
                paint);

        // 画线图
        paint.setStrokeWidth(2);

        for (int j = startIndex; j <= endIndex
                && j < klineViewDatas.getDataSize(); j++) {
            float mi = calcuCellMidX(x, j);
            curTrix = mKlineTRIXSource.getTrix(j);
            if (j == startIndex) {
                lastTrix = curTrix;
                continue;
            }

            // Zero at either end skips the segment, leaving a gap.
            if (0 != lastTrix && 0 != curTrix) {
                paint.setColor(ColorUtils.MA_COLOR[0]);
                canvas.drawLine(mi - klineCellWidth, (float) (y + (max - lastTrix)
                        * height / (max - min)), mi, (float) (y + (max - curTrix)
                        * height / (max - min)), paint);
            }
            lastTrix = curTrix;
        }
    }

    /**
     * 画指标RSI
     *
     * @param x      x
     * @param y      y
     * @param width  width
     * @param height height
     */
    private void drawRsi(int x, int y, int width, int height, Canvas canvas, Paint paint) {
        // Writes the three RSI values for the focused candle and draws their lines on a range
        // shared by all three periods.
        int aindex = getFocusIndex();
        klineViewDatas.setIndex(aindex);
        paint.setColor((0xffaaaaaa));
        paint.setTextAlign(Paint.Align.LEFT);
        int[] index = Kline_RSI.PARAM_VALUE;

        int startY = subTargetTitleY;
        int startX = titleStartX;

        String sTitle = "RSI(" + Kline_RSI.PARAM_VALUE[0] + ","
                + Kline_RSI.PARAM_VALUE[1] + ","
                + Kline_RSI.PARAM_VALUE[2] + ")";
        canvas.drawText(sTitle, startX, startY, paint);
        startX += (int) (paint.measureText(sTitle) + TARGET_TEXT_SPACE);

        paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
        String sTitle1 = "RSI" + index[0] + ":"
                + zhiBiaoFormat.format(klineViewDatas.getRsiData().getRSI(index[0], aindex));
        canvas.drawText(sTitle1, startX, startY, paint);
        startX += (int) (paint.measureText(sTitle1) + TARGET_TEXT_SPACE);

        paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
        String sTitle2 = "RSI" + index[1] + ":"
                + zhiBiaoFormat.format(klineViewDatas.getRsiData()
                .getRSI(index[1], aindex));
        canvas.drawText(sTitle2, startX, startY, paint);
        startX += (int) (paint.measureText(sTitle2) + TARGET_TEXT_SPACE);

        paint.setColor(ColorUtils.ZHIBIAO_COLOR[2]);
        String sTitle3 = "RSI" + index[2] + ":"
                + zhiBiaoFormat.format(klineViewDatas.getRsiData()
                .getRSI(index[2], aindex));
        canvas.drawText(sTitle3, startX, startY, paint);

        // RSI曲线的取值范围
        double topValue2 = klineViewDatas.getRsiData().getRSITopValue(
                index[0], startIndex, endIndex);
        // The top starts at no less than 0, then takes the largest of the three periods' tops.
        topValue2 = topValue2 > 0 ? topValue2 : 0;

        double topValue1 = klineViewDatas.getRsiData().getRSITopValue(
                index[1], startIndex, endIndex);
        topValue2 = topValue1 > topValue2 ? topValue1 : topValue2;

        double topValue0 = klineViewDatas.getRsiData().getRSITopValue(
                index[2], startIndex, endIndex);
        topValue2 = topValue0 > topValue2 ? topValue0 : topValue2;

        double bottomValue2 = klineViewDatas.getRsiData().getRSIBottomValue(
                index[0], startIndex, endIndex);
        // The bottom takes the smallest of the three periods' bottoms. Example: tops 70, 65, 80
        // and bottoms 30, 35, 25 give 80 to 25, with 52.5 in the middle.
        bottomValue2 = bottomValue2 < Float.MAX_VALUE ? bottomValue2
                : Float.MAX_VALUE;

        double bottomValue1 = klineViewDatas.getRsiData().getRSIBottomValue(
                index[1], startIndex, endIndex);
        bottomValue2 = bottomValue1 < bottomValue2 ? bottomValue1
                : bottomValue2;

        double bottomValue0 = klineViewDatas.getRsiData().getRSIBottomValue(
                index[2], startIndex, endIndex);
        bottomValue2 = bottomValue0 < bottomValue2 ? bottomValue0
                : bottomValue2;
        // 画右小标
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        // Scale labels at top, middle and bottom match that shared range.
        canvas.drawText(zhiBiaoFormat.format(topValue2), rightStartX,
                y + textSize / 2, paint);
        canvas.drawText(
                zhiBiaoFormat.format(topValue2 - (topValue2 - bottomValue2) / 2.0f),
                rightStartX, y + height / 2 + textSize / 2, paint);
        canvas.drawText(zhiBiaoFormat.format(bottomValue2), rightStartX,
                y + height + textSize / 2, paint);
        double maxValue = topValue2;
        double minValue = bottomValue2;
        double span = maxValue - minValue;

        double rsi0 = 0;
        double rsi1 = 0;
        double rsi2 = 0;

        xPath.rewind();
        yPath.rewind();
        pPath.rewind();
        /*
        画线图
         */
        double curY = 0.0;// 当前y坐标值
        for (int i = startIndex; i <= endIndex
                && i < klineViewDatas.getDataSize(); i++) {
            klineViewDatas.setIndex(i);
            float midX = calcuCellMidX(x, i);
            rsi0 = klineViewDatas.getRsiData().getRSI(index[0], i);
            rsi1 = klineViewDatas.getRsiData().getRSI(index[1], i);
            rsi2 = klineViewDatas.getRsiData().getRSI(index[2], i);

            // Each line starts at the panel's left edge at the first candle's value.
            if (i == startIndex) {
                xPath.moveTo(x, (float) (y + (maxValue - rsi0)
                        * height / (maxValue - minValue)));
                yPath.moveTo(x, (float) (y + (maxValue - rsi1)
                        * height / (maxValue - minValue)));
                pPath.moveTo(x, (float) (y + (maxValue - rsi2)
                        * height / (maxValue - minValue)));
                continue;
            }

            // A zero value adds no point, so the line joins the points on either side of it.
            if (0 != rsi0) {
                curY = (float) (y + height
                        * (maxValue - rsi0) / span);
                xPath.lineTo(midX, (float) curY);
            }
            if (0 != rsi1) {
                curY = (float) (y + height
                        * (maxValue - rsi1) / span);
                yPath.lineTo(midX, (float) curY);
            }
            if (0 != rsi2) {
                curY = (float) (y + height
                        * (maxValue - rsi2) / span);
                pPath.lineTo(midX, (float) curY);
            }
        }
        // All three paths are stroked once the loop has built them.
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
        canvas.drawPath(xPath, paint);
        paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
        canvas.drawPath(yPath, paint);
        paint.setColor(ColorUtils.ZHIBIAO_COLOR[2]);
        canvas.drawPath(pPath, paint);
    }

    /**
     * 画指标KDJ
     *
     * @param x      x
     * @param y      y
     * @param width  width
     * @param height height
     */
    private void drawKdj(int x, int y, int width, int height, Canvas canvas, Paint paint) {
        // Saves the paint's stroke width and puts it back at the end, since the caller's paint is
        // shared.
        float strokeWidth = paint.getStrokeWidth();
        paint.setStrokeWidth(0);
        int aindex = getFocusIndex();
        // The scale range comes from a plain screen end, while the loop below runs to the endIndex
        // field.
        int endIndex = getEndIndex();
        klineViewDatas.setIndex(aindex);
        paint.setColor((0xffaaaaaa));
        paint.setTextAlign(Paint.Align.LEFT);
        int startX = titleStartX;

        String sTitle = "KDJ(" + Kline_KDJ.PARAM_VALUE[0] + ","
                + Kline_KDJ.PARAM_VALUE[1] + ","
                + Kline_KDJ.PARAM_VALUE[2] + ")";
        int startY = subTargetTitleY;
        canvas.drawText(sTitle, startX, startY, paint);
        startX += (int) (paint.measureText(sTitle) + TARGET_TEXT_SPACE);

        String sTitle1 = "K"
                + ":"
                + zhiBiaoFormat.format(klineViewDatas.getKdjData().getKData(
                aindex));
        paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
        canvas.drawText(sTitle1, startX, startY, paint);
        startX += (int) (paint.measureText(sTitle1) + TARGET_TEXT_SPACE);

        paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
        String sTitle2 = "D"
                + ":"
                + zhiBiaoFormat.format(klineViewDatas.getKdjData().getDData(
                aindex));
        canvas.drawText(sTitle2, startX, startY, paint);
        startX += (int) (paint.measureText(sTitle2) + TARGET_TEXT_SPACE);

        paint.setColor(ColorUtils.ZHIBIAO_COLOR[2]);
        String sTitle3 = "J"
                + ":"
                + zhiBiaoFormat.format(klineViewDatas.getKdjData().getJData(
                aindex));
        canvas.drawText(sTitle3, startX, startY, paint);

        // The shared range of K, D and J over the visible candles; the labels show its top, middle
        // and bottom.
        float maxValue = klineViewDatas.getKdjData().getKDJTopValue(
                startIndex, endIndex);
        float minValue = klineViewDatas.getKdjData().getKDJBottomValue(
                startIndex, endIndex);
        float span = maxValue - minValue;

        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(zhiBiaoFormat.format(maxValue), rightStartX, y
                + textSize / 2, paint);
        canvas.drawText(zhiBiaoFormat.format(maxValue - span / 2.0f),
                rightStartX, y + height / 2 + textSize / 2, paint);
        canvas.drawText(zhiBiaoFormat.format(minValue), rightStartX, y
                + height + textSize / 2, paint);

        float curY = 0.0f;// 当前y坐标值
        double k = 0;
        double d = 0;
        double j = 0;
        float midX = 0.0f;
        xPath.rewind();
        yPath.rewind();
        pPath.rewind();

        // Each line starts at the panel's left edge; zero values are drawn as points here, unlike
        // the RSI and TRIX lines.
        for (int i = startIndex; i <= this.endIndex
                && i < klineViewDatas.getDataSize(); i++) {
            klineViewDatas.setIndex(i);
            midX = calcuCellMidX(x, i);
            k = klineViewDatas.getKdjData().getKData(i);
            d = klineViewDatas.getKdjData().getDData(i);
            j = klineViewDatas.getKdjData().getJData(i);
            if (i == startIndex) {
                xPath.moveTo(x, (float) (y + (maxValue - k) * height / span));
                yPath.moveTo(x, (float) (y + (maxValue - d) * height / span));
                pPath.moveTo(x, (float) (y + (maxValue - j) * height / span));
                continue;
            }
            curY = (float) (y + (maxValue - k) * height / span);
            xPath.lineTo(midX, curY);
            curY = (float) (y + (maxValue - d) * height / span);
            yPath.lineTo(midX, curY);
            curY = (float) (y + (maxValue - j) * height / span);
            pPath.lineTo(midX, curY);
        }
        // The field's stroke width is used for the lines; the local copy is what gets restored.
        paint.setStrokeWidth(this.strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
        canvas.drawPath(xPath, paint);
        paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
        canvas.drawPath(yPath, paint);
        paint.setColor(ColorUtils.ZHIBIAO_COLOR[2]);
        canvas.drawPath(pPath, paint);
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * 画蜡烛到图中
     *
     * @param x      x
     * @param y      y
     * @param width  当前条的宽度
     * @param height 当前条的高度
     * @param canvas 画布
     * @param top    蜡烛数据中的最大值
     * @param bottom 蜡烛数据中的最小值
     * @param isLine 未使用
     */
    private void drawCandle(int x, int y, int width, int height,
                            Canvas canvas, Paint paint, double top, double bottom,
                            boolean isLine) {
        // Draws each visible candle's wick and body scaled to top and bottom, and sets preEndX
        // from the end candle for calcuCellMidX.
        paint.setStyle(Paint.Style.FILL);
        double span = top - bottom;

        int startX = x;
        int topY = y;

        for (int i = startIndex; i <= endIndex && i < klineViewDatas.getDataSize(); i++) {
            klineViewDatas.setIndex(i);
            float midX = calcuCellMidX(startX, i);
            // The right edge of the end candle's cell becomes the anchor for cell placement once
            // the screen is full.
            if (i == endIndex) {
                preEndX = klineCellWidth / 2.0f + midX;
            }
            double open = klineViewDatas.getOpenPrice();// 开盘
            double close = klineViewDatas.getClosePrice();// 收盘
            double high = klineViewDatas.getMaxPrice();// 最高
            double low = klineViewDatas.getMinPrice();// 最低
            // A zero low or high is replaced by the open, so the wick does not reach down to price
            // 0.
            if (0 == low) {
                low = open;
            }
            if (0 == high) {
                high = open;
            }
            paint.setStrokeWidth(strokeWidth);
            // A candle with a zero open or close draws a wick and a flat tick at the open, colored
            // by comparing the close with the previous close; the first visible one uses
            // UPDOWN_COLOR[0].
            if (0 == close || 0 == open) {
                if (startIndex == i) {
                    paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
                } else {
                    if (close < klineViewDatas.getClosePrice(i - 1)) {
                        paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
                    } else {
                        paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
                    }
                }
                canvas
                        .drawLine(midX,
                                (int) (topY + (top - high) * height / span),
                                midX,
                                (int) (topY + (top - low) * height / span),
                                paint);
                float barY = (int) (topY + (top - open) * height / span);
                canvas.drawLine(midX - (klineBarWidth - 1) / 2,
                        barY, midX + (klineBarWidth - 1) / 2,
                        barY, paint);

            } else if (close > open) {
                // Rising candle: the body runs from the close down to the open.
                paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
                // Example: top 110, span 10, height 500, y 100, open 102, close 106: the body's
                // top is 100 + 4 * 50 = 300 and it is 200 pixels tall.
                int rectHeight = (int) ((close - open) * height / span);
                double candleHeight = rectHeight;
                float rectLeft;
                float rectTop;
                float rectRight;
                float rectBottom;
                rectTop = (int) (topY + (top - close) * height
                        / span);
                // Upper wick from the high to the body's top, lower wick from the body's bottom to
                // the low, each only when it sticks out.
                if (high > close) {
                    canvas.drawLine(
                            midX,
                            (int) (topY + (top - high) * height / span),
                            midX, rectTop, paint);
                }
                if (low < open) {
                    canvas.drawLine(midX, (float) (rectTop + candleHeight),
                            midX, (int) (topY + (top - low) * height
                                    / span), paint);
                }
                // Bodies 1 pixel wide or less are skipped, and bodies at most 1 pixel tall become
                // a line so they stay visible.
                if (klineBarWidth > 1) {
                    rectLeft = midX - klineBarWidth / 2;
                    rectBottom = rectTop + rectHeight;
                    rectRight = rectLeft + klineBarWidth;
                    if (Math.abs(rectTop - rectBottom) <= 1) {
                        canvas.drawLine(rectLeft, rectTop,
                                rectRight, rectTop, paint);
                    } else {
                        canvas.drawRect(rectLeft, rectTop,
                                rectRight, rectBottom, paint);
                    }
                }
                paint.setColor(ColorUtils.BORDER_COLOR);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
            } else if (close == open) {
                // A flat candle takes its color from the previous close: lower gives
                // UPDOWN_COLOR[1], higher gives [0], and an equal close keeps the color left by
                // the candle before.
                if (startIndex == i) {
                    paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
                } else {
                    if (close < klineViewDatas.getClosePrice(i - 1)) {
                        paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
                    } else if (close != klineViewDatas.getClosePrice(i - 1)) {
                        paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
                    }
                }
                canvas
                        .drawLine(midX,
                                (int) (topY + (top - high) * height / span),
                                midX,
                                (int) (topY + (top - low) * height / span),
                                paint);
                float barY = (int) (topY
                        + height * (top - open) / span);
                canvas.drawLine(midX - (klineBarWidth - 1) / 2,
                        barY, midX + (klineBarWidth - 1) / 2,
                        barY, paint);

            } else {
                // Falling candle: the full wick is drawn first, then the body from the open down
                // to the close over it.
                paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
                canvas
                        .drawLine(midX,
                                (int) (topY + (top - high) * height / span),
                                midX,
                                (int) (topY + (top - low) * height / span),
                                paint);
                if (klineBarWidth > 1) {
                    paint.setStyle(Paint.Style.FILL);
                    float rectLeft = midX - klineBarWidth / 2;
                    // Example: top 110, span 10, height 500, y 100, open 106, close 102: the body
                    // runs from 300 to 500.
                    float rackTop = (int) (topY + height * (top - open) / span);
                    double remainHeight = (int) (height * (open - close) / span);
                    double rackBootom = rackTop + remainHeight;
                    if (Math.abs(rackTop - rackBootom) < 1) {
                        canvas.drawLine(rectLeft, rackTop, rectLeft
                                + klineBarWidth, rackTop, paint);
                    } else {
                        canvas.drawRect(rectLeft, rackTop, rectLeft
                                + klineBarWidth, (float) rackBootom, paint);
                    }
                }
            }
        }
        // Leaves the paint filled with a 1-pixel stroke for the layers that follow.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
    }

    /**
     * 画布林线
     *
     * @param x      x
     * @param y      y
     * @param width  宽度
     * @param height 当前条的高度
     * @param top    蜡烛数据中的最大值
     * @param bottom 蜡烛数据中的最小值
     * @param canvas 画布
     */
    private void drawBoll(int x, int y, int width, int height, double top,
                          double bottom, Canvas canvas, Paint paint) {
        // Writes the Bollinger values for the focused candle and draws the upper, middle and lower
        // lines on the candle price scale.
        int aindex = getFocusIndex();
        klineViewDatas.setIndex(aindex);
        paint.setColor((0xffaaaaaa));
        paint.setTextAlign(Paint.Align.LEFT);
        int startX = titleStartX;
        int startY = mainTargetTitleY;
        int index[] = Kline_BOLL.PARAM_VALUE;

        // Title colors match the lines: middle ZHIBIAO_COLOR[0], upper [1], lower [2].
        String sTitle = "BOLL" + "(" + index[0] + "," + index[1] + ")";
        canvas.drawText(sTitle, startX, startY, paint);
        startX += (int) (paint.measureText(sTitle) + TARGET_TEXT_SPACE);

        paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
        String sTitle0 = "MID:"
                + zhiBiaoFormat.format(klineViewDatas.getBollData()
                .getMPData(aindex));
        canvas.drawText(sTitle0, startX, startY, paint);
        startX += (int) (paint.measureText(sTitle0) + TARGET_TEXT_SPACE);

        paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
        String sTitle1 = "UPPER:"
                + zhiBiaoFormat.format(klineViewDatas.getBollData()
                .getUPData(aindex));
        canvas.drawText(sTitle1, startX, startY, paint);
        startX += (int) (paint.measureText(sTitle1) + TARGET_TEXT_SPACE);

        paint.setColor(ColorUtils.ZHIBIAO_COLOR[2]);
        String sTitle2 = "LOWER:"
                + zhiBiaoFormat.format(klineViewDatas.getBollData()
                .getDOWNData(aindex));
        canvas.drawText(sTitle2, startX, startY, paint);

        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor((0xffaaaaaa));
        // Uses the range passed in, which drawMainTarget widened to include the upper and lower
        // bands.
        double span = top - bottom;
        double mTopY = y;
        double mCurY = 0.0;
        float mi = 0;
        xPath.rewind();
        yPath.rewind();
        pPath.rewind();
        for (int i = startIndex; i <= endIndex
                && i < klineViewDatas.getDataSize(); i++) {
            mi = calcuCellMidX(x, i);
            klineViewDatas.setIndex(i);
            float mp = klineViewDatas.getBollData().getMPData(i);
            float up = klineViewDatas.getBollData().getUPData(i);
            float down = klineViewDatas.getBollData().getDOWNData(i);
            // Each line starts at the panel's left edge; pPath holds the upper band, xPath the
            // middle and yPath the lower.
            if (i == startIndex) {
                pPath.moveTo(x, (float) (mTopY + (top - up) * height
                        / span));
                xPath.moveTo(x, (float) (mTopY + (top - mp) * height
                        / span));
                yPath.moveTo(x, (float) (y + (top - down) * height
                        / span));
                continue;
            }
            mCurY = mTopY + (top - up) * height / span;
            pPath.lineTo(mi, (float) mCurY);
            mCurY = mTopY + (top - mp) * height / span;
            xPath.lineTo(mi, (float) mCurY);
            mCurY = y + (top - down) * height / span;
            yPath.lineTo(mi, (float) mCurY);
        }
        // The lines are stroked after the loop in the title colors.
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ColorUtils.ZHIBIAO_COLOR[1]);
        canvas.drawPath(pPath, paint);
        paint.setColor(ColorUtils.ZHIBIAO_COLOR[0]);
        canvas.drawPath(xPath, paint);
        paint.setColor(ColorUtils.ZHIBIAO_COLOR[2]);
        canvas.drawPath(yPath, paint);
    }

    /**
     * 画成交额图
     *
     * @param x       x
     * @param y       y
     * @param width   宽度
     * @param height  当前条的高度
     * @param canvas  画布
     * @param top     蜡烛数据中的最大值
     * @param bottoml 蜡烛数据中的最小值
     * @param max     显示值
     * @param isLine  是否绘制焦点处的成交额
     */
    private void drawAmount(int x, int y, int width, int height, Canvas canvas, Paint paint, double top,
                            double bottoml, double max, boolean isLine) {
        // Records the volume panel as the tap area, draws volume bars scaled from zero at the
        // bottom to top, and writes the max, half and zero labels.
        zhiBiaoRect.top = y;
        zhiBiaoRect.bottom = y + height;
        zhiBiaoRect.left = x;
        zhiBiaoRect.right = x + width;
        double did = 0.0;
        // 绘制柱形
        paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
        // Covers a full screen from startIndex, clamped to the data.
        for (int i = startIndex; i < startIndex + klineCountPerScreen
                && i < klineViewDatas.getDataSize(); i++) {
            klineViewDatas.setIndex(i);
            float midX = calcuCellMidX(x, i);
            did = klineViewDatas.getTotalDealAmount();
            // Candles with no positive volume get no bar.
            if (did <= 0) {
                continue;
            }
            double open = klineViewDatas.getOpenPrice();// 开盘
            double close = klineViewDatas.getClosePrice();// 收盘
            paint.setStyle(Paint.Style.FILL);

            // Bar height is volume over top. Example: top 1000, volume 250, height 200: offset
            // 150, so the bar spans y + 150 to y + 200.
            int rectOffset = (int) (height * (top - did) / top);
            if (rectOffset - y == 0) {
                rectOffset = rectOffset - 1;
            }
            int rectTop = y + rectOffset;
            paint.setStrokeWidth(1);
            // Bar colors follow the candle: a rise uses UPDOWN_COLOR[0], a fall [1], and a flat
            // candle is compared with the previous close as in drawCandle.
            if (close > open) {
                paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
                float rectLeft = midX - (klineBarWidth - 1) / 2;
                canvas.drawRect(rectLeft, rectTop, rectLeft
                        + klineBarWidth - 1, y + height, paint);
            } else if (close == open) {
                if (startIndex == i) {
                    paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
                    float rectLeft = midX - (klineBarWidth - 1) / 2;
                    canvas.drawRect(rectLeft, rectTop, rectLeft
                            + klineBarWidth, y + height, paint);
                } else {
                    if (close < klineViewDatas.getClosePrice(i - 1)) {
                        paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
                        paint.setStyle(Paint.Style.FILL);
                        float rectLeft = midX - (klineBarWidth - 1) / 2;
                        canvas.drawRect(rectLeft, rectTop, rectLeft
                                + klineBarWidth, y + height, paint);
                    } else if (close == klineViewDatas.getClosePrice(i - 1)) {
                        float rectLeft = midX - (klineBarWidth - 1) / 2;
                        canvas.drawRect(rectLeft, rectTop, rectLeft
                                + klineBarWidth, y + height, paint);
                    } else {
                        paint.setColor(ColorUtils.UPDOWN_COLOR[0]);
                        float rectLeft = midX - (klineBarWidth - 1) / 2;
                        canvas.drawRect(rectLeft, rectTop, rectLeft
                                + klineBarWidth - 1, y + height, paint);
                    }
                }
            } else {
                paint.setColor(ColorUtils.UPDOWN_COLOR[1]);
                float rectLeft = midX - (klineBarWidth - 1) / 2;
                canvas.drawRect(rectLeft, rectTop, rectLeft
                        + klineBarWidth, y + height, paint);
            }

        }
        // 画右小标
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        // Labels for max at the top, half of max at the middle and 0 at the panel bottom.
        canvas.drawText(MoneyUtils.getLargeNumber(String.valueOf(max)), rightStartX,
                (int) ((top - max) * height / top) + y + textSize / 2,
                paint);
        double halfMax = max / 2.0;
        canvas.drawText(MoneyUtils.getLargeNumber(String.valueOf(halfMax)), rightStartX,
                (int) (height * (top - halfMax) / top) + y + textSize / 2,
                paint);
        canvas.drawText("0", rightStartX, amountEndY + textSize / 2, paint);
        paint.setTextSize(textSize);
        // The focused volume is only written when isLine is true.
        if (focusIndex != -1) {
            klineViewDatas.setIndex(getFocusIndex());
            focusLineCoordinate = calculateFocusMiddleX();
            paint.setAntiAlias(true);
            String largeNumber = MoneyUtils.getLargeNumber(String.valueOf(klineViewDatas.getTotalDealAmount()));
            int textWidth = (int) (paint.measureText(largeNumber) + 2);
            int y_offset = 5;
            int offset = 3;
            if (isLine) {
                paint.setColor(ColorUtils.AMOUNT_COLOR);
                canvas.drawText(largeNumber, x + textWidth + offset, y + textSize + y_offset,
                        paint);
            }
        }
    }

    /**
     * 绘制成交量成交额
     *
     * @param x      x
     * @param y      y
     * @param width  宽度
     * @param height 当前条的高度
     */
    private void drawVols(int x, int y, int width, int height, Canvas canvas, Paint paint) {
        // Finds the highest volume over a plain screen, draws the bars, then the volume MA lines
        // and the cursor line on the same zero-based scale.
        int aindex = getFocusIndex();
        int endIndex = getEndIndex();
        klineViewDatas.setIndex(aindex);
        paint.setColor((0xffaaaaaa));
        paint.setTextAlign(Paint.Align.LEFT);
        double top = klineViewDatas.getVolhsData().getTopVolDuringPointedDays(
                startIndex, endIndex);
        // Max is passed as top, so the top label sits at the panel's top edge.
        drawAmount(x, y, width, height, canvas, paint, top, 0, top, false);

        int lth = Kline_VOLHS.PARAM_VALUE.length;
        double curY, lastY;
        float mi;
        paint.setStrokeWidth(strokeWidth);
        for (int i = 0; i < lth; i++) {
            paint.setColor(ColorUtils.MA_COLOR[i + 1]);
            int index = Kline_VOLHS.PARAM_VALUE[i];
            double curPoint = 0;
            double lastPoint = 0;
            // MA lines run to the endIndex field; segments need both ends nonzero.
            for (int j = startIndex; j <= this.endIndex
                    && j < klineViewDatas.getDataSize(); j++) {
                mi = calcuCellMidX(x, j);
                curPoint = klineViewDatas.getVolhsData().getMA(index, j);
                if (j != startIndex && 0 != lastPoint && 0 != curPoint) {
                    curY = y + (top - curPoint) * height
                            / (top - 0);
                    lastY = y + (top - lastPoint) * height
                            / (top - 0);
                    // Bar width plus gap equals klineCellWidth, so each segment starts at the
                    // previous cell's midpoint.
                    canvas.drawLine(mi - klineBarWidth
                                    - klineChartSpace, (float) lastY, mi,
                            (float) curY, paint);
                }
                lastPoint = curPoint;
            }
        }

        // The cursor line stops one pixel above the panel bottom.
        if (-1 != focusIndex) {
            paint.setColor(ColorUtils.COLOR_FOCUS_LINE);
            paint.setStrokeWidth(2);
            float midX = calculateFocusMiddleX();
            canvas.drawLine(midX, y, midX,
                    y + height - 1, paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
        }
    }

    /**
     * Posts invalidate through the view's handler, so it may be called from any thread; after
     * onDestroy the handler is null and nothing happens.
     */
    public void repaint() {
        if (null != mHandler) {
            mHandler.post(() -> invalidate());
        }
    }

    /**
     * Hides the cursor and redraws.
     */
    public void releaseFocus() {
        if (-1 != focusIndex) {
            focusIndex = -1;
        }
        postInvalidate();
    }

    /**
     * Hides the cursor after a scroll or zoom; it does nothing while a finger is down, leaving the
     * cursor in place for that gesture.
     */
    private Runnable delayRemoveRunable = new Runnable() {
        @Override
        public void run() {
            if (isInTouch) {
                return;
            }
            touchX = 0;
            touchY = 0;
            // Drops any tap or long press still queued so it cannot bring the cursor back.
            if (touchHandler != null && mLongClickRunnable != null) {
                touchHandler.removeCallbacks(mLongClickRunnable);
            }
            focusIndex = -1;
            releaseFocus();
            repaint();
        }
    };

    /**
     * Posts the hide step rather than running it now, so the current touch event finishes first.
     */
    private void clearFocusLine() {
        if (delayRemoveRunable != null) {
            post(delayRemoveRunable);
        }
    }

    /**
     * Tracks pinch and scroll modes itself and passes the rest to the gesture detector; while the
     * cursor is shown, moves go straight to onScroll and the detector does not see them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 处理多点触控事件
        try {
            int action = event.getAction();

            // Masking the action lets pointer-down and pointer-up of a second finger be told
            // apart.
            switch (action & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                // Lifting any finger ends the gesture mode and the touch, so a remaining finger no
                // longer scales.
                case MotionEvent.ACTION_POINTER_UP: {
                    actionMode = TOUCH_MODE_FREE;
                    isInTouch = false;
                    break;
                }
                // A second finger starts a pinch measured from the first two pointers.
                case MotionEvent.ACTION_POINTER_DOWN: {
                    actionMode = TOUCH_MODE_SCALE;
                    lastDistance = getDistance(event.getX(0), event.getY(0),
                            event.getX(1), event.getY(1));
                    break;
                }
                // A new touch records where it started and clears the once-per-gesture check and
                // the carried scroll remainder.
                case MotionEvent.ACTION_DOWN: {
                    isInTouch = true;
                    actionMode = TOUCH_MODE_SCROLL;
                    // A copy is kept because the system reuses the event object after dispatch.
                    lastEvent = MotionEvent.obtain(event);
                    lastDownX = event.getX();
                    focusY = event.getY();
                    hasCheckScrollStart = false;
                    scrollRemainX = 0;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // While pinching, moves only change the bar width.
                    if (actionMode == TOUCH_MODE_SCALE) {
                        processScale(event);
                    } else {
                        // With a cursor shown, the move is sent to onScroll as from lastEvent,
                        // which then moves the cursor, and the event is consumed here.
                        if (focusIndex != -1) {
                            if (onGestureListener != null) {
                                onGestureListener.onScroll(lastEvent, event, event.getX() - lastEvent.getX(), event
                                        .getY() - lastEvent.getY());
                                lastEvent = MotionEvent.obtain(event);
                            }
                            return true;
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            /*
             * for some change of unavoidable event sequence error
             */
        }
        // Every event that is not consumed above, including downs, ups and pointer changes, also
        // goes to the detector.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Straight-line distance between two points; (0, 0) and (3, 4) give 5.
     */
    public float getDistance(float x0, float y0, float x1, float y1) {
        float x = x0 - x1;
        float y = y0 - y1;
        return (float) Math.sqrt((x * x + y * y));
    }

    /**
     * Spreading the fingers calls onZoomOut, which widens bars; pinching calls onZoomIn, which
     * narrows them.
     */
    private void processScale(MotionEvent event) {
        float distance = getDistance(event.getX(0), event.getY(0),
                event.getX(1), event.getY(1));
        // Example: last 200, now 202: a change of 2 is under 4, so nothing happens and 200 stays
        // the reference.
        if (Math.abs(distance - lastDistance) < MIN_SCALE_SPACE) {
            return;
        }
        if (distance > lastDistance) {
            onZoomOut();
        }
        if (distance < lastDistance) {
            onZoomIn();
        }
        lastDistance = distance;
    }

    /**
     * onTouchEvent 的回调实现
     */
    private GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        // Returning true makes the detector keep sending the rest of the gesture.
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        // Drags the chart by whole candles when there is no cursor, or moves the cursor when there
        // is one.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Claims the gesture from the parent first so a scrolling container does not take the
            // drag.
            getParent().requestDisallowInterceptTouchEvent(true);

            // 单指事件，移动的指令
            // 如果是双点按下以后的第一次单点滑动事件，不被处理
            if (klineViewDatas == null) {
                return false;
            }
            // A pinch in progress owns the move.
            if (actionMode == TOUCH_MODE_SCALE) {
                return false;
            }
            // Once per gesture: a drag that starts more than 3 candles from the cursor hides it
            // and scrolls instead. Example: cursor at 50, press at 55 scrolls.
            if (!hasCheckScrollStart) {
                hasCheckScrollStart = true;
                if (focusIndex != -1 && Math.abs(findCursorIndex(lastDownX) - focusIndex) > 3) {
                    clearFocusLine();
                    focusIndex = -1;
                }
            }

            if (focusIndex == -1) {
                scrollTouchX = e2.getX();
                // Converts the finger movement, plus the part carried from earlier events, to
                // whole candles, rounding half up. Example:
                // distanceX -25 with a cell width of 10 gives 2.5, rounded to 3, so startIndex
                // drops by 3.
                distanceX += scrollRemainX;
                double backRate = Math.abs(distanceX) / klineCellWidth;
                BigDecimal big = new BigDecimal(backRate);
                int i = big.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                // The part not used this time carries forward. Example: cell 10, distance 14: 1.4
                // rounds to 1, leaving 4; a next move of 7 adds up to 11, one more candle with 1
                // left over.
                scrollRemainX = distanceX - Math.signum(distanceX) * i * klineCellWidth;
                if (i == 0) {
                    return true;
                }
                // A negative distance means the finger moved right, so the window moves back
                // toward older candles, stopping at 0.
                if (distanceX < 0) {
                    startIndex -= i;
                    if (startIndex < 0) {
                        startIndex = 0;
                    }
                    // Reaching the oldest candle asks for more history once, until the next
                    // setData re-arms it.
                    if (0 == startIndex && null != historyListener && canRequest) {
                        canRequest = false;
                        historyListener.history(klineViewDatas.getDataSize());
                    }
                } else {
                    // Moving toward newer candles stops where the last screen ends.
                    startIndex += i;
                    // 在数据可以填充全屏的情况下，不可以到最后一个
                    if (startIndex + klineCountPerScreen > klineViewDatas.getDataSize()) {
                        startIndex = klineViewDatas.getDataSize() - klineCountPerScreen;
                    }
                    if (startIndex < 0) {
                        startIndex = 0;
                    }
                    // Once the window reaches the newest candle the method returns false without
                    // repainting and lets the parent take the gesture.
                    if (startIndex + klineCountPerScreen >= klineViewDatas.getDataSize()) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                }
                repaint();
            } else {
                if (!isCursorShow()) {
                    return true;
                }
                // The cursor follows the finger: focusY for the horizontal line and the candle
                // under x for the vertical.
                float x = e2.getX();
                focusY = e2.getY();
                focusIndex = findCursorIndex(x);
                repaint();
            }

            return true;
        }

        // A long press stores its point and queues the runnable that places the cursor there.
        @Override
        public void onLongPress(MotionEvent e) {
            touchX = e.getX();
            touchY = e.getY();
            if (touchHandler != null && mLongClickRunnable != null) {
                touchHandler.post(mLongClickRunnable);
            }
        }

        // A double tap inside the tap area returns false; elsewhere it returns true and does
        // nothing more.
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (zhiBiaoRect != null && zhiBiaoRect.contains(e.getX(), e.getY())) {
                return false;
            }
            return true;
        }

        // A tap inside the sub-indicator panel while it is open fires onTargetClick; any other tap
        // places the cursor like a long press.
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (onTargetClick != null && zhiBiaoRect != null
                    && !TargetManager.closeSubTarget(subTargetType) && zhiBiaoRect.contains(e.getX(), e.getY())) {
                onTargetClick.onTargetClick();
                return true;
            }

            touchX = e.getX();
            touchY = e.getY();
            if (touchHandler != null && mLongClickRunnable != null) {
                touchHandler.post(mLongClickRunnable);
            }
            return true;
        }
    };
    /**
     * Down x used by the once-per-gesture check, whether that check has run, and the scroll
     * distance not yet turned into whole candles.
     */
    private float lastDownX;
    private boolean hasCheckScrollStart;
    private float scrollRemainX;

    /**
     * Widens bars by one step and keeps endIndex in place. Example: endIndex 199, 60 cells fit:
     * startIndex 140. Any cursor is hidden first.
     */
    public void onZoomOut() {
        clearFocusLine();
        if (null == klineViewDatas) {
            return;
        }
        // At the maximum width nothing changes; the clamp below keeps the width from passing it.
        if (klineBarWidth == maxKlineBarWidth) {
            return;
        }
        klineBarWidth += scaleSpace;
        if (klineBarWidth > maxKlineBarWidth) {
            klineBarWidth = maxKlineBarWidth;
        }
        klineCellWidth = klineBarWidth + klineChartSpace;
        // The chart width here is the same value klineWidth holds after a draw.
        int maxKline = (int) ((getWidth() - leftSpace - rightSpace) / klineCellWidth);
        startIndex = endIndex - maxKline + 1;
        if (startIndex < 0) {
            startIndex = 0;
        }
        repaint();
    }

    /**
     * Narrows bars by one step, keeping endIndex in place, so more candles fit; at the minimum
     * width the main panel becomes a close line.
     */
    public void onZoomIn() {
        clearFocusLine();
        if (null == klineViewDatas) {
            return;
        }
        if (klineBarWidth == minKlineBarWidth) {
            return;
        }
        klineBarWidth -= scaleSpace;
        if (klineBarWidth < minKlineBarWidth) {
            klineBarWidth = minKlineBarWidth;
        }
        klineCellWidth = klineBarWidth + klineChartSpace;
        // Uses klineWidth from the last draw to count the cells that fit.
        int maxKline = (int) (klineWidth / klineCellWidth);
        startIndex = endIndex - maxKline + 1;
        if (startIndex < 0) {
            startIndex = 0;
        }
        // Zooming out far enough to reach the oldest candle also asks for more history, under the
        // same once-per-batch rule.
        if (0 == startIndex && null != historyListener && canRequest) {
            canRequest = false;
            historyListener.history(klineViewDatas.getDataSize());
        }
        repaint();
    }

    /**
     * Bounds of the cursor point image from the last draw, in view pixels.
     */
    private float cursorRedPointX;
    private int cursorRedPointY;
    private int cursorRedPointWidth;
    private int cursorRedPointHeight;

    /**
     * 点击触点是否在十字光标中间
     */
    protected boolean isPointInCursorMiddle(float x, float y) {
        // Returns true when x is within the image's horizontal span or y within its vertical span,
        // or when x lies within offset of the cursor line.
        if (x > cursorRedPointX && x < (cursorRedPointX + cursorRedPointWidth)
                || y > cursorRedPointY && y < (cursorRedPointY + cursorRedPointHeight)) {
            return true;
        }
        if (x >= (focusLineCoordinate - offset)
                && x <= (focusLineCoordinate + offset)) {
            return true;
        }
        return false;
    }

    /**
     * k线图的边界
     */
    private boolean isPointInKlineView(float x, float y) {
        // Tests only the horizontal bounds of the main panel; any y passes.
        return x > klineStartX && x < klineEndX;
    }

    /**
     * Indicator choices are read on the next draw; these setters do not redraw.
     */
    public void setSubTargetType(int subTargetType) {
        this.subTargetType = subTargetType;
    }

    public void setVolTargetType(int volTargetType) {
        this.volTargetType = volTargetType;
    }

    public void setMainTargetType(int mainTargetType) {
        this.mainTargetType = mainTargetType;
    }

    private boolean isInTouch;
    /**
     * Places the cursor at the stored tap point if it lies horizontally inside the chart; a tap on
     * the current cursor leaves it where it is.
     */
    private Runnable mLongClickRunnable = new Runnable() {
        public void run() {
            float tempX = 0;
            float tempY = 0;
            tempX = touchX;
            tempY = touchY;
            if (isPointInKlineView(tempX, tempY)) {
                if (isCursorShow()) {
                    // A tap on the cursor's middle only redraws; a tap elsewhere moves the cursor
                    // to the tapped candle.
                    if (isPointInCursorMiddle(tempX, tempY)) {
                        // 光标点中心
                        repaint();
                    } else {
                        focusIndex = findCursorIndex(tempX);
                        repaint();
                    }
                } else {
                    focusIndex = findCursorIndex(tempX);
                    repaint();
                }
            }
        }
    };

    /**
     * The cursor is shown exactly when focusIndex is not -1.
     */
    public boolean isCursorShow() {
        return -1 != focusIndex;
    }

    /**
     * Locks or unlocks data drawing; the new state shows on the next draw.
     */
    public void setDrawLock(boolean isLock) {
        mLock = isLock;
    }

    /**
     * Asks the holder to recompute its derived data without redrawing; nothing happens before the
     * first fresh load.
     */
    public void loadConfig() {
        if (null == klineViewDatas) {
            return;
        }
        klineViewDatas.initData();

    }

    /**
     * While the cursor is shown the parent is kept from intercepting touches, so cursor drags are
     * not taken over; otherwise the parent may intercept.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isCursorShow()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Frees the bitmap and clears handlers and listeners; the shared paint becomes null, so the
     * view must not draw or take touches after this call.
     */
    public void onDestroy() {
        if (redPointBitmap != null) {
            redPointBitmap.recycle();
            redPointBitmap = null;
        }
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
