/*
 * Wires the five view fields of SearchExchangeActivity for ButterKnife. bind finds each required
 * id and casts it to the declared field type, so the search box must be a SearchEditText, the list
 * a QuoteListView and both containers LinearLayouts. unbind sets all five fields back to null,
 * after which the activity must not use them.
 */
package com.welvivia.mytoken.quote.worldquote.myexchange;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchExchangeActivity$$ViewBinder<T extends com.welvivia.mytoken.quote.worldquote.myexchange.SearchExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.etSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    target.layoutSearch = finder.castView(finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'"), R.id.layout_search, "field 'layoutSearch'");
    target.lvList = finder.castView(finder.findRequiredView(source, R.id.lv_list, "field 'lvList'"), R.id.lv_list, "field 'lvList'");
    target.tvEmpty = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
    target.layoutContent = finder.castView(finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'"), R.id.layout_content, "field 'layoutContent'");
  }

  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.layoutSearch = null;
    target.lvList = null;
    target.tvEmpty = null;
    target.layoutContent = null;
  }
}
