/*
 * Fills BindGoogleActivity's two view fields from its layout when ButterKnife.bind runs, and
 * clears them again in unbind.
 */
package com.welvivia.mytoken.account.security;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class BindGoogleActivity$$ViewBinder<T extends BindGoogleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted field name
    // appears only in that error. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.verify_code_view, "field 'verifyCodeView'");
    target.verifyCodeView = finder.castView(view, R.id.verify_code_view, "field 'verifyCodeView'");
    view = finder.findRequiredView(source, R.id.button_confirm, "field 'buttonConfirm'");
    target.buttonConfirm = finder.castView(view, R.id.button_confirm, "field 'buttonConfirm'");
  }

  @Override
  public void unbind(T target) {
    target.verifyCodeView = null;
    target.buttonConfirm = null;
  }
}
