/*
 * Wires the three view fields of MyExchangeActivity for ButterKnife. bind looks up each required
 * id in the source and casts it to the field's type. unbind sets the same fields back to null so
 * the activity no longer holds the views.
 */
package com.welvivia.mytoken.quote.worldquote.myexchange;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MyExchangeActivity$$ViewBinder<T extends com.welvivia.mytoken.quote.worldquote.myexchange.MyExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when an id is absent, so the activity layout must contain all three
    // ids.
    target.tvTips = finder.castView(finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'"), R.id.tv_tips, "field 'tvTips'");
    target.lvSelf = finder.castView(finder.findRequiredView(source, R.id.lv_self, "field 'lvSelf'"), R.id.lv_self, "field 'lvSelf'");
    target.layoutRefresh = finder.castView(finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.tvTips = null;
    target.lvSelf = null;
    target.layoutRefresh = null;
  }
}
