/*
 * Connects AssetIncomeTrendPercentFragment's percent chart and title fields to views in its
 * layout, and clears them again. bind throws if either id is missing or holds an incompatible view
 * type.
 */
package com.welvivia.mytoken.coinasset.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class AssetIncomeTrendPercentFragment$$ViewBinder<T extends AssetIncomeTrendPercentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chartView, "field 'chartView'");
    target.chartView = finder.castView(view, R.id.chartView, "field 'chartView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    // A response arriving after this reset sees a null chartView and is dropped.
    target.chartView = null;
    target.tvTitle = null;
  }
}
