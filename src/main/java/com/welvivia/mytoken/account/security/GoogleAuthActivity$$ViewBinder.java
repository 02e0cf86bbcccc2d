/*
 * Binds GoogleAuthActivity's four views (the QR image, the secret text, the copy link and the
 * next-step button) by id in bind, and sets all four to null in unbind.
 */
package com.welvivia.mytoken.account.security;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class GoogleAuthActivity$$ViewBinder<T extends GoogleAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails when its id is missing from the layout, naming the field in
    // the message. castView then converts the view to the field's type, e.g. ImageView for
    // ivGoogleCode.
    view = finder.findRequiredView(source, R.id.iv_google_code, "field 'ivGoogleCode'");
    target.ivGoogleCode = finder.castView(view, R.id.iv_google_code, "field 'ivGoogleCode'");
    view = finder.findRequiredView(source, R.id.tv_google_code, "field 'tvGoogleCode'");
    target.tvGoogleCode = finder.castView(view, R.id.tv_google_code, "field 'tvGoogleCode'");
    view = finder.findRequiredView(source, R.id.tv_copy_google_code, "field 'tvCopyGoogleCode'");
    target.tvCopyGoogleCode = finder.castView(view, R.id.tv_copy_google_code, "field 'tvCopyGoogleCode'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep'");
    target.btnNextStep = finder.castView(view, R.id.btn_next_step, "field 'btnNextStep'");
  }

  @Override
  public void unbind(T target) {
    target.ivGoogleCode = null;
    target.tvGoogleCode = null;
    target.tvCopyGoogleCode = null;
    target.btnNextStep = null;
  }
}
