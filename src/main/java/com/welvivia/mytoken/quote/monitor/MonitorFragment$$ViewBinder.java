/*
 * Fills the fragment's four view fields from the inflated layout by id and clears them again on
 * unbind. findRequiredView fails when an id is absent, and castView converts the view to the
 * field's type, with the quoted field name used in the error text.
 */
package com.welvivia.mytoken.quote.monitor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MonitorFragment$$ViewBinder<T extends MonitorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange'");
    target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.tv_lock_num, "field 'tvLockNum'");
    target.tvLockNum = finder.castView(view, R.id.tv_lock_num, "field 'tvLockNum'");
  }

  @Override
  public void unbind(T target) {
    // Nulling these is how the fragment's pending callbacks, which check layoutRefresh for null,
    // detect that the view is gone.
    target.layoutRefresh = null;
    target.tvChange = null;
    target.rvData = null;
    target.tvLockNum = null;
  }
}
