package com.welvivia.mytoken.account;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.utils.PickActivity;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Country;
import com.welvivia.mytoken.model.Gt3Api2Bean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.tools.CountDownTimerUtils;

/**
 * Binds a phone number to the account: the number gets an SMS code, and the number and code are
 * sent together. On success the caller gets AccountInfoActivity.PHONE_VERIFY_RESULT_CODE.
 */
public class PhoneVerifyActivity extends BaseToolbarActivity {
    private static final int GET_COUNTRY_CODE = 1;
    /**
     * method_type of the SMS code request for binding a number (1 registers, 3 resets the
     * password).
     */
    private static final String METHOD_BIND = "2";

    private TextView tvCountryCode;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private CountDownTimerUtils countDownTimerUtils;
    private String countryCode = "86";

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_phone_verify);
        setTitle(R.string.phone_auth);
        tvCountryCode = findViewById(R.id.tv_phone_country_code);
        etPhone = findViewById(R.id.et_phone_number);
        etCode = findViewById(R.id.et_phone_code);
        tvGetCode = findViewById(R.id.tv_phone_get_code);
        tvCountryCode.setText("+" + countryCode);
        tvCountryCode.setOnClickListener(v -> startActivityForResult(new Intent(this, PickActivity.class), GET_COUNTRY_CODE));
        tvGetCode.setOnClickListener(v -> getCode());
        findViewById(R.id.btn_phone_submit).setOnClickListener(v -> doSubmit());
    }

    private void getCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.makeToast(R.string.input_phone_number);
            return;
        }
        GetMobileCodeRequest request = new GetMobileCodeRequest(new DataCallback<Result<Gt3Api2Bean>>() {
            @Override
            public void onSuccess(Result<Gt3Api2Bean> result) {
                if (isFinishing()) return;
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                if (!result.data.result) {
                    ToastUtils.makeToast(result.data.err_msg);
                    return;
                }
                // The button counts down for a minute before another code can be asked for.
                countDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000, 1000);
                countDownTimerUtils.start();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        // No captcha runs here, so its fields go out empty.
        request.setParams(METHOD_BIND, countryCode, phone, "", "", "", "");
        request.doRequest(this);
    }

    private void doSubmit() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.makeToast(R.string.input_phone_number);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.makeToast(R.string.input_verify_code);
            return;
        }
        PhoneBindRequest request = new PhoneBindRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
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
        request.setParams(countryCode, phone, code);
        request.doRequest(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_COUNTRY_CODE && data != null && data.getStringExtra(PickActivity.EXTRA_COUNTRY) != null) {
            Country country = new Gson().fromJson(data.getStringExtra(PickActivity.EXTRA_COUNTRY), Country.class);
            countryCode = String.valueOf(country.code);
            tvCountryCode.setText("+" + countryCode);
        }
    }

    @Override
    public void destroy() {
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
    }
}
