/*
 * Connects a route row's label and check-mark views to the holder's fields on bind and sets both
 * fields back to null on unbind.
 */
package com.welvivia.mytoken.about;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class RouteAdapter$ViewHolder$$ViewBinder<T extends RouteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, so a
    // missing view shows up at bind time.
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tv_label, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.img_check, "field 'imgCheck'");
    target.imgCheck = finder.castView(view, R.id.img_check, "field 'imgCheck'");
  }

  @Override public void unbind(T target) {
    target.tvLabel = null;
    target.imgCheck = null;
  }
}
