/*
 * Binds the default page's RecyclerView and SwipeRefreshLayout into the fragment's fields and
 * clears both on unbind. The swipe layout is looked up under R.id.smart_layout, not
 * layout_refresh, so the layout must use that id.
 */
package com.welvivia.mytoken.quote.plate.details.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class PlateDefaultFragment$$ViewBinder<T extends PlateDefaultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smart_layout, "field 'layoutRefresh'");
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.smart_layout, "field 'layoutRefresh'");
    // findRequiredView fails if the id is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
  }

  @Override
  public void unbind(T target) {
    target.layoutRefresh = null;
    target.rvData = null;
  }
}
