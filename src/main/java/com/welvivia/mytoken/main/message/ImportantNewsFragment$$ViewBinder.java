/*
 * Looks up the list and the empty-state layout by id in the source view and stores them in the
 * fragment's fields, then sets both back to null on unbind. Each lookup passes a field
 * description, which ButterKnife uses in its error message when a required view is missing or has
 * the wrong type.
 */
package com.welvivia.mytoken.main.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ImportantNewsFragment$$ViewBinder<T extends ImportantNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  @Override
  public void unbind(T target) {
    // Once this is cleared, the fragment's rvData null check keeps late network callbacks away
    // from a destroyed view.
    target.rvData = null;
    target.llNoData = null;
  }
}
