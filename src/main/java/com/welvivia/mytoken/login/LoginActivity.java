/*
 * Runs the sign-in screen and its password-reset flow in one activity that switches between three
 * panels. changeLayout shows one of the login, forgot-password and reset-code panels and records
 * it in curType, which onBackPressed uses to step back one panel at a time. Email login, phone
 * login and mobile code requests all go through customVerity, which runs a captcha flow and stores
 * the challenge, validate and seccode strings in shared fields before building the request that
 * sends them. Results from the country picker, the registration screen and Google sign-in arrive
 * through onActivityResult. destroy cancels pending requests, the countdown and the captcha
 * helper.
 */
package com.welvivia.mytoken.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.GetMobileCodeRequest;
import com.welvivia.mytoken.account.PhoneResetPwdRequest;
import com.welvivia.mytoken.account.RegisterActivity;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.StartCaptchaRequest;
import com.welvivia.mytoken.account.utils.PickActivity;
import com.welvivia.mytoken.base.DeleteEditText;
import com.welvivia.mytoken.base.PwdEditText;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.Country;
import com.welvivia.mytoken.model.GTAPI1Bean;
import com.welvivia.mytoken.model.Gt3Api2Bean;
import com.welvivia.mytoken.model.LoginBannerBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.banner.AdBanner;
import com.welvivia.mytoken.quote.coinhelper.BannerHolder;
import com.welvivia.mytoken.tools.CountDownTimerUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseToolbarActivity {
    /**
     * Tab labels for the forgot-password panel. Index 0 is phone and index 1 is email, and these
     * indices become each tab's tag, which onTabSelected compares against.
     */
    private final String[] items = {ResourceUtils.getResString(R.string.phone), ResourceUtils.getResString(R.string.email)};
    /**
     * Created anew for each accepted code request and kept so that destroy can cancel a running
     * countdown.
     */
    CountDownTimerUtils mCountDownTimerUtils;
    DeleteEditText etEmail;
    PwdEditText etPwd;
    TextView tvReset;
    Button btnLogin;
    LinearLayout llLogin;
    TabLayout tabForgetPwd;
    TextView tvCountryCode;
    DeleteEditText etPhone;
    DeleteEditText etForgetEmail;
    LinearLayout llEmail;
    Button btnInputEmailNextStep;
    LinearLayout llForgetPwd;
    DeleteEditText etGetVerify;
    AutoResizeTextView tvForgetGetCode;
    PwdEditText etForgetPwd;
    PwdEditText etForgetPwdAgain;
    TextView tvWaring;
    Button btnResetPwdFinish;
    LinearLayout llPwd;
    LinearLayout llForgetPhone;
    TextView btnRegister;
    Banner banner;
    ImageView iv_login_google;
    private LoginRequest loginRequest;
    private PwdResetRequest pwdResetRequest;
    private String email;
    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * The three panel types that changeLayout accepts; the literals 1 and 2 passed elsewhere equal
     * LOGIN_TYPE and INPUT_EMAIL_PHONE_TYPE.
     */
    private static final int LOGIN_TYPE = 1;
    private static final int INPUT_EMAIL_PHONE_TYPE = 2;
    private static final int GET_CODE_TYPE = 3;
    /**
     * Request codes passed to startActivityForResult, so onActivityResult can tell the country
     * picker's result from the registration screen's.
     */
    private static final int GET_COUNTRY_CODE = 34952;
    private static final int TO_REGISTER_CODE = 39321;
    public static final String FROM_TYPE = "fromType";

    private GT3ConfigBean gt3ConfigBean;
    /**
     * Filled from the captcha dialog result in customVerity and read later when the login and code
     * requests are built. A value from an earlier attempt stays if a later result lacks its key.
     */
    String geetest_challenge, geetest_seccode, geetest_validate;
    GT3GeetestUtils gt3GeetestUtils;
    /**
     * -1 means no StartCaptchaRequest has succeeded yet, and while it stays -1 onDialogResult
     * ignores every captcha result. After a success it holds the gtserver value from that reply,
     * which is sent as a string with the code request.
     */
    int gtServer = -1;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers that are not an Activity, such as an application
     * context, start this screen.
     */
    public static void toLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Tracks the visible panel for onBackPressed; only changeLayout updates it.
     */
    private int curType = LOGIN_TYPE;

    /**
     * Dialing code without a plus sign, sent with the code and reset requests. It stays 86 until
     * the country picker returns another.
     */
    String countryCode = "86";
    /**
     * Created on the first Google button tap and reused afterwards; onActivityResult forwards
     * results to it only once it exists.
     */
    private GoogleLogin googleLogin;

    @Override
    public void onCreate() {
        // The layout has to be set before ButterKnife.bind looks the views up in it, and binding
        // has to finish before any listener below touches a view field.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        btnLogin.setOnClickListener(v -> {
            // An @ in the account field chooses email login. Anything else, for example 5551234,
            // goes to phone login, which uses the same field's text as the phone number.
            if (etEmail.getText().toString().contains("@"))
                doLogin();
            else doPhoneLogin();
        });
        // 2 is INPUT_EMAIL_PHONE_TYPE, which opens the forgot-password panel.
        tvReset.setOnClickListener(v -> changeLayout(2));
        etEmail.setText(SettingHelper.getLastLoginAccount());
        // The tabs are added before the listener is attached, so any selection made while adding
        // them does not run onTabSelected.
        for (int i = 0; i < items.length; i++) {
            tabForgetPwd.addTab(tabForgetPwd.newTab().setText(items[i]).setTag(i));
        }
        tabForgetPwd.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tag 0 is the phone tab, which shows the phone form and hides the email form; any
                // other tag does the reverse.
                if ((int) tab.getTag() == 0) {
                    llEmail.setVisibility(View.GONE);
                    llForgetPhone.setVisibility(View.VISIBLE);
                } else {
                    llEmail.setVisibility(View.VISIBLE);
                    llForgetPhone.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        btnInputEmailNextStep.setOnClickListener(v -> {
            // On the phone tab the only check is that the number is not empty, and then the screen
            // moves to the code panel, where the code is requested. The email tab needs an @ and
            // sends the reset mail at once, staying on this panel.
            if (tabForgetPwd.getSelectedTabPosition() == 0) {
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.makeToast(R.string.input_phone_number);
                } else {
                    changeLayout(GET_CODE_TYPE);
                }
            } else {
                String email = etForgetEmail.getText().toString();
                if (TextUtils.isEmpty(email) || !email.contains("@")) {
                    ToastUtils.makeToast(R.string.input_email);
                } else {
                    doReset();
                }
            }
        });

        btnRegister.setOnClickListener(v ->
                startActivityForResult(new Intent(this, RegisterActivity.class), TO_REGISTER_CODE));
        // Has to exist before customVerity runs, because its listener calls into this helper.
        gt3GeetestUtils = new GT3GeetestUtils(this);
        // Starts on the login panel, which also sets the title.
        changeLayout(1);
        tvForgetGetCode.setOnClickListener(v -> {

            // The network check runs before the captcha, so a tap while offline shows a toast
            // instead of opening the captcha flow.
            if (!PhoneUtils.checkNetworkEnable(AppApplication.getInstance())) {
                ToastUtils.makeToast(R.string.no_network_error);
                return;
            }
            // true marks this captcha as one for a verification code; the flag is passed on to
            // StartCaptchaRequest.
            customVerity(true, new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    GetMobileCodeRequest request = new GetMobileCodeRequest(new DataCallback<Result<Gt3Api2Bean>>() {
                        @Override
                        public void onSuccess(Result<Gt3Api2Bean> result) {
                            if (result.isSuccess() && result.data != null) {
                                // A false geetest_validate in the reply shows the captcha failure
                                // dialog and returns without starting the countdown.
                                if (!result.data.geetest_validate) {
                                    gt3GeetestUtils.showFailedDialog();
                                    return;
                                }
                                gt3GeetestUtils.showSuccessDialog();
                                // 60000 ms in total with a 1000 ms step gives 60 ticks on the code
                                // label. The countdown starts even when data.result is false, and
                                // in that case err_msg is shown as well.
                                mCountDownTimerUtils = new CountDownTimerUtils(tvForgetGetCode, 60000, 1000);
                                mCountDownTimerUtils.start();
                                if (!result.data.result) {
                                    ToastUtils.makeToast(result.data.err_msg);
                                }
                            } else {
                                // A failed result, or one without data, only closes the captcha
                                // dialog.
                                gt3GeetestUtils.dismissGeetestDialog();
                            }
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            gt3GeetestUtils.dismissGeetestDialog();
                            ToastUtils.makeToast(message);
                        }
                    });
                    // Sends the fixed first argument "3", the current country code, the phone
                    // text, gtServer as a string and the three captcha strings stored by
                    // customVerity.
                    request.setParams("3", countryCode, etPhone.getText().toString(), String.valueOf(gtServer), geetest_challenge, geetest_validate, geetest_seccode);
                    request.doRequest(null);
                }

                @Override
                public void onError(int errorCode, String message) {

                }
            });
        });
        btnResetPwdFinish.setOnClickListener(v -> {
            // Checks stop at the first failure: empty code, either password empty, first password
            // under six characters, then a mismatch. For example, a password of "abc12" with a
            // code entered fails the length check before the two passwords are compared. These
            // inputs are not trimmed, unlike the login fields.
            String code = etGetVerify.getText().toString();
            String pwd = etForgetPwd.getText().toString();
            String sPwd = etForgetPwdAgain.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.makeToast(R.string.input_verify_code);
            } else if (TextUtils.isEmpty(sPwd) || TextUtils.isEmpty(pwd)) {
                ToastUtils.makeToast(R.string.input_new_password);
            } else if (pwd.length() < 6) {
                ToastUtils.makeToast(R.string.password_lessthan_six);
            } else if (!sPwd.equals(pwd)) {
                ToastUtils.makeToast(R.string.password_not_equal);
            } else {
                PhoneResetPwdRequest request = new PhoneResetPwdRequest(new DataCallback<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        // On success the server message is shown and the screen returns to the
                        // login panel. On failure the same message is shown and the panel stays.
                        if (result.isSuccess()) {
                            ToastUtils.makeToast(result.message);
                            changeLayout(LOGIN_TYPE);
                        } else {
                            ToastUtils.makeToast(result.message);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {

                    }
                });
                // Sends the phone number entered on the forgot-password panel together with the
                // current country code.
                request.setParams(code, pwd, countryCode, etPhone.getText().toString());
                request.doRequest(this);
            }
        });
        tvCountryCode.setOnClickListener(v -> {
            Intent intent = new Intent(this, PickActivity.class);
            startActivityForResult(intent, GET_COUNTRY_CODE);
        });

        iv_login_google.setOnClickListener(v -> {
            if (googleLogin == null) {
                googleLogin = new GoogleLogin();
            }
            // The callback runs the same post-login steps as doLogin: it stores the user, binds
            // the tag, forces a coin group refresh, broadcasts the user change and finishes.
            googleLogin.login(this, (user) -> {
                // success
                user.saveToLocal();
                bindUserTag();
                CoinGroupList.setNeedForceUpdate();
                LoginRequest.sendUserBroadcast();
                SettingHelper.setLoginAccount(email);
                finish();
            });
        });

    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // The banner is fetched after the base class setup has run, when the views are already
        // bound.
        getBanner();
    }

    private void getBanner() {
        new BannerRequest(new DataCallback<Result<LoginBannerBean>>() {
            @Override
            public void onSuccess(Result<LoginBannerBean> result) {
                if (result.isSuccess()) {
                    // An empty or missing ad list hides the banner with INVISIBLE, which keeps its
                    // space in the layout, unlike GONE.
                    if (result.data.adList == null || result.data.adList.size() == 0) {
                        banner.setVisibility(View.INVISIBLE);
                    } else {
                        banner.setVisibility(View.VISIBLE);
                        BannerHolder holder = new BannerHolder(banner, false);
                        ArrayList<AdBanner> bannerList = new ArrayList<>();
                        // Each ad is copied into a new AdBanner that holds only link, imageUrl and
                        // id before it is handed to the holder.
                        for (AdBanner b : result.data.adList) {
                            AdBanner ad = new AdBanner();
                            ad.link = b.link;
                            ad.imageUrl = b.imageUrl;
                            ad.id = b.id;
                            bannerList.add(ad);
                        }
                        holder.setUpBanner(bannerList);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        }).doRequest(null);
    }

    // Runs the Geetest captcha flow; the callback fires once the validation values are filled in.
    private void customVerity(boolean getCode, DataCallback<String> commonCallback) {
        // A fresh config is built on each call, so each captcha run gets its own listener bound to
        // that call's commonCallback.
        gt3ConfigBean = new GT3ConfigBean();
        gt3ConfigBean.setPattern(1);
        gt3ConfigBean.setCanceledOnTouchOutside(false);
        gt3ConfigBean.setLang(null);
        // Both timeouts are 10000 ms.
        gt3ConfigBean.setTimeout(10000);
        gt3ConfigBean.setWebviewTimeout(10000);
        gt3ConfigBean.setListener(new GT3Listener() {
            @Override
            public void onDialogResult(String result) {
                // Results are ignored until StartCaptchaRequest in onButtonClick has set gtServer,
                // and empty results are ignored as well.
                if (gtServer == -1 || TextUtils.isEmpty(result)) return;
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    // Each key is copied only if it is present, so a missing key keeps the value
                    // from an earlier run.
                    if (jsonObj.has("geetest_challenge"))
                        geetest_challenge = jsonObj.optString("geetest_challenge");
                    if (jsonObj.has("geetest_seccode"))
                        geetest_seccode = jsonObj.optString("geetest_seccode");
                    if (jsonObj.has("geetest_validate"))
                        geetest_validate = jsonObj.optString("geetest_validate");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The caller's callback runs only when the country code and all three captcha
                // strings are non-empty; otherwise nothing further happens here.
                if (TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(geetest_challenge) || TextUtils.isEmpty(geetest_seccode) || TextUtils.isEmpty(geetest_validate))
                    return;
                commonCallback.onSuccess(null);
            }

            @Override
            public void onStatistics(String result) {

            }

            @Override
            public void onClosed(int num) {
                gt3GeetestUtils.dismissGeetestDialog();
            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailed(GT3ErrorBean error) {

            }

            @Override
            public void onButtonClick() {
                // Fetches the captcha challenge from the app server, passing on the getCode flag.
                // On success it packs success, challenge and gt into the JSON given to
                // setApi1Json, records gtserver in gtServer, and then calls getGeetest to
                // continue. A failed or erroneous reply does nothing.
                StartCaptchaRequest startCaptchaRequest = new StartCaptchaRequest(new DataCallback<Result<GTAPI1Bean>>() {
                    @Override
                    public void onSuccess(Result<GTAPI1Bean> result) {
                        if (result.isSuccess()) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("success", result.data.success);
                                jsonObject.put("challenge", result.data.challenge);
                                jsonObject.put("gt", result.data.gt);
                                gtServer = result.data.gtserver;
                                gt3ConfigBean.setApi1Json(jsonObject);
                                gt3GeetestUtils.getGeetest();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                    }
                }, getCode);
                startCaptchaRequest.doRequest(null);
            }

            @Override
            public void onDialogReady(String s) {
            }

            @Override
            public void onApi2Result(String s) {
            }

            @Override
            public void onApi1Result(String s) {
            }
        });

        // The config, including its listener, is passed to init before startCustomFlow begins the
        // flow.
        gt3GeetestUtils.init(gt3ConfigBean);
        gt3GeetestUtils.startCustomFlow();
    }


    /**
     * Only the three panel types are handled; any other value still updates curType but changes no
     * view.
     */
    final void changeLayout(int type) {
        curType = type;
        switch (type) {
            case LOGIN_TYPE:
                llLogin.setVisibility(View.VISIBLE);
                llPwd.setVisibility(View.GONE);
                llForgetPwd.setVisibility(View.GONE);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(R.string.login);
                }
                break;

            case INPUT_EMAIL_PHONE_TYPE:
                llLogin.setVisibility(View.GONE);
                llPwd.setVisibility(View.GONE);
                llForgetPwd.setVisibility(View.VISIBLE);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(R.string.forget_pwd);
                }
                break;

            case GET_CODE_TYPE:
                llLogin.setVisibility(View.GONE);
                llPwd.setVisibility(View.VISIBLE);
                llForgetPwd.setVisibility(View.GONE);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(R.string.reset_password);
                }
                // Builds the hint from two strings and shrinks the second one to 70% size. If the
                // first string has 10 characters and the combined text has 25, the characters from
                // index 10 up to 25 are drawn smaller.
                SpannableString spanString = new SpannableString(ResourceUtils.getResString(R.string.input_new_password) + ResourceUtils.getResString(R.string.password_lessthan_six));
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
                spanString.setSpan(sizeSpan, ResourceUtils.getResString(R.string.input_new_password).length(), spanString.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                etForgetPwd.setHint(spanString);
                // Entering the code panel clears the code field and both password fields, so input
                // from a previous attempt is not reused.
                etGetVerify.setText("");
                etForgetPwd.setText("");
                etForgetPwdAgain.setText("");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回码
        if (requestCode == GET_COUNTRY_CODE) {
            // The picker returns the country as a JSON string under "country", which Gson turns
            // into a Country. A missing extra leaves the country code unchanged.
            if (data != null && data.getStringExtra("country") != null) {
                String country = data.getStringExtra("country");
                Country countryBean = new Gson().fromJson(country, new TypeToken<Country>() {
                }.getType());
                // For a code of 86, countryCode becomes "86" and the label shows "+86".
                countryCode = "" + countryBean.code;
                tvCountryCode.setText("+" + countryBean.code);
            }
        } else if (requestCode == TO_REGISTER_CODE && resultCode == 30583) {
            finish();
        }
        // Every result is offered to the Google sign-in helper once that helper exists, whatever
        // its request code.
        if (googleLogin != null) {
            googleLogin.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void doReset() {
        // Trims the email and keeps it in the field so the success toast can include it.
        email = etForgetEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.makeToast(getString(R.string.email_input));
            return;
        }

        // Kept in a field so destroy can cancel it if the activity goes away first.
        pwdResetRequest = new PwdResetRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    ToastUtils.makeToast(ResourceUtils.getResString(R.string.email_reset_send, email));
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                ToastUtils.makeToast(message);
            }
        });
        pwdResetRequest.setParams(email);
        pwdResetRequest.doRequest(this);
    }

    /**
     * Used by email login. An empty account, or a password shorter than six characters (an empty
     * one included), shows a toast and returns false.
     */
    private boolean passCheck(String email, String pwd) {
        if (TextUtils.isEmpty(email)) {
            ToastUtils.makeToast(getString(R.string.input_phone_email));
            return false;
        }
        if (pwd.length() < 6) {
            ToastUtils.makeToast(getString(R.string.pwd_length_error));
            return false;
        }
        return true;
    }

    private void doLogin() {
        final String email = etEmail.getText().toString().trim();
        final String pwd = etPwd.getText().toString().trim();
        if (!passCheck(email, pwd)) {
            return;
        }
        // false marks this captcha as one for login rather than for a code request.
        customVerity(false, new DataCallback<String>() {
            @Override
            public void onSuccess(String userInfo) {
                loginRequest = new LoginRequest(new DataCallback<Result<User>>() {
                    @Override
                    public void onSuccess(Result<User> result) {
                        // The captcha dialog is closed on both success and error before the reply
                        // is handled.
                        gt3GeetestUtils.dismissGeetestDialog();
                        // On success the user is saved, the tag is bound, the coin group list is
                        // flagged for a forced update and a user broadcast is sent. The trimmed
                        // account text is remembered for prefilling next time, and then the
                        // activity finishes.
                        if (result.isSuccess(true)) {
                            result.data.saveToLocal();
                            bindUserTag();
                            CoinGroupList.setNeedForceUpdate();
                            LoginRequest.sendUserBroadcast();
                            SettingHelper.setLoginAccount(email);
                            finish();
                        } else {
                            ToastUtils.makeToast(result.getErrorMsg());

                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        gt3GeetestUtils.dismissGeetestDialog();
                        ToastUtils.makeToast(message);
                    }
                });
                loginRequest.setParams(email, pwd, geetest_challenge, geetest_validate, geetest_seccode);
                loginRequest.doRequest(LoginActivity.this);
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });

    }

    /**
     * Same flow as doLogin, except that an empty password gets its own message and the request is
     * built with setPhoneParams, using the account field's text as the phone number.
     */
    private void doPhoneLogin() {
        final String email = etEmail.getText().toString().trim();
        final String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.makeToast(getString(R.string.input_phone_email));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.makeToast(getString(R.string.pwd_empty));
            return;
        }
        if (pwd.length() < 6) {
            ToastUtils.makeToast(getString(R.string.pwd_length_error));
            return;
        }
        customVerity(false, new DataCallback<String>() {
            @Override
            public void onSuccess(String userInfo) {
                loginRequest = new LoginRequest(new DataCallback<Result<User>>() {
                    @Override
                    public void onSuccess(Result<User> result) {
                        gt3GeetestUtils.dismissGeetestDialog();
                        if (result.isSuccess(true)) {
                            result.data.saveToLocal();
                            bindUserTag();
                            CoinGroupList.setNeedForceUpdate();
                            LoginRequest.sendUserBroadcast();
                            SettingHelper.setLoginAccount(email);
                            finish();
                        } else {
                            ToastUtils.makeToast(result.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        gt3GeetestUtils.dismissGeetestDialog();
                        ToastUtils.makeToast(message);
                    }
                });
                // Sends the same captcha strings as email login, taken from the shared fields that
                // customVerity filled.
                loginRequest.setPhoneParams(email, pwd, geetest_challenge, geetest_validate, geetest_seccode);
                loginRequest.doRequest(LoginActivity.this);
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });


    }

    /**
     * Sends the bind-tag request and ignores its outcome, since both callbacks are empty.
     */
    private void bindUserTag() {
        BindUserTagRequest bindUserTagRequest = new BindUserTagRequest(new DataCallback() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });
        bindUserTagRequest.doRequest(this);
    }

    @Override
    public void onBackPressed() {
        // Back moves from the code panel to the forgot-password panel and then to the login panel,
        // and finishes the activity only from the login panel.
        if (curType == LOGIN_TYPE) {
            finish();
        } else if (curType == INPUT_EMAIL_PHONE_TYPE) {
            changeLayout(LOGIN_TYPE);
        } else if (curType == GET_CODE_TYPE) {
            changeLayout(INPUT_EMAIL_PHONE_TYPE);
        }
    }

    /**
     * Each cleanup step is guarded because the requests, the countdown and the captcha helper may
     * never have been created.
     */
    @Override
    public void destroy() {
        if (loginRequest != null)
            loginRequest.cancelRequest();
        if (pwdResetRequest != null)
            pwdResetRequest.cancelRequest();
        if (mCountDownTimerUtils != null)
            mCountDownTimerUtils.cancel();
        if (gt3GeetestUtils != null)
            gt3GeetestUtils.destory();
    }

}
