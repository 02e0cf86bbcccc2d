/*
 * Connects the apply-lead-trader screen's view fields to the views in its inflated layout, then
 * clears them again. bind looks up each of nine views by resource id in the given source and casts
 * it to the field's type. unbind sets those same nine fields back to null. ButterKnife.bind in the
 * activity's onCreate leads to bind, and ButterKnife.unbind in destroy leads to unbind, so the
 * fields hold views only between those two calls.
 */
package com.welvivia.mytoken.copytrade.applyleadtrader;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ApplyLeadTraderActivity$$ViewBinder<T extends ApplyLeadTraderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids makes binding throw
   * instead of leaving that field null. The quoted text names the field in that error. Each
   * find-and-cast pair stands alone, so the pairs can be in any order.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_apply_lead_trader_condition1, "field 'iv_apply_lead_trader_condition1'");
    target.iv_apply_lead_trader_condition1 = finder.castView(view, R.id.iv_apply_lead_trader_condition1, "field 'iv_apply_lead_trader_condition1'");
    view = finder.findRequiredView(source, R.id.iv_apply_lead_trader_condition2, "field 'iv_apply_lead_trader_condition2'");
    target.iv_apply_lead_trader_condition2 = finder.castView(view, R.id.iv_apply_lead_trader_condition2, "field 'iv_apply_lead_trader_condition2'");
    view = finder.findRequiredView(source, R.id.iv_apply_lead_trader_condition3, "field 'iv_apply_lead_trader_condition3'");
    target.iv_apply_lead_trader_condition3 = finder.castView(view, R.id.iv_apply_lead_trader_condition3, "field 'iv_apply_lead_trader_condition3'");
    view = finder.findRequiredView(source, R.id.iv_apply_lead_trader_condition4, "field 'iv_apply_lead_trader_condition4'");
    target.iv_apply_lead_trader_condition4 = finder.castView(view, R.id.iv_apply_lead_trader_condition4, "field 'iv_apply_lead_trader_condition4'");
    view = finder.findRequiredView(source, R.id.et_area_code, "field 'et_area_code'");
    target.et_area_code = finder.castView(view, R.id.et_area_code, "field 'et_area_code'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number'");
    target.et_phone_number = finder.castView(view, R.id.et_phone_number, "field 'et_phone_number'");
    view = finder.findRequiredView(source, R.id.et_trade_style, "field 'et_trade_style'");
    target.et_trade_style = finder.castView(view, R.id.et_trade_style, "field 'et_trade_style'");
    view = finder.findRequiredView(source, R.id.tv_apply, "field 'tv_apply'");
    target.tv_apply = finder.castView(view, R.id.tv_apply, "field 'tv_apply'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the activity stops referencing its views once
   * destroyed. Using any of these fields afterwards throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.iv_apply_lead_trader_condition1 = null;
    target.iv_apply_lead_trader_condition2 = null;
    target.iv_apply_lead_trader_condition3 = null;
    target.iv_apply_lead_trader_condition4 = null;
    target.et_area_code = null;
    target.et_phone_number = null;
    target.et_trade_style = null;
    target.tv_apply = null;
  }
}
