/*
 * Binds the activity's view pager and sliding tab strip to their views by resource id, and sets
 * both fields back to null on unbind. Each lookup is required, so a missing view makes binding
 * fail.
 */
package com.welvivia.mytoken.quote.obser;

import android.view.View;

import com.welvivia.mytoken.R;

public class QuotesObserverActivity$$ViewBinder<T extends com.welvivia.mytoken.quote.obser.QuotesObserverActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vpObserver, "field 'vpObserver'");
    target.vpObserver = finder.castView(view, R.id.vpObserver, "field 'vpObserver'");
    view = finder.findRequiredView(source, R.id.tab_market, "field 'tabMarket'");
    target.tabMarket = finder.castView(view, R.id.tab_market, "field 'tabMarket'");
  }

  @Override public void unbind(T target) {
    target.vpObserver = null;
    target.tabMarket = null;
  }
}
