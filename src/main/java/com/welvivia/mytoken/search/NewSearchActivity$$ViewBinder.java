/*
 * Fills the tabCategory, vpSearch and layoutHistory fields of a NewSearchActivity from its layout
 * and clears them again. The activity calls ButterKnife.bind in onCreate, which runs bind, so
 * these fields stay null until then.
 */
package com.welvivia.mytoken.search;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class NewSearchActivity$$ViewBinder<T extends NewSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: a missing id makes the finder fail with the quoted field name, and
    // castView reports a wrong view type the same way.
    view = finder.findRequiredView(source, R.id.tabCategory, "field 'tabCategory'");
    target.tabCategory = (TabLayout) finder.castView(view, R.id.tabCategory, "field 'tabCategory'");
    view = finder.findRequiredView(source, R.id.vpSearch, "field 'vpSearch'");
    target.vpSearch = (ViewPager) finder.castView(view, R.id.vpSearch, "field 'vpSearch'");
    view = finder.findRequiredView(source, R.id.layoutHistory, "field 'layoutHistory'");
    target.layoutHistory = (FrameLayout) finder.castView(view, R.id.layoutHistory, "field 'layoutHistory'");
  }

  @Override
  public void unbind(T target) {
    target.tabCategory = null;
    target.vpSearch = null;
    target.layoutHistory = null;
  }
}
