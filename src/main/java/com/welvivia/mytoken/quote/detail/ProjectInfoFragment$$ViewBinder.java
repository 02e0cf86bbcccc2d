/*
 * Wires a ProjectInfoFragment's views to its fields through ButterKnife. bind looks up each
 * required view by id in the source and casts it to the field's type. unbind sets the same five
 * fields back to null, so the fragment holds no views once its view is gone.
 */
package com.welvivia.mytoken.quote.detail;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ProjectInfoFragment$$ViewBinder<T extends ProjectInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from the
   * layout, and castView does the same when the view has another class. The layout must therefore
   * hold all five ids with matching view types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = (LinearLayout) finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.layoutSubmit, "field 'layoutSubmit'");
    target.layoutSubmit = (LinearLayout) finder.castView(view, R.id.layoutSubmit, "field 'layoutSubmit'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scrollView'");
    target.scrollView = (NestedScrollView) finder.castView(view, R.id.scroll, "field 'scrollView'");
  }

  @Override public void unbind(T target) {
    target.layoutContent = null;
    target.layoutRefresh = null;
    target.tvSubmit = null;
    target.layoutSubmit = null;
    target.scrollView = null;
  }
}
