/*
 * Connects each view field of the grid-creation screen to its layout view, and later releases
 * those views. bind looks up every view by resource id in the given source through the Finder,
 * casts it to the field's declared type and stores it on the target. The quoted text passed with
 * each call names the field for the error message. unbind sets the same fields back to null, so
 * the target must not touch its views after unbinding until bind runs again.
 */
package com.welvivia.mytoken.wallet.contractgrid;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * Generic over the activity type, so a subclass of the screen binds through the same code. The
 * fields are written from this class, so the activity must declare them with at least package
 * visibility; private fields would not compile here.
 */
public class CreateContractGridActivity$$ViewBinder<T extends CreateContractGridActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup, and each findRequiredView result is
    // consumed by the castView call right after it.
    View view;
    // findRequiredView is the required variant, so a layout without one of these ids fails the
    // bind at once instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.tv_pair, "field 'tvPair'");
    // The target type of castView is inferred from the assignment; a view of another class under
    // this id fails here.
    target.tvPair = finder.castView(view, R.id.tv_pair, "field 'tvPair'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.iv_kline, "field 'ivKline'");
    target.ivKline = finder.castView(view, R.id.iv_kline, "field 'ivKline'");
    view = finder.findRequiredView(source, R.id.et_lowest_price, "field 'etLowestPrice'");
    target.etLowestPrice = finder.castView(view, R.id.et_lowest_price, "field 'etLowestPrice'");
    view = finder.findRequiredView(source, R.id.lowest_price_tips, "field 'lowestPriceTips'");
    target.lowestPriceTips = finder.castView(view, R.id.lowest_price_tips, "field 'lowestPriceTips'");
    view = finder.findRequiredView(source, R.id.et_highest_price, "field 'etHighestPrice'");
    target.etHighestPrice = finder.castView(view, R.id.et_highest_price, "field 'etHighestPrice'");
    view = finder.findRequiredView(source, R.id.highest_price_tips, "field 'highestPriceTips'");
    target.highestPriceTips = finder.castView(view, R.id.highest_price_tips, "field 'highestPriceTips'");
    view = finder.findRequiredView(source, R.id.et_grid_rate, "field 'etGridRate'");
    target.etGridRate = finder.castView(view, R.id.et_grid_rate, "field 'etGridRate'");
    view = finder.findRequiredView(source, R.id.rate_tips, "field 'rateTips'");
    target.rateTips = finder.castView(view, R.id.rate_tips, "field 'rateTips'");
    view = finder.findRequiredView(source, R.id.et_invested, "field 'etInvested'");
    target.etInvested = finder.castView(view, R.id.et_invested, "field 'etInvested'");
    view = finder.findRequiredView(source, R.id.tv_available, "field 'tvAvailable'");
    target.tvAvailable = finder.castView(view, R.id.tv_available, "field 'tvAvailable'");
    view = finder.findRequiredView(source, R.id.tv_advanced_setting, "field 'tvAdvancedSetting'");
    target.tvAdvancedSetting = finder.castView(view, R.id.tv_advanced_setting, "field 'tvAdvancedSetting'");
    view = finder.findRequiredView(source, R.id.et_tp, "field 'etTp'");
    target.etTp = finder.castView(view, R.id.et_tp, "field 'etTp'");
    view = finder.findRequiredView(source, R.id.ll_tp, "field 'llTp'");
    target.llTp = finder.castView(view, R.id.ll_tp, "field 'llTp'");
    view = finder.findRequiredView(source, R.id.tp_tips, "field 'tpTips'");
    target.tpTips = finder.castView(view, R.id.tp_tips, "field 'tpTips'");
    view = finder.findRequiredView(source, R.id.et_sl, "field 'etSl'");
    target.etSl = finder.castView(view, R.id.et_sl, "field 'etSl'");
    view = finder.findRequiredView(source, R.id.ll_sl, "field 'llSl'");
    target.llSl = finder.castView(view, R.id.ll_sl, "field 'llSl'");
    view = finder.findRequiredView(source, R.id.sl_tips, "field 'slTips'");
    target.slTips = finder.castView(view, R.id.sl_tips, "field 'slTips'");
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw'");
    target.btnWithdraw = finder.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'");
    view = finder.findRequiredView(source, R.id.bond_tips, "field 'bondTips'");
    target.bondTips = finder.castView(view, R.id.bond_tips, "field 'bondTips'");
    // The direction buttons and their group are bound separately because the activity reads
    // rb1.isChecked() directly and listens on rg1.
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.rg1, "field 'rg1'");
    target.rg1 = finder.castView(view, R.id.rg1, "field 'rg1'");
    // Five leverage buttons whose ids the activity's rgLeverage listener maps to leverage 1 to 5.
    view = finder.findRequiredView(source, R.id.rb_leverage1, "field 'rbLeverage1'");
    target.rbLeverage1 = finder.castView(view, R.id.rb_leverage1, "field 'rbLeverage1'");
    view = finder.findRequiredView(source, R.id.rb_leverage2, "field 'rbLeverage2'");
    target.rbLeverage2 = finder.castView(view, R.id.rb_leverage2, "field 'rbLeverage2'");
    view = finder.findRequiredView(source, R.id.rb_leverage3, "field 'rbLeverage3'");
    target.rbLeverage3 = finder.castView(view, R.id.rb_leverage3, "field 'rbLeverage3'");
    view = finder.findRequiredView(source, R.id.rb_leverage4, "field 'rbLeverage4'");
    target.rbLeverage4 = finder.castView(view, R.id.rb_leverage4, "field 'rbLeverage4'");
    view = finder.findRequiredView(source, R.id.rb_leverage5, "field 'rbLeverage5'");
    target.rbLeverage5 = finder.castView(view, R.id.rb_leverage5, "field 'rbLeverage5'");
    view = finder.findRequiredView(source, R.id.rg_leverage, "field 'rgLeverage'");
    target.rgLeverage = finder.castView(view, R.id.rg_leverage, "field 'rgLeverage'");
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge'");
    target.tvRecharge = finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'");
    // The resource id is spelled scrollview while the field is scrollView; the description string
    // follows the field.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
  }

  /**
   * Clears every field that bind set, in the same order, so the views can be collected along with
   * the activity. Listeners already attached to those views stay on them.
   */
  @Override
  public void unbind(T target) {
    target.tvPair = null;
    target.tvPrice = null;
    target.ivKline = null;
    target.etLowestPrice = null;
    target.lowestPriceTips = null;
    target.etHighestPrice = null;
    target.highestPriceTips = null;
    target.etGridRate = null;
    target.rateTips = null;
    target.etInvested = null;
    target.tvAvailable = null;
    target.tvAdvancedSetting = null;
    target.etTp = null;
    target.llTp = null;
    target.tpTips = null;
    target.etSl = null;
    target.llSl = null;
    target.slTips = null;
    target.btnWithdraw = null;
    target.bondTips = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rg1 = null;
    target.rbLeverage1 = null;
    target.rbLeverage2 = null;
    target.rbLeverage3 = null;
    target.rbLeverage4 = null;
    target.rbLeverage5 = null;
    target.rgLeverage = null;
    target.tvRecharge = null;
    target.scrollView = null;
  }
}
