/*
 * Looks up the required fl_root view from the source through the ButterKnife finder, casts it into
 * the activity's flRoot field, and clears that field on unbind.
 */
package com.welvivia.mytoken.quote.market;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class AnnouncementActivity$$ViewBinder<T extends com.welvivia.mytoken.quote.market.AnnouncementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_root, "field 'flRoot'");
    target.flRoot = finder.castView(view, R.id.fl_root, "field 'flRoot'");
  }

  @Override
  public void unbind(T target) {
    // Drops the view reference so the activity no longer holds it.
    target.flRoot = null;
  }
}
