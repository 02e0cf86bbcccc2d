/*
 * Links NewbieActivity's rvData field to the rv_data view, throwing if the view is absent or not a
 * RecyclerView, and clears the field on unbind.
 */
package com.welvivia.mytoken.newbie;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class NewbieActivity$$ViewBinder<T extends NewbieActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
  }

  @Override
  public void unbind(T target) {
    target.rvData = null;
  }
}
