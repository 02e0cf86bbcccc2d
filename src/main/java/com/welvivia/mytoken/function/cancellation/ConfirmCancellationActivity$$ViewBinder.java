/*
 * Binds the confirm and give-up labels of the cancellation confirmation screen into the activity's
 * fields via ButterKnife and nulls them on unbind.
 */
package com.welvivia.mytoken.function.cancellation;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ConfirmCancellationActivity$$ViewBinder<T extends ConfirmCancellationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both are looked up as required views, so bind fails if the layout lacks either id.
    view = finder.findRequiredView(source, R.id.tv_cancellation, "field 'tvCancellation'");
    target.tvCancellation = finder.castView(view, R.id.tv_cancellation, "field 'tvCancellation'");
    view = finder.findRequiredView(source, R.id.tv_give_up, "field 'tvGiveUp'");
    target.tvGiveUp = finder.castView(view, R.id.tv_give_up, "field 'tvGiveUp'");
  }

  @Override public void unbind(T target) {
    target.tvCancellation = null;
    target.tvGiveUp = null;
  }
}
