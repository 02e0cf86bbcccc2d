/*
 * ButterKnife binder for the add/manage cell holder: bind finds the required tv_manage and ll
 * views by id and casts them into tvMange and ll. unbind nulls both so the holder stops
 * referencing views of a discarded layout.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class WatchListFragment$AddViewHolder$$ViewBinder<T extends WatchListFragment.AddViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvMange = finder.castView(finder.<View>findRequiredView(source, R.id.tv_manage, "field 'tvMange'"), R.id.tv_manage, "field 'tvMange'");
    target.ll = finder.castView(finder.<View>findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
  }

  @Override public void unbind(T target) {
    target.tvMange = null;
    target.ll = null;
  }
}
