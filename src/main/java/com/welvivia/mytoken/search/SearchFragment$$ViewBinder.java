/*
 * Fills six view fields of a SearchFragment from the source view hierarchy and later empties them
 * again. bind looks up each id as a required view and casts it to the field's type. unbind sets
 * the same six fields to null, so both methods must change together when a field is added or
 * removed.
 */
package com.welvivia.mytoken.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchFragment$$ViewBinder<T extends com.welvivia.mytoken.search.SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the failure ButterKnife raises when the id is absent from
    // the layout or the found view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.rvData, "field 'rvData'");
    target.rvData = (RecyclerView) finder.castView(view, R.id.rvData, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.proBar, "field 'proBar'");
    target.proBar = (ProgressBar) finder.castView(view, R.id.proBar, "field 'proBar'");
    view = finder.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
    target.layoutEmpty = (FrameLayout) finder.castView(view, R.id.layoutEmpty, "field 'layoutEmpty'");
    view = finder.findRequiredView(source, R.id.btn_to_moon, "field 'btnToMoon'");
    target.btnToMoon = (Button) finder.castView(view, R.id.btn_to_moon, "field 'btnToMoon'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = (Button) finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'");
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layoutRefresh, "field 'layoutRefresh'");
  }

  @Override
  public void unbind(T target) {
    // SearchFragment's null checks on layoutRefresh, proBar, rvData and layoutEmpty depend on
    // these fields being cleared here once the view is gone.
    target.rvData = null;
    target.proBar = null;
    target.layoutEmpty = null;
    target.btnToMoon = null;
    target.btnSubmit = null;
    target.layoutRefresh = null;
  }
}
