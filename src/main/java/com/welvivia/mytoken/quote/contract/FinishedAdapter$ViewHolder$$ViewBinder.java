/*
 * Copies the views of one finished-record row into the fields of FinishedAdapter.ViewHolder and
 * later releases them. bind looks up each of the 28 views by its resource id inside the row, casts
 * it to the type of the holder field and stores it; unbind sets the same 28 fields back to null.
 * The holder's constructor reaches bind through ButterKnife.bind(this, view). That call has to
 * finish before onBindDataViewHolder touches any field, or the fields are still null.
 */
package com.welvivia.mytoken.quote.contract;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * ButterKnife finds this class by the holder's class name followed by $$ViewBinder, so renaming or
 * moving FinishedAdapter.ViewHolder needs the same change here. Sharing the holder's package lets
 * the assignments below reach its package-private fields.
 */
public class FinishedAdapter$ViewHolder$$ViewBinder<T extends FinishedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * For each field, findRequiredView searches source, the inflated row view, for the id and
     * throws with the quoted "field '...'" text in its message when the id is absent. castView
     * then converts the view to the field's declared type and reports a mismatch with the same
     * text. A layout that lacks one of these ids, or holds a different widget class, therefore
     * fails when the row is created, not later with a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvEarnings = finder.castView((View) finder.findRequiredView(source, R.id.tv_earnings, "field 'tvEarnings'"), R.id.tv_earnings, "field 'tvEarnings'");
        target.ivMore = finder.castView((View) finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'"), R.id.iv_more, "field 'ivMore'");
        target.tvSell = finder.castView((View) finder.findRequiredView(source, R.id.tv_sell, "field 'tvSell'"), R.id.tv_sell, "field 'tvSell'");
        target.tvTimeSell = finder.castView((View) finder.findRequiredView(source, R.id.tv_time_sell, "field 'tvTimeSell'"), R.id.tv_time_sell, "field 'tvTimeSell'");
        target.artvSellPriceToday = finder.castView((View) finder.findRequiredView(source, R.id.artv_sell_price_today, "field 'artvSellPriceToday'"), R.id.artv_sell_price_today, "field 'artvSellPriceToday'");
        target.artvSellAmount = finder.castView((View) finder.findRequiredView(source, R.id.artv_sell_amount, "field 'artvSellAmount'"), R.id.artv_sell_amount, "field 'artvSellAmount'");
        target.artvSellMarketTradeValue = finder.castView((View) finder.findRequiredView(source, R.id.artv_sell_market_trade_value, "field 'artvSellMarketTradeValue'"), R.id.artv_sell_market_trade_value, "field 'artvSellMarketTradeValue'");
        target.artvSellServiceCharge = finder.castView((View) finder.findRequiredView(source, R.id.artv_sell_service_charge, "field 'artvSellServiceCharge'"), R.id.artv_sell_service_charge, "field 'artvSellServiceCharge'");
        target.llMoreSell = finder.castView((View) finder.findRequiredView(source, R.id.ll_more_sell, "field 'llMoreSell'"), R.id.ll_more_sell, "field 'llMoreSell'");
        target.tvSellPriceToday = finder.castView((View) finder.findRequiredView(source, R.id.tv_sell_price_today, "field 'tvSellPriceToday'"), R.id.tv_sell_price_today, "field 'tvSellPriceToday'");
        target.tvSellAmount = finder.castView((View) finder.findRequiredView(source, R.id.tv_sell_amount, "field 'tvSellAmount'"), R.id.tv_sell_amount, "field 'tvSellAmount'");
        target.tvSellMarketTradeValue = finder.castView((View) finder.findRequiredView(source, R.id.tv_sell_market_trade_value, "field 'tvSellMarketTradeValue'"), R.id.tv_sell_market_trade_value, "field 'tvSellMarketTradeValue'");
        target.tvSellServiceCharge = finder.castView((View) finder.findRequiredView(source, R.id.tv_sell_service_charge, "field 'tvSellServiceCharge'"), R.id.tv_sell_service_charge, "field 'tvSellServiceCharge'");
        // rlMoreSell and rlMoreBuy are the two panels that onBindDataViewHolder switches between
        // VISIBLE and GONE. Both are shown for a two-entry record, and only the matching side for
        // a one-entry record.
        target.rlMoreSell = finder.castView((View) finder.findRequiredView(source, R.id.rl_more_sell, "field 'rlMoreSell'"), R.id.rl_more_sell, "field 'rlMoreSell'");
        // From here the buy fields mirror the sell fields one for one, with buy in place of sell
        // in each id. The adapter fills them for every entry whose order_side is not 2.
        target.tvBuy = finder.castView((View) finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'"), R.id.tv_buy, "field 'tvBuy'");
        target.tvTimeBuy = finder.castView((View) finder.findRequiredView(source, R.id.tv_time_buy, "field 'tvTimeBuy'"), R.id.tv_time_buy, "field 'tvTimeBuy'");
        target.artvBuyPriceToday = finder.castView((View) finder.findRequiredView(source, R.id.artv_buy_price_today, "field 'artvBuyPriceToday'"), R.id.artv_buy_price_today, "field 'artvBuyPriceToday'");
        target.artvBuyAmount = finder.castView((View) finder.findRequiredView(source, R.id.artv_buy_amount, "field 'artvBuyAmount'"), R.id.artv_buy_amount, "field 'artvBuyAmount'");
        target.artvBuyMarketTradeValue = finder.castView((View) finder.findRequiredView(source, R.id.artv_buy_market_trade_value, "field 'artvBuyMarketTradeValue'"), R.id.artv_buy_market_trade_value, "field 'artvBuyMarketTradeValue'");
        target.artvBuyServiceCharge = finder.castView((View) finder.findRequiredView(source, R.id.artv_buy_service_charge, "field 'artvBuyServiceCharge'"), R.id.artv_buy_service_charge, "field 'artvBuyServiceCharge'");
        target.llMoreBuy = finder.castView((View) finder.findRequiredView(source, R.id.ll_more_buy, "field 'llMoreBuy'"), R.id.ll_more_buy, "field 'llMoreBuy'");
        target.tvBuyPriceToday = finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_price_today, "field 'tvBuyPriceToday'"), R.id.tv_buy_price_today, "field 'tvBuyPriceToday'");
        target.tvBuyAmount = finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_amount, "field 'tvBuyAmount'"), R.id.tv_buy_amount, "field 'tvBuyAmount'");
        target.tvBuyMarketTradeValue = finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_market_trade_value, "field 'tvBuyMarketTradeValue'"), R.id.tv_buy_market_trade_value, "field 'tvBuyMarketTradeValue'");
        target.tvBuyServiceCharge = finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_service_charge, "field 'tvBuyServiceCharge'"), R.id.tv_buy_service_charge, "field 'tvBuyServiceCharge'");
        target.rlMoreBuy = finder.castView((View) finder.findRequiredView(source, R.id.rl_more_buy, "field 'rlMoreBuy'"), R.id.rl_more_buy, "field 'rlMoreBuy'");
        // llMore is the expandable detail area. The adapter shows or hides it from the record's
        // isExpand flag and again on each row click.
        target.llMore = finder.castView((View) finder.findRequiredView(source, R.id.ll_more, "field 'llMore'"), R.id.ll_more, "field 'llMore'");
    }

    /**
     * unbind must clear every field that bind sets, one for one, so the holder stops pointing at
     * views of a released layout. A field added to bind without a matching null here stays
     * referenced.
     */
    @Override
    public void unbind(T target) {
        target.tvTime = null;
        target.tvEarnings = null;
        target.ivMore = null;
        target.tvSell = null;
        target.tvTimeSell = null;
        target.artvSellPriceToday = null;
        target.artvSellAmount = null;
        target.artvSellMarketTradeValue = null;
        target.artvSellServiceCharge = null;
        target.llMoreSell = null;
        target.tvSellPriceToday = null;
        target.tvSellAmount = null;
        target.tvSellMarketTradeValue = null;
        target.tvSellServiceCharge = null;
        target.rlMoreSell = null;
        target.tvBuy = null;
        target.tvTimeBuy = null;
        target.artvBuyPriceToday = null;
        target.artvBuyAmount = null;
        target.artvBuyMarketTradeValue = null;
        target.artvBuyServiceCharge = null;
        target.llMoreBuy = null;
        target.tvBuyPriceToday = null;
        target.tvBuyAmount = null;
        target.tvBuyMarketTradeValue = null;
        target.tvBuyServiceCharge = null;
        target.rlMoreBuy = null;
        target.llMore = null;
    }
}
