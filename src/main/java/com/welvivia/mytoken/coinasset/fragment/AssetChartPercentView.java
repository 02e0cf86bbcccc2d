/*
 * Draws a line chart of percentage values over time, with the newest shown point at the right
 * edge, a percent scale on the right, grid lines, a date axis underneath and a tooltip for a
 * selected point. setPriceChartData stores the data and points startIndex at its last entry. Each
 * onDraw works out the layout from the view size, fits the value range to the visible window, then
 * draws the grid, the scale and date labels, the path and the focus marker, in that order. Taps
 * and long presses go through a GestureDetector to findFocusIndex, which sets focusIndex for the
 * next draw. The zoom methods and setDayInterval change startIndex, lineWidth and klinePerScreen,
 * which the drawing code reads.
 */
package com.welvivia.mytoken.coinasset.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.quote.detail.chart.pricechart.ControlPoint;
import com.welvivia.mytoken.quote.detail.kline.HistoryListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AssetChartPercentView extends View {
    /**
     * Sets the grid and label spacing: the plot height is split into SUPPORT_LINE - 1 = 4 bands,
     * and the scale loop runs i from 0 to SUPPORT_LINE.
     */
    private static final int SUPPORT_LINE = 5;
    /**
     * 右侧价格刻度区域宽度
     */
    private int supportSpace;
    /**
     * 触摸点大小
     */
    private int pointRadius;
    /**
     * 圆角
     */
    private int corner;
    /**
     * 价格信息区高度
     */
    private int priceHeight;
    /**
     * 起始绘制价格的顶点Y
     */
    private int priceStartY;
    /**
     * 价格终点Y
     */
    private int priceEndY;
    /**
     * 绘制价格的左边和右边
     */
    private int priceStartX;
    /**
     * Both ends are recomputed in every onDraw; priceEndX is also the x of the point at startIndex
     * and the left edge of the scale text.
     */
    private int priceEndX;
    /**
     * 每屏显示的k线数量
     */
    private int klinePerScreen;
    /**
     * 线宽
     */
    private float lineWidth;
    /**
     * 触摸纵向位置
     */
    float touchY = 0;
    /**
     * 触摸横向位置
     */
    float touchX = 0;

    /**
     * 价格数据绘制区域的宽度
     */
    private int priceWidth;
    /**
     * 当屏最大最小价格
     */
    private double maxPrice;
    /**
     * After onDraw these bounds include a padding of one fourteenth of the raw range on each side,
     * and they map values linearly to y.
     */
    private double minPrice;
    /**
     * 画笔
     */
    private Paint paint;
    /**
     * 价格Path
     */
    private Path pricePath;

    /**
     * 当前的触屏模式
     */
    private int actionMode;
    public static final int TOUCH_MODE_FREE = 0;
    public static final int TOUCH_MODE_SCROLL = 1;
    public static final int TOUCH_MODE_SCALE = 2;
    /**
     * 支持线，分割线颜色
     */
    private int frameLineColor;
    /**
     * 价格线颜色
     */
    private int priceColor;
    /**
     * drawPrice sets this color, but replaces it with priceColor before it strokes the path.
     */
    private int amountColor;
    /**
     * 文字大小
     */
    private int textSize;
    /**
     * 上次触屏事件
     */
    private MotionEvent lastEvent;

    private float lastDownX;
    /**
     * Upper and lower limits for lineWidth in onZoomOut and onZoomIn; the upper one is four times
     * the half-dimension set in init.
     */
    private float maxLineWidth;
    private float minLineWidth;
    private float lastDistance;
    /**
     * 是否已经检测了滑动开始
     */
    private boolean hasCheckScrollStart;
    /**
     * priceFormat and realPriceFormat cache one DecimalFormat each and are reset to null only by
     * setPriceChartData.
     */
    private DecimalFormat priceFormat;
    private DecimalFormat realPriceFormat;
    private int scaleCenterIndex;
    private PointF scaleCenterPoint;
    private int textColor;
    /**
     * 数据起始画线位置
     */
    private int startIndex = 0;
    private Handler touchHandler;
    /**
     * 历史数据监听
     */
    private HistoryListener historyListener;
    /**
     * Gates the history request in onZoomIn; it starts false and is cleared just before each
     * request.
     */
    private boolean canRequest;
    // 焦点位置,默认不显示
    private int focusIndex = -1;
    private int colorWhite;

    float scrollTouchX = 0;

    /**
     * Supplies the values, dates and window min/max; null or an empty set draws only the grid.
     */
    private AssetChartData assetChartData;
    // 日间隔
    private int mDayInterval = -1;
    /**
     * Takes timestamps in milliseconds; setDayInterval replaces the month pattern with a month-day
     * pattern.
     */
    private SimpleDateFormat daySimpleFormat = new SimpleDateFormat("yyyy-MM");
    private int dateStartY;
    /**
     * Vertical step for text rows: the date row sits one fontHeight below the plot, and the plot
     * leaves two fontHeights at the bottom.
     */
    private int fontHeight;

    private static final int MIN_SCALE_SPACE = 10;
    /**
     * Default number of slots across the plot in month mode; drawFrameLine also uses it to place 5
     * vertical lines in 6 columns.
     */
    private static final int LINE_COUNT = 11;

    /**
     * Both constructors call init after super, and by then the field initializers, including the
     * GestureDetector that needs getContext(), have already run.
     */
    public AssetChartPercentView(Context context) {
        super(context);
        init();
    }


    public AssetChartPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Reads colors and sizes from resources and sets up the shared Paint; it has to run before any
     * draw or touch handling.
     */
    private void init() {
        touchHandler = new Handler();
        corner = ResourceUtils.getDimen(R.dimen.corner);
        klinePerScreen = LINE_COUNT;
        frameLineColor = ResourceUtils.getColor(R.color.line_color);
        priceColor = ResourceUtils.getColor(R.color.blue);
        amountColor = ResourceUtils.getColor(R.color.red_light);
        textSize = ResourceUtils.getDimen(R.dimen.text_size_tips);
        colorWhite = ResourceUtils.getColor(R.color.white);
        supportSpace = ResourceUtils.getDimen(R.dimen.price_support_space);
        pointRadius = ResourceUtils.getDimen(R.dimen.corner_small);
        minLineWidth = 2f;
        int dimen = ResourceUtils.getDimen(R.dimen.price_line_width);
        // Integer division halves the dimension before it becomes a float, so an odd value of 5
        // gives 2, and maxLineWidth becomes 8.
        lineWidth = dimen / 2;
        maxLineWidth = lineWidth * 4;
        textColor = ResourceUtils.getColor(R.color.text_grey);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        Rect r = new Rect();
        // Measures the first four characters to get a text height that fontHeight then pads by 2dp
        // plus 5 pixels.
        paint.getTextBounds("Testy", 0, 4, r);
        fontHeight = r.height() + ResourceUtils.getDimen(R.dimen.dimen_2dp) + 5;
    }

    /**
     * The date is in seconds and is widened to milliseconds as a long, so 1,700,000,000 becomes
     * 1,700,000,000,000 with no int overflow.
     */
    private String formatDate(long date) {
        return daySimpleFormat.format(new Date(date * 1000L));
    }


    /**
     * 设置K线数据源
     *
     * @param chartData 数据源
     */
    public void setPriceChartData(AssetChartData chartData) {
        assetChartData = chartData;
        // Clearing the caches lets the next draw choose the number of decimals from the new data's
        // scale values.
        priceFormat = null;
        realPriceFormat = null;
        if (assetChartData == null) {
            return;
        }
        // The newest entry goes to the right edge; an empty set gives -1, which onDraw never uses
        // because it returns when the size is 0.
        startIndex = assetChartData.getDataSize() - 1;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // The plot starts half a text size from the left and leaves supportSpace for the scale;
        // width 1080, supportSpace 200 and textSize 30 give priceWidth 865, which spans 15 to 880.
        priceWidth = width - supportSpace - textSize / 2;
        priceStartX = textSize / 2;
        priceEndX = priceStartX + priceWidth;
        priceStartY = 0;
        // Two font rows below the plot are reserved, and the date baseline sits one row under the
        // plot bottom.
        priceHeight = height - fontHeight * 2;
        priceEndY = priceStartY + priceHeight;
        dateStartY = priceEndY + fontHeight;
        // Each draw sets the slot width from klinePerScreen, so the value left by onZoomOut or
        // onZoomIn lasts only until the next draw; 865 / 11 is about 78.6.
        lineWidth = priceWidth * 1.0f / klinePerScreen;
        drawFrameLine(canvas);
        if (assetChartData == null || assetChartData.getDataSize() == 0) {
            return;
        }
        // The value range covers the visible window, which is klinePerScreen slots back from
        // startIndex, clamped at the first entry.
        int calStart = startIndex - klinePerScreen;
        if (calStart < 0) {
            calStart = 0;
        }
        // 计算当屏价格区间
        maxPrice = assetChartData.getMaxPrice(calStart, startIndex);
        minPrice = assetChartData.getMinPrice(calStart, startIndex);
        // A flat window would give a zero range and divide by zero in drawPrice and drawFocus, so
        // the top is raised by 1.
        if (maxPrice == minPrice) {
            maxPrice += 1;
        }
        // Pads each side by a fourteenth of the range, so 10 to 24 becomes 9 to 25 and the line
        // never touches the border.
        double offset = (maxPrice - minPrice) / 14.0;
        // 上下各留出一段空白
        maxPrice = maxPrice + offset;
        minPrice = minPrice - offset;
        // 绘制价格刻度、x轴时间
        drawSupport(canvas);
        // 描点
        drawPrice(canvas);
        // 画点上的数据
        drawFocus(canvas);
    }

    /**
     * Draws a ring at the selected point and a rounded tooltip with its date and value, kept
     * inside the plot horizontally.
     */
    private void drawFocus(Canvas canvas) {
        // Only indices 0 to size minus 1 get a marker, and -1 means no focus.
        if (focusIndex == -1 || focusIndex < 0
                || focusIndex >= assetChartData.getDataSize()) {
            return;
        }
        AssetData assetDate = assetChartData.getAssetDate(focusIndex);
        double diffPrice = maxPrice - minPrice;
        if (diffPrice == 0) {
            return;
        }
        // Uses the same x and y mapping as drawPrice, so the marker sits on the line; focusIndex
        // two below startIndex is two slots left of the right edge.
        float x = priceEndX - (startIndex - focusIndex) * lineWidth;
        float y = (float) (priceEndY - priceHeight * (assetDate.getTotalValue() - minPrice) / diffPrice);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(priceColor);
        // A white disc half the size of the filled disc makes the marker a ring.
        canvas.drawCircle(x, y, textSize / 2, paint);
        paint.setColor(colorWhite);
        canvas.drawCircle(x, y, textSize / 4, paint);
        String date = ResourceUtils.getResString(R.string.date) + " " + formatDate(assetDate.date);
        String total = ResourceUtils.getResString(R.string.profit_percent_trend) + " " + MoneyUtils.getLargeNumber(String.valueOf(assetDate.totalValue)) + "%";

        // 绘制背景
        int height = 3 * textSize;
        // The box is as wide as the longer line plus one textSize of margin, and 3 textSizes tall
        // for two rows.
        int width = (int) (Math.max(paint.measureText(date), paint.measureText(total)) + textSize);
        RectF rectF = new RectF();
        // 判断顶部位置
        if (y - priceStartY - textSize < height) {// 绘制在点的下方
            // There is too little room above the point, so the box goes one textSize below it;
            // otherwise it goes one textSize above.
            rectF.top = y + textSize;
            rectF.bottom = rectF.top + height;
        } else {
            rectF.bottom = y - textSize;
            rectF.top = rectF.bottom - height;
        }
        // Centered on the point unless that would pass the plot edge, in which case it is pinned
        // flush to that edge.
        if (x - width / 2 < priceStartX) {
            rectF.left = priceStartX;
            rectF.right = rectF.left + width;
        } else if (x + width / 2 > priceEndX) {
            rectF.right = priceEndX;
            rectF.left = rectF.right - width;
        } else {
            rectF.left = x - width / 2;
            rectF.right = x + width / 2;
        }
        paint.setColor(priceColor);
        canvas.drawRoundRect(rectF, corner, corner, paint);

        // 绘制文字
        paint.setColor(colorWhite);
        paint.setTextAlign(Paint.Align.LEFT);
        // The first row's baseline sits 1.5 textSize below the top and the second sits half a
        // textSize above the bottom.
        canvas.drawText(date, rectF.left + textSize / 2, rectF.top + textSize + textSize / 2, paint);
        canvas.drawText(total, rectF.left + textSize / 2, rectF.bottom - textSize / 2, paint);
    }

    /**
     * Picks the decimals from the first value passed in and then keeps that format: under 1 gives
     * 8, 1 up to 100 gives 4, and 100 or more gives 2, so 0.5 yields "#0.00000000".
     */
    public DecimalFormat getDecimalFormat(double minPrice) {
        if (realPriceFormat == null) {
            int length = 2;
            if (minPrice < 1) {
                length = 8;
            }
            if (minPrice >= 1 && minPrice < 100) {
                length = 4;
            }
            if (minPrice >= 100) {
                length = 2;
            }

            String formatString = "#0.";
            for (int i = 0; i < length; i++) {
                formatString = formatString + "0";
            }
            realPriceFormat = new DecimalFormat(formatString);
        }
        return realPriceFormat;
    }

    /**
     * 绘制价格刻度与x轴时间
     *
     * @param canvas 画布
     */
    private void drawSupport(Canvas canvas) {
        // The date axis counts back from the date of the rightmost shown point.
        AssetData assetDate = assetChartData.getAssetDate(startIndex);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL);
        int color = textColor;
        paint.setColor(color);
        paint.setColor(frameLineColor);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        // Label i sits at fraction i/4 of the padded range, so i = 0 is the bottom value and i = 4
        // the top.
        for (int i = 0; i <= SUPPORT_LINE; i++) {
            // With a range of 9 to 25, i = 2 gives 9 + 16 × 2 / 4 = 17.
            double price = minPrice + (maxPrice - minPrice) * i / (SUPPORT_LINE - 1);
            // 刻度文字的纵向位置
            int y;
            // The bottom and top labels are pushed inside the plot so their text isn't clipped,
            // and middle labels are shifted down a third of a row to center on their grid line.
            if (i == 0) {
                y = priceEndY + fontHeight / 2;
            } else if (i == SUPPORT_LINE - 1) {
                y = priceStartY + fontHeight * 2 / 3;
            } else {
                y = priceEndY - priceHeight * i / (SUPPORT_LINE - 1) + fontHeight / 3;
            }
            // A value of exactly zero gets no label.
            if (price != 0) {
                paint.setColor(color);
                // The format is cached by the first nonzero label value, which is usually the
                // bottom one.
                String text = MoneyUtils.getLargeNumber(getPriceFormat(price).format(price)) + "%";
                // May shrink the Paint's text size, so the size is restored after each label
                // below.
                measureText(text, paint);
                canvas.drawText(text, priceEndX, y, paint);
            }
            paint.setTextSize(textSize);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(assetDate.date * 1000L);
        // Month mode draws only the two end labels, 11 months apart.
        if (mDayInterval == -1) {
            for (int i = 0; i < 7; i++) {
                // Labels step back two slots at a time; at i = 6 one extra slot is added back, so
                // with 11 slots dateX = priceEndX - 11 × lineWidth = priceStartX.
                float dateX = priceEndX - i * lineWidth * 2;
                if (i == 6) {
                    dateX += lineWidth;
                }
                // The calendar moves back 2 months for i = 1 to 5 and 1 month at i = 6, 11 months
                // in total, to match the 11 slots.
                if (i != 0) {
                    if (i == 6) {
                        calendar.add(Calendar.MONTH, -1);
                    } else {
                        calendar.add(Calendar.MONTH, -2);
                    }
                }
                // Right-aligning the right label and left-aligning the left one keeps both inside
                // the plot's width.
                if (i == 0) {
                    paint.setTextAlign(Paint.Align.RIGHT);
                } else if (i == 6) {
                    paint.setTextAlign(Paint.Align.LEFT);
                } else {
                    paint.setTextAlign(Paint.Align.CENTER);
                }
                if (i == 0 || i == 6) {
                    canvas.drawText(formatDate(calendar.getTimeInMillis() / 1000), dateX, dateStartY, paint);
                }
            }
        } else {
            for (int i = 0; i < 7; i++) {
                // Day mode spaces the 7 labels 5 slots apart; with the 30 slots set by
                // setDayInterval, i = 6 lands on priceStartX.
                float dateX = priceEndX - i * lineWidth * 5;
                if (i != 0) {
                    // Each label steps back by mDayInterval days, and all 7 are drawn.
                    calendar.add(Calendar.DAY_OF_YEAR, -mDayInterval);
                }
                if (i == 0) {
                    paint.setTextAlign(Paint.Align.RIGHT);
                } else if (i == 6) {
                    paint.setTextAlign(Paint.Align.LEFT);
                } else {
                    paint.setTextAlign(Paint.Align.CENTER);
                }
                canvas.drawText(formatDate(calendar.getTimeInMillis() / 1000), dateX, dateStartY, paint);
            }
        }
    }

    /**
     * Switches to day labels with 30 slots; it doesn't invalidate, so the change appears on the
     * next draw.
     */
    public void setDayInterval(int dayInterval){
        mDayInterval = dayInterval;
        daySimpleFormat = new SimpleDateFormat("MM-dd");
        klinePerScreen = 30;
    }

    /**
     * Lowers the Paint's text size in steps of 2 from textSize until the text is narrower than the
     * scale area; the caller restores the size afterwards.
     */
    private void measureText(String text, Paint paint) {
        int maxWidth = ResourceUtils.getDimen(R.dimen.price_support_space);
        float width = paint.measureText(text) + 0.1f;
        int fontSize = textSize;
        while (width >= maxWidth) {
            fontSize -= 2;
            paint.setTextSize(fontSize);
            width = paint.measureText(text);
        }
    }

    /**
     * Lazily takes the shared format from getDecimalFormat, so both caches hold the same instance
     * until setPriceChartData resets them.
     */
    private DecimalFormat getPriceFormat(double minPrice) {
        if (priceFormat == null) {
            priceFormat = getDecimalFormat(minPrice);
        }
        return priceFormat;
    }

    /**
     * 描点
     *
     * @param canvas 画布
     */
    private void drawPrice(Canvas canvas) {
        // Reuses one Path between draws and resets it so old segments don't build up.
        if (pricePath == null) {
            pricePath = new Path();
        } else {
            pricePath.reset();
        }
        paint.setColor(amountColor);
        paint.setStrokeWidth(2);
        // onDraw already guarantees a nonzero range, so this check only guards direct calls.
        double diff = maxPrice - minPrice;
        if (diff == 0) {
            return;
        }
        // 起始点并连线
        for (int index = startIndex; index >= 0; index--) {
            AssetData assetDate = assetChartData.getAssetDate(index);
            // Walks from startIndex down to 0, one slot left per step; points beyond priceStartX
            // fall outside the plot area.
            float x = priceEndX - (startIndex - index) * lineWidth;
            // y maps minPrice to priceEndY and maxPrice to priceStartY; with 9 to 25 and height
            // 400, value 17 lands 200 above the bottom.
            float y = (float) (priceEndY - priceHeight * (assetDate.getTotalValue() - minPrice) / diff);
            if (index == startIndex) {
                pricePath.moveTo(x, y);
            } else {
                pricePath.lineTo(x, y);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(priceColor);
        canvas.drawPath(pricePath, paint);
    }

    /**
     * Gives cubic control points halfway between points cur - 1 and cur, at each point's height,
     * which makes smooth horizontal tangents; cur must be at least 1.
     */
    public ControlPoint getControPoint(int cur, List<PointF> points) {
        PointF pres = points.get(cur);
        PointF prev = points.get(cur - 1);
        PointF con1 = new PointF((pres.x + prev.x) / 2, prev.y);
        PointF con2 = new PointF((pres.x + prev.x) / 2, pres.y);
        return new ControlPoint(con1, con2);
    }

    /**
     * 绘制边框及网格线
     *
     * @param canvas 画布
     */
    private void drawFrameLine(Canvas canvas) {
        // 边框
        paint.setColor(frameLineColor);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        // Draws the 3 inner horizontal lines at 1/4, 2/4 and 3/4 of the height, which match the
        // middle scale labels.
        for (int index = 0; index < SUPPORT_LINE - 2; index++) {
            canvas.drawLine(priceStartX, priceStartY + priceHeight * (index + 1) / (SUPPORT_LINE - 1), priceEndX,
                    priceStartY + priceHeight * (index + 1) / (SUPPORT_LINE - 1), paint);
        }
        // Draws LINE_COUNT - 6 = 5 vertical lines at k/6 of the width for k from 1 to 5.
        for (int index = 0; index < LINE_COUNT - 6; index++) {
            canvas.drawLine(priceStartX + priceWidth * (index + 1) / (LINE_COUNT - 5), priceStartY, priceStartX + priceWidth * (index + 1) / (LINE_COUNT - 5), priceEndY, paint);
        }
        // The border is drawn last with STROKE, so the rectangle is outlined, not filled.
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(priceStartX, priceStartY, priceEndX, priceEndY, paint);
    }

    private void repaint() {
        postInvalidate();
    }

    /**
     * Tap and long-press callbacks set the focus; returning true from onDown lets the detector
     * keep getting the gesture so single-tap confirmation and long press can fire.
     */
    private GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            findFocusIndex(e.getX());
            repaint();
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // A confirmed single tap and a long press both go through findFocusIndex and redraw.
            findFocusIndex(event.getX());
            repaint();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    };


    /**
     * Fed every touch event by onTouchEvent, and its return value is what onTouchEvent returns.
     */
    private GestureDetector mGestureDetector = new GestureDetector(getContext(), onGestureListener);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Masking the action lets secondary-pointer events such as ACTION_POINTER_UP match the
            // cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    //点下去无论如何都是移动
                    actionMode = TOUCH_MODE_SCROLL;
                    // Keeps the event object itself, not a copy.
                    lastEvent = event;
                    lastDownX = event.getX();
                    hasCheckScrollStart = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    actionMode = TOUCH_MODE_FREE;
                    break;
            }
        } catch (NullPointerException e) {
        }
        // The detector's result decides whether this view consumes the event.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * 找到光标位置
     *
     * @return 光标中K线序号
     */
    private int findCursorIndex(float x) {
        // Returns a one-based slot number from the left; priceStartX 20, lineWidth 40 and x 100
        // give 80 / 40 + 1 = 3.
        int i = (int) ((x - priceStartX) / lineWidth + 1);
        // 判断是否超出屏幕
        if (i > klinePerScreen) {
            i = klinePerScreen;
        }
        // When the data ends before the computed slot, it returns the number of entries after
        // startIndex.
        if (assetChartData != null && startIndex + i > assetChartData.getDataSize() && assetChartData.getDataSize() > startIndex) {
            return assetChartData.getDataSize() - startIndex;
        }
        return i;
    }

    /**
     * Converts a touch x into a data index using the same slot geometry as drawPrice and stores it
     * in focusIndex.
     */
    private void findFocusIndex(float x) {
        // Touches within the first half slot select the leftmost visible index, and touches at or
        // past the right edge select the last index.
        if (x <= priceStartX + lineWidth / 2) {
            focusIndex = Math.max(0, startIndex - klinePerScreen);
        } else if (x >= priceEndX && assetChartData != null) {
            focusIndex = assetChartData.getDataSize() - 1;
        } else {
            // This counts the nearest whole number of slots back from the right edge. For example,
            // right edge 500, slot width 40 and x 420 give startIndex minus 2.
            int index = startIndex - Math.round((priceEndX - x) / lineWidth);
            // Clamps the index to the range 0 through startIndex, so touches right of the newest
            // shown point select it.
            if (index > startIndex) {
                index = startIndex;
            }

            index = index < 0 ? 0 : index;

            if (assetChartData != null && startIndex - index > assetChartData.getDataSize() && assetChartData.getDataSize() > startIndex) {
                focusIndex = startIndex - assetChartData.getDataSize();
            } else {
                focusIndex = index;
            }
        }
    }

    /**
     * Euclidean distance between two points, used to measure the spread of a two-finger pinch.
     */
    public float getDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    /**
     * Needs at least two pointers, and lastDistance should hold the previous spread before the
     * first call.
     */
    private void processScale(MotionEvent event) {
        //缩放，
        float distance = getDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
        // Changes under 10 pixels are ignored, and lastDistance stays put, so slow pinches add up
        // until they pass the threshold.
        if (Math.abs(distance - lastDistance) < MIN_SCALE_SPACE) {
            return;
        }
        // A wider spread calls onZoomOut and a narrower one calls onZoomIn.
        if (distance > lastDistance) {
            //放大
            onZoomOut();
        }
        if (distance < lastDistance) {
            //缩小
            onZoomIn();
        }
        lastDistance = distance;
    }

    /**
     * 是否有选中焦点
     *
     * @return 是否显示焦点
     */
    public boolean isFocusShow() {
        // Compares only against -1, so any other value counts as shown.
        return focusIndex != -1;
    }

    /**
     * Widens slots by one pixel up to maxLineWidth and moves startIndex so the visible count stays
     * within the data.
     */
    public void onZoomOut() {
        clearFocusLine();
        if (assetChartData == null) {
            return;
        }
        lineWidth += 1;
        if (lineWidth > maxLineWidth) {
            lineWidth = maxLineWidth;
        }
        // Counts how many slots fit across the whole view width; width 440 and lineWidth 41 give
        // 10.
        int maxCount = (int) (getWidth() / lineWidth);
        if (maxCount > assetChartData.getDataSize()) {
            startIndex = 0;
        } else {
            // Shifts startIndex by how many fewer slots now fit; with 11 per screen and 10
            // fitting, it moves up by 1.
            startIndex += klinePerScreen - maxCount;
        }
        // Keeps startIndex + maxCount within the data size; size 100, startIndex 100 and maxCount
        // 10 give 90.
        if (startIndex + maxCount > assetChartData.getDataSize()) {
            startIndex = assetChartData.getDataSize() - maxCount;
        }
        if (startIndex < 0) {
            startIndex = 0;
        }
        repaint();
    }

    /**
     * Narrows slots by one pixel down to minLineWidth and may ask for older data once the window
     * reaches the first entry.
     */
    public void onZoomIn() {
        clearFocusLine();
        if (assetChartData == null) {
            return;
        }
        lineWidth -= 1;
        if (lineWidth < minLineWidth) {
            lineWidth = minLineWidth;
        }
        // With width 440 and lineWidth 39, 11 slots fit.
        int maxCount = (int) (getWidth() / lineWidth);
        // Keeps the window full when there is enough data; size 100, startIndex 99 and 11 fitting
        // give 89.
        if (assetChartData.getDataSize() - startIndex < maxCount) {
            startIndex = assetChartData.getDataSize() - maxCount;
        }
        if (startIndex < 0) {
            startIndex = 0;
        }
        //请求新的历史数据
        if (startIndex == 0 && historyListener != null && canRequest) {
            // Cleared before the call so zooming again while at index 0 doesn't send the request
            // again; the listener gets the current data size.
            canRequest = false;
            historyListener.history(assetChartData.getDataSize());
        }
        repaint();
    }

    /**
     * Hides the marker; both zoom methods call this first, since a zoom moves the selected point.
     */
    public void clearFocusLine() {
        focusIndex = -1;
    }
}
