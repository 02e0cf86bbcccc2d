/*
 * Draws a half-circle sentiment gauge scaled 0 to 100: a gradient arc across the top, labels at 0,
 * 25, 50, 75 and 100, a needle turned about the centre, a centre dot and the current number
 * beneath it. onSizeChanged builds the size-dependent gradient, arc bounds and needle path, so it
 * must run before onDraw. setProgress turns a value into needle angle and colour and requests a
 * redraw. User.isRedUp picks the end colours: when true 0 is green and 100 red, otherwise the
 * reverse. Colours in between come from the per-channel blend in getCurrentColor.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

public class PanelView extends View {

    private Paint paint;
    private RectF rectF;
    private Path pathPointerRight;//右指针
    private int mWidth;
    private int mHight;
    /**
     * Arc stroke thickness in pixels; it also moves the arc bounds, the gradient ends and the
     * needle tip inward.
     */
    private int strokeWidth=25;
    /**
     * Radius of the centre dot; the needle's base spans this length, half above and half below the
     * centre.
     */
    private int minCircleRadius=10;
    /**
     * Needle rotation in degrees, 0 to 180 for progress 0 to 100, set only by setProgress.
     */
    private float degress;
    /**
     * Last progress passed to setProgress, printed under the centre dot.
     */
    private int value;
    private Paint paintText;
    /**
     * Margin in pixels kept between the view edge and the arc so the scale labels fit.
     */
    private int textSpace;
    /**
     * Colour of the needle, centre dot and number; red until setProgress picks a blend.
     */
    private int valueColor =getResources().getColor(R.color.red);

    public PanelView(Context context) {
        super(context);
        initPaint(context);
    }

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public PanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    /**
     * paint strokes the arc and later receives the gradient shader; paintText draws labels, needle
     * and dot, and onDraw changes its style and size for each item.
     */
    private void initPaint(Context context) {//初始化
        paint = new Paint();
        textSpace=context.getResources().getDimensionPixelSize(R.dimen.kline_M5height);


        paint.setStyle(Paint.Style.STROKE);//不填充
        paint.setStrokeWidth(strokeWidth);  //线的宽度
        paint.setAntiAlias(true);//抗锯齿

        paintText = new Paint();
        paintText.setStyle(Paint.Style.STROKE);//不填充
        paintText.setColor(Color.BLACK);
        paintText.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.panel_text_size));
        paintText.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {//测量宽高
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = getWidth();
        mHight = getHeight();
        LinearGradient linearGradient;
        // The gradient runs left to right along the arc's bottom edge with stops at 0, 0.5 and 1,
        // so each point of the arc gets its colour from its x position alone: one end colour on
        // the left, the centre colour at the top, the other end colour on the right.
        if (User.isRedUp()){
             linearGradient = new LinearGradient(strokeWidth / 2, mHight - strokeWidth / 2, (mWidth - strokeWidth / 2), mHight - strokeWidth / 2, new int[]{getContext().getResources().getColor(R.color.green), getContext().getResources().getColor(R.color.panel_center_color), getContext().getResources().getColor(R.color.red)}, new float[]{0 ,0.5f, 1}, Shader.TileMode.CLAMP);
        }else{
             linearGradient = new LinearGradient(strokeWidth / 2, mHight - strokeWidth / 2, (mWidth - strokeWidth / 2), mHight - strokeWidth / 2, new int[]{getContext().getResources().getColor(R.color.red), getContext().getResources().getColor(R.color.panel_center_color), getContext().getResources().getColor(R.color.green)}, new float[]{0 ,0.5f, 1}, Shader.TileMode.CLAMP);
        }

        paint.setShader(linearGradient);

        // The bounds are square, using mWidth for both sides, so the gauge centre sits at
        // (mWidth/2, mWidth/2) whatever the view height. They are inset by half the stroke so the
        // thick line stays inside, plus textSpace for the labels.
        rectF = new RectF(strokeWidth / 2+textSpace, strokeWidth / 2+textSpace, mWidth - strokeWidth / 2-textSpace, mWidth - strokeWidth / 2-textSpace);

        pathPointerRight = new Path();

    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Start angle 0 is the 3 o'clock point, and the negative sweep turns counter-clockwise
        // through 12 o'clock, so only the upper half is drawn.
        canvas.drawArc(rectF, 0, -180, false, paint);
        // Distance from the centre to the arc's outer stroke edge, which lies exactly textSpace in
        // from the view edge.
        float spaceApart=(float)(mWidth/2-textSpace);
        paintText.setTextSize(ResourceUtils.getDimen(R.dimen.panel_text_size));
        paintText.setStyle(Paint.Style.STROKE);//不填充
        paintText.setFakeBoldText(false);
        float widthLow=paintText.measureText("0");
        float widthHalf=paintText.measureText("25");
        // getCurrentColor with fraction 1 returns its end colour, so the 25 label takes the centre
        // colour and the 75 label takes the right end's colour.
        if (User.isRedUp()){
            paintText.setColor(getContext().getResources().getColor(R.color.green));
            // Placed left of the arc on the centre line, ending a small gap before the textSpace
            // margin.
            canvas.drawText("0",textSpace-widthLow-ResourceUtils.getDimen(R.dimen.target_text_space),  mWidth/2, paintText);
            paintText.setColor(getCurrentColor(1, getContext().getResources().getColor(R.color.green), getContext().getResources().getColor(R.color.panel_center_color)));
            // 0.707f, about √2/2, moves the 25 and 75 labels onto the 45-degree diagonals at
            // distance spaceApart from the centre, then a little further out.
            canvas.drawText("25",textSpace+spaceApart-(spaceApart*0.707f)-widthHalf-ResourceUtils.getDimen(R.dimen.price_line_width), mWidth/2-(spaceApart*0.707f)-ResourceUtils.getDimen(R.dimen.price_line_width), paintText);

            paintText.setColor(getContext().getResources().getColor(R.color.panel_center_color));
            // Centred on the gauge's middle x, above the arc's top within the textSpace margin.
            canvas.drawText("50",mWidth/2-widthHalf/2,textSpace-getResources().getDimension(R.dimen.target_text_space),paintText);
            paintText.setColor(getCurrentColor(1, getContext().getResources().getColor(R.color.panel_center_color),getContext().getResources().getColor(R.color.red)));
            canvas.drawText("75",textSpace+spaceApart+(spaceApart*0.707f)+getResources().getDimension(R.dimen.price_line_width),mWidth/2-(spaceApart*0.707f)-ResourceUtils.getDimen(R.dimen.price_line_width), paintText);
            paintText.setColor(getContext().getResources().getColor(R.color.red));
        }else{
            paintText.setColor(getContext().getResources().getColor(R.color.red));
            canvas.drawText("0",textSpace-widthLow-ResourceUtils.getDimen(R.dimen.target_text_space),  mWidth/2, paintText);
            paintText.setColor(getCurrentColor(1, getContext().getResources().getColor(R.color.red), getContext().getResources().getColor(R.color.panel_center_color)));
            canvas.drawText("25",textSpace+spaceApart-(spaceApart*0.707f)-widthHalf-ResourceUtils.getDimen(R.dimen.price_line_width), mWidth/2-(spaceApart*0.707f)-ResourceUtils.getDimen(R.dimen.price_line_width), paintText);

            paintText.setColor(getContext().getResources().getColor(R.color.panel_center_color));
            canvas.drawText("50",mWidth/2-widthHalf/2,textSpace-getResources().getDimension(R.dimen.target_text_space),paintText);
            paintText.setColor(getCurrentColor(1, getContext().getResources().getColor(R.color.panel_center_color),getContext().getResources().getColor(R.color.green)));
            canvas.drawText("75",textSpace+spaceApart+(spaceApart*0.707f)+getResources().getDimension(R.dimen.price_line_width),mWidth/2-(spaceApart*0.707f)-ResourceUtils.getDimen(R.dimen.price_line_width), paintText);
            paintText.setColor(getContext().getResources().getColor(R.color.green));
        }


        // Drawn in the colour left by whichever branch ran, which is the right-end colour.
        canvas.drawText("100",mWidth-textSpace+getResources().getDimension(R.dimen.target_text_space),  mWidth/2, paintText);
        paintText.setColor(valueColor);
        // At rotation 0 the needle is a thin triangle pointing left: its base crosses the centre
        // and its tip reaches the arc's inner stroke edge at x = strokeWidth + textSpace, level
        // with the 0 label.
        pathPointerRight.moveTo(mWidth/2,mWidth/2-minCircleRadius/2);
        pathPointerRight.lineTo( strokeWidth+textSpace,mWidth/2) ;
        pathPointerRight.lineTo( mWidth/2 , mWidth/2+minCircleRadius/2);
        paintText.setStyle(Paint.Style.FILL);

        canvas.save();
        // A clockwise turn about the centre by degress swings the needle from left (0) through the
        // top (50, at 90 degrees) to the right (100, at 180). save and restore keep the rotation
        // off everything drawn after it.
        canvas.rotate(degress,mWidth/2, mWidth/2);
        canvas.drawPath(pathPointerRight,paintText);
        canvas.restore();
        canvas.drawCircle(mWidth/2,mWidth/2,minCircleRadius,paintText);//画中心圆
        paintText.setTextSize(ResourceUtils.getDimen(R.dimen.radius_4));
        float width=paintText.measureText(String.valueOf(value));
        Paint.FontMetrics fontMetrics = paintText.getFontMetrics();
        paintText.setFakeBoldText(true);
        // Centred under the dot; the y value adds the dot radius, the font's ascent and a gap so
        // the glyph tops clear the dot.
        canvas.drawText(String.valueOf(value),  mWidth/2-width/2,mWidth/2+minCircleRadius+Math.abs(fontMetrics.ascent)+ ResourceUtils.getDimen(R.dimen.target_text_space), paintText);
        paintText.setTextSize(ResourceUtils.getDimen(R.dimen.min_percent_width));
        paintText.setColor(ResourceUtils.getColor(R.color.search_color));
        paintText.setFakeBoldText( false);
        float leftWidth= paintText.measureText(ResourceUtils.getResString(R.string.sentiment));
        Paint.FontMetrics fontMetricsLeft = paintText.getFontMetrics();
        // The left caption ends at the arc's inner edge x and the right caption starts at the
        // mirrored x; both sit about one line height below the centre line.
        canvas.drawText(ResourceUtils.getResString(R.string.sentiment),  textSpace+strokeWidth -leftWidth,mWidth/2+fontMetricsLeft.bottom-fontMetricsLeft.top-Math.abs(fontMetricsLeft.descent),paintText);
        String rightStr=ResourceUtils.getResString(R.string.greedy);
        canvas.drawText(rightStr,  mWidth-textSpace -strokeWidth,mWidth/2+fontMetricsLeft.bottom-fontMetricsLeft.top-Math.abs(fontMetricsLeft.descent),paintText);




    }
    public void setProgress(int progress) { // 设置进度
        // Example with isRedUp true: progress 75 gives scale 0.75, degress 135 and fraction
        // (0.75-0.5)*2 = 0.5 between centre colour and red. Progress 20 gives fraction 0.4 between
        // green and centre colour, and exactly 50 gives the centre colour. Fractions stay within 0
        // to 1 only for progress 0 to 100.
        float scale=(float)progress/100;
        degress = 180 * scale;//旋转角度
        this.value=progress;
        if (User.isRedUp()){
            if (progress>50){
                valueColor = getCurrentColor((float)(scale-0.5)*2, getResources().getColor(R.color.panel_center_color),getResources().getColor(R.color.red));
            }else if(progress<50){
                valueColor = getCurrentColor(scale*2, getResources().getColor(R.color.green),getResources().getColor(R.color.panel_center_color));
            }else{
                valueColor =getResources().getColor(R.color.panel_center_color);
            }
        }else{
            if (progress>50){
                valueColor = getCurrentColor((float)(scale-0.5)*2, getResources().getColor(R.color.panel_center_color),getResources().getColor(R.color.green));
            }else if(progress<50){
                valueColor = getCurrentColor(scale*2, getResources().getColor(R.color.red),getResources().getColor(R.color.panel_center_color));
            }else{
                valueColor =getResources().getColor(R.color.panel_center_color);
            }
        }

        // postInvalidate schedules the redraw and may also be called off the UI thread.
        postInvalidate();
    }
    /**
     * Blends each channel as start + fraction * (end - start), truncated toward zero by the int
     * cast. Fraction 0 returns startColor and 1 returns endColor; a red channel going from 0 to
     * 255 at 0.5 gives 127.
     */
    private int getCurrentColor(float fraction, int startColor, int endColor) {
        int redCurrent;
        int blueCurrent;
        int greenCurrent;
        int alphaCurrent;

        int redStart = Color.red(startColor);
        int blueStart = Color.blue(startColor);
        int greenStart = Color.green(startColor);
        int alphaStart = Color.alpha(startColor);

        int redEnd = Color.red(endColor);
        int blueEnd = Color.blue(endColor);
        int greenEnd = Color.green(endColor);
        int alphaEnd = Color.alpha(endColor);

        int redDifference = redEnd - redStart;
        int blueDifference = blueEnd - blueStart;
        int greenDifference = greenEnd - greenStart;
        int alphaDifference = alphaEnd - alphaStart;

        redCurrent = (int) (redStart + fraction * redDifference);
        blueCurrent = (int) (blueStart + fraction * blueDifference);
        greenCurrent = (int) (greenStart + fraction * greenDifference);
        alphaCurrent = (int) (alphaStart + fraction * alphaDifference);

        return Color.argb(alphaCurrent, redCurrent, greenCurrent, blueCurrent);
    }
}
