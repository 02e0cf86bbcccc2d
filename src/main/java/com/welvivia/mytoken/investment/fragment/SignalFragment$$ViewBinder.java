/*
 * Connects SignalFragment's view fields to the views in its inflated layout, and later clears
 * them. bind looks up each id in source with finder.findRequiredView, casts the result with
 * castView and stores it on the target. unbind sets the same eighteen fields back to null.
 * SignalFragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView,
 * so these fields hold views only between those two calls.
 */
package com.welvivia.mytoken.investment.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * T is bounded by SignalFragment and shares its package, so its package-private view fields can be
 * assigned directly.
 */
public class SignalFragment$$ViewBinder<T extends SignalFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // view is reused for every lookup; only the cast result is kept on the target.
        view = (View) finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
        view = (View) finder.findRequiredView(source, R.id.ll_child, "field 'llChild'");
        target.llChild = finder.castView(view, R.id.ll_child, "field 'llChild'");
        view = (View) finder.findRequiredView(source, R.id.tv_trade_pair, "field 'tvTradePair'");
        target.tvTradePair = finder.castView(view, R.id.tv_trade_pair, "field 'tvTradePair'");
        view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_action_type, "field 'tvActionType'");
        target.tvActionType = finder.castView(view, R.id.tv_action_type, "field 'tvActionType'");
        view = (View) finder.findRequiredView(source, R.id.tv_trading_at, "field 'tvTradingAt'");
        target.tvTradingAt = finder.castView(view, R.id.tv_trading_at, "field 'tvTradingAt'");
        view = (View) finder.findRequiredView(source, R.id.ll_trade_signal, "field 'llTradeSignal'");
        target.llTradeSignal = finder.castView(view, R.id.ll_trade_signal, "field 'llTradeSignal'");
        view = (View) finder.findRequiredView(source, R.id.tv_exchange_word, "field 'tvExchangeWord'");
        target.tvExchangeWord = finder.castView(view, R.id.tv_exchange_word, "field 'tvExchangeWord'");
        view = (View) finder.findRequiredView(source, R.id.tv_remind_word, "field 'tvRemindWord'");
        target.tvRemindWord = finder.castView(view, R.id.tv_remind_word, "field 'tvRemindWord'");
        view = (View) finder.findRequiredView(source, R.id.switch_price, "field 'switchPrice'");
        target.switchPrice = finder.castView(view, R.id.switch_price, "field 'switchPrice'");
        view = (View) finder.findRequiredView(source, R.id.iv_remind, "field 'ivRemind'");
        target.ivRemind = finder.castView(view, R.id.iv_remind, "field 'ivRemind'");
        view = (View) finder.findRequiredView(source, R.id.kLineChartView, "field 'mKLineChartView'");
        target.mKLineChartView = finder.castView(view, R.id.kLineChartView, "field 'mKLineChartView'");
        view = (View) finder.findRequiredView(source, R.id.nsv_root, "field 'nsvRoot'");
        target.nsvRoot = finder.castView(view, R.id.nsv_root, "field 'nsvRoot'");
        view = (View) finder.findRequiredView(source, R.id.tv_market_name, "field 'tvMarketName'");
        target.tvMarketName = finder.castView(view, R.id.tv_market_name, "field 'tvMarketName'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_period, "field 'tvPeriod'");
        target.tvPeriod = finder.castView(view, R.id.tv_period, "field 'tvPeriod'");
        // castView returns the type of the field it is assigned to, here CardView, so a view of
        // another class under cv_buy fails here rather than at first use.
        view = (View) finder.findRequiredView(source, R.id.cv_buy, "field 'cvBuy'");
        target.cvBuy = finder.castView(view, R.id.cv_buy, "field 'cvBuy'");
        view = (View) finder.findRequiredView(source, R.id.cv_sell, "field 'cvSell'");
        target.cvSell = finder.castView(view, R.id.cv_sell, "field 'cvSell'");
    }

    @Override
    public void unbind(T target) {
        target.rvData = null;
        target.llChild = null;
        target.tvTradePair = null;
        target.tvPrice = null;
        target.tvActionType = null;
        target.tvTradingAt = null;
        target.llTradeSignal = null;
        target.tvExchangeWord = null;
        target.tvRemindWord = null;
        target.switchPrice = null;
        target.ivRemind = null;
        target.mKLineChartView = null;
        target.nsvRoot = null;
        target.tvMarketName = null;
        target.tvName = null;
        target.tvPeriod = null;
        target.cvBuy = null;
        target.cvSell = null;
    }
}
