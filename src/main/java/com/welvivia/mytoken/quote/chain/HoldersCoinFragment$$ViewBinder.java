/*
 * Connects HoldersCoinFragment's four layout fields to their views by id when ButterKnife binds
 * the fragment, and clears them on unbind. Each view is looked up as required and cast to the
 * field's type, so the inflated layout must contain all four ids.
 */
package com.welvivia.mytoken.quote.chain;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class HoldersCoinFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.chain.HoldersCoinFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.flAddress = finder.castView((View) finder.findRequiredView(source, R.id.fl_address, "field 'flAddress'"), R.id.fl_address, "field 'flAddress'");
    target.flHold = finder.castView((View) finder.findRequiredView(source, R.id.fl_hold, "field 'flHold'"), R.id.fl_hold, "field 'flHold'");
    target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
    target.flTop = finder.castView((View) finder.findRequiredView(source, R.id.fl_top, "field 'flTop'"), R.id.fl_top, "field 'flTop'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields on unbind lets the fragment's destroyed views be released.
    target.flAddress = null;
    target.flHold = null;
    target.scrollView = null;
    target.flTop = null;
  }
}
