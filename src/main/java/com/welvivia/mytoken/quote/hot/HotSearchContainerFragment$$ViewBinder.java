/*
 * Connects the hot-search container fragment's fields to views in its inflated layout, and
 * releases them again. bind looks up each of the four views by id, casts it to the field's type
 * and stores it. unbind sets the same four fields back to null, so it belongs at view teardown.
 */
package com.welvivia.mytoken.quote.hot;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.youth.banner.Banner;

public class HotSearchContainerFragment$$ViewBinder<T extends HotSearchContainerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the layout,
    // instead of leaving tabTitle null.
    view = finder.findRequiredView(source, R.id.tab_title, "field 'tabTitle'");
    target.tabTitle = (SlidingTabLayout) finder.castView(view, R.id.tab_title, "field 'tabTitle'");
    view = finder.findRequiredView(source, R.id.vp_container, "field 'vpContainer'");
    target.vpContainer = (ViewPager) finder.castView(view, R.id.vp_container, "field 'vpContainer'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (Banner) finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.layoutBanner, "field 'layoutBanner'");
    target.layoutBanner = (FrameLayout) finder.castView(view, R.id.layoutBanner, "field 'layoutBanner'");
  }

  @Override
  public void unbind(T target) {
    target.tabTitle = null;
    target.vpContainer = null;
    target.banner = null;
    target.layoutBanner = null;
  }
}
