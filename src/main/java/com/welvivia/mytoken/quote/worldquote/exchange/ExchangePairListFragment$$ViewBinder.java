/*
 * Binds the pair-list fragment's category TabLayout, quote ViewPager and SortLayout from its
 * inflated view by resource id into package-visible fields. A missing or wrongly typed view raises
 * an error that names the field. unbind clears all three to null so the fragment stops holding the
 * destroyed views.
 */
package com.welvivia.mytoken.quote.worldquote.exchange;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.worldquote.sort.SortLayout;

public class ExchangePairListFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.worldquote.exchange.ExchangePairListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_category, "field 'tabCategory'");
    target.tabCategory = (TabLayout) finder.castView(view, R.id.tab_category, "field 'tabCategory'");
    view = finder.findRequiredView(source, R.id.vp_quote, "field 'vpQuote'");
    target.vpQuote = (ViewPager) finder.castView(view, R.id.vp_quote, "field 'vpQuote'");
    view = finder.findRequiredView(source, R.id.sort_layout, "field 'sortLayout'");
    target.sortLayout = (SortLayout) finder.castView(view, R.id.sort_layout, "field 'sortLayout'");
  }

  @Override
  public void unbind(T target) {
    target.tabCategory = null;
    target.vpQuote = null;
    target.sortLayout = null;
  }
}
