/*
 * Binds four views of ChainFragment's layout to its package-visible fields by id, and clears them
 * again on unbind. ChainFragment calls ButterKnife.bind from onCreateView and ButterKnife.unbind
 * from onDestroyView.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ChainFragment$$ViewBinder<T extends ChainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // does the same on a type mismatch.
    view = finder.findRequiredView(source, R.id.tl_1, "field 'tl1'");
    target.tl1 = finder.castView(view, R.id.tl_1, "field 'tl1'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.tvPinExch, "field 'tvPinExch'");
    target.tvPinExch = finder.castView(view, R.id.tvPinExch, "field 'tvPinExch'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    target.tl1 = null;
    target.spinner = null;
    target.tvPinExch = null;
    target.vp = null;
  }
}
