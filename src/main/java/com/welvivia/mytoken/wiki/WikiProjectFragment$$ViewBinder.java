/*
 * Looks up the fragment's content and refresh views by id and assigns them to its fields in bind,
 * then sets both fields back to null in unbind.
 */
package com.welvivia.mytoken.wiki;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class WikiProjectFragment$$ViewBinder<T extends WikiProjectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted field name is part of the
    // error it raises.
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's callbacks test layoutRefresh for null, and this is the step that makes them
    // return early.
    target.layoutContent = null;
    target.layoutRefresh = null;
  }
}
