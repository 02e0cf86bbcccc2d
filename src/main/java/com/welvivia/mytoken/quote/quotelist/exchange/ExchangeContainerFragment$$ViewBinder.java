/*
 * Connects ExchangeContainerFragment's six view fields to the views with matching ids in an
 * inflated layout, and unbind clears them again. Each lookup uses findRequiredView, so a layout
 * missing any of these ids makes binding fail with a message naming the field; castView then
 * checks that the view has the expected type.
 */
package com.welvivia.mytoken.quote.quotelist.exchange;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.youth.banner.Banner;

public class ExchangeContainerFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.quotelist.exchange.ExchangeContainerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_title, "field 'tabTitle'");
    target.tabTitle = (SlidingTabLayout) finder.castView(view, R.id.tab_title, "field 'tabTitle'");
    view = finder.findRequiredView(source, R.id.vp_container, "field 'vpContainer'");
    target.vpContainer = (ViewPager) finder.castView(view, R.id.vp_container, "field 'vpContainer'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (Banner) finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.layoutBanner, "field 'layoutBanner'");
    target.layoutBanner = (FrameLayout) finder.castView(view, R.id.layoutBanner, "field 'layoutBanner'");
    view = finder.findRequiredView(source, R.id.iv_ex_collection, "field 'iv_ex_collection'");
    target.iv_ex_collection = (ImageView) finder.castView(view, R.id.iv_ex_collection, "field 'iv_ex_collection'");
    view = finder.findRequiredView(source, R.id.iv_ex_filter, "field 'iv_ex_filter'");
    target.iv_ex_filter = (ImageView) finder.castView(view, R.id.iv_ex_filter, "field 'iv_ex_filter'");
  }

  @Override
  public void unbind(T target) {
    target.tabTitle = null;
    target.vpContainer = null;
    target.banner = null;
    target.layoutBanner = null;
    target.iv_ex_collection = null;
    target.iv_ex_filter = null;
  }
}
