/*
 * Binds the tag holder's cbTag field to the required view with id cb_tag in the given source, and
 * sets that field back to null on unbind.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SelectCoinHelperAdapter$TagViewHolder$$ViewBinder<T extends SelectCoinHelperAdapter.TagViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_tag, "field 'cbTag'");
    target.cbTag = finder.castView(view, R.id.cb_tag, "field 'cbTag'");
  }

  @Override public void unbind(T target) {
    target.cbTag = null;
  }
}
