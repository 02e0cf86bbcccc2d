package com.welvivia.mytoken.account;

import android.text.TextUtils;
import android.widget.Button;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.DeleteEditText;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;

/**
 * Binds an email to an account that has none (opened from the account info and security center
 * screens): the address typed is sent with EmailCheckRequest, which mails a verification link to
 * it. The screen closes once the server has sent the mail.
 */
public class EmailVerifyActivity extends BaseToolbarActivity {
    private DeleteEditText etEmail;
    private EmailCheckRequest emailCheckRequest;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_email_verify);
        getSupportActionBar().setTitle(R.string.email_auth);
        etEmail = findViewById(R.id.et_email);
        Button btnSend = findViewById(R.id.btn_send);
        btnSend.setOnClickListener(v -> sendVerifyEmail());
    }

    private void sendVerifyEmail() {
        String email = etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.makeToast(R.string.email_input);
            return;
        }
        if (!email.contains("@")) {
            ToastUtils.makeToast(R.string.input_email);
            return;
        }
        emailCheckRequest = new EmailCheckRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                if (data.isSuccess()) {
                    ToastUtils.makeToast(R.string.account_email_send_suc);
                    finish();
                } else {
                    ToastUtils.makeToast(data.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        emailCheckRequest.setParams(email);
        emailCheckRequest.doRequest(this);
    }

    @Override
    public void destroy() {
        if (emailCheckRequest != null) {
            emailCheckRequest.cancelRequest();
        }
    }
}
