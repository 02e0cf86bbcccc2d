/*
 * Attaches the views of PlateFollowFragment. bind finds the refresh text, the config list, the
 * foreground panel and the child container by id in source and stores them in the target's fields.
 * unbind sets all four back to null.
 */
package com.welvivia.mytoken.quote.plate.details.fragment;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class PlateFollowFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.plate.details.fragment.PlateFollowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each lookup fails with the quoted field name when the id is missing, and castView fails the
    // same way if the view has another type.
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh'");
    target.tvRefresh = (AppCompatTextView) finder.castView(view, R.id.tv_refresh, "field 'tvRefresh'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.rl_foreground, "field 'rlForeground'");
    target.rlForeground = (RelativeLayout) finder.castView(view, R.id.rl_foreground, "field 'rlForeground'");
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
    target.rlContainer = (FrameLayout) finder.castView(view, R.id.rl_container, "field 'rlContainer'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's callbacks test rvData for null to learn that these fields are gone.
    target.tvRefresh = null;
    target.rvData = null;
    target.rlForeground = null;
    target.rlContainer = null;
  }
}
