/*
 * Attaches the views of PlateHotFragment. bind finds the list and the refresh container by id in
 * source and stores them in the target. unbind sets both back to null, which the fragment's
 * callbacks check for.
 */
package com.welvivia.mytoken.quote.plate.details.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class PlateHotFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.plate.details.fragment.PlateHotFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The quoted text names the field in the error that is raised when the id is missing.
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
