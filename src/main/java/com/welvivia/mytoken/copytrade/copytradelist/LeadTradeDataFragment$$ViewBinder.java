/*
 * Binds the views of the lead trade data screen onto the fragment's package-visible fields and
 * clears them again. bind looks up each required view by resource id in the given source and casts
 * it to its field's type. The quoted text names the field for the library's error message when a
 * view is absent or has the wrong type. unbind nulls the same fields, which the fragment's network
 * callbacks check before they touch the views.
 */
package com.welvivia.mytoken.copytrade.copytradelist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;

/**
 * T is bounded to the fragment so the binder can assign its package-visible fields directly;
 * ButterKnife.bind on the fragment dispatches here.
 */
public class LeadTradeDataFragment$$ViewBinder<T extends com.welvivia.mytoken.copytrade.copytradelist.LeadTradeDataFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // A single local holds each looked-up view in turn; it is only used between one lookup and
        // the cast that follows it.
        View view;
        // findRequiredView fails at bind time if the id is not in the inflated layout, so a
        // renamed or removed id shows up on screen creation rather than later as a null field.
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
        view = finder.findRequiredView(source, R.id.tv_update_time, "field 'tv_update_time'");
        target.tv_update_time = (TextView) finder.castView(view, R.id.tv_update_time, "field 'tv_update_time'");
        view = finder.findRequiredView(source, R.id.tv_followers, "field 'tv_followers'");
        target.tv_followers = (TextView) finder.castView(view, R.id.tv_followers, "field 'tv_followers'");
        view = finder.findRequiredView(source, R.id.tv_lead_trade_days, "field 'tv_lead_trade_days'");
        target.tv_lead_trade_days = (TextView) finder.castView(view, R.id.tv_lead_trade_days, "field 'tv_lead_trade_days'");
        view = finder.findRequiredView(source, R.id.tv_current_followers, "field 'tv_current_followers'");
        target.tv_current_followers = (TextView) finder.castView(view, R.id.tv_current_followers, "field 'tv_current_followers'");
        view = finder.findRequiredView(source, R.id.tv_max_followers, "field 'tv_max_followers'");
        target.tv_max_followers = (TextView) finder.castView(view, R.id.tv_max_followers, "field 'tv_max_followers'");
        view = finder.findRequiredView(source, R.id.tv_30d_pnl, "field 'tv_30d_pnl'");
        target.tv_30d_pnl = (TextView) finder.castView(view, R.id.tv_30d_pnl, "field 'tv_30d_pnl'");
        view = finder.findRequiredView(source, R.id.tv_30d_profit_rate, "field 'tv_30d_profit_rate'");
        target.tv_30d_profit_rate = (TextView) finder.castView(view, R.id.tv_30d_profit_rate, "field 'tv_30d_profit_rate'");
        view = finder.findRequiredView(source, R.id.tv_30d_back, "field 'tv_30d_back'");
        target.tv_30d_back = (TextView) finder.castView(view, R.id.tv_30d_back, "field 'tv_30d_back'");
        view = finder.findRequiredView(source, R.id.tv_profit_usdt, "field 'tv_profit_usdt'");
        target.tv_profit_usdt = (TextView) finder.castView(view, R.id.tv_profit_usdt, "field 'tv_profit_usdt'");
        view = finder.findRequiredView(source, R.id.tv_profit_rate, "field 'tv_profit_rate'");
        target.tv_profit_rate = (TextView) finder.castView(view, R.id.tv_profit_rate, "field 'tv_profit_rate'");
        view = finder.findRequiredView(source, R.id.tl_title, "field 'tl_title'");
        target.tl_title = (SlidingTabLayout) finder.castView(view, R.id.tl_title, "field 'tl_title'");
        view = finder.findRequiredView(source, R.id.v_chart, "field 'v_chart'");
        // Both charts share one custom view type; the fragment switches between them with
        // visibility instead of swapping data in one view.
        target.v_chart = (CopyTradeProfitChartView) finder.castView(view, R.id.v_chart, "field 'v_chart'");
        view = finder.findRequiredView(source, R.id.v_chart_percent, "field 'v_chart_percent'");
        target.v_chart_percent = (CopyTradeProfitChartView) finder.castView(view, R.id.v_chart_percent, "field 'v_chart_percent'");
        view = finder.findRequiredView(source, R.id.tl_period, "field 'tl_period'");
        target.tl_period = (SlidingTabLayout) finder.castView(view, R.id.tl_period, "field 'tl_period'");
    }

    /**
     * Called from ButterKnife.unbind in the fragment's whenDestroy.
     */
    @Override
    public void unbind(T target) {
        // Once this is null, the data request callback returns early instead of updating views
        // that no longer exist.
        target.layoutRefresh = null;
        target.tv_update_time = null;
        target.tv_followers = null;
        target.tv_lead_trade_days = null;
        target.tv_current_followers = null;
        target.tv_max_followers = null;
        target.tv_30d_pnl = null;
        target.tv_30d_profit_rate = null;
        target.tv_30d_back = null;
        target.tv_profit_usdt = null;
        target.tv_profit_rate = null;
        target.tl_title = null;
        target.v_chart = null;
        target.v_chart_percent = null;
        target.tl_period = null;
    }
}
