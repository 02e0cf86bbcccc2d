/*
 * Wires the fragment's view fields to the views of an inflated layout, and later releases them.
 * bind looks up each layout id in turn with findRequiredView, casts the view with castView to the
 * field's declared type, and stores it straight into the target's package-private field. unbind
 * sets each of those same fields back to null. The fragment calls this through ButterKnife.bind
 * right after inflating its layout and ButterKnife.unbind in onDestroyView, so the fields are
 * non-null only between those two calls. An id added here needs a matching field on the fragment
 * and a matching null assignment in unbind.
 */
package com.welvivia.mytoken.quote.contract.quantification.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;

/**
 * The type parameter lets the same binder fill any subclass of the fragment, because only fields
 * declared on the fragment itself are written.
 */
public class CoinGridDetalsFragment$$ViewBinder<T extends CoinGridDetalsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The one local view is reused for every lookup; only the cast result is kept, in the
        // target field.
        View view = (View)finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'");
        // This view drives the fragment's pull-to-refresh and its spinner. The fragment later
        // tests this field for null to tell whether its view is still bound.
        target.layoutRefresh = (SwipeRefreshLayout)finder.castView(view, R.id.layoutRefresh, "field 'layoutRefresh'");
        view = (View)finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
        target.tvOrderNumber = (TextView)finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
        view = (View)finder.findRequiredView(source, R.id.tv_trading, "field 'tvTrading'");
        target.tvTrading = (TextView)finder.castView(view, R.id.tv_trading, "field 'tvTrading'");
        view = (View)finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
        target.tvCreateTime = (TextView)finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
        view = (View)finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
        target.tvEndTime = (TextView)finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
        // The end-time row is a container rather than a text view, so it is cast to LinearLayout;
        // the fragment only changes its visibility.
        view = (View)finder.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime'");
        target.llEndTime = (LinearLayout)finder.castView(view, R.id.ll_end_time, "field 'llEndTime'");
        view = (View)finder.findRequiredView(source, R.id.tv_run_time, "field 'tvRunTime'");
        target.tvRunTime = (TextView)finder.castView(view, R.id.tv_run_time, "field 'tvRunTime'");
        view = (View)finder.findRequiredView(source, R.id.tv_total_investment, "field 'tvTotalInvestment'");
        target.tvTotalInvestment = (TextView)finder.castView(view, R.id.tv_total_investment, "field 'tvTotalInvestment'");
        view = (View)finder.findRequiredView(source, R.id.tv_total_revenue, "field 'tvTotalRevenue'");
        target.tvTotalRevenue = (TextView)finder.castView(view, R.id.tv_total_revenue, "field 'tvTotalRevenue'");
        view = (View)finder.findRequiredView(source, R.id.tv_total_investment1, "field 'tvTotalInvestment1'");
        target.tvTotalInvestment1 = (TextView)finder.castView(view, R.id.tv_total_investment1, "field 'tvTotalInvestment1'");
        view = (View)finder.findRequiredView(source, R.id.tv_total_revenue1, "field 'tvTotalRevenue1'");
        target.tvTotalRevenue1 = (TextView)finder.castView(view, R.id.tv_total_revenue1, "field 'tvTotalRevenue1'");
        // llRun and llHistory, bound further down, are the two sections the fragment switches
        // between. Both must exist in the layout even though only one is shown.
        view = (View)finder.findRequiredView(source, R.id.ll_run, "field 'llRun'");
        target.llRun = (LinearLayout)finder.castView(view, R.id.ll_run, "field 'llRun'");
        view = (View)finder.findRequiredView(source, R.id.tv_float_profit_loss, "field 'tvFloatProfitLoss'");
        target.tvFloatProfitLoss = (TextView)finder.castView(view, R.id.tv_float_profit_loss, "field 'tvFloatProfitLoss'");
        view = (View)finder.findRequiredView(source, R.id.tv_earnings, "field 'tvEarnings'");
        target.tvEarnings = (TextView)finder.castView(view, R.id.tv_earnings, "field 'tvEarnings'");
        view = (View)finder.findRequiredView(source, R.id.tv_annual_earnings, "field 'tvAnnualEarnings'");
        target.tvAnnualEarnings = (TextView)finder.castView(view, R.id.tv_annual_earnings, "field 'tvAnnualEarnings'");
        view = (View)finder.findRequiredView(source, R.id.tv_price_range, "field 'tvPriceRange'");
        target.tvPriceRange = (TextView)finder.castView(view, R.id.tv_price_range, "field 'tvPriceRange'");
        view = (View)finder.findRequiredView(source, R.id.tv_current_price, "field 'tvCurrentPrice'");
        target.tvCurrentPrice = (TextView)finder.castView(view, R.id.tv_current_price, "field 'tvCurrentPrice'");
        view = (View)finder.findRequiredView(source, R.id.tv_forecast_strong_parity, "field 'tvForecastStrongParity'");
        target.tvForecastStrongParity = (TextView)finder.castView(view, R.id.tv_forecast_strong_parity, "field 'tvForecastStrongParity'");
        view = (View)finder.findRequiredView(source, R.id.tv_trade_direction, "field 'tvTradeDirection'");
        target.tvTradeDirection = (TextView)finder.castView(view, R.id.tv_trade_direction, "field 'tvTradeDirection'");
        view = (View)finder.findRequiredView(source, R.id.tv_leverage, "field 'tvLeverage'");
        target.tvLeverage = (TextView)finder.castView(view, R.id.tv_leverage, "field 'tvLeverage'");
        view = (View)finder.findRequiredView(source, R.id.tv_profits, "field 'tvProfits'");
        target.tvProfits = (TextView)finder.castView(view, R.id.tv_profits, "field 'tvProfits'");
        view = (View)finder.findRequiredView(source, R.id.tv_check_surplus, "field 'tvCheckSurplus'");
        target.tvCheckSurplus = (TextView)finder.castView(view, R.id.tv_check_surplus, "field 'tvCheckSurplus'");
        view = (View)finder.findRequiredView(source, R.id.tv_check_surplus1, "field 'tvCheckSurplus1'");
        target.tvCheckSurplus1 = (TextView)finder.castView(view, R.id.tv_check_surplus1, "field 'tvCheckSurplus1'");
        view = (View)finder.findRequiredView(source, R.id.tv_stop_loss, "field 'tvStopLoss'");
        target.tvStopLoss = (TextView)finder.castView(view, R.id.tv_stop_loss, "field 'tvStopLoss'");
        // Unlike its sibling tvStopLoss, this view is cast to AutoResizeTextView, so the layout
        // must declare that view class at this id or the cast fails.
        view = (View)finder.findRequiredView(source, R.id.tv_stop_loss1, "field 'tvStopLoss1'");
        target.tvStopLoss1 = (AutoResizeTextView)finder.castView(view, R.id.tv_stop_loss1, "field 'tvStopLoss1'");
        view = (View)finder.findRequiredView(source, R.id.ll_history, "field 'llHistory'");
        target.llHistory = (LinearLayout)finder.castView(view, R.id.ll_history, "field 'llHistory'");
        // Every view in the history section is cast to AutoResizeTextView. Changing one of these
        // layout views to a plain TextView would make its cast fail at bind time.
        view = (View)finder.findRequiredView(source, R.id.tv_price_range_history, "field 'tvPriceRangeHistory'");
        target.tvPriceRangeHistory = (AutoResizeTextView)finder.castView(view, R.id.tv_price_range_history, "field 'tvPriceRangeHistory'");
        view = (View)finder.findRequiredView(source, R.id.tv_trade_direction_history, "field 'tvTradeDirectionHistory'");
        target.tvTradeDirectionHistory = (AutoResizeTextView)finder.castView(view, R.id.tv_trade_direction_history, "field 'tvTradeDirectionHistory'");
        view = (View)finder.findRequiredView(source, R.id.tv_check_surplus_history, "field 'tvCheckSurplusHistory'");
        target.tvCheckSurplusHistory = (AutoResizeTextView)finder.castView(view, R.id.tv_check_surplus_history, "field 'tvCheckSurplusHistory'");
        view = (View)finder.findRequiredView(source, R.id.tv_check_surplus1_history, "field 'tvCheckSurplus1History'");
        target.tvCheckSurplus1History = (AutoResizeTextView)finder.castView(view, R.id.tv_check_surplus1_history, "field 'tvCheckSurplus1History'");
        view = (View)finder.findRequiredView(source, R.id.tv_close_out_history, "field 'tvCloseOutHistory'");
        target.tvCloseOutHistory = (AutoResizeTextView)finder.castView(view, R.id.tv_close_out_history, "field 'tvCloseOutHistory'");
        view = (View)finder.findRequiredView(source, R.id.tv_leverage_history, "field 'tvLeverageHistory'");
        target.tvLeverageHistory = (AutoResizeTextView)finder.castView(view, R.id.tv_leverage_history, "field 'tvLeverageHistory'");
        view = (View)finder.findRequiredView(source, R.id.tv_stop_loss_history, "field 'tvStopLossHistory'");
        target.tvStopLossHistory = (AutoResizeTextView)finder.castView(view, R.id.tv_stop_loss_history, "field 'tvStopLossHistory'");
        view = (View)finder.findRequiredView(source, R.id.tv_stop_loss1_history, "field 'tvStopLoss1History'");
        target.tvStopLoss1History = (AutoResizeTextView)finder.castView(view, R.id.tv_stop_loss1_history, "field 'tvStopLoss1History'");
        view = (View)finder.findRequiredView(source, R.id.tv_annual_earnings_history, "field 'tvAnnualEarningsHistory'");
        target.tvAnnualEarningsHistory = (AutoResizeTextView)finder.castView(view, R.id.tv_annual_earnings_history, "field 'tvAnnualEarningsHistory'");
        view = (View)finder.findRequiredView(source, R.id.tv_profits_history, "field 'tvProfitsHistory'");
        target.tvProfitsHistory = (AutoResizeTextView)finder.castView(view, R.id.tv_profits_history, "field 'tvProfitsHistory'");
        // The artv views hold labels that the fragment fills from string resources in initData,
        // not from order data.
        view = (View)finder.findRequiredView(source, R.id.artv_force_price, "field 'artvForcePrice'");
        target.artvForcePrice = (AutoResizeTextView)finder.castView(view, R.id.artv_force_price, "field 'artvForcePrice'");
        view = (View)finder.findRequiredView(source, R.id.artv_year_rate_run, "field 'artvYearRateRun'");
        target.artvYearRateRun = (AutoResizeTextView)finder.castView(view, R.id.artv_year_rate_run, "field 'artvYearRateRun'");
        view = (View)finder.findRequiredView(source, R.id.artv_year_rate_history, "field 'artvYearRateHistory'");
        target.artvYearRateHistory = (AutoResizeTextView)finder.castView(view, R.id.artv_year_rate_history, "field 'artvYearRateHistory'");
    }

    /**
     * Clears the same fields that bind set, in the same order, so the fragment keeps no references
     * to the destroyed view hierarchy; the views themselves are left as they are.
     */
    @Override
    public void unbind(T target) {
        // After this line layoutRefresh is null, which is the signal the fragment's delayed task
        // and request callbacks check before they touch the UI.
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
        target.artvForcePrice = null;
        target.artvYearRateRun = null;
        target.artvYearRateHistory = null;
    }
}
