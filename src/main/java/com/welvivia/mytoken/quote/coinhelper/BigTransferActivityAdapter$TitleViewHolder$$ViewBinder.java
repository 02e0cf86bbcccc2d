/*
 * Binds a BigTransferActivityAdapter.TitleViewHolder's tvTime field to the required view with id
 * tvTime, the date header text, and clears it on unbind.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class BigTransferActivityAdapter$TitleViewHolder$$ViewBinder<T extends BigTransferActivityAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
  }
}
