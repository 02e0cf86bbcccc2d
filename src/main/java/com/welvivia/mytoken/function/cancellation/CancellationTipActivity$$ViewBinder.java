/*
 * Binds the single next-step label of the cancellation tip screen into the activity's tvNext field
 * via ButterKnife and clears it on unbind.
 */
package com.welvivia.mytoken.function.cancellation;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CancellationTipActivity$$ViewBinder<T extends CancellationTipActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
  }

  @Override public void unbind(T target) {
    target.tvNext = null;
  }
}
