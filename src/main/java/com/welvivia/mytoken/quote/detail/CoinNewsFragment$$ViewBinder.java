/*
 * Binds the fragment's progress bar and list view from its inflated layout by id, casting each to
 * the field's type. On unbind it sets both fields back to null, so the fragment's callbacks can
 * tell that the view is gone.
 */
package com.welvivia.mytoken.quote.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinNewsFragment$$ViewBinder<T extends CoinNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.proBar, "field 'proBar'");
    target.proBar = (ProgressBar) finder.castView(view, R.id.proBar, "field 'proBar'");
    view = finder.findRequiredView(source, R.id.rvData, "field 'rvData'");
    target.rvData = (RecyclerView) finder.castView(view, R.id.rvData, "field 'rvData'");
  }

  @Override
  public void unbind(T target) {
    target.proBar = null;
    target.rvData = null;
  }
}
