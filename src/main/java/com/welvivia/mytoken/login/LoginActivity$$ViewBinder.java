/*
 * Wires the login screen's views into LoginActivity's fields and releases them again. bind looks
 * up each of twenty-three view ids in the source, casts each found view to the type of its field
 * and assigns it. unbind sets the same twenty-three fields back to null. Each field assigned in
 * bind needs a matching line in unbind. Because every lookup is required, the layout has to
 * contain every id listed here.
 */
package com.welvivia.mytoken.login;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * The type parameter lets one binder fill a LoginActivity or any subclass of it, since it writes
 * only fields declared on LoginActivity. Those fields are package-private, and this binder is in
 * the same package, so it can assign them directly.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup; it only carries each result from findRequiredView to
        // the castView call that follows it.
        View view;
        view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
        target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
        view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
        target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
        view = finder.findRequiredView(source, R.id.tv_reset, "field 'tvReset'");
        target.tvReset = finder.castView(view, R.id.tv_reset, "field 'tvReset'");
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'");
        target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
        view = finder.findRequiredView(source, R.id.tab_forget_pwd, "field 'tabForgetPwd'");
        target.tabForgetPwd = finder.castView(view, R.id.tab_forget_pwd, "field 'tabForgetPwd'");
        view = finder.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode'");
        target.tvCountryCode = finder.castView(view, R.id.tv_country_code, "field 'tvCountryCode'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_forget_email, "field 'etForgetEmail'");
        target.etForgetEmail = finder.castView(view, R.id.et_forget_email, "field 'etForgetEmail'");
        view = finder.findRequiredView(source, R.id.ll_email, "field 'llEmail'");
        target.llEmail = finder.castView(view, R.id.ll_email, "field 'llEmail'");
        view = finder.findRequiredView(source, R.id.btn_input_email_next_step, "field 'btnInputEmailNextStep'");
        target.btnInputEmailNextStep = finder.castView(view, R.id.btn_input_email_next_step, "field 'btnInputEmailNextStep'");
        view = finder.findRequiredView(source, R.id.ll_forget_pwd, "field 'llForgetPwd'");
        target.llForgetPwd = finder.castView(view, R.id.ll_forget_pwd, "field 'llForgetPwd'");
        view = finder.findRequiredView(source, R.id.et_get_verify, "field 'etGetVerify'");
        target.etGetVerify = finder.castView(view, R.id.et_get_verify, "field 'etGetVerify'");
        view = finder.findRequiredView(source, R.id.tv_forget_get_code, "field 'tvForgetGetCode'");
        target.tvForgetGetCode = finder.castView(view, R.id.tv_forget_get_code, "field 'tvForgetGetCode'");
        view = finder.findRequiredView(source, R.id.et_forget_pwd, "field 'etForgetPwd'");
        target.etForgetPwd = finder.castView(view, R.id.et_forget_pwd, "field 'etForgetPwd'");
        view = finder.findRequiredView(source, R.id.et_forget_pwd_again, "field 'etForgetPwdAgain'");
        target.etForgetPwdAgain = finder.castView(view, R.id.et_forget_pwd_again, "field 'etForgetPwdAgain'");
        view = finder.findRequiredView(source, R.id.tv_waring, "field 'tvWaring'");
        target.tvWaring = finder.castView(view, R.id.tv_waring, "field 'tvWaring'");
        view = finder.findRequiredView(source, R.id.btn_reset_pwd_finish, "field 'btnResetPwdFinish'");
        target.btnResetPwdFinish = finder.castView(view, R.id.btn_reset_pwd_finish, "field 'btnResetPwdFinish'");
        view = finder.findRequiredView(source, R.id.ll_pwd, "field 'llPwd'");
        target.llPwd = finder.castView(view, R.id.ll_pwd, "field 'llPwd'");
        view = finder.findRequiredView(source, R.id.ll_forget_phone, "field 'llForgetPhone'");
        target.llForgetPhone = finder.castView(view, R.id.ll_forget_phone, "field 'llForgetPhone'");
        view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister'");
        target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.iv_login_google, "field 'iv_login_google'");
        target.iv_login_google = finder.castView(view, R.id.iv_login_google, "field 'iv_login_google'");
    }

    @Override
    public void unbind(T target) {
        target.etEmail = null;
        target.etPwd = null;
        target.tvReset = null;
        target.btnLogin = null;
        target.llLogin = null;
        target.tabForgetPwd = null;
        target.tvCountryCode = null;
        target.etPhone = null;
        target.etForgetEmail = null;
        target.llEmail = null;
        target.btnInputEmailNextStep = null;
        target.llForgetPwd = null;
        target.etGetVerify = null;
        target.tvForgetGetCode = null;
        target.etForgetPwd = null;
        target.etForgetPwdAgain = null;
        target.tvWaring = null;
        target.btnResetPwdFinish = null;
        target.llPwd = null;
        target.llForgetPhone = null;
        target.btnRegister = null;
        target.banner = null;
        target.iv_login_google = null;
    }
}
