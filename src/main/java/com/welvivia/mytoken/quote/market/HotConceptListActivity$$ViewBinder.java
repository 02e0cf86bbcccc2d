/*
 * Finds fl_root in the activity's layout, casts it and stores it in flRoot. unbind sets flRoot
 * back to null. A layout without fl_root makes bind fail.
 */
package com.welvivia.mytoken.quote.market;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class HotConceptListActivity$$ViewBinder<T extends HotConceptListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_root, "field 'flRoot'");
    target.flRoot = finder.castView(view, R.id.fl_root, "field 'flRoot'");
  }

  @Override
  public void unbind(T target) {
    target.flRoot = null;
  }
}
