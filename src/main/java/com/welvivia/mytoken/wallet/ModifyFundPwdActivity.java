/*
 * Screen for changing the fund password. onCreate inflates the layout, binds the views, builds two
 * verification tabs (Google code or phone code) and wires the submit and get-code buttons.
 * Submitting validates the inputs in order, MD5-hashes the old, new and confirmed passwords, and
 * posts them with the code and the chosen type through PwdUpRequest; the screen closes when the
 * server reports success. The get-code button starts a 60-second countdown and sends an SMS
 * request whose failure stops that countdown, and destroy cancels any countdown still running.
 */
package com.welvivia.mytoken.wallet;

import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.PwdEditText;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.Md5;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.wallet.PwdUpRequest;
import com.welvivia.mytoken.tools.CountDownTimerUtils;

public class ModifyFundPwdActivity extends BaseToolbarActivity {
    Button btnModifyFundPwd;
    PwdEditText etOldFundPwd;
    PwdEditText etNewFundPwd;

    TextView tvType;

    PwdEditText etConfirmNewFundPwd;
    EditText etCode;
    TextView tvGetCode;

    TabLayout tablayout;

    /**
     * Tab labels. Each tab's tag is its index in this array, which the listener reads back: 0
     * means Google verification, 1 means phone verification.
     */
    private final String[] items = new String[]{ResourceUtils.getResString(R.string.google_auth), ResourceUtils.getResString(R.string.phone_auth)};

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_modify_fund_password);
        // Binding has to follow setContentView because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        etNewFundPwd.hideDrawable();
        etConfirmNewFundPwd.hideDrawable();
        etOldFundPwd.hideDrawable();
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.modify_fund_password));
        for (int i = 0; i < items.length; i++) {
            tablayout.addTab(tablayout.newTab().setText(items[i]).setTag(i));
        }
        // The listener is attached after the tabs are added, so it does not run for the initial
        // selection; the label and hint defined in the layout stay until the user switches tabs.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if ((int) tab.getTag() == 0) {
                    tvType.setText(ResourceUtils.getResString(R.string.google_auth_code));
                    etCode.setHint(ResourceUtils.getResString(R.string.input_google_code));
                    // Only the phone tab offers the send-code button.
                    tvGetCode.setVisibility(View.GONE);
                } else {
                    tvType.setText(ResourceUtils.getResString(R.string.phone_verify_code));
                    etCode.setHint(ResourceUtils.getResString(R.string.input_phone_verify_code));
                    tvGetCode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        btnModifyFundPwd.setOnClickListener(view -> {
            String oldPwd = etOldFundPwd.getText().toString();
            String newPwd = etNewFundPwd.getText().toString();
            String confirmPwd = etConfirmNewFundPwd.getText().toString();
            String smsCode = etCode.getText().toString();
            // Checks run in a fixed order and stop at the first failure with one toast. Empty old,
            // new, confirm and code fields come first, then the new password's format, then
            // whether the two new entries match.
            if (TextUtils.isEmpty(oldPwd)) {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.input_original_fund_password));
                return;
            }
            if (TextUtils.isEmpty(newPwd)) {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.input_new_fund_password));
                return;
            }
            if (TextUtils.isEmpty(confirmPwd)) {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.input_new_fund_password_again));
                return;
            }
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.input_phone_verify_code));
                return;
            }
            if (!checkPwd(newPwd)) {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.fund_pwd_formater_error));
                return;
            }
            if (!newPwd.equals(confirmPwd)) {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.pwd_not_equals));
                return;
            }
            // The request type follows the selected tab position: 0 sends "google", and any other
            // position sends "sms".
            String type = tablayout.getSelectedTabPosition() == 0 ? "google" : "sms";
            // Only MD5 digests of the three passwords are sent; the verification code goes as
            // typed.
            postNewFundPwd(smsCode, Md5.md5(oldPwd), Md5.md5(newPwd), Md5.md5(confirmPwd), type);
        });
        tvGetCode.setOnClickListener(view -> {
            // Each click builds a new 60000 ms countdown ticking every 1000 ms and starts it
            // before the SMS request. The field keeps only the newest timer, which is the one that
            // sendSms's error path and destroy cancel.
            countDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000, 1000);
            countDownTimerUtils.start();
            sendSms();
        });
    }

    /**
     * Most recent countdown for the get-code button; null until the button is first clicked.
     */
    CountDownTimerUtils countDownTimerUtils;

    private void sendSms() {
        new SendSmsRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {

            }

            @Override
            public void onError(int eCode, String msg) {
                if (countDownTimerUtils != null) {
                    countDownTimerUtils.cancel();
                    // Cancelling alone does not invoke onFinish, so it is called here to run the
                    // end-of-countdown handling now instead of after the full 60 seconds.
                    countDownTimerUtils.onFinish();
                }
                ToastUtils.makeToast(msg);
            }

        }).doRequest(null);
    }

    @Override
    public void destroy() {
        // Stops the countdown when the screen is destroyed, so it does not keep updating tvGetCode
        // afterwards.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
    }

    private boolean checkPwd(String password) {
        // Needs at least one ASCII letter and one digit, at least 8 characters, and only letters,
        // digits or the listed ASCII and full-width symbols. "abc12345" passes, "abcdefgh" fails
        // for lacking a digit, and "abc123" fails for being too short.
        String reg = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d`~!@#$%^&*()+=|{}':;',\\\\\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]{8,}$";
        return password.matches(reg);
    }

    /**
     * 提交 修改资金账户密码
     *
     * @param code       验证码
     * @param oldPwd     旧密码
     * @param newPwd     新密码
     * @param confirmPwd 确认新密码
     * @param type       发送类型 google = Google验证 sms = 手机验证
     */
    private void postNewFundPwd(String code, String oldPwd, String newPwd, String confirmPwd, String type) {
        PwdUpRequest request = new PwdUpRequest(new DataCallback<Result>() {

            @Override
            public void onSuccess(Result data) {
                // A delivered response can still report failure, so isSuccess decides between
                // closing the screen and showing the server's message.
                if (data.isSuccess()) {
                    ToastUtils.makeToast(ResourceUtils.getResString(R.string.edit_suc_tip));
                    finish();
                } else {
                    ToastUtils.makeToast(data.message);
                }
            }

            @Override
            public void onError(int eCode, String msg) {
                ToastUtils.makeToast(msg);
            }

        });
        request.setParams(code, oldPwd, newPwd, confirmPwd, type);
        request.doRequest(this);
    }
}
