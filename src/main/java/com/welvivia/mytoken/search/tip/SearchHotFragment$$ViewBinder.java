/*
 * Copies the three views SearchHotFragment needs from its inflated layout into its fields, and
 * clears them again on unbind.
 */
package com.welvivia.mytoken.search.tip;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchHotFragment$$ViewBinder<T extends com.welvivia.mytoken.search.tip.SearchHotFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout; castView then converts the view
    // to the field's type.
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.rb_hide, "field 'rbHide'");
    target.rbHide = finder.castView(view, R.id.rb_hide, "field 'rbHide'");
  }

  @Override
  public void unbind(T target) {
    target.rvData = null;
    target.rvList = null;
    target.rbHide = null;
  }
}
