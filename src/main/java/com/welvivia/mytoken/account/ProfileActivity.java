/*
 * Builds the account screen. onCreate binds the views, fills them from stored settings and the
 * cached login user, and attaches a click handler to each row; many handlers send a user not
 * logged in by email to LoginActivity. onResume re-reads settings, picks the logged-in or
 * logged-out layout and starts requests (menu config, user info, sign-in status, asset summary,
 * candy counts) whose callbacks write straight into the bound views. The user, allAssertBean,
 * isHide and assertAdapter fields link the asset list, the hide/show button and setUpWealth. Three
 * receivers registered in onCreate react to home-choice, rate and language/theme broadcasts, and
 * destroy unregisters them.
 */
package com.welvivia.mytoken.account;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.Chicken;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.about.AboutUsActivity;
import com.welvivia.mytoken.about.AccountMenuRequest;
import com.welvivia.mytoken.about.Language;
import com.welvivia.mytoken.about.LanguageSettingActivity;
import com.welvivia.mytoken.about.LanguageUtils;
import com.welvivia.mytoken.account.message.MessageCenterActivity;
import com.welvivia.mytoken.account.security.SecurityCenterActivity;
import com.welvivia.mytoken.account.setting.PriceSettingActivity;
import com.welvivia.mytoken.account.setting.push.PushMainSettingActivity;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.coinasset.AssetMainActivity;
import com.welvivia.mytoken.floatwindow.FloatSettingActivity;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.login.LoginRequest;
import com.welvivia.mytoken.main.invition.SendInviteActivity;
import com.welvivia.mytoken.model.AllAssertBean;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.ConfigItem;
import com.welvivia.mytoken.model.ConfigItemList;
import com.welvivia.mytoken.model.InvitationBean;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.PersonCandy;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.UserSignStatusBean;
import com.welvivia.mytoken.model.UserSugar;
import com.welvivia.mytoken.model.UtcModel;
import com.welvivia.mytoken.model.Version;
import com.welvivia.mytoken.newbie.ServiceCenterActivity;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.AssertAdapter;
import com.welvivia.mytoken.quote.detail.TotaLassetSummaryRequest;
import com.welvivia.mytoken.quote.detail.UserSigninStatusRequest;
import com.welvivia.mytoken.remind.RemindSettingActivity;
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;

/**
 * The screen's work happens in the base class's onCreate(), onResume() and destroy() hooks. The
 * views exist only after onCreate has run setContentView and ButterKnife.bind.
 */
public class ProfileActivity extends BaseToolbarActivity {

    /**
     * This intent action is broadcast each time the colour-convention row is tapped, before the
     * stored red-up flag is flipped.
     */
    public static final String RED_UP_SWITCH = "red_up";
    /**
     * The view fields are package-private so that ProfileActivity$$ViewBinder, in the same
     * package, can assign and clear them. They are null before bind and after unbind.
     */
    ImageView imgHead;
    TextView tvName;

    TextView tvLogin;
    TextView tvToVerify;
    RelativeLayout layoutHead;
    TextView tvUpDownValue;
    LinearLayout llUpDown;
    TextView tvNightModeSwitch;
    LinearLayout llNightMode;
    TextView tvPriceTag;
    LinearLayout llPriceShow;
    TextView tvLanguageValue;
    LinearLayout llLanguage;
    TextView tvRouteValue;
    LinearLayout llRoute;
    TextView tvOpenTimeValue;
    LinearLayout llOpenTime;
    TextView tvPriceReminderValue;
    LinearLayout llPriceReminder;
    TextView tvMessageValue;
    LinearLayout llMessage;
    TextView tvFloatValue;
    LinearLayout llFloat;
    TextView tvSugarMessage;
    ImageView imgNewSugar;
    LinearLayout layoutSugar;
    LinearLayout llVerify;
    LinearLayout layoutInvite;
    LinearLayout layoutConfig;
    TextView tvVersion;
    TextView tvNew;
    ImageView imgNewVDot;
    LinearLayout layoutAbout;
    TextView tvID;
    TextView tvTips;
    ScrollView scrollRoot;
    TextView tvAddAssert;
    TextView tvTotalAssert;
    TextView tvProfit;
    ImageButton imgHideShow;
    RecyclerView rvAssertAccount;
    ImageView ivExtra;
    TextView tvProfitPercent;
    LinearLayout llAssert;
    LinearLayout llNoLoginStatus;
    TextView tvLoginAssert;
    TextView tvMessage;
    ImageView imgNewMsg;
    LinearLayout layoutMessage;
    LinearLayout ll_subscribe;
    TextView tvHomeChoose;
    LinearLayout llHomeChoose;
    TextView tvUserId;
    TextView tvCopy;
    AppCompatTextView tvNameInvite;
    AutoResizeTextView tvInviteCandyNum;
    AppCompatTextView tvNameCandy;
    AutoResizeTextView tvCandyNum;
    LinearLayout llOther;
    RelativeLayout llInvateFriend;
    RelativeLayout llCandyTotal;
    LinearLayout llReword;
    View lineHeader;
    LinearLayout layoutHelper;

    /**
     * The adapter is created on the first successful asset summary with the current isHide. Later
     * summaries only call setData on it.
     */
    AssertAdapter assertAdapter;
    /**
     * Tracks whether rvAssertAccount is expanded. It starts false, so the first tap on ivExtra
     * shows the list and swaps in the up arrow.
     */
    private boolean isShowAsset = false;
    /**
     * One LayoutParams (full width, wrapped height) is created lazily and shared by every row
     * added to layoutConfig.
     */
    private LinearLayout.LayoutParams configParams;
    /**
     * Keeps the open-time label in step with the rate setting whenever a refreshwebview broadcast
     * arrives, including the ones the open-time row sends itself.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.welvivia.mytoken.refreshwebview".equals(intent.getAction())) {
                // A setting of 0 shows bj_01. Any other value, for example 1, shows
                // international_01.
                if (SettingInstance.getRateSetting() == 0) {
                    tvOpenTimeValue.setText(ResourceUtils.getResString(R.string.bj_01));
                } else {
                    tvOpenTimeValue.setText(ResourceUtils.getResString(R.string.international_01));
                }
            }
        }
    };
    /**
     * On a changeLanguge broadcast the whole activity is recreated, so every view reloads its
     * strings and theme resources. The theme row sends this broadcast before it also calls
     * recreate() directly.
     */
    private BroadcastReceiver langugeChg = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            recreate();
        }
    };

    /**
     * This is a snapshot of the login user, refreshed at the start of each onResume. Handlers that
     * read ProfileActivity.this.user see the state as of the last resume, while other handlers
     * call User.getLoginUser() at click time.
     */
    User user;
    /**
     * Stays null until a total-asset summary succeeds. Until then setUpWealth only changes the
     * hide/show icon and isHide, not the amounts.
     */
    private AllAssertBean allAssertBean;

    /**
     * Mirrors the status setUpWealth last applied: true for HIDE, false for SHOW. It is passed to
     * the adapter on creation and after each hide/show tap.
     */
    private boolean isHide = false;

    @Override
    public void onCreate() {
        // The layout has to contain every id the binder requests, and bind has to run before any
        // view field is touched below.
        setContentView(R.layout.fragment_account1);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.menu_account));

        /*****************点击事件******************/
        setUpAccountConfig(ConfigItemList.getAccountItemList());
        // The user is read once here so the saved home name can be checked against the login
        // state. onResume reads it again.
        user = User.getLoginUser();
        // chooseHomeReceiver is declared at the end of the class but is a field initializer, so it
        // is already non-null when onCreate registers it.
        registerReceiver(chooseHomeReceiver, new IntentFilter("com.welvivia.mytoken.user.chooseHome"));
        String chooseName = PreferenceUtils.getPrefString("selectHomeName", "");
        // The saved home name is shown only for a user logged in by email and only when it is
        // non-empty. Otherwise the text from the layout stays.
        if (!chooseName.isEmpty() && user != null && user.isLoginByEmail()) {
            tvHomeChoose.setText(chooseName);
        }

        // The version text is the version_name format filled with the installed app's version name
        // from PhoneUtils.
        tvVersion.setText(ResourceUtils.getResString(R.string.version, PhoneUtils.getVersionName(this)));
        rvAssertAccount.setLayoutManager(new LinearLayoutManager(AppApplication.getInstance()));

        // The helper row is visible only when the language string resource equals "zh_CN". In
        // every other locale it is gone.
        layoutHelper.setVisibility(!("zh_CN".equals(ResourceUtils.getResString(R.string.language))) ? View.GONE : View.VISIBLE);
        layoutHelper.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                ServiceCenterActivity.start(ProfileActivity.this);
            }
        });
        // about 我们
        layoutAbout.setOnClickListener(v -> {
            Umeng.setAboutMytokenClick();
            // Records the local version as last seen and hides the dot at once. On the next
            // refresh(), getLastVersion then equals version.version, so the dot stays hidden. For
            // example, after seeing "2.0" the dot stays off until a different version is stored.
            Version version = ConfigData.getLocalVersion();
            imgNewVDot.setVisibility(View.GONE);
            if (version != null) {
                SettingHelper.setLastVersion(version.version);
            }
            startActivity(new Intent(ProfileActivity.this, AboutUsActivity.class));
        });

        //红涨绿跌修改
        if (User.isRedUp()) {
            tvUpDownValue.setText(ResourceUtils.getResString(R.string.red_up_green_down));
        } else {
            tvUpDownValue.setText(ResourceUtils.getResString(R.string.red_down_green_up));
        }
        // The red-up flag is toggled and the label set to match. The RED_UP_SWITCH broadcast is
        // sent before User.setRedUp runs.
        llUpDown.setOnClickListener(v -> {
            sendBroadcast(new Intent(RED_UP_SWITCH));
            if (User.isRedUp()) {
                User.setRedUp(false);
                tvUpDownValue.setText(ResourceUtils.getResString(R.string.red_down_green_up));
                ToastUtils.makeToast(R.string.setting_success);
            } else {
                User.setRedUp(true);
                tvUpDownValue.setText(ResourceUtils.getResString(R.string.red_up_green_down));
                ToastUtils.makeToast(R.string.setting_success);
            }
        });
        // Expanding and collapsing only changes visibility and the arrow icon. The list contents
        // come from the asset summary request.
        ivExtra.setOnClickListener(v -> {
            if (isShowAsset) {
                isShowAsset = false;
                rvAssertAccount.setVisibility(View.GONE);
                ivExtra.setImageDrawable(ResourceUtils.getDrawable(R.drawable.detail_down));
            } else {
                isShowAsset = true;
                rvAssertAccount.setVisibility(View.VISIBLE);
                ivExtra.setImageDrawable(ResourceUtils.getDrawable(R.drawable.detail_up));
            }
        });
        llAssert.setOnClickListener(v -> {
            Umeng.setCoinAssetClick();
            startActivity(new Intent(this, AssetMainActivity.class));
        });

        // The string resource goes through Html.fromHtml, so any markup in it is rendered rather
        // than shown as text.
        tvLoginAssert.setText(Html.fromHtml(ResourceUtils.getResString(R.string.login_assert)));
        tvLoginAssert.setOnClickListener(v -> LoginActivity.toLogin(ProfileActivity.this));

        llPriceShow.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                PriceSettingActivity.toPriceSetting(ProfileActivity.this);
            }
        });

        // Uses the user field captured at the last onCreate or onResume, not a fresh
        // User.getLoginUser().
        llInvateFriend.setOnClickListener(v -> {
            if ((user != null && user.isLoginByEmail())) {
                startActivity(new Intent(ProfileActivity.this, SendInviteActivity.class));
            } else {
                startActivity(new Intent(ProfileActivity.this, LoginActivity.class));
            }
        });

        // addSugar's request fires before the login check, so it runs even for a user who is then
        // sent to LoginActivity. The local user shadows the field and reflects the current login.
        llCandyTotal.setOnClickListener(v -> {
            Umeng.setCandyCenterClick(2);
            addSugar();
            User user = User.getLoginUser();
            if ((user != null && user.isLoginByEmail())) {
                UserSugar userSugar = user.userSugar;
                // Without sugar data the tap does nothing more: it neither opens the page nor
                // falls back to login.
                if (userSugar == null) {
                    return;
                }
                H5WebInfoActivity.toH5Activity(ProfileActivity.this, userSugar.link, ResourceUtils.getResString(R.string.candy_center));
            } else {
                startActivity(new Intent(ProfileActivity.this, LoginActivity.class));
            }
        });

        llHomeChoose.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                // The user is qualified explicitly because it reads the outer field from inside
                // the anonymous listener class.
                if (ProfileActivity.this.user != null && ProfileActivity.this.user.isLoginByEmail()) {
                    ChooseHomeActivity.toHomeSetting(ProfileActivity.this);
                } else {
                    startActivity(new Intent(ProfileActivity.this, LoginActivity.class));
                }
            }
        });

        layoutMessage.setOnClickListener(v -> {
            Umeng.setMessageCenterClick();
            // Only the in-memory flag on the cached user is cleared. onResume's setUpMsg reads
            // that object again, and loadUser replaces it with a fresh copy from the server.
            if (ProfileActivity.this.user != null) {
                ProfileActivity.this.user.hasMessage = 0;
            }
            MessageCenterActivity.toMessageCenter(ProfileActivity.this);
        });

        // 主题模式：0 跟随系统，2 夜间，其他为日间
        int themeMode = SettingHelper.isThemeMode();
        switch (themeMode) {
            case 0:
                tvNightModeSwitch.setText(ResourceUtils.getResString(R.string.app_theme_system));
                break;
            case 2:
                tvNightModeSwitch.setText(ResourceUtils.getResString(R.string.app_theme_night));
                break;
            default:
                tvNightModeSwitch.setText(ResourceUtils.getResString(R.string.app_theme_day));
                break;
        }

        // Taps cycle through system, then day, then night, then system. Stored 0 becomes 1 with
        // night mode off; stored 2 becomes 0 and follows SettingHelper.getSystemMode(); any other
        // value (day) becomes 2 with night mode on. For example, from night with the system in
        // dark mode, the result is stored 0, MODE_NIGHT_YES and setNightMode(true).
        llNightMode.setOnClickListener(v -> {
            int themeMode12 = SettingHelper.isThemeMode();
            switch (themeMode12) {
                case 0:
                    SettingHelper.setThemeMode(1);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    break;
                case 2:
                    SettingHelper.setThemeMode(0);
                    if (SettingHelper.getSystemMode()) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        SettingHelper.setNightMode(true);
                    } else {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        SettingHelper.setNightMode(false);
                    }
                    break;
                default:
                    SettingHelper.setThemeMode(2);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    break;
            }
            // The broadcast reaches every receiver registered for changeLanguge, including
            // langugeChg here, before this activity recreates itself with the new default mode.
            sendBroadcast(new Intent("com.welvivia.mytoken.changeLanguge"));
            recreate();
            ToastUtils.makeToast(R.string.setting_success);
        });

        llLanguage.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                startActivity(new Intent(ProfileActivity.this, LanguageSettingActivity.class));
            }
        });

        llPriceReminder.setOnClickListener(v -> {
            User loginUser = User.getLoginUser();
            // A logged-in email user goes to the reminder settings. The early return keeps that
            // user from also reaching the login screen below.
            if (loginUser != null && loginUser.isLoginByEmail()) {
                RemindSettingActivity.toRemindSetting(ProfileActivity.this);
                return;
            }
            startActivity(new Intent(ProfileActivity.this, LoginActivity.class));
        });

        // refresh() runs before the remaining listeners are attached and starts loadUser. onResume
        // calls loadUser again, so a first launch issues the user requests twice.
        refresh();

        // 安全中心
        llVerify.setOnClickListener(v -> {
            Umeng.setVerifyCenterClick();
            User loginUser = User.getLoginUser();
            if (loginUser != null && loginUser.isLoginByEmail()) {
                startActivity(new Intent(ProfileActivity.this, SecurityCenterActivity.class));
                return;
            }
            startActivity(new Intent(ProfileActivity.this, LoginActivity.class));
        });

        // 隐藏显示
        imgHideShow.setOnClickListener(v -> {
            // The stored status must advance before setUpWealth reads it and updates isHide.
            // setHide must come after that, so the adapter gets the new value. Before the first
            // summary the adapter is null and only the header changes.
            SettingHelper.nextShowStatus(null);
            setUpWealth();
            if (assertAdapter != null) {
                assertAdapter.setHide(isHide);
            }
        });

        /** 订阅**/
        ll_subscribe.setOnClickListener(v -> {
            User loginUser = User.getLoginUser();
            if (loginUser != null && loginUser.isLoginByEmail()) {
                startActivityForResult(new Intent(ProfileActivity.this, SubscribeFavoriteActivity.class), 4386);
            } else {
                startActivity(new Intent(ProfileActivity.this, LoginActivity.class));
            }
        });

        // A stored rate of 1 becomes 0 (bj_01). Anything else becomes 1 (international_01). Both
        // the persisted SettingHelper value and the in-memory SettingInstance value are written
        // before the broadcast, so the receiver reads the new setting.
        llOpenTime.setOnClickListener(v -> {
            if (SettingInstance.getRateSetting() == 1) {
                tvOpenTimeValue.setText(ResourceUtils.getResString(R.string.bj_01));
                SettingHelper.setRateSetting(0);
                SettingInstance.setRateSetting(0);
                ToastUtils.makeToast(R.string.setting_success);
                sendBroadcast(new Intent("com.welvivia.mytoken.refreshwebview"));
            } else {
                tvOpenTimeValue.setText(ResourceUtils.getResString(R.string.international_01));
                SettingHelper.setRateSetting(1);
                SettingInstance.setRateSetting(1);
                ToastUtils.makeToast(R.string.setting_success);
                sendBroadcast(new Intent("com.welvivia.mytoken.refreshwebview"));
            }
        });

        // Opens the float settings with no login check. onResume refreshes the value text from the
        // "tagIsFloatOpen" preference.
        llFloat.setOnClickListener(v -> FloatSettingActivity.toFloatSetting(ProfileActivity.this));


        // Follows the same path as the sugar container, but passes 1 instead of 2 to
        // Umeng.setCandyCenterClick and appends "&from=1" to the sugar link.
        tvToVerify.setOnClickListener(v -> {
            Umeng.setCandyCenterClick(1);
            addSugar();
            User loginUser = User.getLoginUser();
            if ((loginUser != null && loginUser.isLoginByEmail())) {
                UserSugar userSugar = loginUser.userSugar;
                if (userSugar == null) {
                    return;
                }
                H5WebInfoActivity.toH5Activity(ProfileActivity.this, userSugar.link + "&from=1", ResourceUtils.getResString(R.string.candy_center));
            } else {
                startActivity(new Intent(ProfileActivity.this, LoginActivity.class));
            }
        });

        layoutSugar.setOnClickListener(v -> {
            Umeng.setCandyCenterClick(2);
            addSugar();
            User loginUser = User.getLoginUser();
            if ((loginUser != null && loginUser.isLoginByEmail())) {
                UserSugar userSugar = loginUser.userSugar;
                if (userSugar == null) {
                    return;
                }
                H5WebInfoActivity.toH5Activity(ProfileActivity.this, userSugar.link, ResourceUtils.getResString(R.string.candy_center));
            } else {
                startActivity(new Intent(ProfileActivity.this, LoginActivity.class));
            }
        });

        // 打开推送设置
        llMessage.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                // Unlike most rows, this one opens login through LoginActivity.toLogin instead of
                // starting the activity with a bare intent.
                User loginUser = User.getLoginUser();
                if (loginUser != null && loginUser.isLoginByEmail()) {
                    PushMainSettingActivity.toMainSetting(ProfileActivity.this);
                } else {
                    LoginActivity.toLogin(ProfileActivity.this);
                }
            }
        });

        // Copies the shown ID text minus its first three characters, trimmed; for example "abc 42"
        // becomes "42". Text shorter than three characters copies nothing. The toast appears
        // either way, and returning true consumes the long press.
        tvID.setOnLongClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData mClipData;
            String idText = tvID.getText().toString();
            if (cm != null && idText.length() >= 3) {
                mClipData = ClipData.newPlainText(null, idText.substring(3).trim());
                cm.setPrimaryClip(mClipData);
                // 用以验证剪切板里是否有内容
                if (cm.hasPrimaryClip()) {
                    cm.getPrimaryClip().getItemAt(0).getText();
                }
            }
            ToastUtils.makeToast("复制成功");
            return true;
        });

        // Sets the initial open-time label. Here any value other than 0 counts as international.
        if (SettingInstance.getRateSetting() == 0) {
            tvOpenTimeValue.setText(ResourceUtils.getResString(R.string.bj_01));
        } else {
            tvOpenTimeValue.setText(ResourceUtils.getResString(R.string.international_01));
        }

        layoutInvite.setOnClickListener(v -> {
            Umeng.setInviteFriendClick();
            // Reads the cached user field. A user not logged in by email is sent through
            // LoginActivity.toLogin.
            if (ProfileActivity.this.user != null && ProfileActivity.this.user.isLoginByEmail()) {
                Intent intent = new Intent();
                intent.setClass(ProfileActivity.this, SendInviteActivity.class);
                startActivity(intent);
            } else {
                LoginActivity.toLogin(ProfileActivity.this);
            }
        });
        // Both receivers are registered only here and unregistered in destroy. A recreate() runs
        // that pair again for the new instance.
        registerReceiver(langugeChg, new IntentFilter("com.welvivia.mytoken.changeLanguge"));
        registerReceiver(receiver, new IntentFilter("com.welvivia.mytoken.refreshwebview"));

        // Posting defers the guide until layoutSugar has been laid out, so its highlight has real
        // bounds. The "sugar_first" flag is cleared before show(), so the guide appears at most
        // once per install.
        layoutSugar.post(new Runnable() {
            @Override
            public void run() {
                Boolean isFirst = PreferenceUtils.getPrefBoolean("sugar_first", true);
                if (isFirst) {
                    PreferenceUtils.setPrefBoolean("sugar_first", false);
                    NewbieGuide.with(ProfileActivity.this)
                            .setLabel("guide1")
                            .setShowCounts(1)//设置显示的次数
                            .alwaysShow(true)
                            .addGuidePage(GuidePage.newInstance()
                                    .addHighLight(layoutSugar)
                                    .setLayoutRes(R.layout.view_candy_sign))
                            .show();
                }
            }
        });

    }

    /**
     * Sends the invitation request without waiting for or using its result. Errors are ignored.
     */
    private void addSugar() {
        new InvitationRequest(new DataCallback<Result<InvitationBean>>() {
            @Override
            public void onSuccess(Result<InvitationBean> result) {
                result.isSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        }).doRequest(null);
    }

    /**
     * Returns without touching the views when they are unbound, no user is logged in or the user
     * has no sugar data. Otherwise it sets the red dot from showSugarRed() and replaces a missing
     * title with empty text.
     */
    private void setUpSugar() {
        User user = User.getLoginUser();
        if (layoutSugar == null || user == null) {
            return;
        }
        UserSugar userSugar = user.userSugar;
        if (userSugar == null) {
            return;
        }
        if (userSugar.showSugarRed()) {
            imgNewSugar.setVisibility(View.VISIBLE);
        } else {
            imgNewSugar.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userSugar.title)) {
            tvSugarMessage.setText(userSugar.title);
        } else {
            tvSugarMessage.setText("");
        }
    }


    /**
     * Fetches candy totals and writes each non-empty amount, formatted with getLargeNumber and
     * then removeZero. An empty or failed amount leaves the previous text in place.
     */
    public void loadCandy() {
        new CandyRequest(new DataCallback<Result<PersonCandy>>() {
            @Override
            public void onSuccess(Result<PersonCandy> result) {
                if (result.isSuccess()) {
                    if (result.data == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(result.data.candy_amount)) {
                        tvCandyNum.setText(MoneyUtils.removeZero(MoneyUtils.getLargeNumber(result.data.candy_amount)));
                    }
                    if (!TextUtils.isEmpty(result.data.invite_amount)) {
                        tvInviteCandyNum.setText(MoneyUtils.removeZero(MoneyUtils.getLargeNumber(result.data.invite_amount)));
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        }).doRequest(null);
    }

    /**
     * Renders the asset header from the stored show/hide status and allAssertBean. A user not
     * logged in by email gets the logged-out block instead, and the method returns before touching
     * imgHideShow.
     */
    private void setUpWealth() {
        User user = User.getLoginUser();
        if (user == null || !user.isLoginByEmail()) {
            llAssert.setVisibility(View.GONE);
            llNoLoginStatus.setVisibility(View.VISIBLE);
            return;
        }
        SettingHelper.AssetShowStatus status = SettingHelper.currentStatus();
        imgHideShow.setVisibility(View.VISIBLE);
        switch (status) {
            // SHOW writes the real totals, percent and today's change. HIDE replaces the three
            // texts with the asset_hide_tip string but still colours the percent.
            case SHOW:
                Umeng.mainAccountShow(1);

                imgHideShow.setImageResource(R.drawable.pwd_show_me);
                if (allAssertBean != null) {
                    tvTotalAssert.setText(allAssertBean.getTotalValue());
                    tvProfitPercent.setText(allAssertBean.getPercent());
                    tvProfitPercent.setTextColor(allAssertBean.getPercentColor());
                    tvProfit.setText(allAssertBean.getChangeTodayValues());
                }
                // isHide is set even when allAssertBean is null, so the adapter gets the right
                // mode once it is created.
                isHide = false;
                break;
            case HIDE:
                Umeng.mainAccountShow(3);
                imgHideShow.setImageResource(R.drawable.pwd_hide_me);
                if (allAssertBean != null) {
                    tvProfit.setText(R.string.asset_hide_tip);
                    tvProfitPercent.setTextColor(allAssertBean.getPercentColor());
                    tvTotalAssert.setText(ResourceUtils.getResString(R.string.asset_total_value) + "  " + ResourceUtils.getResString(R.string.asset_hide_tip));
                    tvProfitPercent.setText(R.string.asset_hide_tip);
                }
                isHide = true;
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-reads switches that other screens may have changed, such as the reminder
        // switch, float window, rate and push preference.
        tvPriceReminderValue.setText(SettingHelper.getReminderSwitch() ? ResourceUtils.getResString(R.string.switch_open) : ResourceUtils.getResString(R.string.switch_close));
        tvFloatValue.setText(PreferenceUtils.getPrefBoolean("tagIsFloatOpen", false) ? ResourceUtils.getResString(R.string.switch_open) : ResourceUtils.getResString(R.string.switch_close));
        // Unlike the handlers and the receiver, this test is for 1. With a value of 0 or 1, both
        // paths pick the same label.
        tvOpenTimeValue.setText(ResourceUtils.getResString((SettingInstance.getRateSetting() == 1) ? R.string.international_01 : R.string.bj_01));
        // The menu request replaces the locally cached menu shown in onCreate once the server list
        // arrives.
        loadConfigItem();
        // setUpWealth reads User.getLoginUser() itself, so calling it before the user field is
        // refreshed still sees the current login.
        setUpWealth();
        user = User.getLoginUser();
        if (user != null && user.isLoginByEmail()) {
            llAssert.setVisibility(View.VISIBLE);
            llNoLoginStatus.setVisibility(View.GONE);
            llReword.setVisibility(View.VISIBLE);
            lineHeader.setVisibility(View.VISIBLE);
            loadCandy();
        } else {
            tvToVerify.setText(ResourceUtils.getResString(R.string.sign));
            tvToVerify.setBackground(ResourceUtils.getDrawable(R.drawable.bg_sign));
            llAssert.setVisibility(View.GONE);
            llNoLoginStatus.setVisibility(View.VISIBLE);
            lineHeader.setVisibility(View.GONE);
            llReword.setVisibility(View.GONE);
        }
        // When both the legal currency and the change type are non-null, the change type's title
        // is written last and is the one shown.
        LegalCurrency legalCurrency = SettingInstance.getLogicLegalCurrency();
        if (legalCurrency != null) {
            tvPriceTag.setText(legalCurrency.name);
        }
        UtcModel utcModel = SettingHelper.getChangeType();
        if (utcModel != null) {
            tvPriceTag.setText(utcModel.title);
        }
        Language logicConfigLanguage = LanguageUtils.getLogicConfigLanguage();
        if (logicConfigLanguage != null) {
            tvLanguageValue.setText(logicConfigLanguage.name);
        }

        // The route number defaults to 1 and is passed as a string into the route_seq_num format.
        int selectedRouteSeqNum = PreferenceUtils.getPrefInt("selected_route_seq_number", 1);
        tvRouteValue.setText(getString(R.string.route_seq_num, String.valueOf(selectedRouteSeqNum)));

        setUpSugar();
        if (user != null && user.isLoginByEmail()) {
            tvName.setVisibility(View.VISIBLE);
            tvUserId.setVisibility(View.VISIBLE);
            tvCopy.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
            // Listeners are reattached on every resume, replacing the previous ones, so the
            // header's targets follow the current login state.
            imgHead.setOnClickListener(v -> startActivity(new Intent(ProfileActivity.this, AccountInfoActivity.class)));
            tvName.setOnClickListener(v -> startActivity(new Intent(ProfileActivity.this, AccountInfoActivity.class)));
            // The user field is read when the copy is tapped. The clipboard gets
            // String.valueOf(user.id) under the label "userId".
            tvCopy.setOnClickListener(v -> {
                if (user == null || TextUtils.isEmpty(String.valueOf(user.id))) {
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (cm != null) {
                    ClipData mClipData = ClipData.newPlainText("userId", String.valueOf(user.id));
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);

                    // 用以验证剪切板里是否有内容
                    if (cm.getPrimaryClip() != null && cm.hasPrimaryClip()) {
                        cm.getPrimaryClip().getItemAt(0).getText();
                    }
                }
                ToastUtils.makeToast("复制成功 ");
            });
        } else {
            imgHead.setImageResource(R.drawable.avatar_default);
            tvName.setVisibility(View.GONE);
            tvUserId.setVisibility(View.GONE);
            tvCopy.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
            imgHead.setOnClickListener(v -> LoginActivity.toLogin(ProfileActivity.this));
            tvLogin.setOnClickListener(v -> LoginActivity.toLogin(ProfileActivity.this));
        }

        // user.userId fills the ID format whenever any user exists, whether or not they logged in
        // by email. With no user the text is cleared, and a long press then copies nothing.
        if (user != null) {
            tvID.setText(ResourceUtils.getResString(R.string.user_id_format, user.userId));
        } else {
            tvID.setText("");
        }

        // A cached user triggers a server refresh and the message badge. With no user, an
        // automatic login is attempted instead.
        if (user != null) {
            loadUser();
            setUpMsg(user);
        } else {
            doAutoLogin();
        }

        // The push preference "open_tag" defaults to true, so a missing value shows as open.
        if (PreferenceUtils.getPrefBoolean("open_tag", true)) {
            tvMessageValue.setText(ResourceUtils.getResString(R.string.switch_open));
        } else {
            tvMessageValue.setText(ResourceUtils.getResString(R.string.switch_close));
        }

    }

    /**
     * Does nothing once the badge view has been cleared. Otherwise it sets the dot from
     * hasNewMessage() and shows the message title or empty text.
     */
    private void setUpMsg(User user) {
        if (user == null) {
            return;
        }
        if (imgNewMsg != null) {
            imgNewMsg.setVisibility(user.hasNewMessage() ? View.VISIBLE : View.GONE);
            if (TextUtils.isEmpty(user.messageTitle)) {
                tvMessage.setText("");
            } else {
                tvMessage.setText(user.messageTitle);
            }
        }
    }

    /**
     * setAutoLoginParams must run before doRequest. On success the returned user is saved locally,
     * but only tvID is updated here; the rest of the screen updates on the next onResume.
     */
    private void doAutoLogin() {
        LoginRequest loginRequest = new LoginRequest(new DataCallback<Result<User>>() {
            @Override
            public void onSuccess(Result<User> result) {
                if (result.isSuccess(true)) {
                    User user = result.data;
                    user.saveToLocal();
                    if (tvID != null) {
                        tvID.setText(ResourceUtils.getResString(R.string.user_id_format, user.userId));
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
        loginRequest.setAutoLoginParams();
        loginRequest.doRequest(null);
    }

    /**
     * The user is read before any request starts. It decides whether the sign-in and asset
     * requests below are sent at all.
     */
    private void loadUser() {
        User user = User.getLoginUser();
        UserInfoRequest userInfoRequest = new UserInfoRequest(new DataCallback<Result<User>>() {
            @Override
            public void onSuccess(Result<User> result) {
                // scrollRoot stands for the whole bound view set. If it is null the views have
                // been cleared and the response is dropped.
                if (scrollRoot == null) {
                    return;
                }
                if (result.isSuccess(true)) {
                    User user = result.data;
                    user.saveToLocal();
                    // When there is no nickname, the name falls back to getHintEmail().
                    if (!TextUtils.isEmpty(user.nickName)) {
                        tvName.setText(user.nickName);
                    } else {
                        tvName.setText(user.getHintEmail());
                    }
                    if (!TextUtils.isEmpty(String.valueOf(user.userId)) && tvUserId != null) {
                        tvUserId.setText(ResourceUtils.getResString(R.string.user_id_format, user.userId));
                    }
                    if (!TextUtils.isEmpty(user.avatar)) {
                        // isDestroyed() exists only from API 17. Glide.with refuses a destroyed
                        // activity, and the return also skips the remaining updates and the login
                        // check below.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                            return;
                        }
                        Glide.with(ProfileActivity.this)
                                .load(user.avatar)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(imgHead);
                    } else {
                        imgHead.setImageResource(R.drawable.avatar_default);
                    }
                    if (tvID != null) {
                        tvID.setText(ResourceUtils.getResString(R.string.user_id_format, user.userId));
                    }
                    // The header, asset, message and sugar sections are re-rendered from the
                    // freshly saved user.
                    setUpWealth();
                    setUpMsg(user);
                    setUpSugar();
                }
                // Checked whether or not the result succeeded, so a response that needs a login
                // opens LoginActivity.
                if (result.isNeedLogin()) {
                    startActivity(new Intent(ProfileActivity.this, LoginActivity.class));
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
        userInfoRequest.doRequest(null);

        // The sign-in and asset requests are sent only for a user logged in by email, the same
        // condition under which the asset block is shown.
        if (user != null && user.isLoginByEmail()) {
            UserSigninStatusRequest userSigninStatusRequest = new UserSigninStatusRequest(new DataCallback<Result<UserSignStatusBean>>() {
                @Override
                public void onSuccess(Result<UserSignStatusBean> result) {
                    if (result.isSuccess()) {
                        // is_can_signin equal to "1" shows the sign style and text. Any other
                        // value, including a missing one, shows the signed style.
                        if ("1".equals(result.data.is_can_signin)) {
                            tvToVerify.setBackground(ResourceUtils.getDrawable(R.drawable.bg_sign));
                            tvToVerify.setText(ResourceUtils.getResString(R.string.sign));
                        } else {
                            tvToVerify.setBackground(ResourceUtils.getDrawable(R.drawable.bg_signed));
                            tvToVerify.setText(ResourceUtils.getResString(R.string.signed));
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                }
            });
            userSigninStatusRequest.doRequest(null);

            TotaLassetSummaryRequest assertSummaryRequest = new TotaLassetSummaryRequest(new DataCallback<Result<AllAssertBean>>() {
                @Override
                public void onSuccess(Result<AllAssertBean> result) {
                    if (result.isSuccess()) {
                        if (tvTotalAssert == null) {
                            return;
                        }
                        // The bean is stored before setUpWealth so the amounts render. The adapter
                        // is built once with the current isHide and reused after that.
                        allAssertBean = result.data;
                        setUpWealth();
                        if (assertAdapter == null) {
                            assertAdapter = new AssertAdapter(AppApplication.getInstance(), result.data.list, isHide);
                            rvAssertAccount.setAdapter(assertAdapter);
                        } else {
                            assertAdapter.setData(result.data.list);
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                }
            });
            assertSummaryRequest.doRequest(null);
        }
    }

    /**
     * 日夜间模式切换
     *
     * @param night
     */
    private void switchDayNight(boolean night) {
        // Persists the night flag, applies the matching AppCompat default mode, broadcasts
        // changeLanguge and then recreates. The new instance reads the theme from the start.
        SettingHelper.setNightMode(night);
        if (night) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        sendBroadcast(new Intent("com.welvivia.mytoken.changeLanguge"));
        recreate();
    }

    /**
     * Scrolls to the top only if the views are bound.
     */
    public void toTop() {
        if (scrollRoot != null) {
            scrollRoot.smoothScrollTo(0, 0);
        }
    }

    /**
     * tvTips being null means the views are unbound, so nothing is updated and no user request is
     * sent.
     */
    public void refresh() {
        if (tvTips == null) {
            return;
        }
        tvTips.setText(Chicken.getChicken());
        Version version = ConfigData.getLocalVersion();
        if (version != null && version.isNeedUpdate()) {
            tvNew.setVisibility(View.VISIBLE);
            // When an update exists, tvNew shows it. The dot is shown only while the local version
            // differs from the last one recorded by the about row; for example, local "2.0"
            // against saved "1.9" shows the dot.
            imgNewVDot.setVisibility(TextUtils.equals(version.version, SettingHelper.getLastVersion()) ? View.GONE : View.VISIBLE);
        } else {
            tvNew.setVisibility(View.GONE);
            imgNewVDot.setVisibility(View.GONE);
        }
        loadUser();
    }

    /**
     * On success the server list is saved locally first, so the next onCreate shows it, and then
     * layoutConfig is rebuilt from it. Failures leave the cached rows in place.
     */
    private void loadConfigItem() {
        AccountMenuRequest accountMenuRequest = new AccountMenuRequest(new DataCallback<Result<ConfigItemList>>() {
            @Override
            public void onSuccess(Result<ConfigItemList> result) {
                if (!result.isSuccess(true)) {
                    return;
                }
                ConfigItemList configItemList = result.data;
                configItemList.saveAccountItem();
                setUpAccountConfig(configItemList.configItemList);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
        accountMenuRequest.doRequest(null);
    }

    /**
     * A null or empty list hides the section. Otherwise the old rows are removed first, so
     * repeated calls from onCreate and each onResume do not stack duplicates.
     */
    private void setUpAccountConfig(final ArrayList<ConfigItem> configItems) {

        if (layoutConfig == null) {
            return;
        }
        if (configItems == null || configItems.size() == 0) {
            layoutConfig.setVisibility(View.GONE);
            return;
        }
        layoutConfig.removeAllViews();
        if (configParams == null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Each row fills the width and wraps its
            // height.
            configParams = new LinearLayout.LayoutParams(-1, -2);
        }
        for (int i = 0; i < configItems.size(); i++) {
            final ConfigItem configItem = configItems.get(i);
            layoutConfig.addView(createConfigView(configItem), configParams);
        }
        layoutConfig.setVisibility(View.VISIBLE);
    }

    private View createConfigView(final ConfigItem configItem) {
        // Inflating with no parent drops the root's layout params from the XML. setUpAccountConfig
        // supplies configParams when it adds the row.
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.view_item_account_config, null);
        ((TextView) view.findViewById(R.id.tv_label)).setText(configItem.title);
        ((TextView) view.findViewById(R.id.tv_value)).setText(configItem.content);
        view.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                // A link containing "qq" gets an extra Umeng call first. Every link is then passed
                // to SchemaUtils.processSchemaMsg with an empty third argument.
                if (configItem.link.contains("qq")) {
                    Umeng.setQuestionFeedbackClick();
                }
                SchemaUtils.processSchemaMsg(ProfileActivity.this, configItem.link, "");
            }
        });
        return view;
    }

    @Override
    public void destroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That exception is caught here so teardown does not crash.
        try {
            if (chooseHomeReceiver != null) {
                unregisterReceiver(chooseHomeReceiver);
            }
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
            if (langugeChg != null) {
                unregisterReceiver(langugeChg);
            }
        } catch (IllegalArgumentException e) {

        }
    }

    /**
     * Shows the home name sent with the chooseHome broadcast. It skips the update when the name is
     * empty or the view has been cleared.
     */
    private BroadcastReceiver chooseHomeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String chooseName = intent.getStringExtra("chooseName");
            if (!chooseName.isEmpty() && tvHomeChoose != null) {
                tvHomeChoose.setText(chooseName);
            }
        }
    };
}
