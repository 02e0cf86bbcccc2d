/*
 * Checks the typed address on the device, then sends it with EmailCheckRequest and closes the
 * screen once the server accepts it. A rejection or a request error is only shown as a toast,
 * which leaves the screen open for another try.
 */
package com.welvivia.mytoken.account;

import android.widget.EditText;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.tools.RegexUtils;

/**
 * For an account without an email: the address typed here is sent the verification mail, and it
 * counts as the account's email once its link is followed.
 */
public class EmailVerifyActivity extends BaseToolbarActivity {
    private EditText etEmail;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_email_verify);
        setTitle(R.string.email);
        etEmail = findViewById(R.id.et_verify_email);
        findViewById(R.id.btn_email_submit).setOnClickListener(v -> doSubmit());
    }

    private void doSubmit() {
        // Spaces around the address are dropped before both the format check and the request, so
        // they never reach the server.
        String email = etEmail.getText().toString().trim();
        // A badly formed address stops here with a hint, and no request is made.
        if (!RegexUtils.matchEmail(email)) {
            ToastUtils.makeToast(R.string.input_email);
            return;
        }
        EmailCheckRequest request = new EmailCheckRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // A reply that arrives but is not a success carries the server's own message,
                // which is shown instead of the sent-mail notice.
                if (result.isSuccess()) {
                    ToastUtils.makeToast(R.string.account_email_send_suc);
                    finish();
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        request.setParams(email);
        request.doRequest(this);
    }

    @Override
    public void destroy() {
    }
}
