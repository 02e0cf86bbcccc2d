/*
 * Connects the views of the asset wallet layout to the fields of an AssetWalletFragment, and later
 * disconnects them, as ButterKnife.bind and ButterKnife.unbind in that fragment require. bind
 * looks up each view by resource id inside the given source and casts it to the field's declared
 * type. unbind sets the same fields back to null. Both methods must name the same fields, so a
 * view field added to the fragment needs a lookup here and a matching null assignment in unbind.
 */
package com.welvivia.mytoken.assets;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * T is bounded by AssetWalletFragment, so a subclass of the fragment reuses this binder. The
 * fields are assigned directly, so they must stay non-private and in this package.
 */
public class AssetWalletFragment$$ViewBinder<T extends com.welvivia.mytoken.assets.AssetWalletFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view handed to ButterKnife.bind, and finder searches for each id
   * within it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the quoted description names the field in that error. castView then checks the view against
    // the field's type, so a layout that uses a different widget class fails here, at bind time.
    view = finder.findRequiredView(source, R.id.tv_hide_value, "field 'tvHideValue'");
    target.tvHideValue = finder.castView(view, R.id.tv_hide_value, "field 'tvHideValue'");
    view = finder.findRequiredView(source, R.id.tv_money_big_assets, "field 'tvMoneyBigAssets'");
    target.tvMoneyBigAssets = finder.castView(view, R.id.tv_money_big_assets, "field 'tvMoneyBigAssets'");
    view = finder.findRequiredView(source, R.id.iv_recharge_asset, "field 'ivRechargeAsset'");
    target.ivRechargeAsset = finder.castView(view, R.id.iv_recharge_asset, "field 'ivRechargeAsset'");
    view = finder.findRequiredView(source, R.id.iv_mining_asset, "field 'ivMiningAsset'");
    target.ivMiningAsset = finder.castView(view, R.id.iv_mining_asset, "field 'ivMiningAsset'");
    view = finder.findRequiredView(source, R.id.iv_measure_asset, "field 'ivMeasureAsset'");
    target.ivMeasureAsset = finder.castView(view, R.id.iv_measure_asset, "field 'ivMeasureAsset'");
    view = finder.findRequiredView(source, R.id.iv_cash_asset, "field 'ivCashAsset'");
    target.ivCashAsset = finder.castView(view, R.id.iv_cash_asset, "field 'ivCashAsset'");
    view = finder.findRequiredView(source, R.id.iv_toall_asset, "field 'ivToallAsset'");
    target.ivToallAsset = finder.castView(view, R.id.iv_toall_asset, "field 'ivToallAsset'");
    view = finder.findRequiredView(source, R.id.iv_grid_ad, "field 'ivGridAd'");
    target.ivGridAd = finder.castView(view, R.id.iv_grid_ad, "field 'ivGridAd'");
    view = finder.findRequiredView(source, R.id.rv_asset, "field 'rvAsset'");
    target.rvAsset = finder.castView(view, R.id.rv_asset, "field 'rvAsset'");
    view = finder.findRequiredView(source, R.id.rl_asset, "field 'rlAsset'");
    target.rlAsset = finder.castView(view, R.id.rl_asset, "field 'rlAsset'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.tv_banner_title, "field 'tvBannerTitle'");
    target.tvBannerTitle = finder.castView(view, R.id.tv_banner_title, "field 'tvBannerTitle'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.rl_recharge_withdrawal, "field 'rlRechargeWithdrawal'");
    target.rlRechargeWithdrawal = finder.castView(view, R.id.rl_recharge_withdrawal, "field 'rlRechargeWithdrawal'");
    view = finder.findRequiredView(source, R.id.rl_convert, "field 'rlConvert'");
    target.rlConvert = finder.castView(view, R.id.rl_convert, "field 'rlConvert'");
    view = finder.findRequiredView(source, R.id.rl_xch, "field 'rlXch'");
    target.rlXch = finder.castView(view, R.id.rl_xch, "field 'rlXch'");
    view = finder.findRequiredView(source, R.id.ll_menu_bg, "field 'll_menu_bg'");
    target.ll_menu_bg = finder.castView(view, R.id.ll_menu_bg, "field 'll_menu_bg'");
  }

  /**
   * Clearing all seventeen fields drops the fragment's references to its destroyed views. This is
   * why the fragment's request callbacks test a view field for null before touching the UI.
   */
  @Override public void unbind(T target) {
    target.tvHideValue = null;
    target.tvMoneyBigAssets = null;
    target.ivRechargeAsset = null;
    target.ivMiningAsset = null;
    target.ivMeasureAsset = null;
    target.ivCashAsset = null;
    target.ivToallAsset = null;
    target.ivGridAd = null;
    target.rvAsset = null;
    target.rlAsset = null;
    target.layoutRefresh = null;
    target.tvBannerTitle = null;
    target.rvData = null;
    target.rlRechargeWithdrawal = null;
    target.rlConvert = null;
    target.rlXch = null;
    target.ll_menu_bg = null;
  }
}
