/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry serves: the part that
 * SlidingTabLayout, CommonTabLayout and SegmentTabLayout share. A row of tabs, each a title with a
 * badge (MsgView) in its corner, that scrolls when it is wider than the view. A tapped tab is
 * selected and reported to the OnTabSelectListener; setCurrentTab only selects, it reports nothing.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.List;

abstract class TabStrip extends HorizontalScrollView {
    static final int TEXT_SELECTED = 0xFF333333;
    static final int TEXT_UNSELECTED = 0xFF999999;
    static final int ACCENT = 0xFF5A91D1;

    final List<TextView> titleViews = new ArrayList<>();
    final List<MsgView> msgViews = new ArrayList<>();
    int currentTab;
    OnTabSelectListener listener;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    TabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        indicatorPaint.setColor(ACCENT);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getTabCount() {
        return titleViews.size();
    }

    public void setCurrentTab(int currentTab) {
        select(currentTab);
    }

    /** Rebuilds the tabs with these titles; the selected index is kept while it still exists. */
    void setTabs(List<? extends CharSequence> titles) {
        tabsContainer.removeAllViews();
        titleViews.clear();
        msgViews.clear();
        for (int i = 0; i < titles.size(); i++) {
            addTab(i, titles.get(i));
        }
        if (currentTab >= titles.size()) {
            currentTab = 0;
        }
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        FrameLayout tab = new FrameLayout(getContext());
        TextView titleView = new TextView(getContext());
        titleView.setText(title == null ? "" : title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setPadding(dp(12), dp(10), dp(12), dp(10));
        tab.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MsgView msgView = new MsgView(getContext());
        msgView.setVisibility(View.GONE);
        FrameLayout.LayoutParams msgParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        msgParams.topMargin = dp(4);
        msgParams.rightMargin = dp(2);
        tab.addView(msgView, msgParams);
        View.OnClickListener click = v -> onTabClick(position);
        titleView.setOnClickListener(click);
        tab.setOnClickListener(click);
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        titleViews.add(titleView);
        msgViews.add(msgView);
    }

    /** A tap: selects another tab and reports it, or reports the selected one as reselected. */
    void onTabClick(int position) {
        if (position != currentTab) {
            select(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    void select(int position) {
        if (position < 0 || position >= titleViews.size()) {
            return;
        }
        currentTab = position;
        updateTabStyles();
        post(this::scrollToCurrentTab);
    }

    private void updateTabStyles() {
        for (int i = 0; i < titleViews.size(); i++) {
            styleTab(i, titleViews.get(i), i == currentTab);
        }
        invalidate();
    }

    void styleTab(int position, TextView titleView, boolean selected) {
        titleView.setTextColor(selected ? TEXT_SELECTED : TEXT_UNSELECTED);
        titleView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }

    private void scrollToCurrentTab() {
        if (currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab < tabsContainer.getChildCount()) {
            drawIndicator(canvas, tabsContainer.getChildAt(currentTab), indicatorPaint);
        }
    }

    /** A line under the selected tab. */
    void drawIndicator(Canvas canvas, View tab, Paint paint) {
        int inset = tab.getWidth() / 4;
        canvas.drawRect(tab.getLeft() + inset, getHeight() - dp(2), tab.getRight() - inset, getHeight(), paint);
    }

    int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
