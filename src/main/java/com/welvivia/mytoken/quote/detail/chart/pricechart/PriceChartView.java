/*
 * Draws a scrollable, zoomable price line chart as an Android view, with an optional volume bar
 * panel, axis labels and a touch-driven crosshair. setPriceChartData stores the data and flags the
 * line width for recomputation. onDraw then lays out the regions, picks the visible window
 * (startIndex, klinePerScreen) and computes the padded price range. It then calls drawFrame,
 * drawSupport, drawPrice, drawAmount and drawFocus in that order, all sharing one Paint whose
 * state each step sets again. Touch input is handled only when drawAmount is on: onTouchEvent
 * tracks the mode, feeds pinch distances to processScale and passes events to a GestureDetector
 * whose listener scrolls the window or moves the focus index.
 */
package com.welvivia.mytoken.quote.detail.chart.pricechart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.KlineData;
import com.welvivia.mytoken.model.LinePeriod;
import com.welvivia.mytoken.quote.detail.kline.HistoryListener;
import com.welvivia.mytoken.quote.detail.kline.data.ColorUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PriceChartView extends View {
	/**
	 * Values stored in actionMode; TOUCH_MODE_SCALE routes ACTION_MOVE to processScale and makes
	 * onScroll return without scrolling.
	 */
	public final static int TOUCH_MODE_FREE = 0;
	public final static int TOUCH_MODE_SCROLL = 1;
	public final static int TOUCH_MODE_SCALE = 2;
	/**
	 * Pixel change in the two-finger distance below which processScale ignores the move and keeps
	 * lastDistance, so small changes accumulate until they pass 10 px.
	 */
	private final static int MIN_SCALE_SPACE = 10;
	/**
	 * Number of intervals the price area is split into; drawFrame and drawSupport loop from 0 to 5
	 * inclusive, giving six lines and labels.
	 */
	private final static int SUPPORT_LINE = 5;
	/**
	 * Same blue in both colors with alpha falling from 0x66 to 0x05, used top to bottom for the
	 * area fill under the price line.
	 */
	public static final int COLOR_LINEAR_START = 0x66007AFF;
	public static final int COLOR_LINEAR_END = 0x05007AFF;
	private String priceTag;
	private String anchorTag;
	private String sourceTag;
	
	private Paint paint;
	private int actionMode;
	private int amountEndY;
	private int amountStartX;
	private int amountStartY;
	private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private GestureDetector mGestureDetector;
	/**
	 * Data index of the first visible point; -1 means the next onDraw moves the window to the
	 * newest data.
	 */
	private int startIndex = 0;
	private int priceWidth;
	private int priceHeight;
	private int amountHeight;

	private double maxPrice;
	private double minPrice;
	private double maxAmount;
	private int klineSpace;
	private int klineSpaceSmall;
	private int klineSpaceMin;
	private int textSize;
	private int priceStartX;
	private int priceStartY;
	private int priceEndX;
	private int priceEndY;
	/**
	 * Count of intervals on screen, recomputed in each onDraw; range and drawing queries take
	 * klinePerScreen + 1 points from startIndex.
	 */
	private int klinePerScreen;
	/**
	 * Horizontal pixels per data point; zooming adds or subtracts 1 and clamps it between
	 * minLineWidth and maxLineWidth.
	 */
	private float lineWidth;
	private int dateStartY;
	private float minLineWidth;
	/**
	 * Set by setPriceChartData so the next onDraw fits the whole data set to the width once.
	 */
	private boolean needInitLineWidth = false;
	private float maxLineWidth;
	/**
	 * Crosshair position counted from startIndex, or -1 when no crosshair is shown.
	 */
	private int focusIndex = -1;
	private int amountColor;
	private PriceChartData priceChartData;
	/**
	 * Copy of the previous touch event, used as the first event when onTouchEvent calls onScroll
	 * itself while the crosshair is shown.
	 */
	private MotionEvent lastEvent;
	private Handler touchHandler = new Handler();
	/**
	 * Cleared whenever a history request is made, so repeated scrolls or zooms at index 0 do not
	 * repeat the call while it stays false.
	 */
	private boolean canRequest;
	private HistoryListener historyListener;
	float touchX = 0;
	float touchY = 0;
	private float lastDistance;
	private PointF scaleCenterPoint;
	private int scaleCenterIndex;
	/**
	 * Cached label format; set back to null with realPriceFormat in setPriceChartData so the next
	 * draw picks a scale from the new prices.
	 */
	private DecimalFormat priceFormat;
	private int textColor;
	private int priceColor;
	private int pointRadius;
	private int frameLineColor;
	private int textRectBg;
	private Path pricePath;
	private ShapeDrawable shapeDrawable;
	private float lastDownX;
	private int frameColor;
	private int frameDividerColor;
	private int klineSpaceLabel;
	float scrollTouchX = 0;
	private DecimalFormat realPriceFormat;
	private int colorWhite;
	private int fontHeight;
	private String amountFormat;
	private int supportSpace;
	private int amountEndX;
	private LinearGradient linearGradient;
	/**
	 * Tap area around the two title labels, rebuilt in each drawSymbol and tested in
	 * onSingleTapConfirmed.
	 */
	private RectF anchorRect;
	/**
	 * Set after the first onScroll of a gesture so the "far from the crosshair" check runs once
	 * per drag.
	 */
	private boolean hasCheckScrollStart;



	public PriceChartView(Context context) {
		super(context);
		init();
	}

	public PriceChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Callback run from onSingleTapConfirmed when a tap falls inside anchorRect; it receives that
	 * rect.
	 */
	public interface OnAnchorAction{
		void onAnchorClick(RectF anchorRect);
	}

	private OnAnchorAction onAnchorAction;

	public void setOnAnchorAction(OnAnchorAction onAnchorAction) {
		this.onAnchorAction = onAnchorAction;
	}

	private void init() {
		sourceTag = ResourceUtils.getResString(R.string.price_chart_source);
		klineSpace = ResourceUtils.getDimen(R.dimen.detail_kline_space);
		klineSpaceLabel = ResourceUtils.getDimen(R.dimen.kline_space_label);
		klineSpaceSmall = ResourceUtils.getDimen(R.dimen.kline_space_small);
		klineSpaceMin = ResourceUtils.getDimen(R.dimen.kline_space_min);
		frameColor = ResourceUtils.getColor(R.color.kline_frame_line_color);
		frameDividerColor = ResourceUtils.getColor(R.color.kline_frame_divider_color);
		frameLineColor = ResourceUtils.getColor(R.color.line_color);
		textRectBg = ResourceUtils.getColor(R.color.bg_kline_black);
		priceTag = ResourceUtils.getResString(R.string.price);
		shapeDrawable = new ShapeDrawable();
		priceColor= ResourceUtils.getColor(R.color.blue);
		amountColor=ResourceUtils.getColor(R.color.price_amount);
		mGestureDetector = new GestureDetector(getContext(), onGestureListener);
		textSize =ResourceUtils.getDimen(R.dimen.text_size_tips);
		colorWhite =ResourceUtils.getColor(R.color.white);
		supportSpace =ResourceUtils.getDimen(R.dimen.price_support_space);
		pointRadius =ResourceUtils.getDimen(R.dimen.corner_small);
		// minLineWidth is 2 px; lineWidth starts at half the dimension (integer division, so 9
		// gives 4) and maxLineWidth is four times that.
		minLineWidth = 2;
		lineWidth = ResourceUtils.getDimen(R.dimen.price_line_width) / 2;
		maxLineWidth = lineWidth * 4;
		textColor =ResourceUtils.getColor(R.color.text_grey);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
		// Text box height used for label backgrounds and the tap area, five pixels taller than the
		// text size.
		fontHeight = textSize + 5;
	}


	/**
	 * drawSymbol measures and draws this tag, so it must be set before a draw with drawAmount on.
	 */
	public void setAnchorTag(String anchorTag) {
		this.anchorTag = anchorTag;
	}

	public void setCurrentLinePeriod(LinePeriod currentLinePeriod) {
		this.currentLinePeriod = currentLinePeriod;
	}

	private LinePeriod currentLinePeriod;
	private boolean drawAmount;
	/**
	 * Timestamps are in seconds; multiplying by 1000 gives the milliseconds Date expects.
	 */
	private String formatDate(long ts) {
		return timeFormat.format(new Date(ts*1000L));
	}

	/**
	 * Switches between the two layouts in onDraw and turns touch handling on or off; it does not
	 * request a redraw itself.
	 */
	public void setDrawAmount(boolean drawAmount) {
		this.drawAmount = drawAmount;
	}

	/**
	 * With null data only the cached formats are cleared and onDraw draws nothing. If the data has
	 * fewer points than the last window size, the window restarts at 0. Otherwise, unless
	 * keepIndex is set, startIndex becomes -1 so the next draw shows the newest points.
	 */
	public void setPriceChartData(PriceChartData c,String currency, boolean keepIndex) {
		this.priceChartData = c;
		priceFormat = null;
		realPriceFormat = null;
		if (priceChartData == null) {
			return;
		}
		amountFormat = ResourceUtils.getResString(R.string.price_chart_amount,"USD");
		needInitLineWidth = true;
		if(klinePerScreen>priceChartData.getDataSize()){
			startIndex = 0;
		}else if(!keepIndex){
			startIndex = -1;
		}
		postInvalidate();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		if (width == 0 || height == 0) {
			return;
		}
		if (priceChartData == null || priceChartData.getDataSize() == 0) {
			return;
		}
		// With the volume panel, a supportSpace-wide column on the right is kept for axis labels
		// and the last-price box.
		if (drawAmount) {
			width -= supportSpace;
		}

		priceWidth = width;
		amountStartX = 0;
		priceStartX = 0;
		priceEndX = width + priceStartX;
		amountEndX = priceEndX;
		
		priceStartY = 0;
		if (drawAmount) {
			// Price area takes 70% of the height, volume 30%. With height 1000, klineSpace 20 and
			// klineSpaceMin 4: priceHeight 656, price spans 20 to 676, volume starts at 700 with
			// height 276 and ends at 976, and dates sit below it.
			priceHeight = height * 7 / 10 - klineSpaceMin - klineSpace * 2;
			priceStartY = klineSpace;
			priceEndY = priceStartY + priceHeight;
			amountStartY = priceEndY + klineSpace + klineSpaceMin;
			amountEndY = amountStartY + (amountHeight = height * 3 / 10 - klineSpace - klineSpaceMin);
			dateStartY = amountEndY + klineSpaceMin + klineSpace / 2 + textSize / 2;
		} else {
			// Without volume the price area fills the height except one text line, and dates are
			// drawn with their baseline at priceEndY.
			priceEndY = priceStartY + (priceHeight = height - fontHeight);
			dateStartY = priceEndY;
		}
		if (needInitLineWidth) {
			needInitLineWidth = false;
			// Fits all points into the width on the first draw after new data, e.g. 1000 px and
			// 250 points give 4 px, then clamps to the zoom limits.
			lineWidth = priceWidth * 1.0f / priceChartData.getDataSize();
			if (lineWidth < minLineWidth) {
				lineWidth = minLineWidth;
			}
			if (lineWidth > maxLineWidth) {
				lineWidth = maxLineWidth;
			}
		}
		if (lineWidth <= 0) {
			lineWidth = minLineWidth;
		}
		// setScale(2) followed by intValue truncates, so 1000 / 3 = 333.33 gives 333; only a
		// quotient within 0.005 below an integer, such as 332.996, rounds up.
		klinePerScreen = (new BigDecimal(priceWidth / lineWidth)).setScale(2, RoundingMode.HALF_UP).intValue();
		// Number of intervals that can be shown: the point count with the volume panel, one less
		// without it.
		int couldDrawSize;
		if (drawAmount) {
			couldDrawSize = priceChartData.getDataSize();
		} else{
			couldDrawSize = priceChartData.getDataSize()-1;
		}
		// When all the data fits, lineWidth is stretched so those intervals fill the width, e.g.
		// 101 points without volume on 1000 px gives 100 intervals of 10 px.
		if (klinePerScreen > couldDrawSize) {
			klinePerScreen = couldDrawSize;
			lineWidth = priceWidth * 1.0f / couldDrawSize;
		}
		if(startIndex==-1){
			// Puts the window at the end of the data: 500 points without volume give couldDrawSize
			// 499, and a window of 200 starts at 299, covering points 299 to 499.
			startIndex =(couldDrawSize-klinePerScreen);
		}
		maxPrice = priceChartData.getMaxPrice(startIndex, klinePerScreen + 1);
		minPrice = priceChartData.getMinPrice(startIndex, klinePerScreen + 1);
		// A flat range would make every y mapping divide by zero, so the top is raised by 1.
		if (maxPrice == minPrice) {
			maxPrice = maxPrice + 1;
		}
		// Pads both ends by klineSpace pixels' worth of price: range 95..205 is reached from
		// 100..200 when klineSpace 20 and priceHeight 400 give a pad of 5. The floor is then
		// clamped at 0.
		double value = (maxPrice - minPrice) * klineSpace / priceHeight;
		maxPrice += value;
		minPrice -= value;
		if (minPrice < 0) {
			minPrice = 0;
		}
		if(linearGradient==null) {
			// Built once with the priceHeight of the first draw; later size changes reuse the same
			// gradient.
			linearGradient = new LinearGradient(0, 0, 0, priceHeight,
					new int[]{COLOR_LINEAR_START, COLOR_LINEAR_END}, null, Shader.TileMode.CLAMP);
		}
		maxAmount = priceChartData.getMaxAmount(startIndex, klinePerScreen + 1);
		// Later steps paint over earlier ones, so the frame goes first and the crosshair from
		// drawFocus is drawn last, on top.
		drawFrame(canvas);
		drawSupport(canvas);
		drawPrice(canvas);
		drawAmount(canvas);

		paint.setColor(textColor);
		// Uses the newest close in the whole data set, not the last visible one, and clamps y into
		// the price area so it still shows at the edge when outside the window.
		float y = (float) (priceEndY - (priceChartData.getDataByIndex(priceChartData.getDataSize()-1).getClosePrice() - minPrice) / (maxPrice - minPrice) * (priceEndY - priceStartY));
		if (y < priceStartY) {
			y = priceStartY;
		} else if (y > priceEndY) {
			y = priceEndY;
		}
		// 20 px dashes with 10 px gaps; the effect is removed right after so later strokes are
		// solid.
		paint.setPathEffect(new DashPathEffect(new float[] { 20, 10 }, 0));
		paint.setStrokeWidth(2);
		canvas.drawLine(priceStartX, y, priceEndX, y, paint);
		paint.setPathEffect(null);

		// Uses the cached priceFormat, creating it when drawSupport has not.
		String labelPrice = getPriceFormat(priceChartData.getDataByIndex(priceChartData.getDataSize()-1).getClosePrice()).format(priceChartData.getDataByIndex(priceChartData.getDataSize()-1).getClosePrice());
		// Box at the right edge of the price area, centred on y and filled with textColor, which
		// the paint still holds; the text is then drawn over it in white.
		RectF rectF = new RectF();
		rectF.left = priceEndX;
		rectF.top = y - textSize / 2 - 10;
		rectF.right = priceEndX + paint.measureText(labelPrice) + 10;
		rectF.bottom = y + textSize / 2 + 10;
		paint.setStyle(Style.FILL);
		canvas.drawRect(rectF, paint);
		paint.setTextAlign(Align.LEFT);
		paint.setColor(Color.WHITE);
		// measurText may leave the shared paint with a smaller text size until a later step sets
		// textSize again.
		measurText(labelPrice, paint);
		canvas.drawText(labelPrice, priceEndX, y + textSize / 2, paint);

		drawFocus(canvas);
		if (drawAmount) {
			drawSymbol(canvas);
		}
	}

	private void drawSymbol(Canvas canvas) {
		// Draws the price and anchor titles either side of the chart centre above the price area,
		// then the volume title centred above the volume panel.
		paint.setTextAlign(Align.LEFT);
		paint.setColor(ColorUtils.BORDER_COLOR);
		paint.setStrokeWidth(2);
		paint.setStyle(Style.FILL);

		float centerX = priceStartX + priceWidth/2;

		paint.setTextSize(textSize);


		float priceTagWidth = paint.measureText(priceTag);

		float anchorTagWidth = paint.measureText(anchorTag);

		paint.setColor(textColor);
		canvas.drawText(priceTag, centerX - fontHeight/2 - priceTagWidth, priceStartY+ klineSpace / 2 + textSize / 2, paint);

		paint.setColor(priceColor);
		canvas.drawText(anchorTag, centerX + fontHeight/2, priceStartY + klineSpace / 2 + textSize / 2, paint);

		// The tap area reaches one fontHeight above priceStartY and two below it, taller than the
		// text, and spans both titles.
		anchorRect = new RectF();
		anchorRect.left = centerX - fontHeight/2 - priceTagWidth;
		anchorRect.right = centerX + fontHeight/2 + anchorTagWidth;
		anchorRect.top = priceStartY - fontHeight;
		anchorRect.bottom = priceStartY + fontHeight * 2;

		paint.setTextAlign(Align.CENTER);
		paint.setColor(textColor);
		canvas.drawText(amountFormat, centerX, amountStartY - klineSpace / 2 + textSize / 2, paint);
	}


	public  DecimalFormat getDecimalFormat(double price) {
		// The first price seen picks the scale: above 1e-8 gives 8 digits, otherwise 10; then 1 to
		// under 100 gives 4 and 100 or more gives 2. For example, 0.5 gives "#0.00000000", 42
		// gives "#0.0000" and 2500 gives "#0.00". The format is cached, so later prices reuse it
		// until setPriceChartData clears it. The decimal separator is forced to '.' whatever the
		// locale.
		if(realPriceFormat==null) {
			int priceScale = 2;
			//大于0.00000001
			if (price > 0.00000001) {
				priceScale = 8;
			}
			//小于0.00000001
			else if (price <= 0.00000001) {
				priceScale = 10;
			}
			//大于1， 小于100
			if (price < 100 && price >= 1) {
				priceScale = 4;
			}
			//大于100
			if (price >= 100) {
				priceScale = 2;
			}
			String pattern = "#0.";
			for (int i = 0; i < priceScale; i++) {
				pattern += "0";
			}
			DecimalFormatSymbols symbols = new DecimalFormatSymbols();
			symbols.setDecimalSeparator('.');
			realPriceFormat = new DecimalFormat(pattern, symbols);
		}
		return realPriceFormat;
	}

	private void drawSupport(Canvas canvas) {

		// Dates of the first and last visible points go at the left and right ends of the date
		// row; missing entries are skipped.
		KlineData priceStart = priceChartData.getDataByIndex(startIndex);
		KlineData priceEnd = priceChartData.getDataByIndex((startIndex + klinePerScreen) - (drawAmount ? 1 : 0));

		paint.setStrokeWidth(2);
		paint.setStyle(Style.FILL);
		paint.setColor(textColor);
		if (priceStart != null) {
			paint.setTextAlign(Align.LEFT);
			canvas.drawText(formatDate(priceStart.getDate()), priceStartX, dateStartY, paint);
		}
		if (priceEnd != null) {
			paint.setTextAlign(Align.RIGHT);
			canvas.drawText(formatDate(priceEnd.getDate()), priceEndX, dateStartY, paint);
		}
		
		// Axis labels need the right-hand column, which only exists with the volume panel.
		if (!drawAmount) {
			return;
		}

		paint.setColor(frameLineColor);
		paint.setStrokeWidth(1);
		paint.setStyle(Style.FILL);
		paint.setTextAlign(Align.LEFT);

		double priceStep = 0;
		float priceStepY = 0;
		for (int step = 0; step <= SUPPORT_LINE; step++) {
			// With 95..205, the labels read 95, 117, 139, 161, 183 and 205 from priceEndY up to
			// priceStartY. A zero value, such as a floor clamped to 0, gets no label.
			priceStep = (maxPrice - minPrice) * step / SUPPORT_LINE + minPrice;
			priceStepY = priceEndY - priceHeight * step / SUPPORT_LINE;
			if (priceStep != 0) {
				paint.setColor(textColor);
				String label = getPriceFormat(priceStep).format(priceStep);
				measurText(label, paint);
				canvas.drawText(label, priceEndX + klineSpaceLabel, priceStepY + textSize / 2, paint);
			}
			// Restores the size that measurText may have shrunk for this label.
			paint.setTextSize(textSize);
		}

		double amountStep = 0;
		float amountStepY = 0;
		// Labels the volume axis at half and full maxAmount. Only step 1 gets a tick, since step 2
		// lies at the panel top. getDecimalFormat returns the same cached format the price labels
		// use.
		for (int step = 1; step <= 2; step++) {
			amountStep = maxAmount * step / 2;
			amountStepY = amountEndY - amountHeight * step / 2;
			if (step==0||step==2) {
			} else {
				paint.setColor(frameColor);
				canvas.drawLine(priceEndX, amountStepY, priceEndX + klineSpaceLabel, amountStepY, paint);
			}
			paint.setPathEffect(null);
			if (amountStep != 0) {
				paint.setColor(textColor);
				canvas.drawText(MoneyUtils.getLargeNumber(getDecimalFormat(amountStep).format(amountStep)), priceEndX + klineSpaceLabel, amountStepY + textSize / 2, paint);
			}
		}
	}


	private void measurText(String label , Paint paint){
		// Lowers the size by 2 until the text is narrower than the label column, e.g. a 130 px
		// label in a 100 px column at size 24 tries 22, 20 and so on. The paint keeps the reduced
		// size afterwards.
		int maxSpace = ResourceUtils.getDimen(R.dimen.price_support_space)-klineSpaceLabel;
		float textPrice = paint.measureText(label)+0.1f;
		int i = textSize;
		while (textPrice >=maxSpace){
			i-=2;
			paint.setTextSize(i);
			textPrice = paint.measureText(label);
		}
	}
	private DecimalFormat getPriceFormat(double price) {
		// getDecimalFormat caches as well, so after the first call both caches hold the same
		// format object.
		if (priceFormat == null) {
			priceFormat = getDecimalFormat(price);
		}
		return priceFormat;
	}

	/**
	 * 画竖线
	 *
	 *
	 */
	private void drawFocus(Canvas canvas) {
		// The data index is focusIndex + startIndex, because focusIndex counts from the window
		// start.
		if (focusIndex == -1) {
			return;
		}
		KlineData priceChartFocus = priceChartData.getDataByIndex(focusIndex + startIndex);
		if (priceChartFocus == null) {
			return;
		}
		float y;
		float x;
		paint.setColor(ColorUtils.BORDER_COLOR);
		paint.setStyle(Style.FILL);
		double priceSpace = maxPrice - minPrice;
		if (priceSpace == 0) {
			return;
		}
		paint.setStrokeWidth(2);
		// Maps the close into the price area: priceEndY 676, height 656, range 95..205 and close
		// 150 give 676 - 55 * 656 / 110 = 348.
		y = (float) (priceEndY - (priceChartFocus.getClosePrice() - minPrice) * priceHeight / priceSpace);
		x = priceStartX + focusIndex * lineWidth + lineWidth / 2;
		// Volume bar top for the same point; the crosshair is drawn through both panels at x and
		// through both y values.
		float amountY = (float) (amountEndY - (priceChartFocus.getVol() * amountHeight / maxAmount));

		paint.setColor(ColorUtils.COLOR_FOCUS_LINE);
		canvas.drawLine(priceStartX, y, priceEndX, y, paint);
		canvas.drawLine(x, priceStartY, x, priceEndY, paint);
		canvas.drawLine(x, amountStartY, x, amountEndY, paint);
		canvas.drawLine(priceStartX, amountY, priceEndX, amountY, paint);
		String amount = MoneyUtils.getLargeNumber(priceChartFocus.getVol() + "");
		String price = getDecimalFormat(priceChartFocus.getClosePrice()).format(priceChartFocus.getClosePrice());
		String date = formatDate(priceChartFocus.getDate());

		canvas.drawCircle(x, y, pointRadius, paint);

		paint.setTextAlign(Align.LEFT);
		paint.setColor(textRectBg);
		float amountWidth = paint.measureText(amount);
		float priceWidth = paint.measureText(price);

		// Dark boxes for the volume and price values in the right column, sized from the text
		// width at the current paint size.
		canvas.drawRect(amountEndX, amountY - fontHeight / 2 - 5, amountEndX + amountWidth, amountY + fontHeight / 2 + 5, paint);
		canvas.drawRect(amountEndX, y - fontHeight / 2 - 5, amountEndX + priceWidth, y + fontHeight / 2 + 5, paint);
		paint.setColor(colorWhite);

		canvas.drawText(amount, amountEndX, amountY + fontHeight / 2, paint);

		measurText(price,paint);
		canvas.drawText(price, priceEndX, y +fontHeight / 2, paint);

		// Resets the size shrunk for the price text so the date is measured and drawn at full
		// size.
		paint.setTextSize(textSize);
		float dateWidth = paint.measureText(date);
		paint.setColor(textRectBg);
		// Date box just below the volume panel, centred on the crosshair x.
		canvas.drawRect(x - dateWidth / 2 - 5, amountEndY + klineSpaceMin, x + dateWidth / 2 + 5, amountEndY + klineSpaceMin + fontHeight + 5,
				paint);
		paint.setColor(colorWhite);
		paint.setTextAlign(Align.CENTER);
		canvas.drawText(date, x, amountEndY + klineSpaceMin + fontHeight, paint);
	}

	private void drawAmount(Canvas canvas) {
		if (!drawAmount) {
			return;
		}
		// A zero maximum would divide by zero in the bar heights, so no bars are drawn.
		if (maxAmount == 0) {
			return;
		}
		int dataSize = priceChartData.getDataSize();
		int endIndex = startIndex + klinePerScreen + 1;
		int totalSize = dataSize;

		// Bars are 3/5 of a slot wide and centred in it; antialiasing stays off until drawPrice
		// turns it back on.
		paint.setStrokeWidth(lineWidth*3/5);
		paint.setAntiAlias(false);
		paint.setColor(amountColor);
		KlineData chartData;
		for (int index = startIndex; index < endIndex; index++) {
			if (index >= totalSize) {
				break;
			}
			chartData = priceChartData.getDataByIndex(index);
			float x = priceStartX + (index - startIndex) * lineWidth + lineWidth / 2.0f;
			// Bar height scales volume to the panel: volume 50, maximum 200 and amountHeight 276
			// give a 69 px bar.
			float y = (float) (amountEndY - (chartData.getVol() * amountHeight / maxAmount));
			canvas.drawLine(x,amountEndY,x,y , paint);
		}
	}

	private void drawPrice(Canvas canvas) {
		// The path is kept between draws and reset, not reallocated.
		if (pricePath == null) {
			pricePath = new Path();
		}else {
			pricePath.reset();
		}
		paint.setColor(priceColor);
		paint.setStrokeWidth(2);

		double priceSpace = maxPrice - minPrice;
		if (priceSpace == 0) {
			return;
		}
		// getPoints receives the window and the mapping values and returns the points in screen
		// coordinates.
		List<PointF> points = priceChartData.getPoints(startIndex, klinePerScreen + 1, priceEndY, priceHeight, minPrice, priceSpace, lineWidth,drawAmount);
		float targetY = 0;
		float startX=0;
		float endX=0;
		for (int index = 0; index < points.size(); index++) {
			PointF point = points.get(index);
			targetY = point.y;
			float targetX = point.x;
			if (index == 0) {
				pricePath.moveTo(targetX, targetY);
				startX=targetX;
			} else {
				// Each segment is a cubic from the previous point, so the line passes through
				// every data point.
				ControlPoint conPointC = getControPoint(index, points);
				pricePath.cubicTo(conPointC.getConPointA().x, conPointC.getConPointA().y,conPointC.getConPointB().x, conPointC.getConPointB().y,targetX,targetY);
			}
			endX=targetX;
		}

		paint.setAntiAlias(true);
		paint.setStyle(Style.STROKE);
		paint.setColor(priceColor);
		canvas.drawPath(pricePath, paint);

		// After stroking, the same path is closed down to the price baseline to form the area that
		// the gradient fills.
		pricePath.lineTo(endX, priceEndY);
		pricePath.lineTo(startX, priceEndY);
		// The shape's size matches the bounds set below, so the path is drawn at scale 1.
		PathShape pathShape= new PathShape(pricePath, endX - startX, priceHeight);
		shapeDrawable.setShape(pathShape);
		shapeDrawable.getPaint().setShader(linearGradient);
		shapeDrawable.getPaint().setAntiAlias(true);
		// priceStartX is 0 and the bounds start at the top, so they match the PathShape size and
		// the fill is not scaled.
		shapeDrawable.setBounds(priceStartX,0,(int) (endX - startX),priceHeight);
		shapeDrawable.draw(canvas);

	}

	/**
	 * 获取控制点
	 * @param currentIndex 当前点索引
	 * @param points 所有点
	 * @return 控制点
	 */
	public ControlPoint getControPoint(int currentIndex, List<PointF> points) {
		// Both control points sit at the horizontal midpoint, A at the previous y and B at the
		// current y. This gives flat tangents at each point, so the curve stays between the two y
		// values. For example, (0,100) to (10,50) gives A (5,100) and B (5,50). currentIndex must
		// be at least 1.
		ControlPoint conPoint = null;
		// 当前点
		PointF current = points.get(currentIndex);
		// 前一个点
		PointF pre = points.get(currentIndex - 1);

		// 控制点
		PointF conPointA = new PointF((current.x + pre.x) / 2, pre.y);
		PointF conPointB = new PointF((current.x + pre.x) / 2, current.y);

		conPoint = new ControlPoint(conPointA, conPointB);
		return conPoint;
	}

	/**
	 * 画边框
	 *
	 * @param canvas
	 */
	private void drawFrame(Canvas canvas) {
		paint.setColor(ColorUtils.BORDER_COLOR_SPLIT);
		paint.setStrokeWidth(1);
		paint.setAntiAlias(false);
		paint.setStyle(Style.FILL);
		paint.setTextAlign(Align.LEFT);
		paint.setColor(textColor);
		// Source label at the top left, then the frame lines in STROKE style.
		canvas.drawText(sourceTag, klineSpaceSmall, klineSpace / 2 + textSize / 2, paint);
		paint.setStyle(Style.STROKE);
		paint.setColor(frameColor);

		if (drawAmount) {
			// 成交量的横线
			canvas.drawLine(0, amountStartY - klineSpace, getWidth(), amountStartY - klineSpace, paint);
			canvas.drawLine(amountStartX, amountEndY + klineSpaceMin, amountEndX+supportSpace, amountEndY + klineSpaceMin, paint);
		}

		canvas.drawLine(priceEndX, priceStartY - klineSpace, priceEndX, amountEndY + klineSpaceMin, paint);

		for (int index = 0; index <= SUPPORT_LINE; index++) {
			// Six dividers spaced priceHeight / 5 apart, e.g. 131.2 px for 656, each with a short
			// tick into the label column.
			float y = priceStartY + priceHeight * index * 1.0f / SUPPORT_LINE;
			paint.setColor(frameDividerColor);
			canvas.drawLine(priceStartX, y, priceEndX, y, paint);

			paint.setColor(frameColor);
			canvas.drawLine(priceEndX, y, priceEndX + klineSpaceLabel, y, paint);
		}
	}

	private void repaint() {
		postInvalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without the volume panel the view keeps the default touch handling, with no scroll, zoom
		// or crosshair.
		if (!drawAmount) {
			return super.onTouchEvent(event);
		}
		try {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN: {
					// A new gesture starts in scroll mode, saves its first event for manual
					// onScroll calls and re-arms the crosshair distance check.
					actionMode = TOUCH_MODE_SCROLL;
					storeLastEvent(event);
					lastDownX = event.getX();
					hasCheckScrollStart = false;
					break;
				}

				case MotionEvent.ACTION_POINTER_DOWN:
					actionMode = TOUCH_MODE_SCALE;
					// Second finger: switch to scale mode and record the midpoint, the finger
					// distance and the slot under the midpoint.
					scaleCenterPoint = new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
					lastDistance = getDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
					scaleCenterIndex = startIndex+ findCursorIndex(scaleCenterPoint.x);
					break;
				case MotionEvent.ACTION_POINTER_UP:
					actionMode = TOUCH_MODE_FREE;
					break;
				case MotionEvent.ACTION_CANCEL:
					actionMode = TOUCH_MODE_FREE;
					break;
				case MotionEvent.ACTION_UP: {
					actionMode = TOUCH_MODE_FREE;
					break;
				}
				case MotionEvent.ACTION_MOVE:
					if (actionMode == TOUCH_MODE_SCALE) {
						processScale(event);
					} else if (focusIndex != -1) {
						if (onGestureListener != null) {
							onGestureListener.onScroll(lastEvent, event, event.getX() - lastEvent.getX(), event.getY() - lastEvent.getY());
							storeLastEvent(event);
						}
						return true;
					}
					break;
			}
		} catch (NullPointerException e) {
		}
		return mGestureDetector.onTouchEvent(event);
	}



	private void storeLastEvent(MotionEvent event) {
		if (lastEvent != null) {
			// The previous copy is recycled before a new one is obtained; obtain copies the event,
			// so the stored one stays valid after the system reuses the original.
			lastEvent.recycle();
		}
		lastEvent = MotionEvent.obtain(event);
	}

	private int findCursorIndex(float x) {
		// Slot under x plus one, e.g. x 25 with 10 px slots gives 3, capped at the window size and
		// at the points left after startIndex.
		int index = (int) (((x - priceStartX) / lineWidth) + 1);
		if (index > klinePerScreen) {
			index = klinePerScreen;
		}
		if (priceChartData != null && (startIndex + index) > priceChartData.getDataSize() && priceChartData.getDataSize()>startIndex) {
			index = priceChartData.getDataSize()-startIndex;
		}
		return index;
	}

	private void findFocusIndex(float x) {
		// Same mapping without the +1, so x 25 gives 2, the third visible point. The result is
		// stored as the crosshair position.
		int index = (int) ((x - priceStartX) / lineWidth);
		if (index > klinePerScreen) {
			index = klinePerScreen;
		}
		if (priceChartData != null && (startIndex + index) > priceChartData.getDataSize() && priceChartData.getDataSize()>startIndex) {
			index = priceChartData.getDataSize()-startIndex;
		}
		focusIndex=index;
	}

	public float getDistance(float x, float y, float x2, float y2) {
		float x_axis = x - x2;
		float y_axis = y - y2;
		return (float) Math.sqrt(x_axis * x_axis + y_axis * y_axis);
	}

	private void processScale(MotionEvent event) {
		float x0 = event.getX(0);
		float y0 = event.getY(0);
		float x1 = event.getX(1);
		float y1 = event.getY(1);

		// 忽略过小的距离变化，防止缩放过快
		float newDistance = getDistance(x0,y0,x1,y1);
		// Between 200 and 205 px nothing happens; from 200 to 215 spreading calls onZoomOut, and
		// pinching does the opposite.
		if (Math.abs(newDistance-lastDistance)<MIN_SCALE_SPACE) {
			return;
		}

		if(newDistance>lastDistance){
			onZoomOut();
		}

		if(newDistance<lastDistance){
			onZoomIn();
		}

		lastDistance = newDistance;
	}


	@SuppressLint("NewApi")
	private GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			// A long press shows the crosshair at the pressed slot.
			findFocusIndex(e.getX());
			repaint();
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (priceChartData == null) {
				return false;
			}
			if (actionMode == TOUCH_MODE_SCALE ) {
				return false;
			}
			// On the first scroll of a drag, a start more than 3 slots from the crosshair hides
			// it, so the drag scrolls the chart; otherwise the drag moves the crosshair.
			if (!hasCheckScrollStart && focusIndex != -1) {
				int filter = 3;
				int indexStart = findCursorIndex(e1.getX());
				if (Math.abs(indexStart - focusIndex) > filter) {
					clearFocusLine();
				}
			}
			hasCheckScrollStart = true;
			if (focusIndex == -1) {
				scrollTouchX = e2.getX();
				float distX = Math.abs(distanceX);
				float moveStep = distX / lineWidth;
				// Converts the drag to whole slots rounded half up: 14 px with 10 px slots is 1,
				// 15 px is 2, and under half a slot nothing moves.
				int moveUnit = ((new BigDecimal(moveStep)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
				if (moveUnit == 0) {
					return true;
				}
				// A negative distance moves the window to earlier points. Reaching index 0 asks
				// the listener for more history, passing the current data size.
				if (distanceX < 0) {
					startIndex -= moveUnit;
					if (startIndex < 0) {
						startIndex = 0;
					}
					if (startIndex == 0 && historyListener != null&& canRequest ) {
						canRequest = false;
						historyListener.history(priceChartData.getDataSize());
					}
				} else {
					startIndex += moveUnit;
					// Caps the window so it ends at the last data point, then floors at 0 when the
					// data is shorter than the window.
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

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// A tap inside the title area goes to the listener; any other tap places the
			// crosshair.
			if (anchorRect!=null&&anchorRect.contains(e.getX(),e.getY())&&onAnchorAction != null){
				onAnchorAction.onAnchorClick(anchorRect);
				return true;
			}
			findFocusIndex(e.getX());
			repaint();
			return true;
		}
	};

	public boolean isFocusShow() {
		return focusIndex != -1;
	}

	public void onZoomOut() {
		clearFocusLine();
		if (priceChartData == null) {
			return;
		}
		// Wider slots show fewer points. startIndex moves right by the drop in count so the right
		// edge stays put: 1000 px going from 4 to 5 px turns 250 into 200 and adds 50.
		lineWidth += 1;
		if (lineWidth > maxLineWidth) {
			lineWidth = maxLineWidth;
		}
		int showKline = (int) (priceWidth / lineWidth);
		if(showKline>priceChartData.getDataSize()){
			startIndex=0;
		}else {
			startIndex += (klinePerScreen - showKline);
		}
		if (startIndex + showKline > priceChartData.getDataSize()) {
			startIndex = priceChartData.getDataSize() - showKline;
		}
		if (startIndex < 0) {
			startIndex = 0;
		}
		repaint();
	}

	public void onZoomIn() {
		clearFocusLine();
		if (priceChartData == null) {
			return;
		}
		// Narrower slots show more points. startIndex only moves back when fewer than showKline
		// points remain: 300 points from index 150 going from 4 to 3 px needs 333, so startIndex
		// goes to 0 and history is requested.
		lineWidth -= 1;
		if (lineWidth < minLineWidth) {
			lineWidth = minLineWidth;
		}
		int showKline = (int) (priceWidth / lineWidth);
		if (priceChartData.getDataSize() - startIndex < showKline) {
			startIndex = priceChartData.getDataSize() - showKline;
		}
		if (startIndex < 0) {
			startIndex = 0;
		}
		if (startIndex == 0 && historyListener != null && canRequest ) {
			canRequest = false;
			historyListener.history(priceChartData.getDataSize());
		}
		repaint();
	}

	/**
	 * Only hides the crosshair; callers request the redraw.
	 */
	public void clearFocusLine(){
		focusIndex = -1;
	}

}
