/*
 * A ButterKnife view binder for MarketCapTabFragment. bind finds each of the four views by id in
 * source and casts it into the matching package-private field; findRequiredView fails when an id
 * is absent from the layout. unbind nulls the same four fields, and MarketCapTabFragment reaches
 * it through ButterKnife.unbind in onDestroyView.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MarketCapTabFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.quotelist.MarketCapTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the error text if the view is missing.
    view = finder.findRequiredView(source, R.id.tab_title, "field 'tabTitle'");
    target.tabTitle = finder.castView(view, R.id.tab_title, "field 'tabTitle'");
    view = finder.findRequiredView(source, R.id.vp_container, "field 'vpContainer'");
    target.vpContainer = finder.castView(view, R.id.vp_container, "field 'vpContainer'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.layoutBanner, "field 'layoutBanner'");
    target.layoutBanner = finder.castView(view, R.id.layoutBanner, "field 'layoutBanner'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the fragment from holding views after its view is gone.
    target.tabTitle = null;
    target.vpContainer = null;
    target.banner = null;
    target.layoutBanner = null;
  }
}
