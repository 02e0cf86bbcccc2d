/*
 * Sets ExponentsListActivity's tab strip and pager fields to their layout views on bind, and sets
 * both back to null on unbind.
 */
package com.welvivia.mytoken.quote.exponents;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ExponentsListActivity$$ViewBinder<T extends ExponentsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tlTitle = finder.castView(finder.findRequiredView(source, R.id.tl_title, "field 'tlTitle'"), R.id.tl_title, "field 'tlTitle'");
    target.vpContent = finder.castView(finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'"), R.id.vp_content, "field 'vpContent'");
  }

  @Override
  public void unbind(T target) {
    target.tlTitle = null;
    target.vpContent = null;
  }
}
