/*
 * Binds the eleven views of the cost edit screen into the activity's fields by resource id and
 * clears them all on unbind. Each lookup is required, so a layout that lacks any of these ids
 * fails at bind time. Most fields take the id of the same name. Two use snake_case ids: et_remark
 * goes into etRemark, and tv_money_symbol goes into tvMoneySymbol. castView converts each found
 * view to the declared field type.
 */
package com.welvivia.mytoken.coinasset.cost;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class AssetCostEditActivity$$ViewBinder<T extends AssetCostEditActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.layoutSelect, "field 'layoutSelect'");
    target.layoutSelect = finder.castView(view, R.id.layoutSelect, "field 'layoutSelect'");
    view = finder.findRequiredView(source, R.id.etCost, "field 'etCost'");
    target.etCost = finder.castView(view, R.id.etCost, "field 'etCost'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    // The id spelling differs from the field name here, so renaming either side means changing
    // this mapping.
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.tvStateTag, "field 'tvStateTag'");
    target.tvStateTag = finder.castView(view, R.id.tvStateTag, "field 'tvStateTag'");
    view = finder.findRequiredView(source, R.id.scrollSource, "field 'scrollSource'");
    target.scrollSource = finder.castView(view, R.id.scrollSource, "field 'scrollSource'");
    // Like et_remark above, this snake_case id maps onto a camelCase field.
    view = finder.findRequiredView(source, R.id.tv_money_symbol, "field 'tvMoneySymbol'");
    target.tvMoneySymbol = finder.castView(view, R.id.tv_money_symbol, "field 'tvMoneySymbol'");
  }

  /**
   * Every field bound above is set back to null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tabs = null;
    target.appbar = null;
    target.layoutSelect = null;
    target.etCost = null;
    target.tvTime = null;
    target.etRemark = null;
    target.btnSubmit = null;
    target.tvStateTag = null;
    target.scrollSource = null;
    target.tvMoneySymbol = null;
  }
}
