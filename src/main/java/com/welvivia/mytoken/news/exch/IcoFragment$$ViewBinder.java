/*
 * Connects IcoFragment's list, pull-to-refresh layout and new-items banner to the views inflated
 * from its layout. bind looks up each view by id and casts it to the field's type, and the quoted
 * field name is used in the error if a view is missing or of the wrong type. unbind clears the
 * same three fields.
 */
package com.welvivia.mytoken.news.exch;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;

public class IcoFragment$$ViewBinder<T extends IcoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = (QuoteListView) finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.layout_check_new, "field 'layoutCheckNew'");
    target.layoutCheckNew = (FrameLayout) finder.castView(view, R.id.layout_check_new, "field 'layoutCheckNew'");
  }

  @Override public void unbind(T target) {
    target.lvList = null;
    target.layoutRefresh = null;
    target.layoutCheckNew = null;
  }
}
