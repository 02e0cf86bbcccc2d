/*
 * Binds and clears the single tvMore field of the "more" row holder; bind fails if the row layout
 * has no tv_more view.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class BigTransferAdapter$MoreViewHolder$$ViewBinder<T extends BigTransferAdapter.MoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
  }

  @Override
  public void unbind(T target) {
    target.tvMore = null;
  }
}
