/*
 * Binds the title text and its "more" link of a BillboardMainAdapter section header to a
 * TitleViewHolder, throwing if either id is missing from the layout, and nulls both fields on
 * unbind.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class BillboardMainAdapter$TitleViewHolder$$ViewBinder<T extends BillboardMainAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hot_billboard, "field 'tvHotBillboard'");
    target.tvHotBillboard = finder.castView(view, R.id.tv_hot_billboard, "field 'tvHotBillboard'");
    view = finder.findRequiredView(source, R.id.tv_hot_billboard_more, "field 'tvHotBillboardMore'");
    target.tvHotBillboardMore = finder.castView(view, R.id.tv_hot_billboard_more, "field 'tvHotBillboardMore'");
  }

  @Override public void unbind(T target) {
    target.tvHotBillboard = null;
    target.tvHotBillboardMore = null;
  }
}
