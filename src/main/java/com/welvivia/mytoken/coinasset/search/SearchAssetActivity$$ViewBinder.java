/*
 * Binds the search screen's views onto the activity. bind looks up the search field, search label,
 * search bar container and result list by resource id, requiring each to exist. It casts them into
 * the activity's fields, which onCreate configures right after binding. unbind nulls all four.
 */
package com.welvivia.mytoken.coinasset.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.SearchEditText;

public class SearchAssetActivity$$ViewBinder<T extends SearchAssetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    view = finder.findRequiredView(source, R.id.rv_asset, "field 'rvAsset'");
    // rvAsset is cast to RecyclerView here; the activity then sets its layout manager, divider and
    // adapters.
    target.rvAsset = finder.castView(view, R.id.rv_asset, "field 'rvAsset'");
  }

  @Override public void unbind(T target) {
    target.etSearch = null;
    target.tvSearch = null;
    target.layoutSearch = null;
    target.rvAsset = null;
  }
}
