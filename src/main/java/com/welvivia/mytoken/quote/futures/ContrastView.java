/*
 * Draws a long-versus-short ratio as one horizontal bar. A left block shows the long share, a
 * slanted divider in the flat color follows, and a right block shows the short share; percentage
 * labels at both ends are optional. The user's red-up setting decides whether long is red or
 * green. A setter stores the fractions, recomputes the colors and schedules a redraw, and onDraw
 * lays out every piece from the current width on each pass.
 */
package com.welvivia.mytoken.quote.futures;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

import java.math.BigDecimal;
import java.util.Locale;

//多空对比
public class ContrastView extends View {
    private int manyColor;
    private int emptyColor;
    private int emptyTextColor;
    private int manyTextColor;
    private Paint paint;
    /**
     * Fractions of the drawable width, not percentages; onDraw multiplies them by 100 for the
     * labels.
     */
    private float many, empty;
    private Path path;
    private RectF rectF;
    private int tiltPixel = 10;//斜角
    private int interMarginPixel = 10;//梯形图间距
    private int dividePixel = 30;//中间梯形图宽度
    private int radiusPixel = 10;//圆角
    private boolean showMoney = false;//是否显示文字
    private boolean deepColor = true;//字体颜色深浅不同
    /**
     * Painted over the inner corner of each block to cut its end into a slant; taken from the
     * night-mode card color or from white.
     */
    private int triangleColor;

    public ContrastView(Context context) {
        super(context);
        init();
    }

    public ContrastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContrastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        boolean redUp = User.isRedUp();
        manyColor = ResourceUtils.getColor(redUp ? R.color.text_red2 : R.color.text_green2);
        emptyColor = ResourceUtils.getColor(redUp ? R.color.text_green2 : R.color.text_red2);
        paint = new Paint();
        paint.setTextSize(ResourceUtils.getDimen(R.dimen.text_size_kline));
        path = new Path();
        if (SettingHelper.isNightMode()) {
            triangleColor = ResourceUtils.getColor(R.color.kline_card_dark);
        } else {
            triangleColor = ResourceUtils.getColor(R.color.white);
        }
        rectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int W = getWidth();
        int H = getHeight();
        // Both blocks share the width left after the gap and the divider; with W 300 and many 0.6,
        // the long block is 0.6 * (300 - 10 - 30) = 156 wide.
        float manyWidth = many * (W - interMarginPixel - dividePixel);

        rectF = new RectF(0, 0, manyWidth, H);
        paint.setAntiAlias(true);
        paint.setColor(manyColor);
        path.reset();
        // Radius pairs run top-left, top-right, bottom-right, bottom-left, so only the outer left
        // corners of the long block are rounded.
        path.addRoundRect(rectF, new float[]{radiusPixel, radiusPixel, 0, 0, 0, 0, radiusPixel, radiusPixel}, Path.Direction.CW);
        canvas.drawPath(path, paint);
        path.reset();//三角形
        // Masking triangle that slants the long block's right end; with manyWidth 156 its points
        // are (157,0), (157,H) and (146,H).
        path.moveTo(manyWidth + 1, 0);
        path.lineTo(manyWidth + 1, H);
        path.lineTo(manyWidth - tiltPixel, H);
        path.close();
        paint.setColor(triangleColor);
        canvas.drawPath(path, paint);
        path.reset();
        // Divider parallelogram that starts interMarginPixel after the long block and leans left
        // by tiltPixel at the bottom; with manyWidth 156, its top runs from 166 to 196 and its
        // bottom from 156 to 186.
        path.moveTo(manyWidth + interMarginPixel, 0);
        path.lineTo(manyWidth + interMarginPixel + dividePixel, 0);
        path.lineTo(manyWidth + interMarginPixel + dividePixel - tiltPixel, H);
        path.lineTo(manyWidth + interMarginPixel - tiltPixel, H);
        path.close();
        paint.setColor(ResourceUtils.getColor(R.color.flat_color));
        canvas.drawPath(path, paint);
        // The short block starts right after the divider; with empty 0.4 it is 104 wide and ends
        // at 196 + 104 = 300, the full width, when many + empty is 1.
        float emptyWidth = empty * (W - interMarginPixel - dividePixel);
        rectF = new RectF(manyWidth + interMarginPixel + dividePixel,
                0,
                manyWidth + interMarginPixel + dividePixel + emptyWidth,
                H);
        paint.setColor(emptyColor);
        path.reset();
        path.addRoundRect(rectF, new float[]{0, 0, radiusPixel, radiusPixel, radiusPixel, radiusPixel, 0, 0}, Path.Direction.CW);
        canvas.drawPath(path, paint);
        path.reset();
        // Masks the short block's top-left corner so that its left end leans parallel to the
        // divider.
        path.moveTo(manyWidth + interMarginPixel + dividePixel + tiltPixel, 0);
        path.lineTo(manyWidth + interMarginPixel + dividePixel - 1, 0);
        path.lineTo(manyWidth + interMarginPixel + dividePixel - 1, H);
        paint.setColor(triangleColor);
        canvas.drawPath(path, paint);

        // showMoney is only turned on by the four-argument setter, which also sets the text colors
        // read here.
        if (showMoney) {
            if (deepColor) {
                paint.setColor(manyTextColor);
                // The percentages have two decimals in the default locale, so 0.6124 shows as
                // 61.24%.
                String longLabel = String.format(ResourceUtils.getResString(R.string.long_future), String.format(Locale.getDefault(), "%.2f", many * 100) + "%");
                String shortLabel = String.format(ResourceUtils.getResString(R.string.short_future), String.format(Locale.getDefault(), "%.2f", empty * 100) + "%");
                // The baseline centres the text vertically: half the height, plus half the font's
                // top-to-bottom span, minus its descent; H / 2 is integer division.
                canvas.drawText(
                        longLabel,
                        10,
                        H / 2 + (paint.getFontMetricsInt().bottom - paint.getFontMetricsInt().top) / 2 - paint.getFontMetricsInt().bottom,
                        paint);
                // Right-aligned with a 10 px inset, found by subtracting the measured label width.
                canvas.drawText(
                        shortLabel,
                        W - paint.measureText(shortLabel) - 10,
                        H / 2 + (paint.getFontMetricsInt().bottom - paint.getFontMetricsInt().top) / 2 - paint.getFontMetricsInt().bottom,
                        paint);
            } else {
                paint.setColor(manyTextColor);
                String longLabel = String.format(ResourceUtils.getResString(R.string.long_future), String.format(Locale.getDefault(), "%.2f", many * 100) + "%");
                String shortLabel = String.format(ResourceUtils.getResString(R.string.short_future), String.format(Locale.getDefault(), "%.2f", empty * 100) + "%");
                canvas.drawText(
                        longLabel,
                        10,
                        H / 2 + (paint.getFontMetricsInt().bottom - paint.getFontMetricsInt().top) / 2 - paint.getFontMetricsInt().bottom,
                        paint);
                // In this branch, the short label switches to its own side's color, while the long
                // label keeps manyTextColor.
                paint.setColor(emptyTextColor);
                canvas.drawText(
                        shortLabel,
                        W - paint.measureText(shortLabel) - 10,
                        H / 2 + (paint.getFontMetricsInt().bottom - paint.getFontMetricsInt().top) / 2 - paint.getFontMetricsInt().bottom,
                        paint);
            }
        }
    }

    /**
     * 多空对比
     *
     * @param many 多的百分比
     */
    public void setContrastValue(float many, float empty) {
        // Colors are recomputed on every call, so a changed red-up setting takes effect; deepColor
        // keeps whatever value the last four-argument call set.
        boolean redUp = User.isRedUp();
        if (deepColor) {
            manyColor = ResourceUtils.getColor(redUp ? R.color.text_red2 : R.color.text_green2);
            emptyColor = ResourceUtils.getColor(redUp ? R.color.text_green2 : R.color.text_red2);
        } else {
            manyColor = ResourceUtils.getColor(redUp ? R.color.red_lighter : R.color.green_lighter);
            emptyColor = ResourceUtils.getColor(redUp ? R.color.green_lighter : R.color.red_lighter);
        }
        this.many = many;
        this.empty = empty;
        // postInvalidate may be called from any thread, and the redraw happens later on the UI
        // thread.
        postInvalidate();
    }


    public void setContrastValue(float many, float empty, boolean showMoney, boolean deepColor) {
        this.showMoney = showMoney;
        this.deepColor = deepColor;
        // Both fractions are rounded half-up to four places, and the short share is derived as 1 -
        // many rather than read from the empty argument; many 0.61237 gives 0.6124 and empty
        // 0.3876.
        this.many = new BigDecimal(many).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
        this.empty = new BigDecimal(1 - many).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
        if (deepColor) {
            boolean redUp = User.isRedUp();
            manyColor = ResourceUtils.getColor(redUp ? R.color.text_red2 : R.color.text_green2);
            emptyColor = ResourceUtils.getColor(redUp ? R.color.text_green2 : R.color.text_red2);
            // Deep fills get white labels on both sides; emptyTextColor stays as it was, because
            // that branch of onDraw does not read it.
            manyTextColor = ResourceUtils.getColor(R.color.white);
        } else {
            boolean redUp = User.isRedUp();
            manyColor = ResourceUtils.getColor(redUp ? R.color.red_lighter : R.color.green_lighter);
            emptyColor = ResourceUtils.getColor(redUp ? R.color.green_lighter : R.color.red_lighter);
            // Light fills get labels in the stronger red or green of their own side.
            manyTextColor = ResourceUtils.getColor(redUp ? R.color.text_red2 : R.color.text_green2);
            emptyTextColor = ResourceUtils.getColor(redUp ? R.color.text_green2 : R.color.text_red2);
        }
        postInvalidate();
    }

    public void setHeight() {

    }
}
