/*
 * Wires the views of an inflated long/short layout into the matching fields of
 * FutureLongShortFragment and clears them again. bind looks up each id under the given source,
 * casts the found view to the field's type and assigns it, and unbind sets the same fields back to
 * null. The fragment calls ButterKnife.bind from onCreateView and ButterKnife.unbind from
 * onDestroyView, so the fields hold views only between those two calls. Any view field added to
 * the fragment needs a matching line in both methods.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * T is bounded by FutureLongShortFragment so the binder can write the fragment's package-private
 * view fields directly; a subclass of the fragment reuses the same bindings.
 */
public class FutureLongShortFragment$$ViewBinder<T extends FutureLongShortFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each of the 24 lookups is required: if an id is absent under source, findRequiredView throws
     * with the quoted field name in its message, so bind stops at the first missing view and
     * leaves the later fields unset. castView then converts the found View to the declared field
     * type, for example R.id.rg into the RadioGroup field rg.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.rb1 = finder.castView((View) finder.findRequiredView(source, R.id.rb1, "field 'rb1'"), R.id.rb1, "field 'rb1'");
        target.rb2 = finder.castView((View) finder.findRequiredView(source, R.id.rb2, "field 'rb2'"), R.id.rb2, "field 'rb2'");
        target.rb3 = finder.castView((View) finder.findRequiredView(source, R.id.rb3, "field 'rb3'"), R.id.rb3, "field 'rb3'");
        target.rb4 = finder.castView((View) finder.findRequiredView(source, R.id.rb4, "field 'rb4'"), R.id.rb4, "field 'rb4'");
        target.rg = finder.castView((View) finder.findRequiredView(source, R.id.rg, "field 'rg'"), R.id.rg, "field 'rg'");
        // Layout ids use underscores while fields use camel case, so R.id.rv_long_short feeds
        // rvLongShort; the quoted text only appears in error messages.
        target.rvLongShort = finder.castView((View) finder.findRequiredView(source, R.id.rv_long_short, "field 'rvLongShort'"), R.id.rv_long_short, "field 'rvLongShort'");
        target.pointView = finder.castView((View) finder.findRequiredView(source, R.id.pointView, "field 'pointView'"), R.id.pointView, "field 'pointView'");
        target.rvHolderList = finder.castView((View) finder.findRequiredView(source, R.id.rv_holder_list, "field 'rvHolderList'"), R.id.rv_holder_list, "field 'rvHolderList'");
        target.tvShare = finder.castView((View) finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'"), R.id.tv_share, "field 'tvShare'");
        target.tvDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
        target.tvRound = finder.castView((View) finder.findRequiredView(source, R.id.tv_round, "field 'tvRound'"), R.id.tv_round, "field 'tvRound'");
        target.llShare = finder.castView((View) finder.findRequiredView(source, R.id.ll_share, "field 'llShare'"), R.id.ll_share, "field 'llShare'");
        target.tvSymbol = finder.castView((View) finder.findRequiredView(source, R.id.tv_symbol, "field 'tvSymbol'"), R.id.tv_symbol, "field 'tvSymbol'");
        target.tvBinanceUsdtIntro = finder.castView((View) finder.findRequiredView(source, R.id.tv_binance_usdt_intro, "field 'tvBinanceUsdtIntro'"), R.id.tv_binance_usdt_intro, "field 'tvBinanceUsdtIntro'");
        target.tvBinanceUsdtIntro2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_binance_usdt_intro2, "field 'tvBinanceUsdtIntro2'"), R.id.tv_binance_usdt_intro2, "field 'tvBinanceUsdtIntro2'");
        target.tvBinanceCoinIntro = finder.castView((View) finder.findRequiredView(source, R.id.tv_binance_coin_intro, "field 'tvBinanceCoinIntro'"), R.id.tv_binance_coin_intro, "field 'tvBinanceCoinIntro'");
        target.tvBinanceCoinIntro2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_binance_coin_intro2, "field 'tvBinanceCoinIntro2'"), R.id.tv_binance_coin_intro2, "field 'tvBinanceCoinIntro2'");
        target.tvHuobiUsdtIntro = finder.castView((View) finder.findRequiredView(source, R.id.tv_huobi_usdt_intro, "field 'tvHuobiUsdtIntro'"), R.id.tv_huobi_usdt_intro, "field 'tvHuobiUsdtIntro'");
        target.tvHuobiUsdtIntro2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_huobi_usdt_intro2, "field 'tvHuobiUsdtIntro2'"), R.id.tv_huobi_usdt_intro2, "field 'tvHuobiUsdtIntro2'");
        target.tvHuobiCoinIntro = finder.castView((View) finder.findRequiredView(source, R.id.tv_huobi_coin_intro, "field 'tvHuobiCoinIntro'"), R.id.tv_huobi_coin_intro, "field 'tvHuobiCoinIntro'");
        target.tvHuobiCoinIntro2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_huobi_coin_intro2, "field 'tvHuobiCoinIntro2'"), R.id.tv_huobi_coin_intro2, "field 'tvHuobiCoinIntro2'");
        target.tvOkxIntro = finder.castView((View) finder.findRequiredView(source, R.id.tv_okx_intro, "field 'tvOkxIntro'"), R.id.tv_okx_intro, "field 'tvOkxIntro'");
        target.tvOkxIntro2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_okx_intro2, "field 'tvOkxIntro2'"), R.id.tv_okx_intro2, "field 'tvOkxIntro2'");
        target.llLongShortLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_long_short_layout, "field 'llLongShortLayout'"), R.id.ll_long_short_layout, "field 'llLongShortLayout'");
    }

    /**
     * Nulls the same 24 fields that bind set, so the fragment stops holding its views once they
     * are destroyed. The fragment's request callback checks tvSymbol for null to detect this state
     * and skip late responses.
     */
    @Override
    public void unbind(T target) {
        target.rb1 = null;
        target.rb2 = null;
        target.rb3 = null;
        target.rb4 = null;
        target.rg = null;
        target.rvLongShort = null;
        target.pointView = null;
        target.rvHolderList = null;
        target.tvShare = null;
        target.tvDate = null;
        target.tvRound = null;
        target.llShare = null;
        target.tvSymbol = null;
        target.tvBinanceUsdtIntro = null;
        target.tvBinanceUsdtIntro2 = null;
        target.tvBinanceCoinIntro = null;
        target.tvBinanceCoinIntro2 = null;
        target.tvHuobiUsdtIntro = null;
        target.tvHuobiUsdtIntro2 = null;
        target.tvHuobiCoinIntro = null;
        target.tvHuobiCoinIntro2 = null;
        target.tvOkxIntro = null;
        target.tvOkxIntro2 = null;
        target.llLongShortLayout = null;
    }
}
