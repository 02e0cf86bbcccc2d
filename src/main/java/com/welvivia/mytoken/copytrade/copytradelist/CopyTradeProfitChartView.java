/*
 * Draws a line chart of one value per day from an AssetChartData, with horizontal grid lines,
 * value labels along the right edge and date labels along the bottom. setData stores the series,
 * resets the selection and requests a redraw. onDraw then recomputes the whole layout from the
 * current view size and the series' min and max before it paints the grid, the labels, the line
 * and the focus marker, in that order. A tap or long press maps the touch x to a point index
 * (focusIndex), and the next draw shows a dot on that point and a rounded popup with its date and
 * value.
 */
package com.welvivia.mytoken.copytrade.copytradelist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.coinasset.fragment.AssetChartData;
import com.welvivia.mytoken.coinasset.fragment.AssetData;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.tools.Utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CopyTradeProfitChartView extends View {
    private AssetChartData assetChartData;

    private float width;
    private float height;
    private float borderMargin;
    private float lineStartX;
    private float lineEndX;
    private float lineAreaHeight;
    private float priceSpace;
    private float textSize;
    private double minPrice;
    private double maxPrice;
    private float priceStartX;
    private float lineStartY;
    private float lineEndY;
    private float dateStartY;
    private float dateMargin;
    private float lineAreaWidth;
    private float corner;
    private int priceCount;
    private int dateCount;
    private float fontPadding;
    private float fontHeight;
    private float borderWidth;
    private float lineWidth;
    private int borderColor;
    private int lineColor;
    private int whiteColor;
    private int textColor;
    private Paint paint;
    private final SimpleDateFormat daySimpleFormat = new SimpleDateFormat("MM-dd");
    private DecimalFormat priceFormat = new DecimalFormat("#0.0000");
    private DecimalFormat ratioFormat = new DecimalFormat("#0.00");
    private final Path linePath = new Path();
    private int dataSize;
    private float dateFontWidth;
    private float dateFontWidthHalf;
    private float dateMarginReal;
    private int startIndex;
    /**
     * Index of the point picked by touch, or -1 when none is picked; setData resets it to -1.
     */
    private int focusIndex = -1;
    /**
     * Days stepped back between neighbouring date labels.
     */
    private int dayInterval = 1;
    /**
     * Number of points spread across the line width, which sets the spacing of data points
     * (dateMarginReal) apart from the spacing of date labels.
     */
    private int dayPeriod = 7;
    private boolean isRatioMode = false;

    public CopyTradeProfitChartView(Context context) {
        super(context);
        init();
    }

    public CopyTradeProfitChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        corner = ResourceUtils.getDimen(R.dimen.corner);
        borderColor = getContext().getColor(R.color.text_gray6);
        lineColor = getContext().getColor(R.color.text_blue);
        textColor = getContext().getColor(R.color.text_gray4);
        whiteColor = getContext().getColor(R.color.white);
        textSize = Utils.dp2px(getContext(), 10);
        priceSpace = Utils.dp2px(getContext(), 45);
        borderWidth = Utils.dp2px(getContext(), 1);
        lineWidth = Utils.dp2px(getContext(), 1);
        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        Rect textBounds = new Rect();
        paint.getTextBounds("Testy", 0, 4, textBounds);
        fontPadding = ResourceUtils.getDimen(R.dimen.dimen_5dp);
        dateFontWidth = Utils.dp2px(getContext(), 25);
        dateFontWidthHalf = dateFontWidth / 2;
        // Height of one text row, used as the top and bottom margin around the plot area.
        fontHeight = textBounds.height() + fontPadding;
        priceCount = 5;
        dateCount = 7;
    }

    private String formatDate(long date) {
        // Dates are stored in seconds, so they are scaled to milliseconds for Date.
        return daySimpleFormat.format(new Date(date * 1000));
    }

    public void setData(AssetChartData assetChartData) {
        this.assetChartData = assetChartData;
        this.dataSize = assetChartData.getDataSize();
        // The newest point (last index) is drawn at the right edge and older points run leftwards
        // from it.
        this.startIndex = dataSize - 1;
        focusIndex = -1;
        // With no points the redraw request is skipped, and onDraw would return early anyway.
        if (dataSize <= 0) return;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataSize <= 0) return;
        width = getWidth();
        height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        lineStartX = 0;
        // The plot ends before the value label column (priceSpace) and leaves room for half a date
        // label on each side of a point.
        lineEndX = width - priceSpace - dateFontWidth;
        lineStartY = fontHeight;
        lineEndY = height - fontHeight;
        dateStartY = lineEndY + fontHeight;
        priceStartX = width - priceSpace;
        lineAreaHeight = lineEndY - lineStartY;
        // Spacing between the priceCount grid lines, e.g. a 200 px plot with 5 lines gives 50 px.
        borderMargin = lineAreaHeight / (priceCount - 1);
        dateMargin = lineEndX / (dateCount - 1);
        // With density 1, a 400 px width gives lineEndX = 400 - 45 - 25 = 330, and dayPeriod 7
        // gives 55 px between data points.
        dateMarginReal = lineEndX / (dayPeriod - 1);

        maxPrice = assetChartData.getMaxPrice(0, dataSize);
        minPrice = assetChartData.getMinPrice(0, dataSize);
        // The y mapping divides by maxPrice - minPrice, so a flat series is widened: all zeros
        // gives a range of 0 to 1, and a constant 5 gives 5 to 6.
        if (maxPrice == 0 && minPrice == 0) {
            maxPrice = 1;
        } else if (maxPrice == minPrice) {
            maxPrice = maxPrice + 1;
        }

        drawBorder(canvas);
        drawCoordinate(canvas);
        drawLine(canvas);
        drawFocus(canvas);
    }

    private void drawBorder(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        for (int i = 0; i < priceCount; i++) {
            float y = lineStartY + borderMargin * i;
            canvas.drawLine(0, y, width, y, paint);
        }
    }

    private void drawCoordinate(Canvas canvas) {
        // 绘制纵坐标
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < priceCount; i++) {
            float y = lineEndY - borderMargin * i - fontPadding;
            // Labels run from minPrice at the bottom (i = 0) up to maxPrice, e.g. min 0 and max 8
            // give 0, 2, 4, 6, 8.
            double price = minPrice + i * (maxPrice - minPrice) / (priceCount - 1);
            String priceStr = isRatioMode ? ratioFormat.format(price) + "%" : priceFormat.format(price);
            canvas.drawText(priceStr, priceStartX, y, paint);
        }
        // 绘制横坐标
        Calendar calendar = Calendar.getInstance();
        // Date labels are counted back from the newest point's date and drawn right to left, each
        // one dayInterval days before the label to its right.
        calendar.setTimeInMillis(assetChartData.getAssetDate(startIndex).date * 1000);
        for (int i = 0; i < dateCount; i++) {
            float x = lineEndX - dateMargin * i;
            if (i != 0) {
                calendar.add(Calendar.DAY_OF_YEAR, -dayInterval);
            }
            String date = formatDate(calendar.getTimeInMillis() / 1000);
            canvas.drawText(date, x, dateStartY, paint);
        }
    }

    private void drawLine(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);
        linePath.reset();

        double priceSpace = maxPrice - minPrice;
        for (int i = startIndex; i >= 0; i--) {
            AssetData assetData = assetChartData.getAssetDate(i);
            // The newest point sits at lineEndX plus half a label width, and each older point is
            // dateMarginReal further left, e.g. with startIndex 6 and 55 px spacing, index 0 lands
            // at 12.5 px.
            float x = lineEndX - (startIndex - i) * dateMarginReal + dateFontWidthHalf;
            float lineAreaHeight = lineEndY - fontHeight;
            // Maps the value linearly: minPrice lands on lineEndY (the bottom) and maxPrice on
            // fontHeight (the top).
            float y = fontHeight + (float) (lineAreaHeight - lineAreaHeight * ((assetData.getTotalValue() - minPrice) / priceSpace));
            if (i == startIndex) {
                linePath.moveTo(x, y);
            } else {
                linePath.lineTo(x, y);
            }
        }
        canvas.drawPath(linePath, paint);
    }

    private void drawFocus(Canvas canvas) {
        if (focusIndex == -1)
            return;
        AssetData assetData = assetChartData.getAssetDate(focusIndex);
        double priceSpace = maxPrice - minPrice;
        // Uses the same x and y mapping as drawLine, so the marker sits on the drawn point.
        float x = lineEndX - (startIndex - focusIndex) * dateMarginReal + dateFontWidthHalf;
        float lineAreaHeight = lineEndY - fontHeight;
        float y = fontHeight + (float) (lineAreaHeight - lineAreaHeight * ((assetData.getTotalValue() - minPrice) / priceSpace));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(lineColor);
        canvas.drawCircle(x, y, textSize / 2, paint);
        paint.setColor(whiteColor);
        canvas.drawCircle(x, y, textSize / 4, paint);

        String dateStr = ResourceUtils.getResString(R.string.date) + " " + formatDate(assetData.date);
        String priceStr = null;
        if (!isRatioMode) {
            priceStr = ResourceUtils.getResString(R.string.profit_amount) + " " + priceFormat.format(assetData.totalValue);
        } else {
            priceStr = ResourceUtils.getResString(R.string.profit_rate) + " " + ratioFormat.format(assetData.totalValue) + "%";
        }
        float popWindowHeight = textSize * 3;
        int popWindowWidth = (int) (Math.max(paint.measureText(dateStr), paint.measureText(priceStr)) + textSize);
        RectF rectF = new RectF();
        // The popup goes above the point when there is room for its height of three text sizes
        // between the point and the top of the plot, and below it otherwise.
        if (y - lineStartY - textSize < popWindowHeight) {
            rectF.top = y + textSize;
            rectF.bottom = rectF.top + popWindowHeight;
        } else {
            rectF.bottom = y - textSize;
            rectF.top = rectF.bottom - popWindowHeight;
        }
        float popWindowWidthHalf = (float) popWindowWidth / 2;
        // Centres the popup on the point but keeps it between lineStartX and lineEndX.
        if (x - popWindowWidthHalf < lineStartX) {
            rectF.left = lineStartX;
            rectF.right = rectF.left + popWindowWidth;
        } else if (x + popWindowWidthHalf > lineEndX) {
            rectF.right = lineEndX;
            rectF.left = rectF.right - popWindowWidth;
        } else {
            rectF.left = x - popWindowWidthHalf;
            rectF.right = x + popWindowWidthHalf;
        }
        paint.setColor(lineColor);
        canvas.drawRoundRect(rectF, corner, corner, paint);
        paint.setColor(whiteColor);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(dateStr, rectF.left + textSize / 2, rectF.top + textSize + textSize / 2, paint);
        canvas.drawText(priceStr, rectF.left + textSize / 2, rectF.bottom - textSize / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onDown returns true, so the detector takes the rest of each gesture and can report taps
        // and long presses.
        return mGestureDetector.onTouchEvent(event);
    }

    private final GestureDetector.SimpleOnGestureListener onGestureListener =
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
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
                public void onLongPress(MotionEvent e) {
                    if (dataSize <= 0) return;
                    findFocusIndex(e.getX());
                    CopyTradeProfitChartView.this.postInvalidate();
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (dataSize <= 0) return true;
                    findFocusIndex(e.getX());
                    CopyTradeProfitChartView.this.postInvalidate();
                    return true;
                }
            };
    /**
     * Declared after onGestureListener, so field initialisation has already set the listener when
     * it is passed here.
     */
    private final GestureDetector mGestureDetector = new GestureDetector(getContext(), onGestureListener);

    /**
     * Turns a touch x into the nearest point index: the half spacing added before the integer cast
     * rounds to the closest point. With lineEndX 330, a spacing of 55, startIndex 6 and x = 200,
     * extra = (330 - 200 + 27.5 + 12.5) / 55 = 3.09, which is cast to 3, so the focus is point 3
     * at x 177.5. The result is kept in the range 0 to startIndex.
     */
    private void findFocusIndex(float x) {
        if (x <= dateFontWidthHalf) {
            focusIndex = 0;
        } else if (x >= lineEndX) {
            focusIndex = startIndex;
        } else {
            int extra = (int) ((lineEndX - x + dateMarginReal / 2 + dateFontWidthHalf) / dateMarginReal);
            focusIndex = startIndex - extra;
            if (focusIndex > startIndex) {
                focusIndex = startIndex;
            }
            if (focusIndex < 0) {
                focusIndex = 0;
            }
        }
    }

    public void setDayInterval(int dayInterval) {
        this.dayInterval = dayInterval;
    }

    public void setDayPeriod(int dayPeriod) {
        this.dayPeriod = dayPeriod;
    }

    /**
     * Percent labels are shorter than the four-decimal values, so the label column is narrowed
     * from 45 dp to 35 dp, and that widens the plot area.
     */
    public void setRatioMode() {
        this.isRatioMode = true;
        priceSpace = Utils.dp2px(getContext(), 35);
    }
}
