/*
 * Connects the details activity's view fields to its layout. bind looks up each required view by
 * resource id in the source, casts it and stores it in the matching field of the target. unbind
 * sets the same nine fields back to null so the activity no longer holds its views. bind must run
 * after the layout is set, because a required id that cannot be found ends binding with an error;
 * the quoted string passed with each id names the field in that error.
 */
package com.welvivia.mytoken.copytrade.copytradelist;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CopyTradeDetailsActivity$$ViewBinder<T extends CopyTradeDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view and then casts it to the field's declared type, so a missing
    // id or a view of the wrong type stops binding and names the field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_platform, "field 'tv_platform'");
    target.tv_platform = finder.castView(view, R.id.tv_platform, "field 'tv_platform'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tv_introduce'");
    target.tv_introduce = finder.castView(view, R.id.tv_introduce, "field 'tv_introduce'");
    view = finder.findRequiredView(source, R.id.tl_title, "field 'tl_title'");
    target.tl_title = finder.castView(view, R.id.tl_title, "field 'tl_title'");
    view = finder.findRequiredView(source, R.id.vp_container, "field 'vp_container'");
    target.vp_container = finder.castView(view, R.id.vp_container, "field 'vp_container'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.tv_copy_trade, "field 'tv_copy_trade'");
    target.tv_copy_trade = finder.castView(view, R.id.tv_copy_trade, "field 'tv_copy_trade'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigns, so each new binding added to bind needs a matching
    // line here.
    target.iv_back = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_platform = null;
    target.tv_introduce = null;
    target.tl_title = null;
    target.vp_container = null;
    target.appBarLayout = null;
    target.tv_copy_trade = null;
  }
}
