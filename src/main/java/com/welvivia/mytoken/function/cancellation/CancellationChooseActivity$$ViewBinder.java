/*
 * Binds the two option cards and two address labels of the cancellation choice screen into the
 * activity's fields via ButterKnife, and nulls them on unbind.
 */
package com.welvivia.mytoken.function.cancellation;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CancellationChooseActivity$$ViewBinder<T extends CancellationChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Card ids are cast to the activity's CardView fields and text ids to its TextView fields; a
    // missing id or mismatched view type fails here during bind.
    view = finder.findRequiredView(source, R.id.btn_phone, "field 'btnPhone'");
    target.btnPhone = finder.castView(view, R.id.btn_phone, "field 'btnPhone'");
    view = finder.findRequiredView(source, R.id.btn_mail, "field 'btnMail'");
    target.btnMail = finder.castView(view, R.id.btn_mail, "field 'btnMail'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_mail, "field 'tvMail'");
    target.tvMail = finder.castView(view, R.id.tv_mail, "field 'tvMail'");
  }

  /**
   * Clearing all four fields releases the views held by the activity.
   */
  @Override public void unbind(T target) {
    target.btnPhone = null;
    target.btnMail = null;
    target.tvPhone = null;
    target.tvMail = null;
  }
}
