/*
 * Runs the account sign-up screen, offering email or phone registration, each gated by a captcha
 * step. onCreate binds the views, reads the saved config to decide which registration tabs appear,
 * and wires the buttons. Both the SMS-code button and the register button go through customVerity,
 * which fetches captcha parameters from the server, shows the captcha and stores the three result
 * strings in shared fields before calling back. Those fields, with gtServer and countryCode, are
 * then sent with whichever request started the flow. Whether the phone or the email layout is
 * visible decides which inputs are checked and sent.
 */
package com.welvivia.mytoken.account;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aliyun.security.yunceng.android.sdk.YunCeng;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.utils.PickActivity;
import com.welvivia.mytoken.base.DeleteEditText;
import com.welvivia.mytoken.base.PwdEditText;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.login.BindUserTagRequest;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.login.LoginRequest;
import com.welvivia.mytoken.login.RegisterRequest;
import com.welvivia.mytoken.main.invition.SendInviteActivity;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.Country;
import com.welvivia.mytoken.model.Gt3Api2Bean;
import com.welvivia.mytoken.model.GTAPI1Bean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.tools.CountDownTimerUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseToolbarActivity {
    TabLayout tabLogin;
    DeleteEditText etEmail;
    PwdEditText etPwd;
    View viewInvite;
    DeleteEditText etInviteCode;
    LinearLayout llEmail;
    DeleteEditText etPhone;
    DeleteEditText etVerify;
    PwdEditText etPwdPhone;
    DeleteEditText etInviteCodePhone;
    LinearLayout llPhone;
    Button btnLogin;
    LinearLayout llRegister;
    TextView tvGetCode;
    TextView tvToLogin;
    TextView tvTerms;
    TextView tvCounteyCode;
    /**
     * Tab labels in order: index 0 is email and index 1 is phone. In the both-types case each
     * index becomes its tab's tag, and the tab listener treats tag 0 as email and any other tag as
     * phone.
     */
    private final String[] items = new String[]{ResourceUtils.getResString(R.string.email_register), ResourceUtils.getResString(R.string.phone_register)};
    private static final String TAG = LoginActivity.class.getSimpleName();
    CountDownTimerUtils countDownTimerUtils;
    private static final int REGISTER_FINISH_CODE = 30583;
    private static final int GET_COUNTRY_CODE = 34952;

    private boolean isNewUser;
    GT3GeetestUtils gt3GeetestUtils;
    private GT3ConfigBean gt3ConfigBean;
    /**
     * Stays -1 until a captcha start request succeeds. onDialogResult ignores results while it is
     * -1, and its value is sent as a string with the SMS code request.
     */
    int gtServer = -1;
    /**
     * 0 shows both tabs, 1 shows only phone and 2 shows only email. initRegisterConfig sets it
     * before the tabs are built.
     */
    private int showType = 0;

    /**
     * These three hold the latest captcha result. onDialogResult sets them, and both the SMS code
     * request and the register request send them.
     */
    String geetest_challenge = null;
    String geetest_seccode = null;
    String geetest_validate = null;
    /**
     * Calling prefix without the plus sign. The label shows "+86" until a country is picked in
     * onActivityResult.
     */
    String countryCode = "86";

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_register);
        // Views must be bound here, before any of them is used below.
        ButterKnife.bind(this);
        // Runs before the tabs are built because it sets showType, and showType decides how many
        // tabs appear.
        initRegisterConfig();
        YunCeng.initEx(getResources().getString(R.string.appkey), "default");
        // Only when this extra is true does a successful registration also open the invite screen.
        isNewUser = getIntent().getBooleanExtra("isNewUser", false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.register));
        }
        tvTerms.setText(Html.fromHtml(ResourceUtils.getResString(R.string.sign_up_to_agree)
                + "<font color=\"#5a91d1\"> " + ResourceUtils.getResString(R.string.user_agreement) + "</font>"));
        tvTerms.setOnClickListener(v -> {
            H5WebInfoActivity.toURL(this, ConfigData.getUserAgreement(), ResourceUtils.getResString(R.string.user_agreement), "");
        });
        SpannableString pwdHint = new SpannableString(ResourceUtils.getResString(R.string.pwd_hint)
                + ResourceUtils.getResString(R.string.password_lessthan_six));//定义hint的值
        SpannableString inviteCodeHint = new SpannableString(ResourceUtils.getResString(R.string.input_invite_code) + "(" + ResourceUtils.getResString(R.string.optional) + ")");//定义hint的值
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);//0.7f表示默认字体大小的0.7倍
        // The span starts where the main hint ends, so only the appended text shrinks to 0.7 of
        // the normal size. For example, a 4-character hint followed by 10 characters is spanned
        // from index 4 to 14.
        pwdHint.setSpan(sizeSpan, ResourceUtils.getResString(R.string.pwd_hint).length(), pwdHint.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        inviteCodeHint.setSpan(sizeSpan, ResourceUtils.getResString(R.string.input_invite_code).length(), inviteCodeHint.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etPwdPhone.setHint(pwdHint);
        etPwd.setHint(pwdHint);
        etInviteCodePhone.setHint(inviteCodeHint);
        etInviteCode.setHint(inviteCodeHint);
        if (showType == 1) {
            tabLogin.addTab(tabLogin.newTab().setText(ResourceUtils.getResString(R.string.phone_register)));
            llEmail.setVisibility(View.GONE);
            llPhone.setVisibility(View.VISIBLE);
        }
        if (showType == 2) {
            tabLogin.addTab(tabLogin.newTab().setText(ResourceUtils.getResString(R.string.email_register)));
            llEmail.setVisibility(View.VISIBLE);
            llPhone.setVisibility(View.GONE);
        }
        // With both types available, the email layout shows first, matching tab 0.
        if (showType == 0) {
            for (int i = 0; i < items.length; i++) {
                tabLogin.addTab(tabLogin.newTab().setText(items[i]).setTag(i));
            }
            llEmail.setVisibility(View.VISIBLE);
            llPhone.setVisibility(View.GONE);
        }
        tabLogin.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs only swaps which layout is visible. Text typed in the hidden
                // layout is kept, and the register button later reads only the visible one.
                if ((int) tab.getTag() != 0) {
                    llEmail.setVisibility(View.GONE);
                    llPhone.setVisibility(View.VISIBLE);
                } else {
                    llEmail.setVisibility(View.VISIBLE);
                    llPhone.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Requests an SMS code. It first checks for a network and a non-empty phone number, then
        // runs the captcha. Only after a complete captcha result does it send the phone number
        // with countryCode, gtServer and the three captcha strings.
        tvGetCode.setOnClickListener(v -> {
            if (!PhoneUtils.checkNetworkEnable(AppApplication.getInstance())) {
                ToastUtils.makeToast(R.string.no_network_error);
                return;
            }
            // 输入格式校验
            if (TextUtils.isEmpty(etPhone.getText().toString())) {
                ToastUtils.makeToast(R.string.input_phone_number);
                return;
            }
            // 自定义验证
            customVerity(true, new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    GetMobileCodeRequest request = new GetMobileCodeRequest(new DataCallback<Result<Gt3Api2Bean>>() {
                        @Override
                        public void onSuccess(Result<Gt3Api2Bean> data) {
                            // A failed or empty response closes the captcha dialog. A rejected
                            // captcha shows the failure dialog. An accepted captcha shows success
                            // and starts a 60-second countdown on tvGetCode with one-second ticks.
                            // The countdown starts even when the server reports that sending
                            // failed; in that case the server's message is also toasted.
                            if (data.isSuccess() && data.data != null) {
                                if (!data.data.geetest_validate) {
                                    // 验证失败
                                    gt3GeetestUtils.showFailedDialog();
                                } else {
                                    gt3GeetestUtils.showSuccessDialog();
                                    // 验证成功
                                    countDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000, 1000);
                                    countDownTimerUtils.start();
                                    if (!data.data.result) {
                                        ToastUtils.makeToast(data.data.err_msg);
                                    }
                                }
                            } else {
                                gt3GeetestUtils.dismissGeetestDialog();
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            gt3GeetestUtils.dismissGeetestDialog();
                            ToastUtils.makeToast(msg);
                        }
                    });
                    request.setParams("1", countryCode, etPhone.getText().toString(), String.valueOf(gtServer), geetest_challenge, geetest_validate, geetest_seccode);
                    request.doRequest(null);
                }

                // customVerity only ever calls onSuccess, so nothing reaches this handler.
                @Override
                public void onError(int code, String msg) {
                }
            });
        });
        // Checks run in order, and the first failure toasts and stops. For example, a 5-character
        // password is refused, while a 6-character one passes on to doRegister. The phone path
        // also needs the SMS code; the email path needs no code.
        btnLogin.setOnClickListener(v -> {
            // A visible phone layout is handled as phone registration, and the phone fields are
            // checked.
            if (llPhone.getVisibility() == View.VISIBLE) {
                // 手机注册
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.makeToast(R.string.input_phone_number);
                    return;
                }
                if (TextUtils.isEmpty(etVerify.getText().toString())) {
                    ToastUtils.makeToast(R.string.input_verify_code);
                    return;
                }
                if (TextUtils.isEmpty(etPwdPhone.getText().toString())) {
                    ToastUtils.makeToast(R.string.pwd_empty);
                    return;
                }
                if (etPwdPhone.getText().toString().length() < 6) {
                    ToastUtils.makeToast(R.string.password_lessthan_six);
                    return;
                }
                doRegister();
            } else {
                if (TextUtils.isEmpty(etEmail.getText().toString())) {
                    ToastUtils.makeToast(R.string.input_email);
                    return;
                }
                if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    ToastUtils.makeToast(R.string.pwd_empty);
                    return;
                }
                if (etPwd.getText().toString().length() < 6) {
                    ToastUtils.makeToast(R.string.password_lessthan_six);
                    return;
                }
                doRegister();
            }
        });
        // Finishing here removes the registration form, so going back from the login screen does
        // not return to it.
        tvToLogin.setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
        // The picked country comes back through onActivityResult under GET_COUNTRY_CODE.
        tvCounteyCode.setOnClickListener(v -> {
            Intent intent = new Intent(this, PickActivity.class);
            startActivityForResult(intent, GET_COUNTRY_CODE);
        });
        // Created after the listeners are set, but before any click can reach customVerity, which
        // uses it.
        gt3GeetestUtils = new GT3GeetestUtils(this);

        tvCounteyCode.setText("+" + countryCode);
        // Clearing the phone number also clears the SMS code and the password in the phone layout.
        etPhone.setOnTextChanged(new DeleteEditText.OnTextChanged() {
            @Override
            public void onTextChanged(String text) {
                if (TextUtils.isEmpty(text)) {
                    etVerify.setText("");
                    etPwdPhone.setText("");
                }
            }
        });
    }

    /**
     * Parses the saved config JSON and sets showType from register_types. A list with only "1"
     * gives 1 (phone only), only "2" gives 2 (email only), and both give 0. An empty or missing
     * list, or a list with neither value, leaves showType at 0. A missing config or a parse
     * failure ends in the catch, which also leaves 0, so both tabs show.
     */
    private void initRegisterConfig() {
        try {
            String configString = PreferenceUtils.getPrefString("tagNewConfig", "");
            Gson gson = new Gson();
            ConfigData configData = gson.fromJson(configString, ConfigData.class);
            ArrayList<String> registerTypes = configData.register_types;
            if (registerTypes == null || registerTypes.size() == 0) {
                return;
            }
            if (registerTypes.contains("1") && registerTypes.contains("2")) {
                showType = 0;
            }
            if (registerTypes.contains("1") && !registerTypes.contains("2")) {
                showType = 1;
            }
            if (registerTypes.contains("2") && !registerTypes.contains("1")) {
                showType = 2;
            }
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent after a successful registration. Both outcomes are ignored, so a failure here does not
     * affect the screen.
     */
    private void bindUserTag() {
        new BindUserTagRequest(new DataCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        }).doRequest(this);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this screen be started from a context that is not an activity.
     */
    public static void toRegisterActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Runs the captcha with isForMsgCode false, then sends the registration with the visible
     * layout's inputs and the stored captcha strings.
     */
    private void doRegister() {
        customVerity(false, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                RegisterRequest request = new RegisterRequest(new DataCallback<Result<User>>() {
                    @Override
                    public void onSuccess(Result<User> data) {
                        gt3GeetestUtils.dismissGeetestDialog();
                        // On success it stores the user locally, binds tags, marks coin groups for
                        // a forced refresh and broadcasts the user change. It sets
                        // REGISTER_FINISH_CODE as the result before finish, so the caller receives
                        // it. On failure it toasts the server's message and leaves the screen open
                        // for another try.
                        if (data.isSuccess(true)) {
                            data.data.saveToLocal();
                            bindUserTag();
                            CoinGroupList.setNeedForceUpdate();
                            LoginRequest.sendUserBroadcast();
                            setResult(REGISTER_FINISH_CODE);
                            if (isNewUser) {
                                Intent intent = new Intent();
                                intent.setClass(RegisterActivity.this, SendInviteActivity.class);
                                startActivity(intent);
                            }
                            finish();
                        } else {
                            ToastUtils.makeToast(data.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Only the dialog is dismissed here; no message is shown for a failed
                        // register call.
                        gt3GeetestUtils.dismissGeetestDialog();
                    }
                });
                // Same layout rule as the button handler, so the fields checked there are the
                // ones sent here.
                if (llPhone.getVisibility() == View.VISIBLE) {
                    request.setPhoneParams(countryCode, etPwdPhone.getText().toString(), etPhone.getText().toString(), etVerify.getText().toString(), etInviteCodePhone.getText().toString(), geetest_challenge, geetest_validate, geetest_seccode);
                    request.doRequest(RegisterActivity.this);
                } else {
                    request.setParams(etEmail.getText().toString(), etPwd.getText().toString(), etInviteCode.getText().toString(), geetest_challenge, geetest_validate, geetest_seccode);
                    request.doRequest(RegisterActivity.this);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 自定义验证
     *
     * @param isForMsgCode 验证码：true；登录注册：false
     */
    private void customVerity(boolean isForMsgCode, DataCallback<String> callback) {
        // Builds a fresh config and listener on every call, so the listener captures this call's
        // callback and isForMsgCode. The path is: onButtonClick fetches the API1 parameters, the
        // library shows the challenge, and onDialogResult stores the three strings and calls the
        // callback. The dialog cannot be dismissed by tapping outside it, and both timeouts are
        // 10000 ms.
        gt3ConfigBean = new GT3ConfigBean();
        gt3ConfigBean.setPattern(1);
        gt3ConfigBean.setCanceledOnTouchOutside(false);
        gt3ConfigBean.setLang(null);
        gt3ConfigBean.setTimeout(10000);
        gt3ConfigBean.setWebviewTimeout(10000);

        gt3ConfigBean.setListener(new GT3Listener() {

            /**
             * 验证结果
             * {"geetest_challenge": "********", "geetest_validate": "********",
             * "geetest_seccode": "********"}
             *
             * @param result 验证结果，JSON格式数据
             */
            @Override
            public void onDialogResult(String result) {
                // Results are dropped while gtServer is still -1, meaning no start request has
                // succeeded, and when the result is empty.
                if (gtServer == -1 || TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.has("geetest_challenge")) {
                        geetest_challenge = obj.optString("geetest_challenge");
                    }
                    if (obj.has("geetest_seccode")) {
                        geetest_seccode = obj.optString("geetest_seccode");
                    }
                    if (obj.has("geetest_validate")) {
                        geetest_validate = obj.optString("geetest_validate");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The callback runs only when all three strings are non-empty, and it receives
                // null; callers read the values from the fields.
                if (!TextUtils.isEmpty(geetest_challenge) && !TextUtils.isEmpty(geetest_seccode) &&
                        !TextUtils.isEmpty(geetest_validate)) {
                    callback.onSuccess(null);
                }
            }

            /**
             * API1的结果
             */
            @Override
            public void onApi1Result(String result) {
            }

            /**
             * API2的结果
             */
            @Override
            public void onApi2Result(String result) {
            }

            /**
             * 统计信息
             */
            @Override
            public void onStatistics(String result) {
            }

            /**
             * 验证码关闭回调
             */
            @Override
            public void onClosed(int i) {
                // Closing the captcha dismisses its dialog without calling the callback, so no
                // request follows.
                gt3GeetestUtils.dismissGeetestDialog();
            }

            /**
             * 验证成功回调
             */
            @Override
            public void onSuccess(String result) {
            }

            /**
             * 验证失败回调
             */
            @Override
            public void onFailed(GT3ErrorBean errorBean) {
            }

            /**
             * 点击验证按钮回调
             */
            @Override
            public void onButtonClick() {
                // 从服务端获取API1参数后拉起验证
                StartCaptchaRequest request = new StartCaptchaRequest(new DataCallback<Result<GTAPI1Bean>>() {
                    @Override
                    public void onSuccess(Result<GTAPI1Bean> data) {
                        // On success, builds the API1 JSON from success, challenge and gt, and
                        // keeps gtserver for the guard in onDialogResult and for the SMS request.
                        // It then asks the library to show the challenge. A failed response closes
                        // the dialog and toasts the server's message.
                        if (data.isSuccess()) {
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put("success", data.data.success);
                                obj.put("challenge", data.data.challenge);
                                obj.put("gt", data.data.gt);
                                gtServer = data.data.gtserver;
                                gt3ConfigBean.setApi1Json(obj);
                                gt3GeetestUtils.getGeetest();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            gt3GeetestUtils.dismissGeetestDialog();
                            ToastUtils.makeToast(data.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        gt3GeetestUtils.dismissGeetestDialog();
                        ToastUtils.makeToast(msg);
                    }
                }, isForMsgCode);
                request.doRequest(null);
            }

            /**
             * 验证框就绪
             */
            @Override
            public void onDialogReady(String result) {
            }
        });
        // init has to receive the finished config, listener included, before startCustomFlow
        // begins the flow. The server parameters are fetched in the listener's onButtonClick.
        gt3GeetestUtils.init(gt3ConfigBean);
        //启动验证
        gt3GeetestUtils.startCustomFlow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the country pick, and only when the "country" extra is present; resultCode
        // is not checked.
        if (requestCode == GET_COUNTRY_CODE && data != null && data.getStringExtra("country") != null) {
            String mCountry = data.getStringExtra("country");
            Gson gson = new Gson();
            Type type = new TypeToken<Country>() {
            }.getType();
            // For example, a Country JSON with code 44 sets countryCode to "44" and the label to
            // "+44".
            Country country = gson.fromJson(mCountry, type);
            countryCode = country.code + "";
            tvCounteyCode.setText("+" + country.code);
        }
    }

    @Override
    public void destroy() {
        // The timer exists only after an SMS code was sent, so both releases are null-checked.
        // This stops the countdown and frees the captcha utilities.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        if (gt3GeetestUtils != null) {
            gt3GeetestUtils.destory();
        }
    }
}
