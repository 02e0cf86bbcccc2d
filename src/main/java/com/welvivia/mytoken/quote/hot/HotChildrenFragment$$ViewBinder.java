/*
 * Looks up the five views a HotChildrenFragment needs from its inflated layout by resource id,
 * casts each one to its field type and stores it on the fragment. unbind sets all five fields back
 * to null, which is why the fragment checks layoutRefresh and rvData for null in callbacks that
 * can run after its view is gone.
 */
package com.welvivia.mytoken.quote.hot;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class HotChildrenFragment$$ViewBinder<T extends HotChildrenFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails at bind time with a
    // message naming the field.
    view = finder.findRequiredView(source, R.id.tv_times, "field 'tvTimes'");
    target.tvTimes = (AppCompatTextView) finder.castView(view, R.id.tv_times, "field 'tvTimes'");
    view = finder.findRequiredView(source, R.id.tv_increase, "field 'tvIncrease'");
    target.tvIncrease = (AppCompatTextView) finder.castView(view, R.id.tv_increase, "field 'tvIncrease'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.tv_current_price, "field 'tvCurrentPrice'");
    target.tvCurrentPrice = (AppCompatTextView) finder.castView(view, R.id.tv_current_price, "field 'tvCurrentPrice'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.tvTimes = null;
    target.tvIncrease = null;
    target.rvData = null;
    target.tvCurrentPrice = null;
    target.layoutRefresh = null;
  }
}
