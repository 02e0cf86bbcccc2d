/*
 * Binds the course layout's RecyclerView and SwipeRefreshLayout into the fragment's fields by id,
 * and clears both on unbind. The fragment's delayed runnable and request callback rely on those
 * nulls to tell that the view was destroyed.
 */
package com.welvivia.mytoken.quote.plate.details.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class PlateCourseFragment$$ViewBinder<T extends PlateCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if either id is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.rvData = null;
    target.layoutRefresh = null;
  }
}
