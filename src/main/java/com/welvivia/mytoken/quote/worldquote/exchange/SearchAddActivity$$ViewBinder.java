/*
 * Binds the search screen's views. bind looks up ten layout ids in the source and stores each
 * view, cast to its field's type, on the target activity; unbind sets the same ten fields back to
 * null. bind must run after the layout is set: each lookup is required, and ButterKnife raises an
 * error naming the field when an id is absent.
 */
package com.welvivia.mytoken.quote.worldquote.exchange;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.SearchEditText;
import com.welvivia.mytoken.db.local.SearchListView;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;

public class SearchAddActivity$$ViewBinder<T extends com.welvivia.mytoken.quote.worldquote.exchange.SearchAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is stored on the target before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    // The empty field is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = view;
    view = finder.findRequiredView(source, R.id.btn_to_moon, "field 'btnToMoon'");
    target.btnToMoon = finder.castView(view, R.id.btn_to_moon, "field 'btnToMoon'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.pair_list_view, "field 'pairListView'");
    target.pairListView = finder.castView(view, R.id.pair_list_view, "field 'pairListView'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the target's references to the layout's views once
    // unbinding is requested.
    target.lvList = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.layoutSearch = null;
    target.empty = null;
    target.btnToMoon = null;
    target.layoutContent = null;
    target.pairListView = null;
    target.tvTips = null;
    target.flContainer = null;
  }
}
