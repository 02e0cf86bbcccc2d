/*
 * Connects GridDetailsFragment's view fields to the views of an inflated layout, and releases them
 * again. bind looks up each ID in the source view, checks that it is present and of the field's
 * type, and assigns it; unbind sets the same fields back to null. The fragment calls
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so its views are
 * non-null only between those two calls. Adding a view needs three matching edits: a field in the
 * fragment, a find-and-cast pair in bind, and a null assignment in unbind.
 */
package com.welvivia.mytoken.quote.contract;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * Generic over T so it also serves subclasses of GridDetailsFragment, whose inherited fields are
 * set the same way.
 */
public class GridDetailsFragment$$ViewBinder<T extends GridDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view passed to ButterKnife.bind, and finder searches it. Every
   * lookup is required, so a layout missing any of these 36 IDs fails at bind time instead of
   * leaving a null field to break later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch reference reused for each lookup; only the cast result is kept.
    View view;
    // findRequiredView throws with the quoted field description when the ID is absent, so the
    // error message names the field that could not be bound.
    view = finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'");
    // castView converts the found View to the field's declared type, here SwipeRefreshLayout, and
    // fails with the same description if the layout holds a different class.
    target.layoutRefresh = finder.castView(view, R.id.layoutRefresh, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_trading, "field 'tvTrading'");
    target.tvTrading = finder.castView(view, R.id.tv_trading, "field 'tvTrading'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    // ll_end_time, and later ll_run and ll_history, are bound as LinearLayout containers whose
    // visibility the fragment switches.
    view = finder.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime'");
    target.llEndTime = finder.castView(view, R.id.ll_end_time, "field 'llEndTime'");
    view = finder.findRequiredView(source, R.id.tv_run_time, "field 'tvRunTime'");
    target.tvRunTime = finder.castView(view, R.id.tv_run_time, "field 'tvRunTime'");
    view = finder.findRequiredView(source, R.id.tv_total_investment, "field 'tvTotalInvestment'");
    target.tvTotalInvestment = finder.castView(view, R.id.tv_total_investment, "field 'tvTotalInvestment'");
    view = finder.findRequiredView(source, R.id.tv_total_revenue, "field 'tvTotalRevenue'");
    target.tvTotalRevenue = finder.castView(view, R.id.tv_total_revenue, "field 'tvTotalRevenue'");
    // tv_total_investment1 and tv_total_revenue1 are the label views the fragment fills with a
    // "(USDT)" suffix, separate from the value views bound just above.
    view = finder.findRequiredView(source, R.id.tv_total_investment1, "field 'tvTotalInvestment1'");
    target.tvTotalInvestment1 = finder.castView(view, R.id.tv_total_investment1, "field 'tvTotalInvestment1'");
    view = finder.findRequiredView(source, R.id.tv_total_revenue1, "field 'tvTotalRevenue1'");
    target.tvTotalRevenue1 = finder.castView(view, R.id.tv_total_revenue1, "field 'tvTotalRevenue1'");
    view = finder.findRequiredView(source, R.id.ll_run, "field 'llRun'");
    target.llRun = finder.castView(view, R.id.ll_run, "field 'llRun'");
    view = finder.findRequiredView(source, R.id.tv_float_profit_loss, "field 'tvFloatProfitLoss'");
    target.tvFloatProfitLoss = finder.castView(view, R.id.tv_float_profit_loss, "field 'tvFloatProfitLoss'");
    view = finder.findRequiredView(source, R.id.tv_earnings, "field 'tvEarnings'");
    target.tvEarnings = finder.castView(view, R.id.tv_earnings, "field 'tvEarnings'");
    view = finder.findRequiredView(source, R.id.tv_annual_earnings, "field 'tvAnnualEarnings'");
    target.tvAnnualEarnings = finder.castView(view, R.id.tv_annual_earnings, "field 'tvAnnualEarnings'");
    view = finder.findRequiredView(source, R.id.tv_price_range, "field 'tvPriceRange'");
    target.tvPriceRange = finder.castView(view, R.id.tv_price_range, "field 'tvPriceRange'");
    view = finder.findRequiredView(source, R.id.tv_current_price, "field 'tvCurrentPrice'");
    target.tvCurrentPrice = finder.castView(view, R.id.tv_current_price, "field 'tvCurrentPrice'");
    view = finder.findRequiredView(source, R.id.tv_forecast_strong_parity, "field 'tvForecastStrongParity'");
    target.tvForecastStrongParity = finder.castView(view, R.id.tv_forecast_strong_parity, "field 'tvForecastStrongParity'");
    view = finder.findRequiredView(source, R.id.tv_trade_direction, "field 'tvTradeDirection'");
    target.tvTradeDirection = finder.castView(view, R.id.tv_trade_direction, "field 'tvTradeDirection'");
    view = finder.findRequiredView(source, R.id.tv_leverage, "field 'tvLeverage'");
    target.tvLeverage = finder.castView(view, R.id.tv_leverage, "field 'tvLeverage'");
    view = finder.findRequiredView(source, R.id.tv_profits, "field 'tvProfits'");
    target.tvProfits = finder.castView(view, R.id.tv_profits, "field 'tvProfits'");
    view = finder.findRequiredView(source, R.id.tv_check_surplus, "field 'tvCheckSurplus'");
    target.tvCheckSurplus = finder.castView(view, R.id.tv_check_surplus, "field 'tvCheckSurplus'");
    view = finder.findRequiredView(source, R.id.tv_check_surplus1, "field 'tvCheckSurplus1'");
    target.tvCheckSurplus1 = finder.castView(view, R.id.tv_check_surplus1, "field 'tvCheckSurplus1'");
    view = finder.findRequiredView(source, R.id.tv_stop_loss, "field 'tvStopLoss'");
    target.tvStopLoss = finder.castView(view, R.id.tv_stop_loss, "field 'tvStopLoss'");
    // tv_stop_loss1, and the *_history text views bound after ll_history, target
    // AutoResizeTextView fields, so the views with these IDs must be of that class for castView to
    // succeed.
    view = finder.findRequiredView(source, R.id.tv_stop_loss1, "field 'tvStopLoss1'");
    target.tvStopLoss1 = finder.castView(view, R.id.tv_stop_loss1, "field 'tvStopLoss1'");
    // The ended-order views below are bound even while this panel is hidden, because the fragment
    // writes to both panels on every load.
    view = finder.findRequiredView(source, R.id.ll_history, "field 'llHistory'");
    target.llHistory = finder.castView(view, R.id.ll_history, "field 'llHistory'");
    // tv_price_range_history receives the same range string that the fragment puts into
    // tv_price_range.
    view = finder.findRequiredView(source, R.id.tv_price_range_history, "field 'tvPriceRangeHistory'");
    target.tvPriceRangeHistory = finder.castView(view, R.id.tv_price_range_history, "field 'tvPriceRangeHistory'");
    view = finder.findRequiredView(source, R.id.tv_trade_direction_history, "field 'tvTradeDirectionHistory'");
    target.tvTradeDirectionHistory = finder.castView(view, R.id.tv_trade_direction_history, "field 'tvTradeDirectionHistory'");
    view = finder.findRequiredView(source, R.id.tv_check_surplus_history, "field 'tvCheckSurplusHistory'");
    target.tvCheckSurplusHistory = finder.castView(view, R.id.tv_check_surplus_history, "field 'tvCheckSurplusHistory'");
    view = finder.findRequiredView(source, R.id.tv_check_surplus1_history, "field 'tvCheckSurplus1History'");
    target.tvCheckSurplus1History = finder.castView(view, R.id.tv_check_surplus1_history, "field 'tvCheckSurplus1History'");
    view = finder.findRequiredView(source, R.id.tv_close_out_history, "field 'tvCloseOutHistory'");
    target.tvCloseOutHistory = finder.castView(view, R.id.tv_close_out_history, "field 'tvCloseOutHistory'");
    view = finder.findRequiredView(source, R.id.tv_leverage_history, "field 'tvLeverageHistory'");
    target.tvLeverageHistory = finder.castView(view, R.id.tv_leverage_history, "field 'tvLeverageHistory'");
    view = finder.findRequiredView(source, R.id.tv_stop_loss_history, "field 'tvStopLossHistory'");
    target.tvStopLossHistory = finder.castView(view, R.id.tv_stop_loss_history, "field 'tvStopLossHistory'");
    view = finder.findRequiredView(source, R.id.tv_stop_loss1_history, "field 'tvStopLoss1History'");
    target.tvStopLoss1History = finder.castView(view, R.id.tv_stop_loss1_history, "field 'tvStopLoss1History'");
    view = finder.findRequiredView(source, R.id.tv_annual_earnings_history, "field 'tvAnnualEarningsHistory'");
    target.tvAnnualEarningsHistory = finder.castView(view, R.id.tv_annual_earnings_history, "field 'tvAnnualEarningsHistory'");
    view = finder.findRequiredView(source, R.id.tv_profits_history, "field 'tvProfitsHistory'");
    target.tvProfitsHistory = finder.castView(view, R.id.tv_profits_history, "field 'tvProfitsHistory'");
  }

  /**
   * Nulls each field bound in bind, in the same order, so the fragment no longer references the
   * views. The fragment's callbacks test layoutRefresh for null to tell whether the views are
   * still bound.
   */
  @Override public void unbind(T target) {
    target.layoutRefresh = null;
    target.tvOrderNumber = null;
    target.tvTrading = null;
    target.tvCreateTime = null;
    target.tvEndTime = null;
    target.llEndTime = null;
    target.tvRunTime = null;
    target.tvTotalInvestment = null;
    target.tvTotalRevenue = null;
    target.tvTotalInvestment1 = null;
    target.tvTotalRevenue1 = null;
    target.llRun = null;
    target.tvFloatProfitLoss = null;
    target.tvEarnings = null;
    target.tvAnnualEarnings = null;
    target.tvPriceRange = null;
    target.tvCurrentPrice = null;
    target.tvForecastStrongParity = null;
    target.tvTradeDirection = null;
    target.tvLeverage = null;
    target.tvProfits = null;
    target.tvCheckSurplus = null;
    target.tvCheckSurplus1 = null;
    target.tvStopLoss = null;
    target.tvStopLoss1 = null;
    // History panel fields are cleared like the others, even when that panel was never shown.
    target.llHistory = null;
    target.tvPriceRangeHistory = null;
    target.tvTradeDirectionHistory = null;
    target.tvCheckSurplusHistory = null;
    target.tvCheckSurplus1History = null;
    target.tvCloseOutHistory = null;
    target.tvLeverageHistory = null;
    target.tvStopLossHistory = null;
    target.tvStopLoss1History = null;
    target.tvAnnualEarningsHistory = null;
    target.tvProfitsHistory = null;
  }
}
