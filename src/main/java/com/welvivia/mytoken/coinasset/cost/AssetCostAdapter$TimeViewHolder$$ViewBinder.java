/*
 * Binds the date label of a day-header row into a TimeViewHolder and clears it on unbind, in the
 * same way as the item-row binder.
 */
package com.welvivia.mytoken.coinasset.cost;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class AssetCostAdapter$TimeViewHolder$$ViewBinder<T extends AssetCostAdapter.TimeViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
  }

  @Override public void unbind(T target) {
    target.tvDate = null;
  }
}
