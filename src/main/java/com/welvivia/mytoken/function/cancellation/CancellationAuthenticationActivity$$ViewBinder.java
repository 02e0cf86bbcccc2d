/*
 * Wires the authentication screen's four views into the activity's package-visible fields through
 * ButterKnife, and clears them again on unbind.
 */
package com.welvivia.mytoken.function.cancellation;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CancellationAuthenticationActivity$$ViewBinder<T extends CancellationAuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required, so bind fails instead of leaving a field null when the
    // layout lacks the id; the quoted field name goes into that failure message, and castView must
    // match the field's declared type.
    view = finder.findRequiredView(source, R.id.verify_code_view, "field 'verifyCodeView'");
    target.verifyCodeView = finder.castView(view, R.id.verify_code_view, "field 'verifyCodeView'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.btn_tip, "field 'btnTip'");
    target.btnTip = finder.castView(view, R.id.btn_tip, "field 'btnTip'");
    view = finder.findRequiredView(source, R.id.tv_intro_code, "field 'tvIntroCode'");
    target.tvIntroCode = finder.castView(view, R.id.tv_intro_code, "field 'tvIntroCode'");
  }

  /**
   * Drops every view reference so the activity no longer holds them after unbind.
   */
  @Override public void unbind(T target) {
    target.verifyCodeView = null;
    target.tvTip = null;
    target.btnTip = null;
    target.tvIntroCode = null;
  }
}
