/*
 * Lets the user set a fund password. On the confirm tap it checks the four inputs, passes the
 * passwords through Md5.md5 and sends them in a PwdPutRequest with verify mode "sms", closing the
 * screen on success. The get-code button starts a 60-second countdown and requests an SMS code; an
 * SMS failure cancels the countdown so the button can be used again. destroy cancels any countdown
 * still running.
 */
package com.welvivia.mytoken.account.security;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.Md5;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.tools.CountDownTimerUtils;
import com.welvivia.mytoken.wallet.SendSmsRequest;

public class SetFundAssetPwdActivity extends BaseToolbarActivity {
    EditText etFundPwd;
    EditText etConfirmFundPwd;
    TextView tv1;
    EditText etLoginPwd;
    TextView tv2;
    EditText etPhoneVerifyCode;
    TextView tvGetCode;
    Button btnConfirm;

    CountDownTimerUtils countDownTimerUtils;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_set_fund_pwd);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.set_fund_pwd));

        // Checks run in a fixed order and stop at the first failure with its own toast. The fund
        // password, confirmation, login password and code must be non-empty; then the fund
        // password must pass checkPwd, then match its confirmation.
        btnConfirm.setOnClickListener(v -> {
            String fundPwd = etFundPwd.getText().toString();
            String confirmPwd = etConfirmFundPwd.getText().toString();
            String loginPwd = etLoginPwd.getText().toString();
            String code = etPhoneVerifyCode.getText().toString();
            if (TextUtils.isEmpty(fundPwd)) {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.input_fund_pwd));
                return;
            }
            if (TextUtils.isEmpty(confirmPwd)) {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.confirm_fund_password));
                return;
            }
            if (TextUtils.isEmpty(loginPwd)) {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.input_login_pwd));
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.input_phone_verify_code));
                return;
            }
            if (!checkPwd(fundPwd)) {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.fund_pwd_formater_error));
                return;
            }
            if (!fundPwd.equals(confirmPwd)) {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.pwd_not_equals));
                return;
            }
            // The login, fund and confirmation passwords are all passed through Md5.md5 before
            // sending; the typed confirmation is used only for the equality check above.
            loginPwd = Md5.md5(loginPwd);
            postPwd(loginPwd, code, Md5.md5(fundPwd), Md5.md5(confirmPwd), "sms");
        });
        tvGetCode.setOnClickListener(v -> {
            // Each tap makes a new timer of 60000 ms that ticks every 1000 ms. The SMS request
            // starts at once, without waiting for the timer.
            countDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000L, 1000L);
            countDownTimerUtils.start();
            sendSms();
        });
    }

    private void sendSms() {
        new SendSmsRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void onError(int code, String msg) {
                if (countDownTimerUtils != null) {
                    // Calling onFinish right after cancel runs the timer's finish step immediately
                    // instead of waiting out the 60 seconds.
                    countDownTimerUtils.cancel();
                    countDownTimerUtils.onFinish();
                }
                ToastUtils.makeToast(msg);
            }
        }).doRequest(null);
    }

    // At least 8 characters, containing a letter and a digit
    private boolean checkPwd(String pwd) {
        // For example, abcd1234 passes. abcdefgh fails for lacking a digit, and abc_1234 fails
        // because the underscore is outside the allowed set; spaces are also outside it.
        return pwd.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d`~!@#$%^&*()+=|{}':;',\\\\\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]{8,}$");
    }

    private void postPwd(String password, String code, String fundPwd, String confirmPwd, String verifyMode) {
        PwdPutRequest pwdPutRequest = new PwdPutRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // A successful reply closes the screen; an unsuccessful one shows the server's
                // message and keeps the inputs for another try.
                if (result.isSuccess()) {
                    finish();
                } else {
                    ToastUtils.makeToast(result.message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        pwdPutRequest.setParams(password, code, fundPwd, confirmPwd, verifyMode);
        pwdPutRequest.doRequest(this);
    }

    @Override
    public void destroy() {
        if (countDownTimerUtils != null)
            countDownTimerUtils.cancel();
    }
}
