/*
 * Attaches the empty-state label and container, the RecyclerView and the SwipeRefreshLayout of a
 * FavoriteFragment by finding each required view id in the inflated layout and casting it to the
 * field's declared type.
 */
package com.welvivia.mytoken.account;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FavoriteFragment$$ViewBinder<T extends FavoriteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'refreshLayout'");
  }

  /**
   * Clearing these four fields is what lets FavoriteFragment's network callbacks tell, through
   * their null checks, that its view has already been torn down.
   */
  @Override public void unbind(T target) {
    target.tvEmpty = null;
    target.llEmpty = null;
    target.rvData = null;
    target.refreshLayout = null;
  }
}
