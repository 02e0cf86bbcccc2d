/*
 * Fills the three view fields of a TwittersFragment from an inflated source and clears them again.
 * bind looks up each required view by its id and casts it into the matching field. unbind sets
 * those same fields back to null.
 */
package com.welvivia.mytoken.news.exch;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;

public class TwittersFragment$$ViewBinder<T extends com.welvivia.mytoken.news.exch.TwittersFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so a missing or wrongly typed view is
    // reported against that field.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.layout_check_new, "field 'layoutCheckNew'");
    target.layoutCheckNew = finder.castView(view, R.id.layout_check_new, "field 'layoutCheckNew'");
  }

  @Override
  public void unbind(T target) {
    // After this call the fragment holds no view references, so code that runs later must check
    // these fields for null.
    target.lvList = null;
    target.layoutRefresh = null;
    target.layoutCheckNew = null;
  }
}
