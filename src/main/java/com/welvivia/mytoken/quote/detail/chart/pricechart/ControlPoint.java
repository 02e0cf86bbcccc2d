/*
 * Computes cubic Bezier control points so that a chart line can pass smoothly through its data
 * points. Each ControlPoint holds the pair for one curve segment: A leaves the segment's start
 * point and B approaches its end point. getControlPointList derives every pair from the
 * neighbouring points in a list. getControPoint derives one pair from four consecutive points,
 * weighted by segment length.
 */
package com.welvivia.mytoken.quote.detail.chart.pricechart;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class ControlPoint {
    private PointF conPointA;
    private PointF conPointB;

    public ControlPoint(PointF conPointA, PointF conPointB) {
        this.conPointA = conPointA;
        this.conPointB = conPointB;
    }

    public PointF getConPointA() {
        return conPointA;
    }

    public void setConPointA(PointF conPointA) {
        this.conPointA = conPointA;
    }

    public PointF getConPointB() {
        return conPointB;
    }

    public void setConPointB(PointF conPointB) {
        this.conPointB = conPointB;
    }

    /**
     * 返回控制点
     *
     * @param pointList 所有点
     * @return 所有弧线的控制点
     */
    public static List<ControlPoint> getControlPointList(List<PointF> pointList) {
        // One entry per adjacent pair of points. Lists with zero or one point give an empty list.
        // With only two points, B of the first segment is the midpoint of its chord.
        List<ControlPoint> list = new ArrayList<>();
        // Segment i runs from point i to point i+1. A adds half the chord from point i-1 to i+1,
        // and B subtracts half the chord from point i to i+2.
        for (int i = 0; i < pointList.size() - 1; i++) {
            PointF conA, conB;
            // 第一个点去画弧时使用虚拟点
            if (i == 0) {
                // The first point has no point before it, so point 0 stands in for it. For
                // (0,0),(10,10),(20,0) this gives A=(5,5).
                conA = new PointF(pointList.get(i).x + ((pointList.get(1).x - pointList.get(i)
                        .x) / 2), pointList.get(i).y + ((pointList.get(i + 1).y - pointList.get(i).y) / 2));
                // The clamp keeps the index valid when only two points exist. In the example
                // next=2, so B=(10-10, 10-0)=(0,10).
                int next = Math.min(i + 2, pointList.size() - 1);
                conB = new PointF(pointList.get(i + 1).x - ((pointList.get(next).x - pointList.get(i)
                        .x) / 2), pointList.get(i + 1).y - ((pointList.get(next).y - pointList.get(i).y)
                        / 2));
            } else if (i == pointList.size() - 2) {
                // On the last segment, point i+1 stands in for the missing point after it, so B
                // becomes the chord midpoint. In the example i=1 gives A=(20,10) and B=(15,5).
                conA = new PointF(pointList.get(i).x + ((pointList.get(i + 1).x - pointList.get(i - 1)
                        .x) / 2), pointList.get(i).y + ((pointList.get(i + 1).y - pointList.get(i - 1).y) / 2));
                conB = new PointF(pointList.get(i + 1).x - ((pointList.get(i + 1).x - pointList.get(i)
                        .x) / 2), pointList.get(i + 1).y - ((pointList.get(i + 1).y - pointList.get(i).y)
                        / 2));
            } else {
                conA = new PointF(pointList.get(i).x + ((pointList.get(i + 1).x - pointList.get(i - 1)
                        .x) / 2), pointList.get(i).y + ((pointList.get(i + 1).y - pointList.get(i - 1).y) / 2));
                conB = new PointF(pointList.get(i + 1).x - ((pointList.get(i + 2).x - pointList.get(i)
                        .x) / 2), pointList.get(i + 1).y - ((pointList.get(i + 2).y - pointList.get(i).y)
                        / 2));
            }
            ControlPoint controlPoint = new ControlPoint(conA, conB);
            list.add(controlPoint);
        }
        return list;
    }

    /**
     * Builds the control points for the curve from (x2,y2) to (x3,y3); the outer two points only
     * shape its tangents.
     */
    public static ControlPoint getControPoint(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {

        float a1 = (x1 + x2) / 2;
        float b1 = (y1 + y2) / 2;
        float a2 = (x2 + x3) / 2;
        float b2 = (y2 + y3) / 2;
        float a3 = (x3 + x4) / 2;
        float b3 = (y3 + y4) / 2;

        float L1 = (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
        float L2 = (float) Math.sqrt((x3 - x2) * (x3 - x2) + (y3 - y2) * (y3 - y2));
        float L3 = (float) Math.sqrt((x4 - x3) * (x4 - x3) + (y4 - y3) * (y4 - y3));
        float k1 = 0, k2 = 0;
        // k1 is the share of L1 in L1+L2, and k2 the share of L2 in L2+L3. If the three points
        // involved coincide, the denominator is 0 and the float division gives NaN.
        k1 = L1 / (L1 + L2);
        k2 = L2 / (L2 + L3);
        // P3
        float xm1 = a1 + (a2 - a1) * k1;
        float ym1 = b1 + (b2 - b1) * k1;
        // P8
        float xm2 = a2 + (a3 - a2) * k2;
        float ym2 = b2 + (b3 - b2) * k2;
        // Each control point ends up as its own anchor plus 0.6 times the vector from the
        // length-weighted point to the middle midpoint, so A = P2 + 0.6·(a2-xm1, b2-ym1). A
        // smaller k keeps the curve closer to straight chords.
        float k = 0.6F;
        //P4('conPointA')
        PointF conPointA = new PointF(xm1 + k * (a2 - xm1) + x2 - xm1, ym1 + k * (b2 - ym1) + y2 - ym1);
        // P6 ('conPointB')
        PointF conPointB = new PointF(xm2 + k * (a2 - xm2) + x3 - xm2, ym2 + k * (b2 - ym2) + y3 - ym2);
        return new ControlPoint(conPointA, conPointB);
    }
}
