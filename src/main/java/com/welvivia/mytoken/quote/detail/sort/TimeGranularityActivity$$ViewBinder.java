/*
 * Puts the activity's rv_data RecyclerView into its rvData field when bind runs, failing if that
 * id is missing or has another type, and sets the field back to null on unbind.
 */
package com.welvivia.mytoken.quote.detail.sort;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class TimeGranularityActivity$$ViewBinder<T extends com.welvivia.mytoken.quote.detail.sort.TimeGranularityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rvData = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_data, "field 'rvData'"), R.id.rv_data, "field 'rvData'");
  }

  @Override
  public void unbind(T target) {
    target.rvData = null;
  }
}
