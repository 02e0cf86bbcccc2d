/*
 * Binds the three views of the coin list layout into the fragment's package-private fields, and
 * unbind clears them again. Each view is looked up by id and cast to its field's type. The
 * fragment's network and delayed callbacks test these fields for null, so unbind is how they learn
 * that the view is gone.
 */
package com.welvivia.mytoken.quote.plate.details.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.plate.details.view.PlateSortView;

public class PlateCoinListFragment$$ViewBinder<T extends PlateCoinListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails when the id is absent, and the quoted field name
    // appears in its error message.
    view = finder.findRequiredView(source, R.id.sort_layout, "field 'sortLayout'");
    target.sortLayout = (PlateSortView) finder.castView(view, R.id.sort_layout, "field 'sortLayout'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.sortLayout = null;
    target.rvData = null;
    target.layoutRefresh = null;
  }
}
