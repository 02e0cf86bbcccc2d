/*
 * Binds the logo image and name text of one search result row into a
 * SearchSelectAdapter.ViewHolder by resource id, and unbind clears both fields.
 */
package com.welvivia.mytoken.coinasset.search;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchSelectAdapter$ViewHolder$$ViewBinder<T extends SearchSelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  /**
   * Nulls both view fields so the holder stops referencing the row views.
   */
  @Override public void unbind(T target) {
    target.imgLogo = null;
    target.tvName = null;
  }
}
