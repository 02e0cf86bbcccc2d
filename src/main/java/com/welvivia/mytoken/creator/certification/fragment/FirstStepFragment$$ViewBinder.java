/*
 * Connects FirstStepFragment's eight view fields to the views with the matching ids, and
 * disconnects them again. bind finds each id in source through the finder, which requires the view
 * to exist, then casts it to the field's type. The quoted field name identifies which field failed
 * in any error the finder reports. unbind nulls the same eight fields. FirstStepFragment triggers
 * bind with ButterKnife.bind in onCreateView and triggers unbind with ButterKnife.unbind in
 * onDestroyView.
 */
package com.welvivia.mytoken.creator.certification.fragment;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FirstStepFragment$$ViewBinder<T extends FirstStepFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * T is limited to FirstStepFragment, so the package-private fields of the target can be assigned
   * directly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; only the cast result is kept in the field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = (AppCompatTextView) finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = (AppCompatEditText) finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = (AppCompatEditText) finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = (AppCompatEditText) finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_re_pwd, "field 'etRePwd'");
    target.etRePwd = (AppCompatEditText) finder.castView(view, R.id.et_re_pwd, "field 'etRePwd'");
    view = finder.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement'");
    target.cbAgreement = (CheckBox) finder.castView(view, R.id.cb_agreement, "field 'cbAgreement'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode'");
    target.tvGetCode = (AppCompatTextView) finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = (AppCompatTextView) finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
  }

  /**
   * Clears every field that bind set, so the fragment keeps no views after its view is gone.
   */
  @Override public void unbind(T target) {
    target.tvConfirm = null;
    target.etEmail = null;
    target.etVerifyCode = null;
    target.etPwd = null;
    target.etRePwd = null;
    target.cbAgreement = null;
    target.tvGetCode = null;
    target.tvAgreement = null;
  }
}
