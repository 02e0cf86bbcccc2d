/*
 * Shows the account's phone, email, Google authenticator, fund password and primary verification
 * status, and routes each row's tap to a verification or setup screen. onResume calls
 * loadSecurity, which stores the reply in securityCenterBean and repaints the rows through
 * setUpData. Email state comes from a separate user-info request made once in onCreate. The click
 * handlers read securityCenterBean to choose between opening a screen and showing a bottom-sheet
 * prompt, so their choices follow the latest successful load.
 */
package com.welvivia.mytoken.account.security;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.EmailVerifyActivity;
import com.welvivia.mytoken.account.PhoneVerifyActivity;
import com.welvivia.mytoken.account.UserInfoRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.wallet.SecurityCenterBean;
import com.welvivia.mytoken.wallet.BindExchangeUidRequest;
import com.welvivia.mytoken.wallet.ModifyFundPwdActivity;

public class SecurityCenterActivity extends BaseToolbarActivity {
    /**
     * Views filled in by the generated view binder during onCreate; they stay null until
     * ButterKnife.bind runs.
     */
    TextView tvPhoneAuthState;
    LinearLayout llPhoneAuth;
    TextView tvEmailAuthState;
    LinearLayout llEmailAuth;
    TextView tvGoogleAuthState;
    LinearLayout llGoogleAuth;
    TextView tvFundPwdState;
    LinearLayout llFundPwd;
    TextView tvPrimaryAuthState;
    LinearLayout llPrimaryAuth;
    LinearLayout llContent;
    TextView tvRefresh;
    LinearLayout llNetworkError;

    /**
     * Prompt shown by showDialog when a fund password cannot be set yet; it is recreated on each
     * call.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Latest status from a successful loadSecurity. It is null until the first one arrives, and
     * every click handler checks it for null before reading fields.
     */
    private SecurityCenterBean securityCenterBean;
    /**
     * Holds whichever of the phone, Google or modify prompts was shown last. Each show method
     * replaces it, and a cancel tap dismisses the dialog stored here at the moment of the tap.
     */
    private BottomSheetDialog modifySheetDialog;

    public static void toSecurityCenter(Context context) {
        context.startActivity(new Intent(context, SecurityCenterActivity.class));
    }

    @Override
    public void onCreate() {

        setContentView(R.layout.activity_security_center);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.security_center));

        // Email state is loaded only here, not on resume, so returning from EmailVerifyActivity
        // does not refresh the email row.
        loadEmailState();

        llEmailAuth.setOnClickListener(v -> startActivity(new Intent(this, EmailVerifyActivity.class)));

        // Started for a result under request code 4369; on return, onResume reloads the status.
        llPhoneAuth.setOnClickListener(v -> startActivityForResult(new Intent(this, PhoneVerifyActivity.class), 4369));

        llGoogleAuth.setOnClickListener(v -> {
            // A missing status, phone or bixId all lead to the phone prompt instead of the Google
            // authenticator screen. For example, a bean with a mobile but an empty bixId still
            // shows the prompt.
            if (securityCenterBean == null
                    || TextUtils.isEmpty(securityCenterBean.mobile)
                    || TextUtils.isEmpty(securityCenterBean.bixId)) {
                showPhoneDialog();
                return;
            }
            startActivity(new Intent(this, GoogleAuthActivity.class));
        });

        llFundPwd.setOnClickListener(v -> {
            // Ignores taps until the first status load succeeds.
            if (securityCenterBean == null) {
                return;
            }
            // With no fund password yet, setup needs phone, Google and kycCode all present; if any
            // one is empty, the sheet from showDialog appears instead. An existing password leads
            // to the modify prompt.
            if (TextUtils.isEmpty(securityCenterBean.pwd)) {
                if (TextUtils.isEmpty(securityCenterBean.mobile)
                        || TextUtils.isEmpty(securityCenterBean.google)
                        || TextUtils.isEmpty(securityCenterBean.kycCode)) {
                    showDialog();
                } else {
                    startActivity(new Intent(this, SetFundAssetPwdActivity.class));
                }
            } else {
                showModifyDialog();
            }
        });

        llPrimaryAuth.setOnClickListener(v -> {
            if (securityCenterBean == null) {
                return;
            }
            // Checks phone before Google, so a user missing both sees only the phone prompt.
            // PrimaryAuthActivity opens only once both are set.
            if (TextUtils.isEmpty(securityCenterBean.mobile)) {
                showPhoneDialog();
                return;
            }
            if (TextUtils.isEmpty(securityCenterBean.google)) {
                showGoogleDialog();
                return;
            }
            startActivity(new Intent(this, PrimaryAuthActivity.class));
        });

        // The refresh button on the error panel retries the same status load.
        tvRefresh.setOnClickListener(v -> loadSecurity());
    }

    private void showGoogleDialog() {
        // Reuses the phone-verification sheet layout with the confirm button and title hidden and
        // the body text replaced by the Google verification message, so cancel is the only action
        // left.
        View view = View.inflate(this, R.layout.dialog_to_verify_phone, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(ResourceUtils.getResString(R.string.google_verify));
        tvConfirm.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        tvCancel.setTextColor(ResourceUtils.getColor(R.color.text_blue));
        tvCancel.setOnClickListener(v -> modifySheetDialog.dismiss());
        modifySheetDialog = new BottomSheetDialog(this);
        modifySheetDialog.setContentView(view);
        modifySheetDialog.show();
    }

    private void showPhoneDialog() {
        // Same sheet as showGoogleDialog, but it keeps the layout's own body text.
        View view = View.inflate(this, R.layout.dialog_to_verify_phone, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        tvCancel.setTextColor(ResourceUtils.getColor(R.color.text_blue));
        tvCancel.setOnClickListener(v -> modifySheetDialog.dismiss());
        modifySheetDialog = new BottomSheetDialog(this);
        modifySheetDialog.setContentView(view);
        modifySheetDialog.show();
    }

    @Override
    public void destroy() {

    }

    private void showModifyDialog() {
        // Tapping modify starts ModifyFundPwdActivity and then closes the sheet.
        View view = View.inflate(this, R.layout.dialog_modify_fund_pwd, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvToModify = view.findViewById(R.id.tv_to_modify);
        tvToModify.setOnClickListener(v -> {
            startActivity(new Intent(this, ModifyFundPwdActivity.class));
            modifySheetDialog.dismiss();
        });
        tvCancel.setOnClickListener(v -> modifySheetDialog.dismiss());
        modifySheetDialog = new BottomSheetDialog(this);
        modifySheetDialog.setContentView(view);
        modifySheetDialog.show();
    }

    private void showDialog() {
        // Kept in its own field rather than modifySheetDialog, so this sheet is tracked separately
        // from the other prompts.
        View view = View.inflate(this, R.layout.dialog_to_setting_fund_pwd, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> bottomSheetDialog.dismiss());
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8738 triggers an exchange bind; any other result is left to onResume,
        // which reloads the status anyway.
        if (requestCode == 8738) {
            bindExchange();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so changes made in the verification and password
        // screens show up here. This also runs after onNewIntent, since Android resumes the
        // activity after delivering a new intent.
        loadSecurity();
    }

    private void bindExchange() {
        BindExchangeUidRequest request;
        // On success the status is reloaded so the rows and securityCenterBean reflect the bind.
        // Errors are ignored and the rows keep their current state.
        request = new BindExchangeUidRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    loadSecurity();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.doRequest(null);
    }

    private void setUpData(SecurityCenterBean bean) {
        // Each row shows the checked text with no arrow and stops taking taps when its field is
        // non-empty. When the field is empty, the row shows the unchecked text with a next arrow
        // and stays clickable.
        if (!TextUtils.isEmpty(bean.mobile)) {
            tvPhoneAuthState.setText(ResourceUtils.getResString(R.string.account_email_checked));
            tvPhoneAuthState.setCompoundDrawables(null, null, null, null);
            llPhoneAuth.setClickable(false);
        } else {
            tvPhoneAuthState.setText(ResourceUtils.getResString(R.string.account_email_uncheck));
            tvPhoneAuthState.setCompoundDrawables(null, null, ResourceUtils.getDrawable(R.drawable.next_icon), null);
            llPhoneAuth.setClickable(true);
        }

        if (!TextUtils.isEmpty(bean.google)) {
            tvGoogleAuthState.setText(ResourceUtils.getResString(R.string.account_email_checked));
            tvGoogleAuthState.setCompoundDrawables(null, null, null, null);
            llGoogleAuth.setClickable(false);
        } else {
            tvGoogleAuthState.setText(ResourceUtils.getResString(R.string.account_email_uncheck));
            tvGoogleAuthState.setCompoundDrawables(null, null, ResourceUtils.getDrawable(R.drawable.next_icon), null);
            llGoogleAuth.setClickable(true);
        }

        // Unlike the other rows, a set fund password leaves the row's clickability unchanged, so
        // tapping it still reaches showModifyDialog.
        if (!TextUtils.isEmpty(bean.pwd)) {
            tvFundPwdState.setText(ResourceUtils.getResString(R.string.account_email_checked));
            tvFundPwdState.setCompoundDrawables(null, null, null, null);
        } else {
            tvFundPwdState.setText(ResourceUtils.getResString(R.string.account_email_uncheck));
            tvFundPwdState.setCompoundDrawables(null, null, ResourceUtils.getDrawable(R.drawable.next_icon), null);
            llFundPwd.setClickable(true);
        }

        if (!TextUtils.isEmpty(bean.kycCode)) {
            tvPrimaryAuthState.setText(ResourceUtils.getResString(R.string.account_email_checked));
            tvPrimaryAuthState.setCompoundDrawables(null, null, null, null);
            llPrimaryAuth.setClickable(false);
        } else {
            tvPrimaryAuthState.setText(ResourceUtils.getResString(R.string.account_email_uncheck));
            tvPrimaryAuthState.setCompoundDrawables(null, null, ResourceUtils.getDrawable(R.drawable.next_icon), null);
            llPrimaryAuth.setClickable(true);
        }
    }

    private void loadEmailState() {
        UserInfoRequest request;
        request = new UserInfoRequest(new DataCallback<Result<User>>() {
            @Override
            public void onSuccess(Result<User> result) {
                if (result.isSuccess()) {
                    // Email status comes only from this user-info response, since setUpData never
                    // touches the email row. A failed or unsuccessful response leaves the row as
                    // the layout drew it.
                    if (!TextUtils.isEmpty(result.data.email)) {
                        tvEmailAuthState.setText(ResourceUtils.getResString(R.string.account_email_checked));
                        tvEmailAuthState.setCompoundDrawables(null, null, null, null);
                        llEmailAuth.setClickable(false);
                    } else {
                        tvEmailAuthState.setText(ResourceUtils.getResString(R.string.account_email_uncheck));
                        tvEmailAuthState.setCompoundDrawables(null, null, ResourceUtils.getDrawable(R.drawable.next_icon), null);
                        llEmailAuth.setClickable(true);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.doRequest(null);
    }

    private void loadSecurity() {
        SecurityCenterRequest request;
        request = new SecurityCenterRequest(new DataCallback<Result<SecurityCenterBean>>() {
            @Override
            public void onSuccess(Result<SecurityCenterBean> result) {
                if (result.isSuccess()) {
                    // A successful response shows the content and hides the error panel; an
                    // unsuccessful result or a request error does the reverse. In those failure
                    // cases securityCenterBean keeps its previous value.
                    llContent.setVisibility(View.VISIBLE);
                    llNetworkError.setVisibility(View.GONE);
                    securityCenterBean = result.data;
                    setUpData(result.data);
                    // A user with a phone but no bixId gets an automatic exchange bind, whose own
                    // success reloads this status once more.
                    if (!TextUtils.isEmpty(result.data.mobile) && TextUtils.isEmpty(result.data.bixId)) {
                        bindExchange();
                    }
                } else {
                    llContent.setVisibility(View.GONE);
                    llNetworkError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                llContent.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
        request.doRequest(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A Google verification flag delivered through a new intent marks the Google row checked
        // at once, ahead of the reload that onResume runs next.
        if (intent.getBooleanExtra("google_verfify_success", false)) {
            tvGoogleAuthState.setText(ResourceUtils.getResString(R.string.account_email_checked));
            tvGoogleAuthState.setCompoundDrawables(null, null, null, null);
            llGoogleAuth.setClickable(false);
        }
    }
}
