/*
 * Binds the five views of one cost-record row into the fields of an ItemViewHolder by resource id,
 * and clears those fields again on unbind.
 */
package com.welvivia.mytoken.coinasset.cost;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class AssetCostAdapter$ItemViewHolder$$ViewBinder<T extends AssetCostAdapter.ItemViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.imgLogo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.imgLogo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.tvSource, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tvSource, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.tvNote, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tvNote, "field 'tvNote'");
    view = finder.findRequiredView(source, R.id.tvCost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tvCost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The divider is kept as a plain View, so it needs no cast.
    target.line = view;
  }

  /**
   * Nulls every field set in bind, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgLogo = null;
    target.tvSource = null;
    target.tvNote = null;
    target.tvCost = null;
    target.line = null;
  }
}
