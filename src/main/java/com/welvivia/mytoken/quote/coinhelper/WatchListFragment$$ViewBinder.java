/*
 * ButterKnife binder for WatchListFragment: bind finds the required rv_data view in the given
 * source, casts it into rvData, and unbind sets that field back to null.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class WatchListFragment$$ViewBinder<T extends WatchListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rvData = finder.castView(finder.<View>findRequiredView(source, R.id.rv_data, "field 'rvData'"), R.id.rv_data, "field 'rvData'");
  }

  @Override public void unbind(T target) {
    target.rvData = null;
  }
}
