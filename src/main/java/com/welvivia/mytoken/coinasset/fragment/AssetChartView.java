/*
 * Draws a line chart of asset total value over time, with value labels in a strip on the right and
 * date labels below. Data enters through setPriceChartData, which puts the newest index at the
 * right edge. Each onDraw then lays out the plot area and derives a padded value range from the
 * visible window. It draws the grid, the labels, the value line and an optional focus marker in
 * that order, all sharing the layout fields, maxPrice and minPrice. Taps and long presses reach a
 * GestureDetector through onTouchEvent and set focusIndex, while the zoom methods move lineWidth
 * and startIndex.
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

public class AssetChartView extends View {
    /**
     * Initial value of klinePerScreen; onDraw divides the plot width by it to get the column
     * spacing.
     */
    public static final int LINE_COUNT = 30;
    /**
     * Values for actionMode; onTouchEvent sets SCROLL on a down event and FREE on up, cancel or
     * pointer-up.
     */
    public static final int TOUCH_MODE_FREE = 0;
    public static final int TOUCH_MODE_SCROLL = 1;
    public static final int TOUCH_MODE_SCALE = 2;
    /**
     * Value labels sit at steps of 1/(SUPPORT_LINE - 1) of the range, so 5 gives quarters,
     * matching the three inner horizontal grid lines.
     */
    private static final int SUPPORT_LINE = 5;
    private static final int MIN_SCALE_SPACE = 10;
    /**
     * Data index drawn at the right edge priceEndX; index i is drawn (startIndex - i) columns
     * further left.
     */
    private int startIndex = 0;
    /**
     * -1 means no focus marker; otherwise it is the index of the highlighted point.
     */
    private int focusIndex = -1;
    /**
     * drawSupport moves the calendar back by this many days per date label, while the labels
     * themselves sit five columns apart.
     */
    private int mDayInterval = 5; //x坐标日期间隔 默认5
    // 价格柱子宽度
    private float lineWidth;
    /**
     * Lower and upper bounds for lineWidth in the zoom methods.
     */
    private float minLineWidth;
    private float maxLineWidth;
    // 图宽度
    private int priceWidth;
    // 价格图 endx
    private int priceEndX;
    // 价格图 endY  时间图 startY
    private int priceEndY;
    //时间图y坐标
    private int dateStartY;
    // 价格图 startY
    private int priceStartY;
    // 价格图 startX
    private int priceStartX;
    //价格图 height
    private int priceHeight;
    //画笔
    private Paint paint;
    //线的颜色
    private int frameLineColor;
    //线的颜色
    private int priceColor;
    private int amountColor;
    private int textSize;
    private int textColor;
    private int colorWhite;
    // 当前屏幕存在可显示的有效数据
    private int klinePerScreen;

    //字体高度
    private int fontHeight;
    //支持线的间距；
    private int supportSpace;
    private int pointRadius;
    private int corner;

    /**
     * Null or empty data makes onDraw stop after the frame grid.
     */
    private AssetChartData assetChartData;

    float touchX = 0.0F;
    float touchY = 0.0F;
    float scrollTouchX = 0.0F;

    /**
     * Padded vertical range, recomputed in every onDraw and shared by drawSupport, drawPrice and
     * drawFocus.
     */
    private double maxPrice;
    private double minPrice;

    /**
     * Cached formats; setPriceChartData clears both so the decimals are chosen again for new data.
     */
    private DecimalFormat priceFormat;
    private DecimalFormat realPriceFormat;

    private SimpleDateFormat daySimpleFormat;

    public AssetChartView(Context context) {
        super(context);
        init();
    }


    public AssetChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private float lastDistance;
    private int actionMode;
    private int scaleCenterIndex;
    private PointF scaleCenterPoint;
    private MotionEvent lastEvent;
    private float lastDownX;
    private boolean hasCheckScrollStart;
    private Handler touchHandler;
    private GestureDetector mGestureDetector;

    /**
     * Gate for history requests; onZoomIn clears it when it calls the listener, so no second
     * request is made until it is set true again.
     */
    private boolean canRequest;
    private HistoryListener historyListener;

    private Path pricePath;

    /**
     * Reads colors and sizes, and sets the paint to textSize before measuring, because fontHeight
     * depends on it.
     */
    private void init() {
        daySimpleFormat = new SimpleDateFormat("MM-dd");
        corner = ResourceUtils.getDimen(R.dimen.corner);
        klinePerScreen = LINE_COUNT;
        daySimpleFormat = new SimpleDateFormat("MM-dd");
        frameLineColor = ResourceUtils.getColor(R.color.line_color);
        priceColor = ResourceUtils.getColor(R.color.blue);
        amountColor = ResourceUtils.getColor(R.color.red_light);
        textSize = ResourceUtils.getDimen(R.dimen.text_size_tips);
        colorWhite = ResourceUtils.getColor(R.color.white);
        supportSpace = ResourceUtils.getDimen(R.dimen.price_support_space);
        pointRadius = ResourceUtils.getDimen(R.dimen.corner_small);
        minLineWidth = 2;
        lineWidth = ResourceUtils.getDimen(R.dimen.price_line_width) / 2;
        maxLineWidth = 4 * lineWidth;
        textColor = ResourceUtils.getColor(R.color.text_grey);
        touchHandler = new Handler();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        Rect rect = new Rect();
        paint.getTextBounds("Testy", 0, 4, rect);
        // Text height plus 2dp plus 5 px; onDraw reserves two rows of this height below the plot.
        fontHeight = rect.height() + ResourceUtils.getDimen(R.dimen.dimen_2dp) + 5;
        mGestureDetector = new GestureDetector(getContext(), onGestureListener);
    }

    /**
     * onDown returns true so that onTouchEvent returns true for the down event and the view keeps
     * getting the rest of the gesture.
     */
    private GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press and a confirmed single tap both move the focus to the touched x and
            // redraw.
            findFocusIndex(e.getX());
            repaint();
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            findFocusIndex(e.getX());
            repaint();
            return true;
        }
    };

    /**
     * time is in seconds since the epoch, so it is scaled to milliseconds; the result is month-day
     * in the device's default time zone.
     */
    private String formatDate(long time) {
        Date date = new Date(time * 1000);
        return daySimpleFormat.format(date);
    }

    /**
     * The formats are cleared even for null data; for non-null data the right edge is set to the
     * last index, so an empty set gives -1, and onDraw returns before using it.
     */
    public void setPriceChartData(AssetChartData chartData) {
        this.assetChartData = chartData;
        this.priceFormat = null;
        this.realPriceFormat = null;
        if (chartData == null) return;
        this.startIndex = chartData.getDataSize() - 1;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Nothing is drawn before the view has a size.
        if (width == 0 || height == 0) return;
        priceStartX = 0;
        priceStartY = 0;
        // Example: width 1080, supportSpace 150, textSize 30 gives priceStartX 15, priceWidth 915
        // and priceEndX 930, leaving the right strip for value labels.
        priceStartX += textSize / 2;
        priceWidth = width - supportSpace - textSize / 2;
        priceEndX = priceStartX + priceWidth;
        int bottomFont = fontHeight;
        // Two font rows are reserved below the plot; dateStartY is the date baseline one row under
        // the plot bottom.
        priceHeight = height - bottomFont * 2 - 0;
        priceEndY = 0 + priceHeight;
        dateStartY = priceEndY + bottomFont;
        // Recomputed each draw; with priceWidth 915 and 30 columns it is 30.5 px.
        lineWidth = priceWidth * 1.0f / klinePerScreen;
        drawFrameLine(canvas);

        if (assetChartData == null || assetChartData.getDataSize() == 0) return;
        // The scale comes from the window running from up to klinePerScreen indices before
        // startIndex, clamped at index 0.
        int beginIndex = (startIndex - klinePerScreen);
        beginIndex = beginIndex < 0 ? 0 : beginIndex;
        maxPrice = assetChartData.getMaxPrice(beginIndex, startIndex);
        minPrice = assetChartData.getMinPrice(beginIndex, startIndex);
        // An all-zero window gets a fixed span of 4 around zero and no extra padding.
        if (maxPrice == 0 && maxPrice == minPrice) {// 控制屏幕上显示的价格一样
            maxPrice = maxPrice + 2;
            minPrice = minPrice - 2;
        } else {
            // Equal nonzero values get a span of 1 before padding. Example of padding: min 70 and
            // max 140 give a range of 70, a pad of 5, and a scale from 65 to 145.
            if (maxPrice == minPrice) {
                maxPrice = maxPrice + 1;
            }
            // 上下各扩展 1/14 的差值
            double range = (maxPrice - minPrice);
            maxPrice += range / 14;
            minPrice -= range / 14;
        }
        //画支持

        drawSupport(canvas);
        //画图
        drawPrice(canvas);
        drawFocus(canvas);
    }


    /**
     * Uses the same x mapping as drawPrice; y maps minPrice to priceEndY and maxPrice to the top.
     * With 65..145, priceHeight 800 and value 105, y = 800 - 800*40/80 = 400.
     */
    private void drawFocus(Canvas canvas) {
        if (focusIndex == -1) return;
        // Only indexes 0..size-1 get a marker and tooltip.
        if (focusIndex >= 0 && focusIndex < assetChartData.getDataSize()) {
            AssetData assetData = assetChartData.getAssetDate(focusIndex);
            double base = maxPrice - minPrice;
            if (base == 0) return;
            float x = priceEndX - (startIndex - focusIndex) * lineWidth;
            float y = (float) (priceEndY - priceHeight * (assetData.getTotalValue() - minPrice) / base);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(priceColor);
            // A filled circle of radius textSize/2 with a white circle of half that radius inside,
            // which draws a ring.
            canvas.drawCircle(x, y, textSize / 2, paint);
            paint.setColor(colorWhite);
            canvas.drawCircle(x, y, textSize / 4, paint);

            String dateStr = ResourceUtils.getResString(R.string.date) + " " + formatDate(assetData.date);
            String valueStr = ResourceUtils.getResString(R.string.asset_value) + " " + MoneyUtils.getLargeNumber(String.valueOf(assetData.getTotalValue()));

            // The tooltip box is three text sizes tall and is as wide as the wider line plus one
            // textSize of padding.
            int height = textSize * 3;
            int width = (int) (Math.max(paint.measureText(dateStr), paint.measureText(valueStr)) + textSize);
            RectF rectF = new RectF();
            // When the space between the top and the point, less a textSize gap, cannot fit the
            // box, the box goes below the point; otherwise it goes above it.
            if (y - priceStartY - textSize < height) {
                rectF.top = y + textSize;
                rectF.bottom = rectF.top + height;
            } else {
                rectF.bottom = y - textSize;
                rectF.top = rectF.bottom - height;
            }

            // The box is centred on x unless that would cross the left or right plot edge, in
            // which case it is pinned to that edge.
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
            paint.setColor(colorWhite);
            paint.setTextAlign(Paint.Align.LEFT);
            // The date baseline is 1.5 textSize below the box top and the value baseline is
            // textSize/2 above the bottom, both indented by textSize/2.
            canvas.drawText(dateStr, rectF.left + textSize / 2, rectF.top + textSize + textSize / 2, paint);

            canvas.drawText(valueStr, rectF.left + textSize / 2, rectF.bottom - textSize / 2, paint);
        }
    }

    /**
     * Builds the format once and caches it; later calls return it whatever value they pass. A
     * value below 1 (including negatives) gives 8 decimals, 1 to under 100 gives 4, and 100 or
     * more gives 2, so 0.5 yields the pattern "#0.00000000".
     */
    public DecimalFormat getDecimalFormat(double value) {
        if (realPriceFormat == null) {
            int scale = 2;
            if (value < 1) {
                scale = 8;
            }
            if (value >= 1 && value < 100) {
                scale = 4;
            }
            if (value >= 100) {
                scale = 2;
            }
            String realPriceFormatString = "#0.";
            for (int i = 0; i < scale; i++) {
                realPriceFormatString += "0";
            }
            realPriceFormat = new DecimalFormat(realPriceFormatString);
        }
        return realPriceFormat;
    }

    private void drawSupport(Canvas canvas) {
        // The date of the right-edge point anchors the rightmost date label.
        AssetData assetData = assetChartData.getAssetDate(startIndex);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);

        paint.setColor(frameLineColor);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i <= SUPPORT_LINE; i++) {
            // Example with the scale 65..145: i = 2 gives 65 + 80*2/4 = 105.
            double value = minPrice + (maxPrice - minPrice) * i / (SUPPORT_LINE - 1);
            int y;
            // The lowest label drops half a font row below the plot bottom, the label at
            // SUPPORT_LINE - 1 is held just inside the top, and the others sit a third of a font
            // row below their grid line.
            if (i == 0) {
                y = priceEndY + fontHeight / 2;
            } else if (i == SUPPORT_LINE - 1) {
                y = priceStartY + fontHeight * 2 / 3; //防出界
            } else {
                y = priceEndY - priceHeight * i / (SUPPORT_LINE - 1) + fontHeight / 3;
            }
            paint.setColor(textColor);

            String priceStr = MoneyUtils.getLargeNumber(getPriceFormat(value).format(value));
            // May shrink the paint text size to fit the right strip, so the size is put back to
            // textSize after each label.
            measureText(priceStr, paint);
            canvas.drawText(priceStr, priceEndX, y, paint);

            paint.setTextSize(textSize);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(assetData.date * 1000);
        // Seven labels, five columns apart from the right edge leftward. With lineWidth =
        // priceWidth/30, j = 6 lands 30 columns left, exactly at priceStartX. The outer labels are
        // aligned right and left so they stay inside the plot.
        for (int j = 0; j < 7; j++) {
            float x = priceEndX - j * lineWidth * 5;
            if (j != 0) {
                calendar.add(Calendar.DAY_OF_YEAR, -mDayInterval);
            }
            if (j == 0) {
                paint.setTextAlign(Paint.Align.RIGHT);
            } else if (j == 6) {
                paint.setTextAlign(Paint.Align.LEFT);
            } else {
                paint.setTextAlign(Paint.Align.CENTER);
            }
            // The calendar works in milliseconds, while formatDate expects seconds.
            canvas.drawText(formatDate(calendar.getTimeInMillis() / 1000), x, dateStartY, paint);
        }
    }

    public void setDayInterval(int dayInterval) {
        this.mDayInterval = dayInterval;
    }

    /**
     * 根据支持线的间距改变字号大小
     */
    private void measureText(String text, Paint paint) {
        // Lowers the size by 2 px at a time until the text is narrower than the support-strip
        // width, and leaves the paint at that size.
        int desWidth = ResourceUtils.getDimen(R.dimen.price_support_space);
        float currentWidth = paint.measureText(text) + 1f / 10;
        int size = textSize;

        while (currentWidth >= desWidth) {
            size -= 2;
            paint.setTextSize(size);
            currentWidth = paint.measureText(text);
        }
    }

    /**
     * Caches the format from getDecimalFormat. In drawSupport the first value formatted is the
     * lowest label, minPrice, so that value fixes the decimals for all labels of a data set.
     */
    private DecimalFormat getPriceFormat(double value) {
        if (priceFormat == null) {
            priceFormat = getDecimalFormat(value);
        }
        return priceFormat;
    }

    private void drawPrice(Canvas canvas) {

        // One Path is reused across draws and reset each time.
        if (pricePath == null) {
            pricePath = new Path();
        } else {
            pricePath.reset();
        }
        paint.setColor(amountColor);
        paint.setStrokeWidth(2);

        double base = maxPrice - minPrice;
        // Guards the division below; the padding in onDraw makes base positive for finite values.
        if (base == 0) return;

        // Walks from the right-edge index down to 0, so every earlier point is added, not only the
        // visible window.
        for (int i = startIndex; i >= 0; i--) {
            AssetData assetData = assetChartData.getAssetDate(i);
            float x = priceEndX - (startIndex - i) * lineWidth;
            float y = (float) (priceEndY - priceHeight * (assetData.getTotalValue() - minPrice) / base);
            if (i == startIndex) {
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
     * Returns two control points at the horizontal midpoint between point beginIndex - 1 and point
     * beginIndex, one at each point's y, which gives a curve that is flat at both ends. Example:
     * pre (0,10) and current (20,30) give (10,10) and (10,30). beginIndex must be at least 1 for
     * the get of the previous point to succeed.
     */
    public ControlPoint getControPoint(int beginIndex, List<PointF> pointList) {
        PointF current = pointList.get(beginIndex);
        PointF pre = pointList.get(beginIndex - 1);

        PointF point1 = new PointF((current.x + pre.x) / 2, pre.y);
        PointF point2 = new PointF((current.x + pre.x) / 2, current.y);

        return new ControlPoint(point1, point2);
    }

    private void drawFrameLine(Canvas canvas) {
        paint.setColor(frameLineColor);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        // Three horizontal lines at quarter heights; the five vertical lines at sixths of the
        // width fall every five columns when there are 30 columns, lining up with the date labels.
        for (int i = 0; i < 3; i++) {
            int y = priceStartY + priceHeight * (i + 1) / 4;
            canvas.drawLine(priceStartX, y, priceEndX, y, paint);
        }
        for (int i = 0; i < 5; i++) {
            int x = priceStartX + priceWidth * (i + 1) / 6;
            canvas.drawLine(x, priceStartY, x, priceEndY, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(priceStartX, priceStartY, priceEndX, priceEndY, paint);
    }

    private void repaint() {
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // ACTION_MASK removes the pointer-index bits, so ACTION_POINTER_UP matches for any
            // pointer.
            int action = event.getAction() & MotionEvent.ACTION_MASK;

            if (action == MotionEvent.ACTION_DOWN) {
                actionMode = TOUCH_MODE_SCROLL;
                lastEvent = event;
                lastDownX = event.getX();
                hasCheckScrollStart = false;
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_POINTER_UP) {
                actionMode = TOUCH_MODE_FREE;
            }
        } catch (NullPointerException e) {

        }

        // Every event reaches the gesture detector, whose result decides whether the view keeps
        // the gesture.
        return mGestureDetector.onTouchEvent(event);
    }

    private int findCursorIndex(float touchX) {
        int cursorIndex = (int) ((touchX - priceStartX) / lineWidth + 1);
        cursorIndex = cursorIndex > klinePerScreen ? klinePerScreen : cursorIndex;
        if (assetChartData != null && startIndex + cursorIndex > assetChartData.getDataSize()
                && assetChartData.getDataSize() > startIndex) {
            cursorIndex = assetChartData.getDataSize() - startIndex;
        }
        return cursorIndex;
    }

    private void findFocusIndex(float touchX) {
        int focusIndex;
        // A touch left of the first half column selects the leftmost visible index; a touch at or
        // past the right edge selects the last index.
        if (touchX <= priceStartX + lineWidth / 2) {
            focusIndex = Math.max(0, startIndex - klinePerScreen);
        } else {
            // This branch stores the result and returns early, so the clamps below do not apply to
            // it.
            if (touchX >= priceEndX && assetChartData != null) {
                focusIndex = assetChartData.getDataSize() - 1;
                this.focusIndex = focusIndex;
                return;
            }
            // Counts the nearest whole number of widths back from the right edge. With startIndex 99
            // and lineWidth 30, a touch 95 px left of the edge gives 96.
            focusIndex = startIndex - Math.round((priceEndX - touchX) / lineWidth);
            // Keeps the result between 0 and startIndex.
            focusIndex = focusIndex > startIndex ? startIndex : focusIndex;
            focusIndex = focusIndex < 0 ? 0 : focusIndex;
            if (null != assetChartData && startIndex - focusIndex > assetChartData.getDataSize()
                    && assetChartData.getDataSize() > startIndex) {
                focusIndex = startIndex - assetChartData.getDataSize();
            }
        }
        this.focusIndex = focusIndex;
    }

    /**
     * Euclidean distance; (0,0) and (3,4) give 5.
     */
    public float getDistance(float x1, float y1, float x2, float y2) {
        float deatX = x1 - x2;
        float deatY = y1 - y2;
        return (float) Math.sqrt(deatX * deatX + deatY * deatY);
    }

    private void processScale(MotionEvent event) {
        float distance = getDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
        if (Math.abs(distance - lastDistance) < MIN_SCALE_SPACE) {
            //误差
            return;
        }

        if (distance > lastDistance) {
            //放大，屏幕KLine少
            onZoomOut();
        }

        if (distance < lastDistance) {
            //缩小，屏幕KLine多
            onZoomIn();
        }

        lastDistance = distance;
    }

    public boolean isFocusShow() {
        return focusIndex != -1;
    }

    /**
     * Widens the columns by 1 px up to maxLineWidth and shifts startIndex by the change in column
     * count. Example: width 1080 and lineWidth 26 to 27 give 40 columns, so startIndex moves by 30
     * - 40 = -10. The result is then clamped so that startIndex + columns stays within the size
     * and startIndex is not below 0.
     */
    public void onZoomOut() {
        clearFocusLine();
        if (assetChartData == null) return;
        lineWidth += 1;
        lineWidth = lineWidth > maxLineWidth ? maxLineWidth : lineWidth;
        int desLineNun = (int) (getWidth() / lineWidth);

        if (desLineNun > assetChartData.getDataSize()) {
            startIndex = 0;
        } else {
            startIndex += klinePerScreen - desLineNun;
        }
        //防出界
        if (startIndex + desLineNun > assetChartData.getDataSize()) {
            startIndex = assetChartData.getDataSize() - desLineNun;
        }
        if (startIndex < 0) startIndex = 0;
        repaint();
    }

    /**
     * Narrows the columns by 1 px down to minLineWidth and, when fewer than the columns that fit
     * remain from startIndex to the end, moves startIndex back. When startIndex reaches 0, it asks
     * the listener once for history, passing the current data size.
     */
    public void onZoomIn() {
        clearFocusLine();
        if (assetChartData == null) return;
        lineWidth -= 1;
        lineWidth = lineWidth < minLineWidth ? minLineWidth : lineWidth;
        int desLineNun = (int) (getWidth() / lineWidth);

        //防出界
        if (assetChartData.getDataSize() - startIndex < desLineNun) {
            startIndex = assetChartData.getDataSize() - desLineNun;
        }
        if (startIndex < 0) startIndex = 0;
        if (startIndex == 0 && null != historyListener && canRequest) {
            canRequest = false;
            historyListener.history(assetChartData.getDataSize());
        }
        repaint();
    }

    /**
     * Only hides the marker; the caller is left to redraw.
     */
    public void clearFocusLine() {
        focusIndex = -1;
    }


}
