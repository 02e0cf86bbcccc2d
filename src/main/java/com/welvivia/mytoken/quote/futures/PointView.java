/*
 * Draws a horizontal ratio bar in three coloured segments: green from the left for manyRatio,
 * yellow next for seeRatio, and red filling the rest. White percentages sit inside the bar, with
 * coloured labels from string resources beneath it. The six-argument setValue shows all three
 * segments; the four-argument one zeroes seeRatio and hides the yellow segment and its texts. Both
 * setters only store values and post a redraw, so all geometry and text placement is worked out in
 * onDraw from the current width.
 */
package com.welvivia.mytoken.quote.futures;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.graphics.TypefaceCompat;
import android.util.AttributeSet;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.util.Locale;

public class PointView extends View {
    private Paint paint;
    private float manyRatio;
    private float seeRatio;
    private float emptyRatio;
    private int manyString;
    private int seeString;
    private int emptyString;
    private RectF rectF;
    private int textSize;
    private Path path;

    public PointView(Context context) {
        super(context);
        init();
    }

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Text size and font are fixed here. If the Roboto medium font cannot be loaded, the exception
     * is printed and the paint keeps its default typeface.
     */
    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        rectF = new RectF();
        path = new Path();
        textSize = ResourceUtils.getDimen(R.dimen.dp12);
        paint.setTextSize(textSize);
        try {
            Typeface typeface = TypefaceCompat.createFromResourcesFontFile(getContext(), getResources(),
                    R.font.roboto_medium, "", 0);
            paint.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setValue(float manyRatio, float seeRatio, float emptyRatio, int manyString, int seeString, int emptyString) {
        this.manyRatio = manyRatio;
        this.seeRatio = seeRatio;
        this.emptyRatio = emptyRatio;
        this.manyString = manyString;
        this.seeString = seeString;
        this.emptyString = emptyString;
        paintEmpty = true;
        postInvalidate();
    }

    /**
     * Starts true. The four-argument setValue sets it to false, and the six-argument setValue sets it back to true.
     */
    private boolean paintEmpty = true;
    /**
     * seeString is left at whatever the last six-argument call set.
     */
    public void setValue(float manyRatio, float emptyRatio, int manyString, int emptyString) {
        this.manyRatio = manyRatio;
        this.seeRatio = 0;
        this.emptyRatio = emptyRatio;
        this.manyString = manyString;
        this.emptyString = emptyString;
        paintEmpty = false;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // The bar leaves radio_size free at the bottom of the view, and the labels are drawn below
        // the bar at height plus dimen_20dp.
        int height = getHeight() - ResourceUtils.getDimen(R.dimen.radio_size);
        rectF.left = 0;
        rectF.top = 0;
        rectF.bottom = height;
        // Ratios are fractions of the width; for example, manyRatio 0.4 on a 500 px view gives a
        // green segment 200 px wide.
        rectF.right = width * manyRatio;
        path.reset();
        paint.setColor(ResourceUtils.getColor(getContext(), R.color.text_green2));
        // Corner radii come in pairs clockwise from the top left. Each segment rounds only the
        // ends that touch the bar's outer edges, so green is fully rounded only when the other two
        // ratios are zero.
        if (seeRatio == 0 && emptyRatio == 0) {
            path.addRoundRect(rectF, new float[]{10, 10, 10, 10, 10, 10, 10, 10}, Path.Direction.CW);
        } else {
            path.addRoundRect(rectF, new float[]{10, 10, 0, 0, 0, 0, 10, 10}, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
        if (paintEmpty) {
            rectF.left = width * manyRatio;
            rectF.top = 0;
            rectF.bottom = height;
            rectF.right = width * (manyRatio + seeRatio);
            path.reset();
            if (emptyRatio == 0 && manyRatio == 0) {
                path.addRoundRect(rectF, new float[]{10, 10, 10, 10, 10, 10, 10, 10}, Path.Direction.CW);
            } else if (emptyRatio == 0 && manyRatio != 0) {
                path.addRoundRect(rectF, new float[]{0, 0, 10, 10, 10, 10, 0, 0}, Path.Direction.CW);
            } else if (emptyRatio != 0 && manyRatio == 0) {
                path.addRoundRect(rectF, new float[]{10, 10, 0, 0, 0, 0, 10, 10}, Path.Direction.CW);
            } else {
                path.addRoundRect(rectF, new float[]{0, 0, 0, 0, 0, 0, 0, 0}, Path.Direction.CW);
            }
            paint.setColor(ResourceUtils.getColor(getContext(), R.color.yellow));
            canvas.drawPath(path, paint);
        }
        // Red starts after green and yellow and always runs to the right edge, so its width
        // follows from the other two ratios, not from emptyRatio.
        rectF.left = width * (manyRatio + seeRatio);
        rectF.top = 0;
        rectF.bottom = height;
        rectF.right = width;
        path.reset();
        if (manyRatio == 0 && seeRatio == 0) {
            path.addRoundRect(rectF, new float[]{10, 10, 10, 10, 10, 10, 10, 10}, Path.Direction.CW);
        } else {
            path.addRoundRect(rectF, new float[]{0, 0, 10, 10, 10, 10, 0, 0}, Path.Direction.CW);
        }
        paint.setColor(ResourceUtils.getColor(getContext(), R.color.text_red2));
        canvas.drawPath(path, paint);

        String man = String.format(Locale.getDefault(), "%.0f", manyRatio * 100) + "%";
        paint.setColor(ResourceUtils.getColor(getContext(), R.color.white));
        // This baseline centres the text box vertically in the bar: half the bar height plus half
        // the text height, minus the descent below the baseline.
        canvas.drawText(man, 10, (height / 2 + (paint.getFontMetricsInt().bottom - paint.getFontMetricsInt().top) / 2 - paint.getFontMetricsInt().bottom), paint);
        paint.setColor(ResourceUtils.getColor(getContext(), R.color.text_green2));
        canvas.drawText(ResourceUtils.getResString(manyString), 0, height + ResourceUtils.getDimen(R.dimen.dimen_20dp), paint);
        String see = String.format(Locale.getDefault(), "%.0f", seeRatio * 100) + "%";
        paint.setColor(ResourceUtils.getColor(getContext(), R.color.white));
        // The red percentage is 100 minus the two rounded ones, so the numbers shown add to 100.
        // For example, manyRatio 0.334 and seeRatio 0.333 print 33%, 33% and 34%.
        String empty = (100 - Integer.parseInt(String.format(Locale.getDefault(), "%.0f", seeRatio * 100))
                - Integer.parseInt(String.format(Locale.getDefault(), "%.0f", manyRatio * 100))) + "%";

        // The yellow percentage starts 10 px past the green edge. It is pulled left if it and the
        // red percentage would not fit before the right edge, or pushed right to clear the green
        // percentage.
        float seeText = width * manyRatio + 10;
        float emptyText = width * manyRatio + 10;
        if (emptyText > width - paint.measureText(empty) - paint.measureText(see)) {
            emptyText = width - paint.measureText(empty) - paint.measureText(see);
        } else if (emptyText < (paint.measureText(man) + 10)) {
            emptyText = paint.measureText(man) + 10 + 5;
        }

        // The yellow label's x is kept clear of the green label on the left and leaves room for
        // the yellow and red labels on the right; the label is drawn 10 px left of this x.
        if (seeText < paint.measureText(ResourceUtils.getResString(manyString)) + 10) {
            seeText = paint.measureText(ResourceUtils.getResString(manyString)) + 10 + 10;
        } else if (seeText > (width - paint.measureText(ResourceUtils.getResString(emptyString)) - paint.measureText(ResourceUtils.getResString(seeString)))) {
            seeText = width - paint.measureText(ResourceUtils.getResString(emptyString)) - paint.measureText(ResourceUtils.getResString(seeString));
        }
        if (paintEmpty){
            canvas.drawText(see, emptyText,  (height / 2 + (paint.getFontMetricsInt().bottom - paint.getFontMetricsInt().top) / 2 - paint.getFontMetricsInt().bottom), paint);
            paint.setColor(ResourceUtils.getColor(getContext(), R.color.yellow));
            canvas.drawText(ResourceUtils.getResString(seeString), seeText - 10, height + ResourceUtils.getDimen(R.dimen.dimen_20dp), paint);
        }
        paint.setColor(ResourceUtils.getColor(getContext(), R.color.white));
        float missText = width - paint.measureText(ResourceUtils.getResString(emptyString));
        float withText = width - paint.measureText(empty);
        // withText ends at the width minus the text width minus 10, so the red percentage is
        // right-aligned 10 px inside the edge. missText likewise ends 10 px short of flush, so the
        // red label drawn at missText + 10 sits flush with the right edge.
        if (withText > width - paint.measureText(empty) - 10) {
            withText = width - paint.measureText(empty) - 10;
        }
        if (missText > width - paint.measureText(ResourceUtils.getResString(emptyString)) - 10) {
            missText = width - paint.measureText(ResourceUtils.getResString(emptyString)) - 10;
        }else if (missText<seeText){
            missText=seeText+paint.measureText(ResourceUtils.getResString(emptyString))+ 10;
        }
        canvas.drawText(empty, withText, (height / 2 + (paint.getFontMetricsInt().bottom - paint.getFontMetricsInt().top) / 2 - paint.getFontMetricsInt().bottom), paint);
        paint.setColor(ResourceUtils.getColor(getContext(), R.color.text_red2));
        canvas.drawText(ResourceUtils.getResString(emptyString), missText + 10, height + ResourceUtils.getDimen(R.dimen.dimen_20dp), paint);
    }
}
