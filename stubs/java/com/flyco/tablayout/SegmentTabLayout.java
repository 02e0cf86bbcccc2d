/*
 * Stand-in for FlycoTabLayout's SegmentTabLayout (com.flyco.tablayout), which no registry serves:
 * a segmented control, tabs side by side in a framed box, the selected one filled. A tapped tab
 * is selected and reported to the listener.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

public class SegmentTabLayout extends TabStrip {

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(dp(1), ACCENT);
        frame.setCornerRadius(dp(4));
        setBackground(frame);
    }

    public void setTabData(String[] titles) {
        setTabs(Arrays.asList(titles));
    }

    @Override
    void styleTab(int position, TextView titleView, boolean selected) {
        titleView.setTextColor(selected ? 0xFFFFFFFF : ACCENT);
        titleView.setBackgroundColor(selected ? ACCENT : 0);
    }

    @Override
    void drawIndicator(Canvas canvas, View tab, Paint paint) {
        // The filled tab is the indicator.
    }
}
