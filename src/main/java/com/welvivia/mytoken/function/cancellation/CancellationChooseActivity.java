/*
 * First choice in account cancellation: shows the logged-in user's phone number and email and lets
 * the user pick which one will receive the verification code. Each card checks the user before
 * starting the authentication screen, with "1" for phone and "2" for email; otherwise it shows a
 * toast asking the user to verify that channel first.
 */
package com.welvivia.mytoken.function.cancellation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.utils.mode.ActivityUtil;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.User;

public class CancellationChooseActivity extends BaseToolbarActivity {

    CardView btnPhone;
    CardView btnMail;
    TextView tvPhone;
    TextView tvMail;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CancellationChooseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_cancellation_choose);
        ButterKnife.bind(this);
        ActivityUtil.getInstance().addActivity(this);
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.account_cancellation));
        initData();
    }

    private void initData() {
        // Read once here; both click listeners below capture this same reference rather than
        // reading the login user again.
        User loginUser = User.getLoginUser();
        if (loginUser != null) {
            // An empty value hides its label instead of showing a blank line; with no user both
            // labels keep their layout text.
            if (!TextUtils.isEmpty(loginUser.mobile)) {
                tvPhone.setText(loginUser.mobile);
            } else {
                tvPhone.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(loginUser.email)) {
                tvMail.setText(loginUser.email);
            } else {
                tvMail.setVisibility(View.GONE);
            }
        }
        btnPhone.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                // The phone card only needs a non-empty mobile number.
                if (loginUser == null || TextUtils.isEmpty(loginUser.mobile)) {
                    ToastUtils.makeToast(ResourceUtils.getResString(R.string.cancellation_verify_phone));
                } else {
                    CancellationAuthenticationActivity.start(CancellationChooseActivity.this, "1");
                }
            }
        });
        btnMail.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                // The email card needs a confirmed email, not just a non-empty one, so a user
                // whose email is shown but unconfirmed still gets the toast.
                if (loginUser == null || !loginUser.isEmailConFirmed()) {
                    ToastUtils.makeToast(ResourceUtils.getResString(R.string.cancellation_verify_mail));
                } else {
                    CancellationAuthenticationActivity.start(CancellationChooseActivity.this, "2");
                }
            }
        });
    }

    @Override
    public void destroy() {

    }
}
