/*
 * Butter Knife binder for SearchPostCardFragment. Bind finds the list, the empty-state frame and
 * the button by id and casts each into its field, failing if any id is absent. Unbind nulls all
 * three, so the fragment can test rvData for null once its view is gone.
 */
package com.welvivia.mytoken.search.results.news;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchPostCardFragment$$ViewBinder<T extends SearchPostCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
    target.layoutEmpty = finder.castView(view, R.id.layoutEmpty, "field 'layoutEmpty'");
    view = finder.findRequiredView(source, R.id.btn_to_moon, "field 'btnToMoon'");
    target.btnToMoon = finder.castView(view, R.id.btn_to_moon, "field 'btnToMoon'");
  }

  @Override public void unbind(T target) {
    target.rvData = null;
    target.layoutEmpty = null;
    target.btnToMoon = null;
  }
}
