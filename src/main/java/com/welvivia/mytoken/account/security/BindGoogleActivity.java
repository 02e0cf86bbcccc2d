/*
 * Screen where the user confirms Google authenticator binding by typing a code. A confirm click
 * sends the code through GoogleVerifyRequest only when it has exactly six characters. A successful
 * result opens SecurityCenterActivity with a success flag; a failed result or a network error is
 * shown as a toast.
 */
package com.welvivia.mytoken.account.security;

import android.content.Intent;
import android.widget.Button;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;

public class BindGoogleActivity extends BaseToolbarActivity {

    VerifyCodeView verifyCodeView;
    Button buttonConfirm;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_bind_google);
        ButterKnife.bind(this);
        buttonConfirm.setOnClickListener(view -> {
            // Null content ends the click here. A length other than six, such as a five-digit
            // entry, fails the next check and also does nothing, with no message shown.
            if (verifyCodeView.getEditContent() == null) return;
            if (verifyCodeView.getEditContent().length() == 6) {
                postGoogleCode(verifyCodeView.getEditContent());
            }
        });
    }

    private void postGoogleCode(String code) {
        GoogleVerifyRequest request = new GoogleVerifyRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    // SecurityCenterActivity is singleTask: this returns to the one open, closing the screens above it.
                    BindGoogleActivity.this.startActivity(new Intent(BindGoogleActivity.this, SecurityCenterActivity.class).putExtra("google_verfify_success", true));
                } else {
                    ToastUtils.makeToast(result.message);
                }
            }

            @Override
            public void onError(int code, String error) {
                ToastUtils.makeToast(error);
            }
        });
        // setParams stores the code under gCode, so it has to run before doRequest.
        request.setParams(code);
        request.doRequest(this);
    }

    @Override
    public void destroy() {

    }
}
