/*
 * Binds the views of the price reminder screen to the fields of a SettingRemindActivity and later
 * releases them. bind looks up each view by its resource id in the given source, casts it to the
 * field's declared type and assigns it, and unbind sets those same fields back to null. bind
 * therefore has to run after the layout is in place, and both methods must cover the same fields
 * so that no view reference outlives the binding.
 */
package com.welvivia.mytoken.quote.detail.remind;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * Typed on T so that any SettingRemindActivity subclass can use it; it assigns the activity's
 * package-private view fields directly.
 */
public class SettingRemindActivity$$ViewBinder<T extends SettingRemindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is assigned to its field straight
    // after it is found.
    View view;
    view = finder.findRequiredView(source, R.id.iv_remind_history, "field 'ivRemindHistory'");
    target.ivRemindHistory = finder.castView(view, R.id.iv_remind_history, "field 'ivRemindHistory'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_market, "field 'tvMarket'");
    target.tvMarket = finder.castView(view, R.id.tv_market, "field 'tvMarket'");
    view = finder.findRequiredView(source, R.id.tv_comid, "field 'tvComid'");
    target.tvComid = finder.castView(view, R.id.tv_comid, "field 'tvComid'");
    view = finder.findRequiredView(source, R.id.tv_price_currecny, "field 'tvPriceCurrecny'");
    target.tvPriceCurrecny = finder.castView(view, R.id.tv_price_currecny, "field 'tvPriceCurrecny'");
    view = finder.findRequiredView(source, R.id.tv_price_symbol, "field 'tvPriceSymbol'");
    target.tvPriceSymbol = finder.castView(view, R.id.tv_price_symbol, "field 'tvPriceSymbol'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_price_up1, "field 'tvPriceUp1'");
    target.tvPriceUp1 = finder.castView(view, R.id.tv_price_up1, "field 'tvPriceUp1'");
    view = finder.findRequiredView(source, R.id.et_price1, "field 'etPrice1'");
    target.etPrice1 = finder.castView(view, R.id.et_price1, "field 'etPrice1'");
    view = finder.findRequiredView(source, R.id.tv_legal_currency1, "field 'tvLegalCurrency1'");
    target.tvLegalCurrency1 = finder.castView(view, R.id.tv_legal_currency1, "field 'tvLegalCurrency1'");
    view = finder.findRequiredView(source, R.id.rl_legal_currency, "field 'rlLegalCurrency'");
    target.rlLegalCurrency = finder.castView(view, R.id.rl_legal_currency, "field 'rlLegalCurrency'");
    view = finder.findRequiredView(source, R.id.add_remind1, "field 'addRemind1'");
    target.addRemind1 = finder.castView(view, R.id.add_remind1, "field 'addRemind1'");
    view = finder.findRequiredView(source, R.id.tv_price_up2, "field 'tvPriceUp2'");
    target.tvPriceUp2 = finder.castView(view, R.id.tv_price_up2, "field 'tvPriceUp2'");
    view = finder.findRequiredView(source, R.id.et_price2, "field 'etPrice2'");
    target.etPrice2 = finder.castView(view, R.id.et_price2, "field 'etPrice2'");
    view = finder.findRequiredView(source, R.id.tv_legal_currency2, "field 'tvLegalCurrency2'");
    target.tvLegalCurrency2 = finder.castView(view, R.id.tv_legal_currency2, "field 'tvLegalCurrency2'");
    view = finder.findRequiredView(source, R.id.rl_legal_currency2, "field 'rlLegalCurrency2'");
    target.rlLegalCurrency2 = finder.castView(view, R.id.rl_legal_currency2, "field 'rlLegalCurrency2'");
    view = finder.findRequiredView(source, R.id.add_remind2, "field 'addRemind2'");
    target.addRemind2 = finder.castView(view, R.id.add_remind2, "field 'addRemind2'");
    view = finder.findRequiredView(source, R.id.tv_repeate, "field 'tvRepeate'");
    target.tvRepeate = finder.castView(view, R.id.tv_repeate, "field 'tvRepeate'");
    view = finder.findRequiredView(source, R.id.switch_repeate, "field 'switchRepeate'");
    target.switchRepeate = finder.castView(view, R.id.switch_repeate, "field 'switchRepeate'");
    view = finder.findRequiredView(source, R.id.rv_remind, "field 'rvRemind'");
    target.rvRemind = finder.castView(view, R.id.rv_remind, "field 'rvRemind'");
    // The three divider views are stored as plain View fields, so they are assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.tv_price_legal1, "field 'tvPriceLegal1'");
    target.tvPriceLegal1 = finder.castView(view, R.id.tv_price_legal1, "field 'tvPriceLegal1'");
    view = finder.findRequiredView(source, R.id.ll_up, "field 'llUp'");
    target.llUp = finder.castView(view, R.id.ll_up, "field 'llUp'");
    view = finder.findRequiredView(source, R.id.tv_price_legal2, "field 'tvPriceLegal2'");
    target.tvPriceLegal2 = finder.castView(view, R.id.tv_price_legal2, "field 'tvPriceLegal2'");
    view = finder.findRequiredView(source, R.id.ll_down, "field 'llDown'");
    target.llDown = finder.castView(view, R.id.ll_down, "field 'llDown'");
    view = finder.findRequiredView(source, R.id.tv_price_type, "field 'tvPriceType'");
    target.tvPriceType = finder.castView(view, R.id.tv_price_type, "field 'tvPriceType'");
    view = finder.findRequiredView(source, R.id.tv_up1, "field 'tvUp1'");
    target.tvUp1 = finder.castView(view, R.id.tv_up1, "field 'tvUp1'");
    view = finder.findRequiredView(source, R.id.tv_down1, "field 'tvDown1'");
    target.tvDown1 = finder.castView(view, R.id.tv_down1, "field 'tvDown1'");
    view = finder.findRequiredView(source, R.id.tv_amp, "field 'tvAmp'");
    target.tvAmp = finder.castView(view, R.id.tv_amp, "field 'tvAmp'");
    view = finder.findRequiredView(source, R.id.et_price3, "field 'etPrice3'");
    target.etPrice3 = finder.castView(view, R.id.et_price3, "field 'etPrice3'");
    view = finder.findRequiredView(source, R.id.add_remind3, "field 'addRemind3'");
    target.addRemind3 = finder.castView(view, R.id.add_remind3, "field 'addRemind3'");
    view = finder.findRequiredView(source, R.id.ll_amp, "field 'llAmp'");
    target.llAmp = finder.castView(view, R.id.ll_amp, "field 'llAmp'");
    // The field keeps its underscore name here, and unbind clears it under the same name.
    view = finder.findRequiredView(source, R.id.ll_tips, "field 'll_tips'");
    target.ll_tips = finder.castView(view, R.id.ll_tips, "field 'll_tips'");
  }

  @Override
  public void unbind(T target) {
    target.ivRemindHistory = null;
    target.tvPrice = null;
    target.tvMarket = null;
    target.tvComid = null;
    target.tvPriceCurrecny = null;
    target.tvPriceSymbol = null;
    target.tvType = null;
    target.tvPriceUp1 = null;
    target.etPrice1 = null;
    target.tvLegalCurrency1 = null;
    target.rlLegalCurrency = null;
    target.addRemind1 = null;
    target.tvPriceUp2 = null;
    target.etPrice2 = null;
    target.tvLegalCurrency2 = null;
    target.rlLegalCurrency2 = null;
    target.addRemind2 = null;
    target.tvRepeate = null;
    target.switchRepeate = null;
    target.rvRemind = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.tvPriceLegal1 = null;
    target.llUp = null;
    target.tvPriceLegal2 = null;
    target.llDown = null;
    target.tvPriceType = null;
    target.tvUp1 = null;
    target.tvDown1 = null;
    target.tvAmp = null;
    target.etPrice3 = null;
    target.addRemind3 = null;
    target.llAmp = null;
    target.ll_tips = null;
  }
}
