/*
 * Draws seven gradient circles as an animated background. Each onDraw recomputes every circle's
 * place from the view width, maxY and xOffSet, then lets the CircleBg draw itself. breath() starts
 * a thread that asks for a redraw about every 16 ms until destroy() is called. move() starts a
 * thread that lowers maxY, raises xOffSet and fades the paint's alpha, so the circles drift up and
 * apart. onDraw and the move thread share maxY, xOffSet and the paint, and both lock on the view.
 */
package com.welvivia.mytoken.loading.bg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.welvivia.mytoken.R;

import java.util.ArrayList;

/**
 * 背景动画的View
 */

public class BgView extends View {

    /**
     * onDraw reads this many entries, so it must not exceed the seven circles that
     * BgConstant.getCircleBg() returns.
     */
    private static final int MAX_SIZE = 7;
    private Paint paint;
    private ArrayList<CircleBg> circleBgList;
    private int maxY;
    private int maxOffset;
    /**
     * A horizontal shift that initCenterAndSize adds to some circles and subtracts from others. It
     * is 0 until move() raises it.
     */
    private int xOffSet;

    private int alpha = 255;

    public BgView(Context context) {
        super(context);
        initCircles();
    }

    public BgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCircles();
    }

    private void initCircles() {
        paint = new Paint();
        paint.setColor(0xFF000000);
        paint.setAntiAlias(true);

        circleBgList = BgConstant.getCircleBg();

        // The total sideways drift for move(). Each step adds maxOffset / 50, using integer
        // division, so anything under 50 px gives no drift.
        maxOffset = getResources().getDimensionPixelOffset(R.dimen.radius_6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Before the first layout the size is zero and there is nothing to place.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        // A maxY of 0 means it has not been set yet. move() sets it to a value of its own, which
        // this line then leaves alone.
        if (maxY == 0) {
            //最大Y值取一半高度
            maxY = getHeight() / 2;
        }

        synchronized (this) {
            for (int i = 0; i < MAX_SIZE; i++) {

                CircleBg bg = circleBgList.get(i);
                // Positions are recomputed on every frame, so changes that move() makes to maxY
                // and xOffSet show up on the next draw.
                initCenterAndSize(i, getWidth(), maxY);
                bg.draw(canvas, paint);
            }
        }
    }


    private boolean isDestroy;

    /**
     * 呼吸：持续重绘直到销毁
     */
    public void breath() {
        // postInvalidate can be called from a non-UI thread and queues the redraw on the UI
        // thread. Each redraw also advances every circle's breathing phase.
        new Thread(() -> {
            while (!isDestroy) {
                postInvalidate();
                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void move() {

        // Restarting sets maxY back to half the height, xOffSet to 0 and alpha to 255 before the
        // thread runs.
        maxY = getHeight() / 2;

        int minY = getResources().getDimensionPixelOffset(R.dimen.radius_1);

        xOffSet = 0;
        alpha = 255;

        new Thread(() -> {
            int ySpeedDivider = 50;
            // For example, with maxY 500 and minY 40, ySpeed is 460 / 50 = 9. The loop runs 52
            // steps, about 0.5 s, ending with maxY at 32 and alpha at 151. Math.max keeps the step
            // at least 1, so the loop ends even when the range is under 50. If maxY starts below
            // minY, nothing happens.
            int ySpeed = Math.max(1, (maxY - minY) / ySpeedDivider);
            int xSpeed = maxOffset / 50;
            while (maxY >= minY) {
                // The lock keeps onDraw from seeing maxY, xOffSet and alpha in a half-updated
                // state.
                synchronized (BgView.this) {
                    maxY -= ySpeed;
                    xOffSet += xSpeed;
                    alpha -= 2;
                    paint.setAlpha(alpha);
                }
                postInvalidate();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 根据位置和大小初始化一个内置的圆
     *
     * @param index   序号
     * @param width   总宽
     * @param maxY    Y值
     */
    private void initCenterAndSize(int index, int width, int maxY) {

        // Each index has its own radius resource and placement formula. Circles 0, 2 and 5 shift
        // left by xOffSet (circle 2 by half of it), and the rest shift right. Divisions are
        // integer divisions: with width 1080, circle 3 gets x = 1080 / 3 * 2 = 720. Each call also
        // draws a new breathing speed in [0.001, 0.005) and sets the drift distance to size / 2.
        CircleBg bg = circleBgList.get(index);

        float x = 0f;
        float y = 0f;
        int size = 0;

        switch (index) {
            //1号
            case 0:
                size = getResources().getDimensionPixelSize(R.dimen.radius_1);
                y = maxY - size;
                x = size / 3 - xOffSet;
                break;
            //2号
            case 1:
                size = getResources().getDimensionPixelSize(R.dimen.radius_2);
                y = maxY - size * 2;
                x = width - (size * 3 / 4) + xOffSet;
                break;
            //3号
            case 2:
                size = getResources().getDimensionPixelSize(R.dimen.radius_3);
                y = maxY - getResources().getDimensionPixelSize(R.dimen.radius_1) * 2 + size;
                x = size * 4 - xOffSet / 2;
                break;
            //4号
            case 3:
                size = getResources().getDimensionPixelSize(R.dimen.radius_4);
                y = maxY / 2;
                x = width / 3 * 2 + xOffSet;
                break;
            //5号
            case 4:
                size = getResources().getDimensionPixelSize(R.dimen.radius_5);
                y = maxY / 3;
                x = width / 3 + xOffSet;
                break;
            //6号
            case 5:
                size = getResources().getDimensionPixelSize(R.dimen.radius_6);
                y = maxY - size * 4;
                x = width / 2 - xOffSet;
                break;
            //7号
            case 6:
                size = getResources().getDimensionPixelSize(R.dimen.radius_7);
                y = 0;
                x = width / 2 - size * 2 + xOffSet;
                break;
            // An unmatched index keeps size 0, and CircleBg.draw skips a circle with no size.
            default:
                break;
        }

        //设置对应的参数
        bg.setCenter(size, x, y, (float) Math.max(Math.random() * 0.005f, 0.001f), size / 2);

    }

    public void destroy() {
        // This only ends the breath() loop. A running move() thread stops on its own condition.
        isDestroy = true;
    }
}
