/*
 * Binds the icon and name views of a currency row holder by id and clears them on unbind. A
 * missing id stops binding with an error naming the field.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CurrencyTypeAdapter$CurrencyViewHolder$$ViewBinder<T extends CurrencyTypeAdapter.CurrencyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
  }
}
