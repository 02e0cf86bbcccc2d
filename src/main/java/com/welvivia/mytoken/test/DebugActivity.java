/*
 * Shows a debug screen with device, login, cookie and push details, lets the user open fixed or
 * typed scheme links, and offers to share one of three log files. A radio group maps fixed API
 * roots to buttons: initApiView checks the button matching the current root, and each later change
 * logs the user out, resets reminder settings, stops the reminder service and saves the picked
 * root under one preference key that getSettedApi reads back. The share entry comes from the menu
 * inflated in onCreateOptionsMenu and is handled by the toolbar listener set in onCreate.
 */
package com.welvivia.mytoken.test;

import android.content.Intent;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.ApiConfig;
import com.welvivia.mytoken.base.network.OkHttpClient;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.tools.UuidHelper;
import com.welvivia.mytoken.base.tools.crash.MyTokenUnExceptionHandler;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.SnowLog;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.detail.remind.LocalService;
import com.welvivia.mytoken.tools.DswLog;
import com.igexin.sdk.PushManager;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.text.SimpleDateFormat;

public class DebugActivity extends BaseToolbarActivity {
    /**
     * API roots that initApiView compares exactly with the current root and that the radio
     * listener stores; a root differing from all of these in scheme, host or trailing slash checks
     * no button.
     */
    private static final String BETA_API = "http://betaapi.quoteapi.example/";
    private static final String BETAJ = "http://betaj.quoteapi.example/";
    /**
     * Preference key shared by the radio listener, which writes it, and getSettedApi, which reads
     * it.
     */
    private static final String TAG_API = "debugApi";
    private static final String PRE_API = "http://preapi.quoteapi.example/";
    private static final String PRODUCT_API = "http://api.quoteapi.example/";
    private static final String PRODUCT_API2 = "https://api.quoteapi.example/";
    private static final String PRODUCT_API3 = "https://api.lb.quotenet.example/";
    private static final String PRODUCT_API4 = "http://api.lb.quotenet.example/";

    private String test;
    @Bind(R.id.tv_api)
    TextView tvApi;
    @Bind(R.id.tv_test)
    TextView tvTest;
    @Bind(R.id.rbBeta)
    AppCompatRadioButton rbBeta;
    @Bind(R.id.rbProduct)
    AppCompatRadioButton rbProduct;
    @Bind(R.id.rbPreRelease)
    AppCompatRadioButton rbPreRelease;
    @Bind(R.id.rbPreReleasehttps)
    AppCompatRadioButton rbProducthttps;
    @Bind(R.id.rbPreReleaselb)
    AppCompatRadioButton rbProductlb;
    @Bind(R.id.rbPreReleaselbs)
    AppCompatRadioButton rbProductlbs;
    @Bind(R.id.betaj)
    AppCompatRadioButton betaj;
    @Bind(R.id.rgApi)
    RadioGroup rgApi;
    @Bind(R.id.btnSchema)
    Button btnSchema;
    @Bind(R.id.baidu)
    Button baidu;
    @Bind(R.id.feixiaohao)
    Button feixiaohao;
    @Bind(R.id.mytoken)
    Button mytoken;

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss SSS");

    @Override
    public void onCreate() {
        // The layout must be set before ButterKnife.bind, which looks the views up in it; every
        // field access below depends on that binding.
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        // The API radio group is hidden here, yet initApiView below still checks its buttons and
        // attaches its listener.
        rgApi.setVisibility(View.GONE);

        getSupportActionBar().setTitle("Debug");
        // Only the share item triggers an action, but the listener returns true for every item,
        // marking each click as handled.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_share) {
                showShareLogDialog();
            }
            return true;
        });

        // Each entry of the summary ends in a newline; the login entry shows a user id only when a
        // logged-in user exists.
        String api = "api连接地址：" + ApiConfig.getInstance().getApiRoot() + "\n";
        api += "Umeng配置: " + OnlineConfigAgent.getInstance().getConfigParams(this, "api_host") + "\n";
        api += "设备: " + PhoneUtils.getDeviceModel() + "\n";
        api += "Android版本: " + PhoneUtils.getOSVersion(AppApplication.getInstance()) + "\n";
        api += "App版本: " + PhoneUtils.getVersionName(AppApplication.getInstance()) + "\n";
        api += "设备ID: " + UuidHelper.getUuid(this) + "\n";
        api += "登录状态: " + (User.getLoginUser() == null ? "未登录" : "登录成功,用户id=" + User.getLoginUser().userId) + "\n";
        api += "cookie有效: " + OkHttpClient.newInstance().isValuableCookie() + "\n";
        api += "cookie " + OkHttpClient.newInstance().getCookie() + "\n";
        api += "pushId " + PushManager.getInstance().getClientid(this) + "\n";
        tvApi.setText(api);
        // Each of the three fixed buttons passes its own fixed address to SchemaUtils with an
        // empty third argument, the same form the typed scheme below uses.
        baidu.setOnClickListener(v -> {
            SchemaUtils.processSchemaMsg(DebugActivity.this, "http://www.baidu.com", "");
        });
        feixiaohao.setOnClickListener(v -> {
            SchemaUtils.processSchemaMsg(DebugActivity.this, "https://www.feixiaohao.com", "");
        });
        mytoken.setOnClickListener(v -> {
            SchemaUtils.processSchemaMsg(DebugActivity.this, "https://www.quotehome.example", "");
        });

        btnSchema.setOnClickListener(v -> {
            DialogUtils.showInputDialog(DebugActivity.this, "scheme", "", "", R.string.confirm, 1,
                    (dialog, input) -> {
                        // The text typed in the dialog is passed to SchemaUtils as entered, with
                        // no checking here.
                        SchemaUtils.processSchemaMsg(DebugActivity.this, input.toString(), "");
                    });
        });
        initApiView();
    }

    /**
     * Returns the root last saved by the radio listener, or the supplied default when nothing has
     * been saved yet.
     */
    public static String getSettedApi() {
        return PreferenceUtils.getPrefString(TAG_API, "");
    }

    private void initApiView() {
        // These checks run before the listener is attached, so checking the current button here
        // neither logs the user out nor rewrites the saved root. If the current root matches none
        // of the constants, no button is checked.
        String api = ApiConfig.getInstance().getApiRoot();
        if (api.equals(BETA_API)) {
            rbBeta.setChecked(true);
        }
        if (api.equals(PRE_API)) {
            rbPreRelease.setChecked(true);
        }
        if (api.equals(PRODUCT_API)) {
            rbProduct.setChecked(true);
        }
        if (api.equals(PRODUCT_API2)) {
            rbProducthttps.setChecked(true);
        }
        if (api.equals(PRODUCT_API3)) {
            rbProductlb.setChecked(true);
        }
        if (api.equals(PRODUCT_API4)) {
            rbProductlbs.setChecked(true);
        }
        if (api.equals(BETAJ)) {
            betaj.setChecked(true);
        }

        // Any change of selection first logs out, blanks the three reminder settings and stops
        // LocalService, and only then saves the new root; an id outside the cases below still
        // triggers that reset but saves nothing. For example, picking rbPreReleasehttps saves
        // PRODUCT_API2, the https form of PRODUCT_API.
        rgApi.setOnCheckedChangeListener((group, checkedId) -> {
            User.logout();
            SettingHelper.saveReminderRepeateVoice("");
            SettingHelper.saveReminderVoice("");
            SettingHelper.saveReminderShake("");
            stopService(new Intent(DebugActivity.this, LocalService.class));
            switch (checkedId) {
                case R.id.rbBeta:
                    PreferenceUtils.setPrefString(TAG_API, BETA_API);
                    break;
                case R.id.rbPreRelease:
                    PreferenceUtils.setPrefString(TAG_API, PRE_API);
                    break;
                case R.id.rbProduct:
                    PreferenceUtils.setPrefString(TAG_API, PRODUCT_API);
                    break;
                case R.id.rbPreReleasehttps:
                    PreferenceUtils.setPrefString(TAG_API, PRODUCT_API2);
                    break;
                case R.id.rbPreReleaselb:
                    PreferenceUtils.setPrefString(TAG_API, PRODUCT_API3);
                    break;
                case R.id.rbPreReleaselbs:
                    PreferenceUtils.setPrefString(TAG_API, PRODUCT_API4);
                    break;
                case R.id.betaj:
                    PreferenceUtils.setPrefString(TAG_API, BETAJ);
                    break;
            }
        });
    }


    private void showShareLogDialog() {
        // The index of the tapped row picks the log to share: rows 0, 1 and 2 each call a
        // different doShareFile, and row 3, the last one, only closes the dialog.
        DialogUtils.showListDialog(this, "Debug Log", new String[]{"网络问题、连接错误、超时问题", "闪退、崩溃日志", "bridge信息", "取消"}, (dialog, itemView, which, text) -> {
            switch (which) {
                case 0:
                    DswLog.doShareFile();
                    break;
                case 1:
                    MyTokenUnExceptionHandler.doShareFile();
                    break;
                case 2:
                    SnowLog.doShareFile();
                    break;
                case 3:
                    dialog.cancel();
                    break;
            }
        });
    }


    @Override
    public void destroy() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
