/*
 * Binds three views of InvestmentActivity from its layout into the activity's package-visible
 * fields, and unbind sets them back to null. findRequiredView throws if an id is absent from the
 * inflated layout, so these ids and the layout file have to stay in step.
 */
package com.welvivia.mytoken.investment;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class InvestmentActivity$$ViewBinder<T extends InvestmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_root_layout, "field 'llRootLayout'");
    // castView casts the found view to the field's declared type. The quoted field name appears
    // only in the error message when the lookup or cast fails.
    target.llRootLayout = finder.castView(view, R.id.ll_root_layout, "field 'llRootLayout'");
    view = finder.findRequiredView(source, R.id.tab_tiltle, "field 'tabTiltle'");
    target.tabTiltle = finder.castView(view, R.id.tab_tiltle, "field 'tabTiltle'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'mVpContent'");
    target.mVpContent = finder.castView(view, R.id.vp_content, "field 'mVpContent'");
  }

  @Override
  public void unbind(T target) {
    target.llRootLayout = null;
    target.tabTiltle = null;
    target.mVpContent = null;
  }
}
