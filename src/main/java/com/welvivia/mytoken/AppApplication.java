/*
 * Process-wide Application that sets up locale, third-party SDKs, theme and live chat at start,
 * and counts started activities to drive socket connections. attachBaseContext applies the saved
 * language before onCreate runs. onCreate stores the singleton returned by getInstance, which the
 * static Zoho helpers read. The theme mode from SettingHelper (0 follows the system, 2 forces
 * night, any other value forces day) is applied at start and checked again in
 * onConfigurationChanged. The lifecycle callbacks keep activityCount: the first start opens both
 * socket clients, and the last stop runs the ad day check and closes the list socket unless the
 * float window is shown.
 */
package com.welvivia.mytoken;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.webkit.WebView;

import com.welvivia.mytoken.about.LanguageUtils;
import com.welvivia.mytoken.about.MTContextWrapper;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.socket.ListSocketClient;
import com.welvivia.mytoken.base.socket.SocketClient;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.tools.crash.MyTokenUnExceptionHandler;
import com.welvivia.mytoken.base.ui.activity.UmengActivity;
import com.welvivia.mytoken.db.local.AdHelper;
import com.welvivia.mytoken.floatwindow.FloatSettingActivity;
import com.welvivia.mytoken.library.BaseApplication;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.tools.LogT;
import com.igexin.sdk.PushManager;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.quavetia.sai.apptools.aidl.AppInfo;
import com.quavetia.sai.jonsnow.MatryoshkaBox;
import com.quavetia.sai.jonsnow.VipServant;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.twitter.sdk.android.core.Twitter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.ZohoSalesIQ;
import com.zzhoujay.richtext.RichText;

import java.util.List;
import java.util.Locale;

public class AppApplication extends BaseApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Assigned only in onCreate, after the SDK setup calls, so getInstance returns null before
     * that line runs.
     */
    private static AppApplication application;

    private static final String APP_ID = "";

    public IWXAPI iwxApi;
    /**
     * Number of activities between onActivityStarted and onActivityStopped; zero is what isInBack
     * reports as being in the background.
     */
    private int activityCount;
    /**
     * Most recently started activity, cleared by any stop. When A opens B, B starts before A
     * stops, so this becomes null while B is still visible.
     */
    private Activity targetActivity;

    public boolean isInBack() {
        return activityCount == 0;
    }

    public static AppApplication getInstance() {
        return application;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // On API 24+ the base context is wrapped with the stored app locale so resources resolve
        // in the app language; older versions get the base unchanged.
        LanguageUtils.checkSystemLocal(base);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.attachBaseContext(MTContextWrapper.wrap(base, LanguageUtils.getLanguageLocal(base)));
        } else {
            super.attachBaseContext(base);
        }
        // MultiDex.install has to run here in attachBaseContext, before onCreate loads classes
        // that may sit in secondary dex files.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Since Android 9, WebView data directories cannot be shared between processes, so any
        // process other than the main package name gets a suffix made from its own name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String process = getProcessName(this);
            if (!"com.welvivia.mytoken".equals(process)) {
                if (Build.VERSION.SDK_INT >= 28) {
                    WebView.setDataDirectorySuffix(process);
                }
            }
        }

        AppInfo.setApplicationInfo(this, R.mipmap.ic_launcher);
        RichText.initCacheDir(this);
        try {
            // A missing native library is ignored silently and a RuntimeException is only printed,
            // so startup goes on without the Weibo SDK.
            WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", ""));
        } catch (UnsatisfiedLinkError ignore) {

        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        PushManager.getInstance().initialize(this);

        Twitter.initialize(this);

        iwxApi = WXAPIFactory.createWXAPI(this, APP_ID, true);
        iwxApi.registerApp(APP_ID);
        // getInstance returns null until this line.
        application = this;
        LogT.init(false);

        // Instantiating a WebView early avoids a night mode issue
        try {
            new WebView(getApplicationContext());
        } catch (Exception e) {
            Log.e("-", "Got exception while trying to instantiate WebView to avoid night mode issue. Ignoring problem.", e);
        }

        // Mode 0 reads the system uiMode and writes both the night and system flags; mode 2 and
        // the default set only the AppCompat mode and leave the stored flags alone. Example: mode
        // 0 with UI_MODE_NIGHT_YES sets MODE_NIGHT_YES and both flags to true.
        switch (SettingHelper.isThemeMode()) {
            case 0:
                int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    SettingHelper.setNightMode(true);
                    SettingHelper.setSystemMode(true);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    SettingHelper.setNightMode(false);
                    SettingHelper.setSystemMode(false);
                }
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
        }

        MyTokenUnExceptionHandler.init();
        // Registers this instance so the activity counter below drives socket connect and close.
        registerActivityLifecycleCallbacks(this);

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                Log.e("appxxxx", " onViewInitFinished is " + b);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        // The X5 init result is only logged; startup continues whether or not it succeeded.
        QbSdk.initX5Environment(getApplicationContext(), cb);

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        // Manual mode means Umeng records page views only where the app reports pages itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        // Called with isOpen false, so a failed init stays silent and no chat is opened.
        initZohoSalesIQ(false);
    }

    /**
     * Written by the init success callback; volatile makes the true value visible to reads on
     * other threads. Nothing here resets it to false.
     */
    public static volatile boolean gZohoSalesIQInit;

    /**
     * isOpen marks a user request to open chat: only then are failures shown as a timeout toast,
     * and only then does setupZohoSalesIQ open the chat after a successful init.
     */
    public static void initZohoSalesIQ(final boolean isOpen) {

        try {
            ZohoSalesIQ.init(
                    AppApplication.getInstance(),
                    "YOUR_SALESIQ_APP_KEY",
                    "YOUR_SALESIQ_ACCESS_KEY",
                    null,
                    new InitListener() {

                        @Override
                        public void onInitSuccess() {
                            gZohoSalesIQInit = true;
                            setupZohoSalesIQ(isOpen);
                        }

                        @Override
                        public void onInitError(int errorCode, String errorMessage) {
                            if (isOpen) {
                                ToastUtils.makeToast(R.string.timeout);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (isOpen) {
                ToastUtils.makeToast(R.string.timeout);
            }
        }
    }

    /**
     * Sets language and a theme chosen by the app's night setting and hides the floating launcher;
     * with isOpen it then opens chat. The SDK needs a current activity to show UI, so it falls
     * back to UmengActivity.gCurrentActivity and stops with a timeout toast if both are null.
     */
    public static void setupZohoSalesIQ(boolean isOpen) {
        try {
            setupZohoSalesIQLanguage();
            // OS theme sync is turned off so the theme below follows SettingHelper's night mode
            // instead of the system.
            ZohoSalesIQ.syncThemeWithOS(false);

            ZohoLiveChat.Chat.setTheme(SettingHelper.isNightMode() ? R.style.Theme_SalesIQ_Base_Dark : R.style.Theme_SalesIQ_Base_DarkActionBar);

            ZohoSalesIQ.showLauncher(false);

            if (isOpen) {
                if (ZohoSalesIQ.getApplicationManager().getCurrentActivity() == null) {
                    ZohoSalesIQ.getApplicationManager().setCurrentActivity(UmengActivity.gCurrentActivity);
                }
                if (ZohoSalesIQ.getApplicationManager().getCurrentActivity() == null) {
                    ToastUtils.makeToast(R.string.timeout);
                    return;
                }

                // With an earlier chat the user chooses: positive shows that chat, negative opens
                // a new chat and then ends the old visit by its visit id, and neutral does
                // nothing.
                final SalesIQChat recentChat = LiveChatUtil.getRecentChat();
                if (recentChat != null) {
                    DialogUtils.showNormalDialog(ZohoSalesIQ.getApplicationManager().getCurrentActivity(), "", ResourceUtils.getResString(R.string.session_notify),
                            ResourceUtils.getResString(R.string.continue_session), ResourceUtils.getResString(R.string.create_new_session), new DialogUtils.OnAction() {
                        @Override
                        public void onPositive() {
                            try {
                                ZohoLiveChat.Chat.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.makeToast(R.string.timeout);
                            }
                        }

                        @Override
                        public void onNegative() {
                            try {
                                ZohoLiveChat.Chat.openNewChat();
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.makeToast(R.string.timeout);
                            }

                            // Ending the old visit is tried even if opening the new chat failed,
                            // and its own failure shows no toast.
                            try {
                                ZohoLiveChat.Chat.endChat(recentChat.getVisitid());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNeutral() {
                        }
                    });
                } else {
                    // This call has no try of its own; a failure reaches the outer catch, which
                    // shows the timeout toast since isOpen is true here.
                    ZohoLiveChat.Chat.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isOpen) {
                ToastUtils.makeToast(R.string.timeout);
            }
        }
    }

    public static void setupZohoSalesIQLanguage() {
        try {
            // Maps the app locale to the SDK language code: Locale.TRADITIONAL_CHINESE gives
            // "zh_TW", "id" gives "in", and other locales pass their language code, e.g.
            // Locale.FRENCH gives "fr" and Locale.SIMPLIFIED_CHINESE gives "zh".
            Locale locale = LanguageUtils.getLanguageLocal(AppApplication.getInstance());
            String language = locale.getLanguage();
            if (locale.equals(Locale.TRADITIONAL_CHINESE)) {
                language = "zh_TW";
            }
            language = language.equals("id") ? "in" : language;
            ZohoLiveChat.Chat.setLanguage(language);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds this process's name by matching Process.myPid against the running app processes;
     * returns null for a null context or when no entry matches.
     */
    public String getProcessName(Context cxt) {
        if (cxt == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == android.os.Process.myPid()) {
                return procInfo.processName;
            }
        }
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The saved app locale replaces the incoming one before super, so a system locale change
        // does not override the chosen app language.
        newConfig.locale = LanguageUtils.getLanguageLocal(this);
        super.onConfigurationChanged(newConfig);
        LanguageUtils.checkLanguage();
        // The system night flag is stored on every change, but the night flag and the AppCompat
        // default follow it only when the theme mode is 0.
        SettingHelper.setSystemMode((newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
        if (SettingHelper.isThemeMode() == 0) {
            if ((newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                SettingHelper.setNightMode(true);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                SettingHelper.setNightMode(false);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Sockets connect only when the count is still zero, tested before it is raised; a null
        // activity can trigger the connect but is not counted.
        if (activityCount == 0) {
            SocketClient.getInstance().initConnect();
            ListSocketClient.getInstance().initConnect();
        }
        if (activity == null) {
            return;
        }
        targetActivity = activity;
        activityCount++;
    }

    public Activity getTargetActivity() {
        return targetActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        targetActivity = null;
        // Reaching zero means no started activity remains; the daily ad check then runs, and the
        // list socket is closed unless the float window is enabled, while SocketClient stays open
        // either way.
        activityCount--;
        if (activityCount == 0) {
            AdHelper.getInstance().checkTheDay();
            if (!FloatSettingActivity.isShowFloat()) {
                ListSocketClient.getInstance().close();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public void initWeb() {
        VipServant.callServant();
        MatryoshkaBox.getBox();
    }

    /**
     * Ends the app outright rather than finishing activities: kills this package's background
     * processes, then its own process, then exits the VM.
     */
    public void AppExit() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (activityManager != null) {
            activityManager.killBackgroundProcesses(getPackageName());
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
