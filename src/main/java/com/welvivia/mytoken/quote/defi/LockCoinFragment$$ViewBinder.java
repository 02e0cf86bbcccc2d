/*
 * Connects LockCoinFragment's six view fields to the views in its inflated layout, and clears them
 * again. bind looks up each view by id and casts it to the field's type. unbind nulls every field
 * so the fragment keeps no view references.
 */
package com.welvivia.mytoken.quote.defi;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class LockCoinFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.defi.LockCoinFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The quoted field name in each call only labels the
    // field in lookup or cast errors.
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (AppCompatTextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_ratio, "field 'tvRatio'");
    target.tvRatio = (AppCompatTextView) finder.castView(view, R.id.tv_ratio, "field 'tvRatio'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (AppCompatTextView) finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_range, "field 'tvRange'");
    target.tvRange = (AppCompatTextView) finder.castView(view, R.id.tv_range, "field 'tvRange'");
    view = finder.findRequiredView(source, R.id.rl_sort, "field 'rlSort'");
    target.rlSort = (RelativeLayout) finder.castView(view, R.id.rl_sort, "field 'rlSort'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
  }

  @Override
  public void unbind(T target) {
    // The fragment calls this from onDestroyView. Afterwards rvData is null, which loadData's
    // success callback checks so it can drop late replies.
    target.tvType = null;
    target.tvRatio = null;
    target.tvAmount = null;
    target.tvRange = null;
    target.rlSort = null;
    target.rvData = null;
  }
}
