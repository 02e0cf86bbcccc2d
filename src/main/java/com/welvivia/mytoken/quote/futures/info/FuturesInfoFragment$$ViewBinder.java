/*
 * Wires the fragment's layoutContent field to the view with id layoutContent when bound, and sets
 * it back to null on unbind so the fragment keeps no reference to a torn-down view.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FuturesInfoFragment$$ViewBinder<T extends FuturesInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.layoutContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'"), R.id.layoutContent, "field 'layoutContent'");
  }

  @Override public void unbind(T target) {
    target.layoutContent = null;
  }
}
