/*
 * Looks up the search screen's list, search field and empty-state text by resource id and assigns
 * them to the activity's fields. bind uses the finder's required lookup for each view, and unbind
 * nulls the same three fields so the activity stops holding them.
 */
package com.welvivia.mytoken.search;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchCoinByMarketActivity$$ViewBinder<T extends com.welvivia.mytoken.search.SearchCoinByMarketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument names the target field and is passed alongside the id for each required
    // lookup and cast.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.lvList = null;
    target.etSearch = null;
    target.tvEmpty = null;
  }
}
