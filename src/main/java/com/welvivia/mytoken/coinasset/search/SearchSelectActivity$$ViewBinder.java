/*
 * Looks up each widget of the coin and exchange search screen by its resource id and stores it in
 * the matching package-private field of a SearchSelectActivity, then clears those fields again on
 * unbind. The lookups are required ones, so bind fails when the inflated layout lacks any of these
 * ids, and it must run after the content view is set.
 */
package com.welvivia.mytoken.coinasset.search;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchSelectActivity$$ViewBinder<T extends SearchSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    // The empty and layoutNone fields are declared as plain View, so the found view is stored
    // without a castView step.
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = view;
    view = finder.findRequiredView(source, R.id.btn_to_moon, "field 'btnToMoon'");
    target.btnToMoon = finder.castView(view, R.id.btn_to_moon, "field 'btnToMoon'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.lv_expand, "field 'lvExpand'");
    target.lvExpand = finder.castView(view, R.id.lv_expand, "field 'lvExpand'");
    view = finder.findRequiredView(source, R.id.layout_none, "field 'layoutNone'");
    target.layoutNone = view;
  }

  /**
   * Setting every bound field to null stops the activity from holding these views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.tvSearch = null;
    target.layoutSearch = null;
    target.lvList = null;
    target.empty = null;
    target.btnToMoon = null;
    target.layoutContent = null;
    target.lvExpand = null;
    target.layoutNone = null;
  }
}
