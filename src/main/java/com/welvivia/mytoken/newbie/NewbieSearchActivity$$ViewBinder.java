/*
 * Binds NewbieSearchActivity's search box and results list to the et_search and rv_data views,
 * throwing if either is absent or of the wrong type; unbind nulls both fields so the activity
 * stops holding the views.
 */
package com.welvivia.mytoken.newbie;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class NewbieSearchActivity$$ViewBinder<T extends NewbieSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
  }

  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.rvData = null;
  }
}
