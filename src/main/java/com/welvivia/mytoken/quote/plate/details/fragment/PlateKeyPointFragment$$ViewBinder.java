/*
 * Connects PlateKeyPointFragment to its layout. bind finds the title and content RecyclerViews and
 * the SwipeRefreshLayout by id and assigns them to the fragment's package-visible fields. unbind
 * sets those same fields to null, which is why the fragment's delayed and network callbacks check
 * them for null.
 */
package com.welvivia.mytoken.quote.plate.details.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class PlateKeyPointFragment$$ViewBinder<T extends PlateKeyPointFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent, findRequiredView fails, and the quoted text names the field in its
    // message.
    view = finder.findRequiredView(source, R.id.rv_title, "field 'rvTitle'");
    target.rvTitle = finder.castView(view, R.id.rv_title, "field 'rvTitle'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.rvTitle = null;
    target.rvContent = null;
    target.layoutRefresh = null;
  }
}
