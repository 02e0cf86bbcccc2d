/*
 * Binds the security centre screen's views into the activity's package-visible fields and clears
 * them again. bind looks up each view by its resource id in the given source, casts it to the
 * field's type and assigns it. unbind sets the same thirteen fields back to null. The activity
 * must call bind after its layout is set and before any field is read, because every click handler
 * and state update in it goes through these fields.
 */
package com.welvivia.mytoken.account.security;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SecurityCenterActivity$$ViewBinder<T extends com.welvivia.mytoken.account.security.SecurityCenterActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Each view is required: ButterKnife fails with an error naming the field, for example
		// field 'tvPhoneAuthState', when the id is absent from the layout. A layout change that
		// drops one of these ids therefore breaks the screen at bind time rather than later.
		View view;
		view = finder.findRequiredView(source, R.id.tv_phone_auth_state, "field 'tvPhoneAuthState'");
		// castView checks the found view against the field's type and uses the same description if
		// the cast fails.
		target.tvPhoneAuthState = (TextView) finder.castView(view, R.id.tv_phone_auth_state, "field 'tvPhoneAuthState'");
		view = finder.findRequiredView(source, R.id.ll_phone_auth, "field 'llPhoneAuth'");
		target.llPhoneAuth = (LinearLayout) finder.castView(view, R.id.ll_phone_auth, "field 'llPhoneAuth'");
		view = finder.findRequiredView(source, R.id.tv_email_auth_state, "field 'tvEmailAuthState'");
		target.tvEmailAuthState = (TextView) finder.castView(view, R.id.tv_email_auth_state, "field 'tvEmailAuthState'");
		view = finder.findRequiredView(source, R.id.ll_email_auth, "field 'llEmailAuth'");
		target.llEmailAuth = (LinearLayout) finder.castView(view, R.id.ll_email_auth, "field 'llEmailAuth'");
		view = finder.findRequiredView(source, R.id.tv_google_auth_state, "field 'tvGoogleAuthState'");
		target.tvGoogleAuthState = (TextView) finder.castView(view, R.id.tv_google_auth_state, "field 'tvGoogleAuthState'");
		view = finder.findRequiredView(source, R.id.ll_google_auth, "field 'llGoogleAuth'");
		target.llGoogleAuth = (LinearLayout) finder.castView(view, R.id.ll_google_auth, "field 'llGoogleAuth'");
		view = finder.findRequiredView(source, R.id.tv_fund_pwd_state, "field 'tvFundPwdState'");
		target.tvFundPwdState = (TextView) finder.castView(view, R.id.tv_fund_pwd_state, "field 'tvFundPwdState'");
		view = finder.findRequiredView(source, R.id.ll_fund_pwd, "field 'llFundPwd'");
		target.llFundPwd = (LinearLayout) finder.castView(view, R.id.ll_fund_pwd, "field 'llFundPwd'");
		view = finder.findRequiredView(source, R.id.tv_primary_auth_state, "field 'tvPrimaryAuthState'");
		target.tvPrimaryAuthState = (TextView) finder.castView(view, R.id.tv_primary_auth_state, "field 'tvPrimaryAuthState'");
		view = finder.findRequiredView(source, R.id.ll_primary_auth, "field 'llPrimaryAuth'");
		target.llPrimaryAuth = (LinearLayout) finder.castView(view, R.id.ll_primary_auth, "field 'llPrimaryAuth'");
		view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
		target.llContent = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'llContent'");
		view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh'");
		target.tvRefresh = (TextView) finder.castView(view, R.id.tv_refresh, "field 'tvRefresh'");
		view = finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
		target.llNetworkError = (LinearLayout) finder.castView(view, R.id.ll_network_error, "field 'llNetworkError'");
	}

	@Override
	public void unbind(T target) {
		target.tvPhoneAuthState = null;
		target.llPhoneAuth = null;
		target.tvEmailAuthState = null;
		target.llEmailAuth = null;
		target.tvGoogleAuthState = null;
		target.llGoogleAuth = null;
		target.tvFundPwdState = null;
		target.llFundPwd = null;
		target.tvPrimaryAuthState = null;
		target.llPrimaryAuth = null;
		target.llContent = null;
		target.tvRefresh = null;
		target.llNetworkError = null;
	}
}
