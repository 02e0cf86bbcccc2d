/*
 * Binds the holder's selectCoinHelperView field to the required view with id
 * select_coin_helper_view in the source, casting it to the field's type. The field is set back to
 * null on unbind.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SelectCoinListAdapter$BeanViewHolder$$ViewBinder<T extends SelectCoinListAdapter.BeanViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_coin_helper_view, "field 'selectCoinHelperView'");
    target.selectCoinHelperView = finder.castView(view, R.id.select_coin_helper_view, "field 'selectCoinHelperView'");
  }

  @Override public void unbind(T target) {
    target.selectCoinHelperView = null;
  }
}
