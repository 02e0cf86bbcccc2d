/*
 * Binds RouteActivity.rvRoute to the rv_route view, failing when that view is missing, and sets
 * the field back to null on unbind.
 */
package com.welvivia.mytoken.about;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class RouteActivity$$ViewBinder<T extends RouteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_route, "field 'rvRoute'");
    target.rvRoute = finder.castView(view, R.id.rv_route, "field 'rvRoute'");
  }

  @Override
  public void unbind(T target) {
    target.rvRoute = null;
  }
}
