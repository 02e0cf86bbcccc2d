/*
 * Binds the fund-password setup screen's eight views into SetFundAssetPwdActivity's fields and
 * clears them on unbind. bind looks up each required view by id in the source, casts it to the
 * field's type and assigns it. The activity reads these fields in its click handlers, so bind must
 * run after the layout is set.
 */
package com.welvivia.mytoken.account.security;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SetFundAssetPwdActivity$$ViewBinder<T extends com.welvivia.mytoken.account.security.SetFundAssetPwdActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// A missing id or a view of the wrong type makes ButterKnife fail at bind time with a
		// message naming the field, such as field 'etFundPwd'.
		view = finder.findRequiredView(source, R.id.et_fund_pwd, "field 'etFundPwd'");
		target.etFundPwd = (EditText) finder.castView(view, R.id.et_fund_pwd, "field 'etFundPwd'");
		view = finder.findRequiredView(source, R.id.et_confirm_fund_pwd, "field 'etConfirmFundPwd'");
		target.etConfirmFundPwd = (EditText) finder.castView(view, R.id.et_confirm_fund_pwd, "field 'etConfirmFundPwd'");
		view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
		target.tv1 = (TextView) finder.castView(view, R.id.tv1, "field 'tv1'");
		view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd'");
		target.etLoginPwd = (EditText) finder.castView(view, R.id.et_login_pwd, "field 'etLoginPwd'");
		view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
		target.tv2 = (TextView) finder.castView(view, R.id.tv2, "field 'tv2'");
		view = finder.findRequiredView(source, R.id.et_phone_verify_code, "field 'etPhoneVerifyCode'");
		target.etPhoneVerifyCode = (EditText) finder.castView(view, R.id.et_phone_verify_code, "field 'etPhoneVerifyCode'");
		view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode'");
		target.tvGetCode = (TextView) finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
		view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
		target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
	}

	@Override
	public void unbind(T target) {
		target.etFundPwd = null;
		target.etConfirmFundPwd = null;
		target.tv1 = null;
		target.etLoginPwd = null;
		target.tv2 = null;
		target.etPhoneVerifyCode = null;
		target.tvGetCode = null;
		target.btnConfirm = null;
	}
}
