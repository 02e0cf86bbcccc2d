/*
 * Last step of account cancellation: sends the chosen channel and verification code to the server
 * and, on a confirmed success, logs the user out locally and closes the whole cancellation flow.
 * requestData builds the cancel request from the type and code extras read in onCreate; its
 * callback calls doLoginOut only when the response data is the string "true". doLoginOut fires two
 * further requests, unbinding the user tag and an automatic login, alongside resetting local
 * reminder settings and preferences.
 */
package com.welvivia.mytoken.function.cancellation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.utils.mode.ActivityUtil;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.function.request.CancleRequest;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.login.LoginRequest;
import com.welvivia.mytoken.login.UnbindUserTagRequest;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.quote.detail.remind.LocalService;

public class ConfirmCancellationActivity extends BaseToolbarActivity {

    TextView tvCancellation;
    TextView tvGiveUp;
    /**
     * Both come from the extras set by start: type is "1" or "2" from the choice screen, code the
     * content typed on the authentication screen.
     */
    private String type, code;

    public static void start(Context context, String type, String code) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("code", code);
        intent.setClass(context, ConfirmCancellationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_confirm_cancellation);
        ButterKnife.bind(this);
        ActivityUtil.getInstance().addActivity(this);
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.account_cancellation));
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        code = intent.getStringExtra("code");
        tvCancellation.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                requestData();
            }
        });
        tvGiveUp.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                // Giving up only closes this screen; the authentication screen beneath stays open.
                finish();
            }
        });
    }

    private void requestData() {
        CancleRequest request = new CancleRequest(new DataCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                // Any other payload, such as "false" or an empty string, leaves the screen as is
                // with no toast.
                if (result.isSuccess() && result.data != null && !TextUtils.isEmpty(result.data) && "true".equals(result.data)) {
                    ToastUtils.makeToast(ResourceUtils.getResString(R.string.cancellation_suc));
                    doLoginOut();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The server's message is preferred; the generic failure text covers an empty one.
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.makeToast(errorMsg);
                } else {
                    ToastUtils.makeToast(ResourceUtils.getResString(R.string.cancellation_fail));
                }
            }
        });
        request.setParams(type, code);
        request.doRequest(this);
    }

    private void doLoginOut() {
        // Sent before User.logout below; its callback ignores both outcomes, so a failed unbind
        // does not stop the logout.
        unbindUserTag();
        // The three reminder settings are reset to empty strings before the reminder service is
        // stopped.
        SettingHelper.saveReminderRepeateVoice("");
        SettingHelper.saveReminderVoice("");
        SettingHelper.saveReminderShake("");
        stopService(new Intent(ConfirmCancellationActivity.this, LocalService.class));
        User.logout();
        // Runs after User.logout, so on success its handler saves the returned user in place of
        // the cleared session and broadcasts the change.
        doAutoLogin();
        PreferenceUtils.setPrefString("media_info_messages", null);
        PreferenceUtils.setPrefBoolean("is_plat_form_show", true);
        PreferenceUtils.setLong("plat_form_time", 0);
        CoinGroupList.setNeedForceUpdate();

        // The earlier cancellation screens registered themselves with ActivityUtil in onCreate,
        // which is what lets them be closed here by class before this screen finishes itself.
        ActivityUtil.getInstance().finishActivity(CancellationTipActivity.class);
        ActivityUtil.getInstance().finishActivity(CancellationAuthenticationActivity.class);
        ActivityUtil.getInstance().finishActivity(CancellationChooseActivity.class);

        finish();
    }

    /**
     * 注销用户tag
     */
    private void unbindUserTag() {
        UnbindUserTagRequest request = new UnbindUserTagRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
        request.doRequest(ConfirmCancellationActivity.this);
    }

    private void doAutoLogin() {
        LoginRequest request = new LoginRequest(new DataCallback<Result<User>>() {
            @Override
            public void onSuccess(Result<User> result) {
                // result.data is only read once isSuccess(true) passes; a failed auto login leaves
                // the user logged out.
                if (result.isSuccess(true)) {
                    result.data.saveToLocal();
                    LoginRequest.sendUserBroadcast();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
        request.setAutoLoginParams();
        // Errors are ignored, so nothing tells the user when the auto login fails.
        request.doRequest(null);
    }

    @Override
    public void destroy() {

    }
}
