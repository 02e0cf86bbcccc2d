package com.github.fujianlian.klinechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.fujianlian.klinechart.base.IDateTimeFormatter;
import com.github.fujianlian.klinechart.draw.Status;

import java.util.Date;
import java.util.List;

/**
 * Stand-in for KChartView's KLineChartView (com.github.fujianlian:KChartView): draws the adapter's
 * candles, newest at the right, with a grid, the moving averages (status MA), the trade signals (an
 * arrow under a buy and over a sell, with its price when asked), volume bars below, the price range on
 * the right and dates along the bottom. A long press shows the values of the selected candle.
 */
public class KLineChartView extends ScrollAndScaleView {
    private final float density = getResources().getDisplayMetrics().density;
    private final float pointWidth = 8f * density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private KLineChartAdapter adapter;
    private IDateTimeFormatter dateTimeFormatter;
    private Status status = Status.MA;
    private int gridRows = 4;
    private int gridColumns = 4;
    private boolean loading;
    private boolean greenUp = true;
    private boolean showPrice;
    private int selectorBackgroundColor = Color.rgb(238, 238, 238);
    private int gridLineColor = Color.LTGRAY;
    private int tagTextColor = Color.DKGRAY;
    private int textColor = Color.GRAY;
    private int selectedIndex = -1;

    public KLineChartView(Context context) {
        super(context);
    }

    public KLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(KLineChartAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        onDataChanged();
    }

    void onDataChanged() {
        mScrollX = Math.min(mScrollX, getMaxScrollX());
        invalidate();
    }

    public void setDateTimeFormatter(IDateTimeFormatter formatter) {
        dateTimeFormatter = formatter;
    }

    public void setGridRows(int rows) {
        gridRows = rows;
    }

    public void setGridColumns(int columns) {
        gridColumns = columns;
    }

    /** Shows the loading state until {@link #refreshEnd()}. */
    public void justShowLoading() {
        loading = true;
        invalidate();
    }

    public void refreshEnd() {
        loading = false;
        invalidate();
    }

    /** Redraws with the current data. */
    public void startAnimation() {
        invalidate();
    }

    public void changeMainDrawType(Status status) {
        this.status = status;
        invalidate();
    }

    /** True draws rising candles green and falling ones red; false the other way round. */
    public void setCandleColor(boolean greenUp) {
        this.greenUp = greenUp;
        invalidate();
    }

    public void setSelectorBackgroundColor(int color) {
        selectorBackgroundColor = color;
    }

    public void setGridLineColor(int color) {
        gridLineColor = color;
    }

    public void setTagTextColor(int color) {
        tagTextColor = color;
    }

    public void setMTextColor(int color) {
        textColor = color;
    }

    /** Whether trade signals show their price. */
    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
        invalidate();
    }

    private List<KLineEntity> data() {
        return adapter == null ? java.util.Collections.<KLineEntity>emptyList() : adapter.datas;
    }

    private int visibleCount() {
        return Math.max(1, (int) (getWidth() / pointWidth));
    }

    @Override
    protected int getMaxScrollX() {
        return (int) (Math.max(0, data().size() - visibleCount()) * pointWidth);
    }

    private int lastVisible() {
        return data().size() - 1 - (int) (mScrollX / pointWidth);
    }

    private float xOf(int index) {
        return getWidth() - (lastVisible() - index + 0.5f) * pointWidth;
    }

    @Override
    protected void onSelect(float x) {
        int index = lastVisible() - (int) ((getWidth() - x) / pointWidth);
        selectedIndex = Math.max(0, Math.min(data().size() - 1, index));
        invalidate();
    }

    private int upColor() {
        return greenUp ? Color.rgb(3, 192, 135) : Color.rgb(246, 70, 93);
    }

    private int downColor() {
        return greenUp ? Color.rgb(246, 70, 93) : Color.rgb(3, 192, 135);
    }

    private String formatDate(String date) {
        try {
            long time = Long.parseLong(date);
            Date d = new Date(time < 100000000000L ? time * 1000L : time);
            return dateTimeFormatter == null ? d.toString() : dateTimeFormatter.format(d);
        } catch (RuntimeException e) {
            return date;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(10f * density);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float bottom = getHeight() - textHeight - 4f * density;
        float mainTop = textHeight;
        float mainBottom = bottom * 0.75f;
        float volTop = mainBottom + textHeight;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(gridLineColor);
        for (int r = 0; r <= gridRows; r++) {
            float y = mainTop + (mainBottom - mainTop) * r / gridRows;
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        canvas.drawLine(0, bottom, getWidth(), bottom, paint);
        for (int c = 0; c <= gridColumns; c++) {
            float x = getWidth() * c / (float) gridColumns;
            canvas.drawLine(x, mainTop, x, bottom, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        if (loading) {
            canvas.drawText("Loading…", getWidth() / 2f, getHeight() / 2f, paint);
        }
        List<KLineEntity> data = data();
        int last = lastVisible();
        int first = Math.max(0, last - visibleCount() + 1);
        if (last < first) {
            return;
        }
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        float maxVolume = 0f;
        for (int i = first; i <= last; i++) {
            KLineEntity e = data.get(i);
            max = Math.max(max, status == Status.MA ? Math.max(e.high, Math.max(e.ma5Price, Math.max(e.ma10Price, e.ma20Price))) : e.high);
            min = Math.min(min, status == Status.MA ? Math.min(e.low, Math.min(e.ma5Price, Math.min(e.ma10Price, e.ma20Price))) : e.low);
            maxVolume = Math.max(maxVolume, e.volume);
        }
        float range = max > min ? max - min : 1f;
        float scale = (mainBottom - mainTop) / range;
        for (int i = first; i <= last; i++) {
            KLineEntity e = data.get(i);
            float x = xOf(i);
            paint.setColor(e.close >= e.open ? upColor() : downColor());
            canvas.drawLine(x, mainTop + (max - e.high) * scale, x, mainTop + (max - e.low) * scale, paint);
            canvas.drawRect(x - pointWidth * 0.35f, mainTop + (max - Math.max(e.open, e.close)) * scale,
                    x + pointWidth * 0.35f, mainTop + (max - Math.min(e.open, e.close)) * scale + 1f, paint);
            if (maxVolume > 0f) {
                canvas.drawRect(x - pointWidth * 0.35f, bottom - (bottom - volTop) * e.volume / maxVolume,
                        x + pointWidth * 0.35f, bottom, paint);
            }
            drawSignal(canvas, e, x, mainTop + (max - e.high) * scale, mainTop + (max - e.low) * scale, textHeight);
        }
        if (status == Status.MA) {
            drawAverage(canvas, first, last, max, scale, mainTop, 0, Color.rgb(218, 138, 229));
            drawAverage(canvas, first, last, max, scale, mainTop, 1, Color.rgb(57, 176, 232));
            drawAverage(canvas, first, last, max, scale, mainTop, 2, Color.rgb(255, 198, 0));
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(String.valueOf(max), getWidth() - 2f, mainTop - fm.descent, paint);
        canvas.drawText(String.valueOf(min), getWidth() - 2f, mainBottom - fm.ascent, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int c = 0; c <= gridColumns; c++) {
            float x = getWidth() * c / (float) gridColumns;
            int index = Math.max(first, Math.min(last, last - (int) ((getWidth() - x) / pointWidth)));
            paint.setTextAlign(c == 0 ? Paint.Align.LEFT : c == gridColumns ? Paint.Align.RIGHT : Paint.Align.CENTER);
            canvas.drawText(formatDate(data.get(index).date), x, bottom - fm.ascent + 2f * density, paint);
        }
        if (isLongPress && selectedIndex >= first && selectedIndex <= last) {
            drawSelection(canvas, data.get(selectedIndex), xOf(selectedIndex), mainTop, bottom, textHeight);
        }
    }

    private void drawSignal(Canvas canvas, KLineEntity e, float x, float highY, float lowY, float textHeight) {
        boolean buy = "buy".equals(e.actionType);
        if (!buy && !"sell".equals(e.actionType)) {
            return;
        }
        float size = 4f * density;
        float tip = buy ? lowY + size : highY - size;
        float base = buy ? tip + size * 2f : tip - size * 2f;
        Path arrow = new Path();
        arrow.moveTo(x, tip);
        arrow.lineTo(x - size, base);
        arrow.lineTo(x + size, base);
        arrow.close();
        paint.setColor(buy ? upColor() : downColor());
        canvas.drawPath(arrow, paint);
        if (showPrice) {
            paint.setColor(tagTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(String.valueOf(e.price), x, buy ? base + textHeight : base - size, paint);
        }
    }

    private void drawAverage(Canvas canvas, int first, int last, float max, float scale, float top, int which, int color) {
        Path path = new Path();
        for (int i = first; i <= last; i++) {
            KLineEntity e = data().get(i);
            float value = which == 0 ? e.ma5Price : which == 1 ? e.ma10Price : e.ma20Price;
            float y = top + (max - value) * scale;
            if (i == first) {
                path.moveTo(xOf(i), y);
            } else {
                path.lineTo(xOf(i), y);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawSelection(Canvas canvas, KLineEntity e, float x, float top, float bottom, float textHeight) {
        paint.setColor(gridLineColor);
        canvas.drawLine(x, top, x, bottom, paint);
        String[] lines = {formatDate(e.date), "O " + e.open, "H " + e.high, "L " + e.low, "C " + e.close, "V " + e.volume};
        float boxWidth = 0f;
        for (String line : lines) {
            boxWidth = Math.max(boxWidth, paint.measureText(line));
        }
        boxWidth += 8f * density;
        float left = x < getWidth() / 2f ? getWidth() - boxWidth : 0f;
        paint.setColor(selectorBackgroundColor);
        canvas.drawRect(left, top, left + boxWidth, top + textHeight * lines.length + 4f * density, paint);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], left + 4f * density, top + textHeight * (i + 1), paint);
        }
    }
}
