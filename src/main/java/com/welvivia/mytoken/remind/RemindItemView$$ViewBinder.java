/*
 * Binds each view field of RemindItemView from the inflated layout by resource id and releases
 * those references again. RemindItemView inflates its layout and then calls
 * ButterKnife.bind(this), which runs bind here. Its fields must therefore be package-visible,
 * since this class assigns them directly.
 */
package com.welvivia.mytoken.remind;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class RemindItemView$$ViewBinder<T extends RemindItemView> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView looks the id up under source and fails with an error quoting
   * the field text if the view is absent. castView then casts it to the field's declared type, so
   * a layout change that alters a view's class breaks binding at this point rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvMarketName = finder.castView(finder.findRequiredView(source, R.id.tv_market_name, "field 'tvMarketName'"), R.id.tv_market_name, "field 'tvMarketName'");
    target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvPriceEqual = finder.castView(finder.findRequiredView(source, R.id.tv_price_equal, "field 'tvPriceEqual'"), R.id.tv_price_equal, "field 'tvPriceEqual'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvAnchor = finder.castView(finder.findRequiredView(source, R.id.tv_anchor, "field 'tvAnchor'"), R.id.tv_anchor, "field 'tvAnchor'");
    target.tvPercent = finder.castView(finder.findRequiredView(source, R.id.tv_percent, "field 'tvPercent'"), R.id.tv_percent, "field 'tvPercent'");
    target.switchRemind = finder.castView(finder.findRequiredView(source, R.id.switch_remind, "field 'switchRemind'"), R.id.switch_remind, "field 'switchRemind'");
    target.etDownLimit = finder.castView(finder.findRequiredView(source, R.id.et_down_limit, "field 'etDownLimit'"), R.id.et_down_limit, "field 'etDownLimit'");
    target.tvAnchorTag = finder.castView(finder.findRequiredView(source, R.id.tv_anchor_tag, "field 'tvAnchorTag'"), R.id.tv_anchor_tag, "field 'tvAnchorTag'");
    target.tvDownLimitEqual = finder.castView(finder.findRequiredView(source, R.id.tv_down_limit_equal, "field 'tvDownLimitEqual'"), R.id.tv_down_limit_equal, "field 'tvDownLimitEqual'");
    target.etDownPercentLimit = finder.castView(finder.findRequiredView(source, R.id.et_down_percent_limit, "field 'etDownPercentLimit'"), R.id.et_down_percent_limit, "field 'etDownPercentLimit'");
    // The down and up limit groups are bound as LinearLayouts, matching the field types in
    // RemindItemView.
    target.layoutDown = finder.castView(finder.findRequiredView(source, R.id.layout_down, "field 'layoutDown'"), R.id.layout_down, "field 'layoutDown'");
    target.etUpLimit = finder.castView(finder.findRequiredView(source, R.id.et_up_limit, "field 'etUpLimit'"), R.id.et_up_limit, "field 'etUpLimit'");
    target.tvAnchorTagUp = finder.castView(finder.findRequiredView(source, R.id.tv_anchor_tag_up, "field 'tvAnchorTagUp'"), R.id.tv_anchor_tag_up, "field 'tvAnchorTagUp'");
    target.tvUpLimitEqual = finder.castView(finder.findRequiredView(source, R.id.tv_up_limit_equal, "field 'tvUpLimitEqual'"), R.id.tv_up_limit_equal, "field 'tvUpLimitEqual'");
    target.etUpPercentLimit = finder.castView(finder.findRequiredView(source, R.id.et_up_percent_limit, "field 'etUpPercentLimit'"), R.id.et_up_percent_limit, "field 'etUpPercentLimit'");
    target.layoutUp = finder.castView(finder.findRequiredView(source, R.id.layout_up, "field 'layoutUp'"), R.id.layout_up, "field 'layoutUp'");
  }

  /**
   * Sets every bound field to null so the target no longer holds the views. Any use of these
   * fields after unbind would meet null.
   */
  @Override
  public void unbind(T target) {
    target.tvMarketName = null;
    target.tvPrice = null;
    target.tvPriceEqual = null;
    target.tvName = null;
    target.tvAnchor = null;
    target.tvPercent = null;
    target.switchRemind = null;
    target.etDownLimit = null;
    target.tvAnchorTag = null;
    target.tvDownLimitEqual = null;
    target.etDownPercentLimit = null;
    target.layoutDown = null;
    target.etUpLimit = null;
    target.tvAnchorTagUp = null;
    target.tvUpLimitEqual = null;
    target.etUpPercentLimit = null;
    target.layoutUp = null;
  }
}
