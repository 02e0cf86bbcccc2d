/*
 * Looks up the four views that HotConcepDetailActivity uses, casts each to its field's type and
 * stores it on the target. unbind sets the same four fields back to null.
 */
package com.welvivia.mytoken.quote.market;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class HotConcepDetailActivity$$ViewBinder<T extends HotConcepDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the inflated layout, so the activity's layout
    // must contain all four ids.
    view = finder.findRequiredView(source, R.id.fl_root, "field 'flRoot'");
    target.flRoot = finder.castView(view, R.id.fl_root, "field 'flRoot'");
    view = finder.findRequiredView(source, R.id.sort_layout, "field 'sortLayout'");
    target.sortLayout = finder.castView(view, R.id.sort_layout, "field 'sortLayout'");
    view = finder.findRequiredView(source, R.id.ctb_layout, "field 'ctbLayout'");
    target.ctbLayout = finder.castView(view, R.id.ctb_layout, "field 'ctbLayout'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
  }

  @Override
  public void unbind(T target) {
    target.flRoot = null;
    target.sortLayout = null;
    target.ctbLayout = null;
    target.tvNotice = null;
  }
}
