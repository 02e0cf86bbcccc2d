/*
 * Attaches the RecyclerView with id rvHistory to the fragment's rvHistory field and nulls it on
 * unbind; the required lookup fails the bind if the inflated layout lacks that id.
 */
package com.welvivia.mytoken.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchQuickFragment$$ViewBinder<T extends SearchQuickFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvHistory, "field 'rvHistory'");
    target.rvHistory = (RecyclerView) finder.castView(view, R.id.rvHistory, "field 'rvHistory'");
  }

  @Override
  public void unbind(T target) {
    target.rvHistory = null;
  }
}
