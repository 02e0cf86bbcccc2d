/*
 * Connects three views from the fragment's layout to its rvData, btnOption and btnAdd fields by
 * id, and nulls those fields again on unbind. findRequiredView fails if any of the three ids is
 * absent from the inflated layout.
 */
package com.welvivia.mytoken.quote.optional;

import android.view.View;

import com.welvivia.mytoken.R;

public class OptionalEmptryFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.optional.OptionalEmptryFragment> implements butterknife.ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.btn_option, "field 'btnOption'");
    target.btnOption = finder.castView(view, R.id.btn_option, "field 'btnOption'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fragment's view fields are null; loadData's callback checks rvData for null
    // before touching it.
    target.rvData = null;
    target.btnOption = null;
    target.btnAdd = null;
  }
}
