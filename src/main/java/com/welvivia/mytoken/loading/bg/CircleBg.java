/*
 * A single background circle with a diagonal linear gradient. setCenter gives it its size, center,
 * breathing speed and drift distance. Each draw call moves a 0 to 1 phase up or down by
 * offsetSpace, reversing at either end. The circle and its gradient are shifted down and right by
 * phase × offsetDistance, then drawn with the caller's paint.
 */
package com.welvivia.mytoken.loading.bg;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * function: 背景的元素View，即一个个不规则的圆；
 */
class CircleBg {
    private int colorStart;
    private int colorEnd;
    public float centerX;
    public float centerY;
    private int size;

    private boolean beenInit;
    private float offsetSpace;
    private float offsetDistance;

    /**
     * Both start at their defaults, so the first draw clamps the phase to 0 and switches to
     * growing.
     */
    private boolean isGrowing;
    private float currentOffset;

    CircleBg(int colorStart, int colorEnd) {
        this.colorEnd = colorEnd;
        this.colorStart = colorStart;
    }

    void setCenter(int size, float x, float y, float offsetSpace, float offsetDistance) {
        this.size = size;
        this.centerX = x;
        this.centerY = y;
        this.offsetSpace = offsetSpace;
        this.offsetDistance = offsetDistance;
        this.beenInit = true;
    }

    void draw(Canvas canvas, Paint paint) {
        if (this.size <= 0) return;
        // A center of exactly (0, 0) counts as not placed, so a circle at the origin is never
        // drawn.
        if (this.centerX == 0 && this.centerY == 0) return;

        if (isGrowing) {
            // With offsetSpace 0.004, going from 0 to 1 takes 250 draws, about 4 s at 16 ms per
            // frame.
            currentOffset += offsetSpace;
            if (currentOffset >= 1) {
                currentOffset = 1f;
                isGrowing = false;
            }
        } else {
            currentOffset -= offsetSpace;
            if (currentOffset <= 0) {
                currentOffset = 0f;
                isGrowing = true;
            }
        }

        float startX = centerX;
        float endX = centerX;

        float startY = centerY;
        float endY = centerY;

        // Both axes get the same shift, so the circle drifts diagonally by at most offsetDistance.
        startX += currentOffset * offsetDistance;
        startY += currentOffset * offsetDistance;
        endX += currentOffset * offsetDistance;
        endY += currentOffset * offsetDistance;

        // The gradient spans the circle's bounding box from corner to corner. It replaces the
        // shader on the shared paint on every draw.
        LinearGradient gradient = new LinearGradient(startX - size, startY - size, endX + size, endY + size,
                colorStart, colorEnd, Shader.TileMode.REPEAT);
        paint.setShader(gradient);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawCircle(startX, startY, size, paint);
    }
}
