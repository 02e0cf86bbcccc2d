/*
 * Binds and releases the fragment's rvData field: bind looks up R.id.rv_data in the source view
 * and casts it, and unbind sets the field back to null.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class HelperIndexFragment$$ViewBinder<T extends HelperIndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with that id, so a completed bind never
    // leaves rvData null.
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
  }

  @Override
  public void unbind(T target) {
    target.rvData = null;
  }
}
