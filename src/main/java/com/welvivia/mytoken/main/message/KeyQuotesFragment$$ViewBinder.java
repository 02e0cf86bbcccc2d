/*
 * Binds the key-quotes fragment's list, its button and its empty-state layout by id into the
 * fragment's fields, and clears all three on unbind. Each lookup carries a field description that
 * ButterKnife reports if a required view is missing or has the wrong type.
 */
package com.welvivia.mytoken.main.message;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class KeyQuotesFragment$$ViewBinder<T extends KeyQuotesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.btn_to_open, "field 'btnToOpen'");
    target.btnToOpen = (AppCompatTextView) finder.castView(view, R.id.btn_to_open, "field 'btnToOpen'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  @Override
  public void unbind(T target) {
    // After this, the fragment's rvData null check stops callbacks from touching the old view.
    target.rvData = null;
    target.btnToOpen = null;
    target.llNoData = null;
  }
}
