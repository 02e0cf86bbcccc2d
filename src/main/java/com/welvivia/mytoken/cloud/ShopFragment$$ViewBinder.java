/*
 * Binds ShopFragment's list, refresh layout and empty-state layout from the inflated view by id,
 * and clears them again on unbind.
 */
package com.welvivia.mytoken.cloud;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is missing, so a layout without
    // rv_data, layout_refresh or rl_no_data stops the bind.
    view = (View) finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = (View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    view = (View) finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
    target.rlNoData = (RelativeLayout) finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
  }

  /**
   * Nulling the fields lets ShopFragment's callbacks see that the views are gone and return early.
   */
  @Override public void unbind(T target) {
    target.rvData = null;
    target.layoutRefresh = null;
    target.rlNoData = null;
  }
}
