/*
 * Binds NewIndexListActivity's tab strip and pager: bind finds the required tab_title and
 * vp_container views in the source, casts them to SlidingTabLayout and ViewPager and assigns
 * tabTitle and vpContainer, and unbind nulls both fields.
 */
package com.welvivia.mytoken.index;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;

public class NewIndexListActivity$$ViewBinder<T extends NewIndexListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tabTitle = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_title,
        "field 'tabTitle'"), R.id.tab_title, "field 'tabTitle'");
    target.vpContainer = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_container,
        "field 'vpContainer'"), R.id.vp_container, "field 'vpContainer'");
  }

  @Override public void unbind(T target) {
    target.tabTitle = null;
    target.vpContainer = null;
  }
}
