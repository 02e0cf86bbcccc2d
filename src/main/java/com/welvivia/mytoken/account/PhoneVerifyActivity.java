/*
 * Two taps drive the screen. Get code checks the network and that a number is typed, then runs the
 * Geetest captcha: the library asks for a challenge through onButtonClick, returns the solved
 * values through onDialogResult, and sendCode passes them with the number to GetMobileCodeRequest.
 * Submit sends the calling code, the number and the typed SMS code with PhoneBindRequest.
 * countryCode and the captcha fields are shared by these steps, so the captcha must finish before
 * an SMS code can be asked for.
 */
package com.welvivia.mytoken.account;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.google.gson.Gson;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.utils.PickActivity;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Country;
import com.welvivia.mytoken.model.GTAPI1Bean;
import com.welvivia.mytoken.model.Gt3Api2Bean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.tools.CountDownTimerUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds a mobile number to the logged-in account: the number (with its calling code from
 * PickActivity) gets an SMS code after the Geetest captcha, and the code typed binds it. On success
 * the screen returns AccountInfoActivity.PHONE_VERIFY_RESULT_CODE to the screen that opened it.
 */
public class PhoneVerifyActivity extends BaseToolbarActivity {
    /**
     * Request code for PickActivity; onActivityResult reads a picked country only when this code
     * comes back.
     */
    private static final int GET_COUNTRY_CODE = 34952;
    /** The SMS code's purpose for GetMobileCodeRequest: 1 registers, 2 binds, 3 resets. */
    private static final String METHOD_BIND = "2";

    private TextView tvCountryCode;
    private EditText etPhone;
    private EditText etVerify;
    private TextView tvGetCode;
    private CountDownTimerUtils countDownTimerUtils;
    private GT3GeetestUtils gt3GeetestUtils;
    private GT3ConfigBean gt3ConfigBean;
    /**
     * Stays -1 until the challenge request answers, and onDialogResult ignores any result while it
     * is -1; once set, it goes back to the server as a string in sendCode.
     */
    private int gtServer = -1;
    private String geetestChallenge, geetestValidate, geetestSeccode;
    /**
     * Calling code without the plus sign; it starts as 86, shown as "+86", and changes only when
     * PickActivity returns a country.
     */
    private String countryCode = "86";

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_phone_verify);
        getSupportActionBar().setTitle(R.string.phone_auth);
        tvCountryCode = findViewById(R.id.tv_phone_country_code);
        etPhone = findViewById(R.id.et_phone_number);
        etVerify = findViewById(R.id.et_phone_code);
        tvGetCode = findViewById(R.id.tv_phone_get_code);
        gt3GeetestUtils = new GT3GeetestUtils(this);

        tvCountryCode.setText("+" + countryCode);
        tvCountryCode.setOnClickListener(v ->
                startActivityForResult(new Intent(this, PickActivity.class), GET_COUNTRY_CODE));
        // Both checks run before the captcha opens, so no challenge is fetched while offline or
        // for an empty field; the field is checked untrimmed.
        tvGetCode.setOnClickListener(v -> {
            if (!PhoneUtils.checkNetworkEnable(AppApplication.getInstance())) {
                ToastUtils.makeToast(R.string.no_network_error);
                return;
            }
            if (TextUtils.isEmpty(etPhone.getText().toString())) {
                ToastUtils.makeToast(R.string.input_phone_number);
                return;
            }
            startCaptcha();
        });
        // Shows one toast for the first empty field, number before code, and binds only when both
        // fields hold text.
        findViewById(R.id.btn_phone_submit).setOnClickListener(v -> {
            if (TextUtils.isEmpty(etPhone.getText().toString())) {
                ToastUtils.makeToast(R.string.input_phone_number);
            } else if (TextUtils.isEmpty(etVerify.getText().toString())) {
                ToastUtils.makeToast(R.string.input_verify_code);
            } else {
                bindMobile();
            }
        });
    }

    /** The captcha, then the SMS code for the number typed. */
    private void startCaptcha() {
        // A fresh config and listener are built on every tap, so each captcha run starts with a
        // new set of callbacks.
        gt3ConfigBean = new GT3ConfigBean();
        gt3ConfigBean.setPattern(1);
        gt3ConfigBean.setCanceledOnTouchOutside(false);
        gt3ConfigBean.setLang(null);
        gt3ConfigBean.setTimeout(10000);
        gt3ConfigBean.setWebviewTimeout(10000);
        gt3ConfigBean.setListener(new GT3Listener() {
            @Override
            public void onButtonClick() {
                // Fetches the challenge; its success, challenge and gt values go into the config
                // through setApi1Json, and then getGeetest continues the flow.
                new StartCaptchaRequest(new DataCallback<Result<GTAPI1Bean>>() {
                    @Override
                    public void onSuccess(Result<GTAPI1Bean> result) {
                        // An unsuccessful reply returns silently, which leaves the dialog as it is
                        // and gtServer unchanged.
                        if (!result.isSuccess(true)) {
                            return;
                        }
                        try {
                            JSONObject api1 = new JSONObject();
                            api1.put("success", result.data.success);
                            api1.put("challenge", result.data.challenge);
                            api1.put("gt", result.data.gt);
                            gtServer = result.data.gtserver;
                            gt3ConfigBean.setApi1Json(api1);
                            gt3GeetestUtils.getGeetest();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A failed challenge request closes the captcha dialog, and the error is
                        // shown.
                        gt3GeetestUtils.dismissGeetestDialog();
                        ToastUtils.makeToast(msg);
                    }
                }, true).doRequest(null);
            }

            @Override
            public void onDialogResult(String result) {
                // Nothing is sent while gtServer is still -1 or when the result is empty.
                if (gtServer == -1 || TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    // For example,
                    // {"geetest_challenge":"c","geetest_validate":"v","geetest_seccode":"s"} fills
                    // all three fields and leads to sendCode.
                    JSONObject solved = new JSONObject(result);
                    geetestChallenge = solved.optString("geetest_challenge");
                    geetestValidate = solved.optString("geetest_validate");
                    geetestSeccode = solved.optString("geetest_seccode");
                } catch (JSONException e) {
                    return;
                }
                // optString gives an empty string for a missing key, so a result lacking any of
                // the three values sends no code; text that is not JSON returns at the catch
                // above.
                if (!TextUtils.isEmpty(geetestChallenge) && !TextUtils.isEmpty(geetestValidate)
                        && !TextUtils.isEmpty(geetestSeccode)) {
                    sendCode();
                }
            }

            @Override
            public void onClosed(int num) {
                // Closing the captcha only dismisses its dialog; the values from an earlier run
                // stay set.
                gt3GeetestUtils.dismissGeetestDialog();
            }

            // The remaining callbacks are left empty, because the flow needs only the button,
            // dialog-result and close events.
            @Override
            public void onStatistics(String result) {
            }

            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailed(GT3ErrorBean error) {
            }

            @Override
            public void onDialogReady(String s) {
            }

            @Override
            public void onApi1Result(String s) {
            }

            @Override
            public void onApi2Result(String s) {
            }
        });
        gt3GeetestUtils.init(gt3ConfigBean);
        gt3GeetestUtils.startCustomFlow();
    }

    private void sendCode() {
        GetMobileCodeRequest request = new GetMobileCodeRequest(new DataCallback<Result<Gt3Api2Bean>>() {
            @Override
            public void onSuccess(Result<Gt3Api2Bean> result) {
                // The checks run in order: a failed request closes the dialog, a failed captcha
                // check shows the failure dialog, and only a passed check shows success, after
                // which data.result tells whether the SMS went out.
                if (!result.isSuccess(true)) {
                    gt3GeetestUtils.dismissGeetestDialog();
                    return;
                }
                if (!result.data.geetest_validate) {
                    gt3GeetestUtils.showFailedDialog();
                    return;
                }
                gt3GeetestUtils.showSuccessDialog();
                if (result.data.result) {
                    // A countdown of 60000 ms in 1000 ms steps is tied to tvGetCode; destroy
                    // cancels the last one started.
                    countDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000, 1000);
                    countDownTimerUtils.start();
                } else {
                    ToastUtils.makeToast(result.data.err_msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                gt3GeetestUtils.dismissGeetestDialog();
                ToastUtils.makeToast(msg);
            }
        });
        // METHOD_BIND marks the code as one for binding; the captcha values are the ones
        // onDialogResult just stored.
        request.setParams(METHOD_BIND, countryCode, etPhone.getText().toString().trim(), String.valueOf(gtServer),
                geetestChallenge, geetestValidate, geetestSeccode);
        request.doRequest(null);
    }

    private void bindMobile() {
        PhoneBindRequest request = new PhoneBindRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    ToastUtils.makeToast(R.string.verificaty_suc);
                    setResult(AccountInfoActivity.PHONE_VERIFY_RESULT_CODE);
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
        // The calling code, the trimmed number and the trimmed SMS code become intl_tel_code,
        // mobile and verify_code in PhoneBindRequest.
        request.setParams(countryCode, etPhone.getText().toString().trim(), etVerify.getText().toString().trim());
        request.doRequest(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The country arrives as JSON text under EXTRA_COUNTRY; a pick that returns no data or no
        // extra keeps the current calling code.
        if (requestCode == GET_COUNTRY_CODE && data != null && data.getStringExtra(PickActivity.EXTRA_COUNTRY) != null) {
            Country country = new Gson().fromJson(data.getStringExtra(PickActivity.EXTRA_COUNTRY), Country.class);
            countryCode = String.valueOf(country.code);
            tvCountryCode.setText("+" + countryCode);
        }
    }

    @Override
    public void destroy() {
        // The null check is needed because the countdown exists only after an SMS code was sent.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        if (gt3GeetestUtils != null) {
            gt3GeetestUtils.destory();
        }
    }
}
