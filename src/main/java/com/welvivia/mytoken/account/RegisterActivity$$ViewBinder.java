/*
 * Fills the registration screen's view fields from its layout, and clears them again. bind looks
 * up each of seventeen views by resource id in the given source. It casts every view except the
 * invite view to the field's declared type and stores it on the target. unbind sets the same
 * seventeen fields back to null. bind has to run before the screen reads any of these fields, and
 * every field is null after unbind.
 */
package com.welvivia.mytoken.account;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class RegisterActivity$$ViewBinder<T extends com.welvivia.mytoken.account.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_login, "field 'tabLogin'");
    target.tabLogin = finder.castView(view, R.id.tab_login, "field 'tabLogin'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    // viewInvite is declared as a plain View, so it is stored as found, without castView.
    view = finder.findRequiredView(source, R.id.view_invite, "field 'viewInvite'");
    target.viewInvite = view;
    view = finder.findRequiredView(source, R.id.et_invite_code, "field 'etInviteCode'");
    target.etInviteCode = finder.castView(view, R.id.et_invite_code, "field 'etInviteCode'");
    view = finder.findRequiredView(source, R.id.ll_email, "field 'llEmail'");
    target.llEmail = finder.castView(view, R.id.ll_email, "field 'llEmail'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_verify, "field 'etVerify'");
    target.etVerify = finder.castView(view, R.id.et_verify, "field 'etVerify'");
    view = finder.findRequiredView(source, R.id.et_pwd_phone, "field 'etPwdPhone'");
    target.etPwdPhone = finder.castView(view, R.id.et_pwd_phone, "field 'etPwdPhone'");
    view = finder.findRequiredView(source, R.id.et_invite_code_phone, "field 'etInviteCodePhone'");
    target.etInviteCodePhone = finder.castView(view, R.id.et_invite_code_phone, "field 'etInviteCodePhone'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.ll_register, "field 'llRegister'");
    target.llRegister = finder.castView(view, R.id.ll_register, "field 'llRegister'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view = finder.findRequiredView(source, R.id.tv_to_login, "field 'tvToLogin'");
    target.tvToLogin = finder.castView(view, R.id.tv_to_login, "field 'tvToLogin'");
    view = finder.findRequiredView(source, R.id.tv_terms, "field 'tvTerms'");
    target.tvTerms = finder.castView(view, R.id.tv_terms, "field 'tvTerms'");
    // The description repeats the field name tvCounteyCode exactly as declared, while the id is
    // tv_country_code. Renaming the field means changing both the assignment and this message.
    view = finder.findRequiredView(source, R.id.tv_country_code, "field 'tvCounteyCode'");
    target.tvCounteyCode = finder.castView(view, R.id.tv_country_code, "field 'tvCounteyCode'");
  }

  @Override
  public void unbind(T target) {
    target.tabLogin = null;
    target.etEmail = null;
    target.etPwd = null;
    target.viewInvite = null;
    target.etInviteCode = null;
    target.llEmail = null;
    target.etPhone = null;
    target.etVerify = null;
    target.etPwdPhone = null;
    target.etInviteCodePhone = null;
    target.llPhone = null;
    target.btnLogin = null;
    target.llRegister = null;
    target.tvGetCode = null;
    target.tvToLogin = null;
    target.tvTerms = null;
    target.tvCounteyCode = null;
  }
}
