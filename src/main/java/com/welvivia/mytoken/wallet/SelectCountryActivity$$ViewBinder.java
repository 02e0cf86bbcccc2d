/*
 * Binds four views of the country picker layout into SelectCountryActivity fields and clears them
 * again. bind looks up each id in source and casts the view to the field's declared type. unbind
 * sets the same four fields to null, so the activity must not use them after unbinding.
 */
package com.welvivia.mytoken.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SelectCountryActivity$$ViewBinder<T extends com.welvivia.mytoken.wallet.SelectCountryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the quoted text
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    view = finder.findRequiredView(source, R.id.rv_asset, "field 'rvAsset'");
    target.rvAsset = finder.castView(view, R.id.rv_asset, "field 'rvAsset'");
  }

  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.tvSearch = null;
    target.layoutSearch = null;
    target.rvAsset = null;
  }
}
