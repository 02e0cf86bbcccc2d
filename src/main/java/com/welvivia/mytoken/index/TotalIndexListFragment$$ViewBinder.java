/*
 * Binds TotalIndexListFragment's RecyclerView and SwipeRefreshLayout: bind finds the required
 * rv_data and layout_refresh views in the source view, casts them and assigns rvData and
 * layoutRefresh, and unbind nulls both, which the fragment's callbacks check for.
 */
package com.welvivia.mytoken.index;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class TotalIndexListFragment$$ViewBinder<T extends TotalIndexListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rvData = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_data,
        "field 'rvData'"), R.id.rv_data, "field 'rvData'");
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
  }

  @Override public void unbind(T target) {
    target.rvData = null;
    target.layoutRefresh = null;
  }
}
