/*
 * Binds the view fields of SearchActivity to views looked up by resource id, and clears them
 * again. bind asks the Finder for each required id and casts the view to the field's declared
 * type. The string passed with each id names the field, for use in the Finder's error message.
 * unbind sets the same nine fields back to null so that the activity holds no views after
 * unbinding.
 */
package com.welvivia.mytoken.search;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any one of these ids fails binding
   * instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    // The empty field is declared as a plain View, so it is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = view;
    view = finder.findRequiredView(source, R.id.btn_to_moon, "field 'btnToMoon'");
    target.btnToMoon = finder.castView(view, R.id.btn_to_moon, "field 'btnToMoon'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.lv_expand, "field 'lvExpand'");
    target.lvExpand = finder.castView(view, R.id.lv_expand, "field 'lvExpand'");
    view = finder.findRequiredView(source, R.id.pair_list_view, "field 'pairListView'");
    target.pairListView = finder.castView(view, R.id.pair_list_view, "field 'pairListView'");
  }

  /**
   * This method has to null exactly the fields that bind sets, so a field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.lvList = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.layoutSearch = null;
    target.empty = null;
    target.btnToMoon = null;
    target.layoutContent = null;
    target.lvExpand = null;
    target.pairListView = null;
  }
}
