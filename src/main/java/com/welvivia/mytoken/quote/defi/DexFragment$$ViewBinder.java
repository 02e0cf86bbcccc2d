/*
 * Binds DexFragment's five view fields to their views in the inflated layout, and clears them
 * again. bind looks up each id with findRequiredView, which fails with the quoted field name when
 * the view is absent, then casts the view to the field's type. unbind sets every field back to
 * null, which is why DexFragment checks rvData for null before using it in a late network
 * callback.
 */
package com.welvivia.mytoken.quote.defi;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class DexFragment$$ViewBinder<T extends DexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_range, "field 'tvRange'");
    target.tvRange = (AppCompatTextView) finder.castView(view, R.id.tv_range, "field 'tvRange'");
    view = finder.findRequiredView(source, R.id.rl_sort, "field 'rlSort'");
    target.rlSort = (RelativeLayout) finder.castView(view, R.id.rl_sort, "field 'rlSort'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.tv_lock_amount, "field 'tvLockAmount'");
    target.tvLockAmount = (AppCompatTextView) finder.castView(view, R.id.tv_lock_amount, "field 'tvLockAmount'");
    view = finder.findRequiredView(source, R.id.tv_volume_amount, "field 'tvVolumeAmount'");
    target.tvVolumeAmount = (AppCompatTextView) finder.castView(view, R.id.tv_volume_amount, "field 'tvVolumeAmount'");
  }

  @Override
  public void unbind(T target) {
    target.tvRange = null;
    target.rlSort = null;
    target.rvData = null;
    target.tvLockAmount = null;
    target.tvVolumeAmount = null;
  }
}
