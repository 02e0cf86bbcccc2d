/*
 * Fills DateViewHolder's single tvTime field from the row view by id during bind, failing with the
 * quoted field name if it is absent, and clears it in unbind.
 */
package com.welvivia.mytoken.news.exch;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class NewsFlashAdapter$DateViewHolder$$ViewBinder<T extends NewsFlashAdapter.DateViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
  }
}
