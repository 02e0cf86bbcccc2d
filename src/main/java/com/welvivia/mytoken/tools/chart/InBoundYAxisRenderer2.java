package com.welvivia.mytoken.tools.chart;

import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * In-bound y axis renderer that writes each label just above its grid line rather than across it.
 */
public class InBoundYAxisRenderer2 extends InBoundYAxisRenderer {

    public InBoundYAxisRenderer2(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    protected float getBaseline(float y, float offset, Paint.FontMetrics fm) {
        return y - fm.descent;
    }
}
