/*
 * Fills AllGroupActivity's three view fields with views found by id in the inflated layout, and
 * sets them back to null on unbind.
 */
package com.welvivia.mytoken.quote.group;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class AllGroupActivity$$ViewBinder<T extends com.welvivia.mytoken.quote.group.AllGroupActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, so the layout must contain all three ids.
    // castView casts the view to the LinearLayout type of the field.
    view = finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layoutContent, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = view;
    view = finder.findRequiredView(source, R.id.tv_watch_list, "field 'tv_watch_list'");
    target.tv_watch_list = view;
  }

  @Override public void unbind(T target) {
    target.layoutContent = null;
    target.iv_back = null;
    target.tv_watch_list = null;
  }
}
