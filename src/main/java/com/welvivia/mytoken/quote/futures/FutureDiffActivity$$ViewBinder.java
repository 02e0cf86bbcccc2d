/*
 * Binds the RecyclerView with id tv_price_diff to FutureDiffActivity's rvPriceDiff field in bind
 * and sets that field back to null in unbind; binding fails if the layout lacks that id.
 */
package com.welvivia.mytoken.quote.futures;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FutureDiffActivity$$ViewBinder<T extends FutureDiffActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price_diff, "field 'rvPriceDiff'");
    target.rvPriceDiff = finder.<RecyclerView>castView(view, R.id.tv_price_diff, "field 'rvPriceDiff'");
  }

  @Override public void unbind(T target) {
    target.rvPriceDiff = null;
  }
}
