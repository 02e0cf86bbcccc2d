/*
 * Connects the lead-trade detail screen's view fields to the views in its layout, and disconnects
 * them again. bind looks up each view by id in source, casts it to the field's declared type, and
 * stores it on the target. unbind sets the same 22 fields back to null. The activity's network
 * callbacks check one of those fields, layoutRefresh, for null, so unbind is also what makes late
 * responses stop before they touch the screen.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * T is bounded by the activity because the binder assigns its package-private view fields
 * directly. That only compiles because both classes share this package.
 */
public class MyLeadTradeProjectDetailsActivity$$ViewBinder<T extends MyLeadTradeProjectDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails at bind time if the id is absent from the inflated layout. The
        // quoted field name is used only to describe that failure. castView then casts the view to
        // the field's type, so a layout that declares a different view class also fails here, not
        // later on first use.
        target.iv_back = finder.castView(finder.findRequiredView(source, R.id.iv_back,
                "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
        target.iv_setting = finder.castView(finder.findRequiredView(source, R.id.iv_setting,
                "field 'iv_setting'"), R.id.iv_setting, "field 'iv_setting'");
        target.layoutRefresh = finder.castView(finder.findRequiredView(source, R.id.layout_refresh,
                "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
        target.tv_project_name = finder.castView(finder.findRequiredView(source, R.id.tv_project_name,
                "field 'tv_project_name'"), R.id.tv_project_name, "field 'tv_project_name'");
        target.tv_platform = finder.castView(finder.findRequiredView(source, R.id.tv_platform,
                "field 'tv_platform'"), R.id.tv_platform, "field 'tv_platform'");
        target.tv_status = finder.castView(finder.findRequiredView(source, R.id.tv_status,
                "field 'tv_status'"), R.id.tv_status, "field 'tv_status'");
        target.tv_api_key = finder.castView(finder.findRequiredView(source, R.id.tv_api_key,
                "field 'tv_api_key'"), R.id.tv_api_key, "field 'tv_api_key'");
        target.tv_update_time = finder.castView(finder.findRequiredView(source, R.id.tv_update_time,
                "field 'tv_update_time'"), R.id.tv_update_time, "field 'tv_update_time'");
        target.pb_progress = finder.castView(finder.findRequiredView(source, R.id.pb_progress,
                "field 'pb_progress'"), R.id.pb_progress, "field 'pb_progress'");
        target.tv_current_copy_trade_amount = finder.castView(finder.findRequiredView(source, R.id.tv_current_copy_trade_amount,
                "field 'tv_current_copy_trade_amount'"), R.id.tv_current_copy_trade_amount, "field 'tv_current_copy_trade_amount'");
        target.tv_total_copy_trade_amount = finder.castView(finder.findRequiredView(source, R.id.tv_total_copy_trade_amount,
                "field 'tv_total_copy_trade_amount'"), R.id.tv_total_copy_trade_amount, "field 'tv_total_copy_trade_amount'");
        target.tv_commission_profit = finder.castView(finder.findRequiredView(source, R.id.tv_commission_profit,
                "field 'tv_commission_profit'"), R.id.tv_commission_profit, "field 'tv_commission_profit'");
        target.tv_total_commission = finder.castView(finder.findRequiredView(source, R.id.tv_total_commission,
                "field 'tv_total_commission'"), R.id.tv_total_commission, "field 'tv_total_commission'");
        target.tv_profit_rate = finder.castView(finder.findRequiredView(source, R.id.tv_profit_rate,
                "field 'tv_profit_rate'"), R.id.tv_profit_rate, "field 'tv_profit_rate'");
        target.tv_current_followers = finder.castView(finder.findRequiredView(source, R.id.tv_current_followers,
                "field 'tv_current_followers'"), R.id.tv_current_followers, "field 'tv_current_followers'");
        target.tv_lead_trade_days = finder.castView(finder.findRequiredView(source, R.id.tv_lead_trade_days,
                "field 'tv_lead_trade_days'"), R.id.tv_lead_trade_days, "field 'tv_lead_trade_days'");
        target.tv_commission_data = finder.castView(finder.findRequiredView(source, R.id.tv_commission_data,
                "field 'tv_commission_data'"), R.id.tv_commission_data, "field 'tv_commission_data'");
        target.tv_follower_list = finder.castView(finder.findRequiredView(source, R.id.tv_follower_list,
                "field 'tv_follower_list'"), R.id.tv_follower_list, "field 'tv_follower_list'");
        // The target type of castView is inferred from the field, so this yields a
        // SlidingTabLayout and the next two calls yield CopyTradeProfitChartView instances.
        target.tl_title = finder.castView(finder.findRequiredView(source, R.id.tl_title,
                "field 'tl_title'"), R.id.tl_title, "field 'tl_title'");
        target.v_chart = finder.castView(finder.findRequiredView(source, R.id.v_chart,
                "field 'v_chart'"), R.id.v_chart, "field 'v_chart'");
        target.v_chart_percent = finder.castView(finder.findRequiredView(source, R.id.v_chart_percent,
                "field 'v_chart_percent'"), R.id.v_chart_percent, "field 'v_chart_percent'");
        target.tl_period = finder.castView(finder.findRequiredView(source, R.id.tl_period,
                "field 'tl_period'"), R.id.tl_period, "field 'tl_period'");
    }

    /**
     * unbind must clear every field that bind set. A field added to bind but left out here keeps
     * its view reachable after the screen is destroyed.
     */
    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.iv_setting = null;
        // The activity's onSuccess and onError handlers test this field for null to detect that
        // the screen is already gone.
        target.layoutRefresh = null;
        target.tv_project_name = null;
        target.tv_platform = null;
        target.tv_status = null;
        target.tv_api_key = null;
        target.tv_update_time = null;
        target.pb_progress = null;
        target.tv_current_copy_trade_amount = null;
        target.tv_total_copy_trade_amount = null;
        target.tv_commission_profit = null;
        target.tv_total_commission = null;
        target.tv_profit_rate = null;
        target.tv_current_followers = null;
        target.tv_lead_trade_days = null;
        target.tv_commission_data = null;
        target.tv_follower_list = null;
        target.tl_title = null;
        target.v_chart = null;
        target.v_chart_percent = null;
        target.tl_period = null;
    }
}
