/*
 * Shows the logged-in user's profile (id, email, phone, avatar, nickname and gender) and lets the
 * user edit the avatar, nickname and gender, verify email and phone, and log out. onCreate fills
 * the views from the cached User, then checkWechatIsVerified fetches the server copy and
 * overwrites them. The toolbar label switches between view and edit mode: its text gates nickname
 * editing, and isEdit drives the save prompt on back. Saving sends the cropped avatar file,
 * nickname and gender through UpdateAccountInfoRequest and broadcasts the change. Logout clears
 * reminder settings and preferences, stops LocalService and starts an automatic login.
 */
package com.welvivia.mytoken.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.utils.AvatarImageView;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.BitmapUtils;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.login.LoginRequest;
import com.welvivia.mytoken.login.UnbindUserTagRequest;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.WeChatCodeBean;
import com.welvivia.mytoken.quote.detail.remind.LocalService;

import java.io.File;

/**
 * tvRightMenu and the no-argument onCreate and destroy hooks used here come from
 * BaseToolbarActivity.
 */
public class AccountInfoActivity extends BaseToolbarActivity {

    /**
     * These view fields are filled by the ViewBinder during ButterKnife.bind, so they must not be
     * private.
     */
    TextView tvEmailCheck;
    TextView tvEmail;
    LinearLayout layoutEmail;
    Button btnLogout;
    TextView tvID;
    TextView tvEmailTag;
    TextView tvPhone;
    AutoResizeTextView tvPhoneNumber;
    TextView tvPhoneCheck;
    LinearLayout layoutphone;
    AvatarImageView ivHead;
    TextView tvNickname;
    TextView tvSex;
    RadioButton rb1;
    RadioButton rb2;
    RadioGroup rg;

    private boolean requestFinished = false;
    private UserInfoRequest userInfoRequest;
    /**
     * True between entering edit mode and saving; onBackPressed reads it to decide whether to
     * offer a save.
     */
    private boolean isEdit = false;
    /**
     * onCreate can finish before registering shareReceiver, so onDestroy checks this flag before
     * unregistering.
     */
    private boolean receiverRegistered = false;

    /**
     * Action and extra key shared by shareReceiver and the intent it starts this activity with.
     */
    public static final String AUTH_SUC_ACTION = "com.welvivia.mytoken.AuthAction.suc";
    public static final String AUTH_SUC_CODE = "auth_code";
    /**
     * Stays null until a crop completes, and is passed as is to the update request, so a save
     * without a new avatar sends null.
     */
    private File file;

    @Override
    public void onCreate() {
        // The content view must be set before ButterKnife.bind, or the required lookups find no
        // views and fail.
        setContentView(R.layout.activity_account_info);
        ButterKnife.bind(this);

        getSupportActionBar().setTitle(R.string.account_info_title);

        tvRightMenu.setText(ResourceUtils.getResString(R.string.edit));
        tvRightMenu.setVisibility(View.VISIBLE);

        // Without a logged-in user there is nothing to show, so the screen closes before the
        // receiver is registered or any request starts.
        final User loginUser = User.getLoginUser();
        if (loginUser == null) {
            finish();
            return;
        }
        updateEmail(loginUser);
        // Avatar picking stays disabled until edit mode is entered.
        ivHead.setClickable(false);
        tvRightMenu.setOnClickListener(v -> {
            // The label doubles as the mode: while it reads edit the screen is viewing, so a press
            // enters edit mode; otherwise the press saves and returns to view mode.
            if (ResourceUtils.getResString(R.string.edit).equals(tvRightMenu.getText().toString())) {
                tvRightMenu.setText(ResourceUtils.getResString(R.string.save));
                rg.setVisibility(View.VISIBLE);
                tvSex.setVisibility(View.GONE);
                ivHead.setClickable(true);
                isEdit = true;
            } else {
                tvRightMenu.setText(ResourceUtils.getResString(R.string.edit));
                rg.setVisibility(View.GONE);
                tvSex.setVisibility(View.VISIBLE);
                ivHead.setClickable(false);
                // isBack false keeps the screen open after a successful save.
                updateAccountInfo(false);
                isEdit = false;
            }
        });

        btnLogout.setOnClickListener(v -> logout());

        if (loginUser != null) {
            tvID.setText(ResourceUtils.getResString(R.string.user_id_format, loginUser.userId));
        } else {
            tvID.setText("");
        }

        registerReceiver(shareReceiver, new IntentFilter(AUTH_SUC_ACTION));
        receiverRegistered = true;
        // Its callback overwrites the email, avatar, nickname, gender and phone views filled from
        // the cached user.
        checkWechatIsVerified();
        // The request code lets onActivityResult pick out the phone verification result.
        layoutphone.setOnClickListener(view ->
                startActivityForResult(new Intent(this, PhoneVerifyActivity.class),
                        PHONE_VERIFY_REQUEST_CODE));
        InitAvatarImageView();
        tvNickname.setOnClickListener(view -> {
            // Nickname editing works only while the label reads save. Empty input keeps the old
            // nickname and shows the input prompt again as a toast.
            if (ResourceUtils.getResString(R.string.save).equals(tvRightMenu.getText().toString())) {
                DialogUtils.showInputDialog(AccountInfoActivity.this, ResourceUtils.getResString(R.string.input_nickname),
                        null, "", R.string.confirm, 1, (dialog, input) -> {
                            String string = input.toString();
                            if (TextUtils.isEmpty(string)) {
                                ToastUtils.makeToast(R.string.input_nickname);
                            } else {
                                tvNickname.setText(string);
                            }
                        });
            }
        });
        // The base64 avatar cached in preferences shows first; a server avatar loaded later
        // replaces it.
        if (!TextUtils.isEmpty(PreferenceUtils.getPrefString("avatar", ""))) {
            ivHead.setImageBitmap(BitmapUtils.getBitmapFromBase64(PreferenceUtils.getPrefString("avatar", "")));
        }
        // Keeps the read-only gender label in step with the radio choice, so it is correct when
        // edit mode ends; any other id leaves it unchanged.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb1:
                    tvSex.setText(ResourceUtils.getResString(R.string.male));
                    break;
                case R.id.rb2:
                    tvSex.setText(ResourceUtils.getResString(R.string.female));
                    break;
                default:
                    break;
            }
        });

    }

    /**
     * After a crop, file takes its path from the string form of the image URI and the view shows
     * the new image.
     */
    private void InitAvatarImageView() {
        ivHead.setAfterCropListener(new AvatarImageView.AfterCropListener() {
            @Override
            public void afterCrop() {
                file = new File(ivHead.getImage_uri().toString());
                ivHead.setImageURI(ivHead.getImage_uri());
            }
        });
    }

    /**
     * isBack true comes from the back-press dialog and closes the screen only after a successful
     * save. On failure the server message is toasted and the screen stays open.
     */
    private void updateAccountInfo(final boolean isBack) {
        UpdateAccountInfoRequest request = new UpdateAccountInfoRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                if (data.isSuccess()) {
                    // Tells other screens listening for this action that the user data changed.
                    Intent intent = new Intent("com.welvivia.mytoken.user.messageChangeed");
                    sendBroadcast(intent);
                    if (isBack) {
                        finish();
                    }
                } else {
                    ToastUtils.makeToast(data.message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        // Gender is sent as "1" when rb1 is checked and "2" otherwise, which includes the case
        // where neither button is checked.
        request.setParams(file, tvNickname.getText().toString(), rb1.isChecked() ? "1" : "2");
        request.doRequest(this);
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back asks whether to save: save runs the update and closes on success, and
        // cancel closes without saving.
        if (isEdit) {
            DialogUtils.showNormalDialog(this, "", ResourceUtils.getResString(R.string.back_to_save_content),
                    ResourceUtils.getResString(R.string.save),
                    ResourceUtils.getResString(R.string.cancel), new DialogUtils.OnAction() {
                        @Override
                        public void onPositive() {
                            updateAccountInfo(true);
                        }

                        @Override
                        public void onNegative() {
                            finish();
                        }

                        @Override
                        public void onNeutral() {
                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Forwards the received code by starting this activity again with the same action and extra.
     */
    private BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String value = intent.getStringExtra(AUTH_SUC_CODE);
            Intent authIntent = new Intent(context, AccountInfoActivity.class);
            authIntent.putExtra(AUTH_SUC_CODE, value);
            authIntent.setAction(AUTH_SUC_ACTION);
            startActivity(authIntent);
        }
    };

    /**
     * Loads the full user profile, saves it locally and refreshes the profile views. Errors are
     * ignored, so the screen keeps the cached values.
     */
    private void checkWechatIsVerified() {
        userInfoRequest = new UserInfoRequest(new DataCallback<Result<User>>() {
            @Override
            public void onSuccess(Result<User> data) {
                if (data.isSuccess(true)) {
                    data.data.saveToLocal();
                    requestFinished = true;
                    updateEmail(data.data);
                    if (!TextUtils.isEmpty(data.data.avatar)) {
                        ImageUtils.imageLoader(ivHead, data.data.avatar);
                    }
                    tvNickname.setText(data.data.nickName);
                    // Gender 0 shows as male, the same as 1, and 2 shows as female. Any other
                    // value, for example 3, leaves the label and radio buttons unchanged.
                    if (data.data.gender == 1 || data.data.gender == 0) {
                        tvSex.setText(ResourceUtils.getResString(R.string.male));
                        rb1.setChecked(true);
                    } else if (data.data.gender == 2) {
                        tvSex.setText(ResourceUtils.getResString(R.string.female));
                        rb2.setChecked(true);
                    }
                    // A bound mobile number replaces the verify prompt and makes the row
                    // unclickable, so phone verification cannot start again.
                    if (data.data != null && !TextUtils.isEmpty(data.data.mobile)) {
                        tvPhoneNumber.setText(":"+data.data.mobile);
                        tvPhoneCheck.setText(ResourceUtils.getResString(R.string.account_email_checked));
                        tvPhoneCheck.setCompoundDrawables(null, null, null, null);
                        layoutphone.setClickable(false);

                    }

                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        userInfoRequest.doRequest(null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            unregisterReceiver(shareReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * The email is shown only when present. If it is confirmed, the status reads checked;
     * otherwise a row click sends a check email when tvEmail has any text, or opens
     * EmailVerifyActivity when it has none.
     */
    private void updateEmail(User user) {
        String email = user.email;
        if (!TextUtils.isEmpty(email)) {
            tvEmail.setText(": " + email);
        }
        if (user.isEmailConFirmed()) {
            tvEmailCheck.setText(R.string.account_email_checked);
            tvEmailCheck.setCompoundDrawables(null, null, null, null);
        } else {
            layoutEmail.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(tvEmail.getText().toString())) {
                    doCheckEmail();
                } else {
                    startActivity(new Intent(AccountInfoActivity.this, EmailVerifyActivity.class));
                }
            });
        }
    }

    /**
     * Asks the server to send a verification email and toasts either the sent message or the
     * server's error.
     */
    private void doCheckEmail() {
        EmailCheckRequest emailCheckRequest = new EmailCheckRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                if (data.isSuccess())
                    ToastUtils.makeToast(R.string.account_email_send_suc);
                else
                    ToastUtils.makeToast(data.getErrorMsg());
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        emailCheckRequest.doRequest(this);
    }


    /**
     * All logout steps run only when the dialog's positive button is pressed.
     */
    private void logout() {
        DialogUtils.showNormalDialog(this, R.string.logout, null, R.string.logout, R.string.cancel, new DialogUtils.DialogAction() {
            @Override
            public void onPositive() {
                // The unbind request is issued before User.logout, while the login user is still
                // in place.
                unbindUserTag();
                SettingHelper.saveReminderRepeateVoice("");
                SettingHelper.saveReminderVoice("");
                SettingHelper.saveReminderShake("");
                Intent intent = new Intent(AccountInfoActivity.this, LocalService.class);
                stopService(intent);
                User.logout();
                // The automatic login is started after User.logout, so any user it saves replaces
                // the cleared one.
                doAutoLogin();
                PreferenceUtils.setPrefString("media_info_messages", null);
                PreferenceUtils.setPrefBoolean("is_plat_form_show", true);
                PreferenceUtils.setLong("plat_form_time", 0L);
                CoinGroupList.setNeedForceUpdate();
                finish();
            }
        });
    }

    /**
     * Both callbacks are empty, so the result and any failure go unnoticed.
     */
    private void unbindUserTag() {
        UnbindUserTagRequest unbindUserTagRequest = new UnbindUserTagRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        unbindUserTagRequest.doRequest(this);
    }

    /**
     * On success, saves the returned user locally and broadcasts it; failures are ignored.
     */
    private void doAutoLogin() {
        LoginRequest request = new LoginRequest(new DataCallback<Result<User>>() {
            @Override
            public void onSuccess(Result<User> data) {
                if (data.isSuccess(true)) {
                    data.data.saveToLocal();
                    LoginRequest.sendUserBroadcast();
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        request.setAutoLoginParams();
        request.doRequest(null);
    }

    /**
     * userInfoRequest holds only the latest profile fetch, so only that one is cancelled.
     */
    @Override
    public void destroy() {
        if (userInfoRequest != null) {
            userInfoRequest.cancelRequest();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getAction() != null) {
            intent.getAction().equals(AUTH_SUC_ACTION);
        }
    }

    /**
     * Request code and expected result code for PhoneVerifyActivity; that screen must return this
     * result code for onActivityResult to refresh.
     */
    public static final int PHONE_VERIFY_REQUEST_CODE = 4369;
    public static final int PHONE_VERIFY_RESULT_CODE = 8738;

    /**
     * Chains two requests: a non-empty string from VerifyStateRequest is passed with state to
     * WechatCodeRequest. A true result with no error message reloads the profile; an error message
     * is toasted as is; any other reply gets a failure toast.
     */
    private void getAccessToken(final String state) {
        VerifyStateRequest verifyStateRequest = new VerifyStateRequest(new DataCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> data) {
                if (data.isSuccess()) {
                    if (!TextUtils.isEmpty(data.data)) {
                        WechatCodeRequest request = new WechatCodeRequest(new DataCallback<Result<WeChatCodeBean>>() {
                            @Override
                            public void onSuccess(Result<WeChatCodeBean> data) {
                                if (data.isSuccess()) {
                                    if (data.data.result && TextUtils.isEmpty(data.data.error_msg)) {
                                        ToastUtils.makeToast("验证成功");
                                        User loginUser = User.getLoginUser();
                                        // With no logged-in user there is no profile to reload.
                                        if (loginUser == null) {
                                            return;
                                        }
                                        checkWechatIsVerified();
                                    } else if (!TextUtils.isEmpty(data.data.error_msg)) {
                                        ToastUtils.makeToast(data.data.error_msg);
                                    } else {
                                        ToastUtils.makeToast("验证失败");
                                    }
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {


                            }
                        });
                        request.setParams(state, data.data);
                        request.doRequest(null);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        verifyStateRequest.doRequest(null);
    }


    /**
     * 重写onActivityResult
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must match. The profile is then reloaded, and the phone status shows as
        // checked right away, before the reload returns.
        if (requestCode == PHONE_VERIFY_REQUEST_CODE && resultCode == PHONE_VERIFY_RESULT_CODE) {
            checkWechatIsVerified();
            tvPhoneCheck.setText(ResourceUtils.getResString(R.string.account_email_checked));
            tvPhoneCheck.setCompoundDrawables(null, null, null, null);
        }
        // Request codes used by the avatar picker (camera, gallery, crop)
        if (requestCode == AvatarImageView.REQUEST_CAMERA || requestCode == AvatarImageView.REQUEST_ALBUM || requestCode == AvatarImageView.REQUEST_CROP) {
            // Forwarded so the avatar view can finish its own camera, gallery and crop flow.
            ivHead.onActivityResult(requestCode, resultCode, data);
        }

    }
}
