/*
 * Splash screen that runs startup work and leaves only when every gate has opened. onCreate starts
 * some background fetches whose results nothing waits for, then checks the phone-state permission.
 * That check leads, once, to doLoadDataLogic, which starts auto-login, the first-launch config and
 * currency fetches, and the splash ad flow. Each callback sets its flag and calls toNext. toNext
 * returns early until the delay or ad countdown, login, config and currency flags are all set and
 * no ad was clicked. It then opens the first-run setup or main screen if this is the task root,
 * and finishes.
 */
package com.welvivia.mytoken;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.setting.LegalCurrencyRequest;
import com.welvivia.mytoken.ad.SplashAdRequest;
import com.welvivia.mytoken.assets.request.AssetsConfigRequest;
import com.welvivia.mytoken.base.download.FileDownLoadHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.network.TokenManager;
import com.welvivia.mytoken.base.ui.activity.BaseActivity;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.loading.InitSettingActivity;
import com.welvivia.mytoken.login.LoginRequest;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.AdListBean;
import com.welvivia.mytoken.model.AdSplashModel;
import com.welvivia.mytoken.model.AssetsConfigBean;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.LegalCurrencyList;
import com.welvivia.mytoken.model.LinePeriod;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.quote.detail.period.KlinePeriodRequest;
import com.welvivia.mytoken.quote.quotelist.CurrencyListRequest;
import com.welvivia.mytoken.quote.quotelist.QuoteMainGroupRequest;
import com.welvivia.mytoken.tools.Umeng;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class LoadingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    public static final String API_CONFIG = "api_host";
    private static final String[] PHONE_STATE = {Manifest.permission.READ_PHONE_STATE}; // 需要动态申请的权限
    /**
     * Intent extra set only by showAd. It lets the screen run even when it is not the root of its
     * task.
     */
    private static final String TAG_AD = "showAdTag";
    /**
     * 获取权限标志
     */
    private static final int RC_PHONE_STATE = 101;
    /**
     * Preference key holding the time, in milliseconds, of the last permission prompt.
     */
    private static final String TAG_PERMISSION_TIME = "loadingPermmisstion";
    /**
     * 1000 ms × 60 × 60 × 60 = 216,000,000 ms, which is 60 hours between permission prompts.
     */
    private static final long TIME_SPACE = 1000 * 60 * 60 * 60;
    /**
     * Seconds passed to delay, so the fallback wait is 2 × 1000 = 2000 ms.
     */
    private static final int DELAY_TIME = 2;
    ImageView imgLogo;
    RelativeLayout layoutLogo;
    ImageView imgAd;
    TextView tvCountDown;
    FrameLayout layoutSkip;
    /**
     * First gate in toNext. It is set by delayTask, by the skip button or by the ad countdown
     * finishing.
     */
    boolean delayFinish;
    private LoginRequest loginRequest;
    private QuoteMainGroupRequest groupRequest;
    private LegalCurrencyRequest currencyRequest;
    /**
     * Each of these three flags is set on both success and error, so a failed request never blocks
     * leaving the screen.
     */
    private boolean isLoginFinish;
    private boolean isCurrencyFinish;
    private boolean isConfigFinish;
    private boolean showAd;
    /**
     * Once set, toNext never opens the next screen, because the ad click has already navigated
     * away.
     */
    private boolean isAdCLick;
    /**
     * Shared between delayTask and the ad callbacks. Whichever runs first sets it, and the other
     * then backs off.
     */
    private boolean isLoadAd = false;
    /**
     * Makes the market-cap list preload run at most once, even though login, tab loading and
     * doLogin all call it.
     */
    private boolean hasPreloadMarketValueList = false;
    private CountDownTimer countDownTimer;
    /**
     * Guards the one-time run of doLoadDataLogic, which several permission callbacks can trigger.
     */
    private Object lock = new Object();
    private ConfigRequest configRequest;
    /**
     * Only the first permission result is forwarded to EasyPermissions; later results are ignored.
     */
    private boolean requestResult = true;
    // 是否已执行 doLoadDataLogic()方法
    private boolean hasDoLogic;
    private SplashAdRequest adRequest;
    public static AdRequest sAd35Request;
    /**
     * Fallback end of the splash wait. If an ad is already showing, it does nothing. Otherwise it
     * marks the ad slot as taken so a late ad result backs off, cancels the ad request, and opens
     * the delay gate.
     */
    private final Runnable delayTask = () -> {
        if (isLoadAd) {
            return;
        }
        isLoadAd = true;
        if (adRequest != null) {
            adRequest.cancelRequest();
        }
        delayFinish = true;
        toNext();
    };

    /**
     * Opens the splash screen from elsewhere in the app just to show the ad. Because it is not the
     * task root, toNext will only finish it and not start another screen.
     */
    public static void showAd(Context context) {
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.putExtra(TAG_AD, true);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        // The window feature must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showAd = getIntent().getBooleanExtra(TAG_AD, false);
        // A second copy launched into an existing task closes at once unless it came from showAd.
        if (!isTaskRoot() && !showAd) {
            finish();
            return;
        }
        setContentView(R.layout.activity_loading);
        ButterKnife.bind(this);
        // The permission check decides when login and ad loading start. The next three calls run
        // without waiting for it.
        phoneStatePermission();
        getKlinePeriods();
        getAssetsConfig();
        loadAd35();
    }

    @Override
    public void onPostCreate() {
    }

    /**
     * Converts seconds to milliseconds (2 → 2000) and posts delayTask on imgLogo, so whenDestroy
     * can remove it. If the views are already unbound, nothing is posted and the delay gate stays
     * closed.
     */
    private void delay(int seconds) {
        runOnUiThread(() -> {
                    int differTime = seconds * 1000;
                    if (imgLogo != null) {
                        imgLogo.postDelayed(delayTask, differTime);
                    }
                }
        );
    }

    private void requestConfig() {
        // Saves config only on success, but sets the gate either way so toNext can proceed.
        configRequest = new ConfigRequest(new DataCallback<Result<ConfigData>>() {
            @Override
            public void onSuccess(Result<ConfigData> result) {
                if (result.isSuccess(true)) {
                    result.data.saveToLocal();
                    result.data.saveIndexConfig();
                }
                isConfigFinish = true;
                toNext();
            }

            @Override
            public void onError(int errorCode, String error) {
                isConfigFinish = true;
                toNext();
            }
        });
        configRequest.doRequest(null);
    }

    private void requestMarketTab() {
        // Has no gate, so this request never holds up the splash. The preload runs after the tabs
        // are saved because it reads the total market cap group from that saved data.
        groupRequest = new QuoteMainGroupRequest(new DataCallback<Result<CoinGroupList>>() {
            @Override
            public void onSuccess(Result<CoinGroupList> result) {
                if (result.isSuccess(true)) {
                    result.data.saveToLocal();
                }
                preloadMarketValueListIfNeed();
            }

            @Override
            public void onError(int errorCode, String error) {
            }
        });
        groupRequest.doRequest(null);
    }


    private void loadAd35() {
        // Uses only the first ad place. Each of its ads becomes a CoinGroup, and the list is saved
        // as the ad tabs. A missing or empty list returns without saving anything.
        sAd35Request = new AdRequest(new DataCallback<Result<AdListBean>>() {
            @Override
            public void onSuccess(Result<AdListBean> result) {
                if (!result.isSuccess(true)) return;
                AdListBean adListBean = result.data;
                if (adListBean.adv_places == null || adListBean.adv_places.isEmpty() ||
                        adListBean.adv_places.get(0).list == null || adListBean.adv_places.get(0).list.isEmpty()) {
                    return;
                }
                List<AdListBean.AdBean> list = adListBean.adv_places.get(0).list;
                ArrayList<CoinGroup> coinGroupList = new ArrayList<>();
                for (AdListBean.AdBean adBean : list) {
                    coinGroupList.add(CoinGroup.createAdGroup(adBean));
                }
                CoinGroupList.saveAdTabToLocal(coinGroupList);
            }

            @Override
            public void onError(int errorCode, String error) {
            }
        });
        // Sets the request's only shown parameter to the fixed value "35".
        sAd35Request.setParams("35");
        sAd35Request.doRequest(null);
    }

    private void loadCurrencyData() {
        // Same pattern as requestConfig: save on success, open the currency gate on any outcome.
        currencyRequest = new LegalCurrencyRequest(new DataCallback<Result<LegalCurrencyList>>() {
            @Override
            public void onSuccess(Result<LegalCurrencyList> result) {
                if (result.isSuccess(true)) {
                    result.data.saveToLocal();
                }
                isCurrencyFinish = true;
                toNext();
            }

            @Override
            public void onError(int errorCode, String error) {
                isCurrencyFinish = true;
                toNext();
            }
        });
        currencyRequest.doRequest(null);
    }

    /**
     * Returns false when an auto-login request has to be sent, and true when a user and token are
     * already stored. With a true result, doLoadDataLogic goes on to the splash ad.
     */
    private boolean doLogin() {
        if (User.getLoginUser() == null || TextUtils.isEmpty(TokenManager.getLocalToken())) {
            loginRequest = new LoginRequest(new DataCallback<Result<User>>() {
                @Override
                public void onSuccess(Result<User> result) {
                    // The market tabs and preload are fetched only after a successful login has
                    // saved the user.
                    if (result.isSuccess(true)) {
                        result.data.saveToLocal();
                        requestMarketTab();
                        preloadMarketValueListIfNeed();
                    }
                    isLoginFinish = true;
                    toNext();
                }

                @Override
                public void onError(int errorCode, String error) {
                    isLoginFinish = true;
                    toNext();
                }
            });
            loginRequest.setAutoLoginParams();
            loginRequest.doRequest(null);
            return false;
        } else {
            // toNext returns early here because delayFinish is not yet set at this point in
            // doLoadDataLogic.
            isLoginFinish = true;
            toNext();
            preloadMarketValueListIfNeed();
            return true;
        }
    }

    private void preloadMarketValueListIfNeed() {
        // Runs only when the stored home choice is 1 or 2; the default when nothing is stored is
        // 1.
        int home = PreferenceUtils.getPrefInt("selectHomeKey", 1);
        if (!(home == 1 || home == 2)) {
            return;
        }
        if (hasPreloadMarketValueList) return;

        CoinGroup group = CoinGroupList.getTotalMarketCap();
        if (group == null) return;

        // The flag is set before the request is sent, so a failed request is not retried on the
        // next call.
        hasPreloadMarketValueList = true;
        CurrencyListRequest request = new CurrencyListRequest(new DataCallback<Result<CoinList>>() {
            @Override
            public void onSuccess(Result<CoinList> result) {
            }

            @Override
            public void onError(int errorCode, String error) {
            }
        });
        request.setCacheEnabled(true);
        request.setParams(group, 1, null, null, false);
        request.doRequest(null);
    }


    /**
     * Each guard below is one gate, checked in order. Any callback may call this; only the call
     * that finds all gates open, with no ad clicked, goes further.
     */
    final void toNext() {
        if (!delayFinish) {
            return;
        }
        if (!isLoginFinish) {
            return;
        }
        if (!isConfigFinish) {
            return;
        }
        if (!isCurrencyFinish) {
            return;
        }
        if (isAdCLick) {
            return;
        }

        // Launched through showAd, the screen is not the task root, so it just finishes and
        // returns to the screen below it.
        if (isTaskRoot()) {
            if (SettingHelper.isFirstLoad()) {
                // The first launch is marked before the setup screen starts, so the next launch
                // goes straight to MainActivity.
                SettingHelper.firstLoad();
                startActivity(new Intent(this, InitSettingActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
        finish();
    }

    @Override
    public void whenDestroy() {
        // Removes the pending delayTask so a destroyed activity does not call toNext. It also
        // cancels the countdown and the login, currency and config requests.
        if (imgLogo != null) {
            imgLogo.removeCallbacks(delayTask);
        }
        if (loginRequest != null) {
            loginRequest.cancelRequest();
            loginRequest = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (currencyRequest != null) {
            currencyRequest.cancelRequest();
        }
        if (configRequest != null) {
            configRequest.cancelRequest();
        }
        ButterKnife.unbind(this);
    }


    /**
     * 判断是否已有权限
     */
    private boolean hasPhoneStatePermissions() {
        return EasyPermissions.hasPermissions(this, PHONE_STATE);
    }

    /**
     * 先判断有没有权限，没有再判断时间间隔，符合显示权限逻辑
     * 符合显示权限逻辑：
     * 第一次进入app，请求权限
     * 停留时间大于某个时间再次请求权限
     */
    private void phoneStatePermission() {
        // Example: a prompt 61 hours ago gives 219,600,000 ms > 216,000,000, so it asks again. A
        // prompt 10 hours ago skips straight to loading. The time is saved right after the prompt
        // opens, whatever the user answers.
        if (hasPhoneStatePermissions()) {
            doLoadDataLogic();
        } else {
            long lastTime = PreferenceUtils.getLong(TAG_PERMISSION_TIME, 0);
            long curTime = System.currentTimeMillis();
            //第一次进入app，请求权限，停留时间大于某个时间再次请求权限
            if (lastTime == 0 || curTime - lastTime > TIME_SPACE) {
                requestPermission();
                PreferenceUtils.setLong(TAG_PERMISSION_TIME, curTime);
            } else {
                doLoadDataLogic();
            }
        }
    }

    /**
     * 获取权限
     */
    private void requestPermission() {
        EasyPermissions.requestPermissions(this, getResources().getString(R.string.phone_storage_settings),
                RC_PHONE_STATE, PHONE_STATE);
    }

    /**
     * 处理逻辑
     */
    private void doLoadDataLogic() {
        // Several permission callbacks and the direct path can all reach here; the lock and flag
        // let only the first one run.
        synchronized (lock) {
            if (hasDoLogic) {
                return;
            }
            hasDoLogic = true;
            // Login starts first. The config and currency gates are opened at once except on the
            // first launch, when their requests open them.
            boolean isToLoad = doLogin();
            if (SettingHelper.isFirstLoad()) {
                requestConfig();
                loadCurrencyData();
            } else {
                isConfigFinish = true;
                isCurrencyFinish = true;
            }
            // The splash ad is tried only when login was already stored locally. A fresh
            // auto-login just waits the 2-second delay.
            if (isToLoad) {
                // Offline, the last shown ad is read from preferences and shown again. If nothing
                // parses, the plain delay is used.
                if (!PhoneUtils.checkNetworkEnable(AppApplication.getInstance())) {
                    try {
                        String personInformationListJson = PreferenceUtils.getPrefString("AD_SPLASH", "");
                        Gson gson = new Gson();
                        AdSplashModel adListsList = gson.fromJson(personInformationListJson, AdSplashModel.class);
                        if (adListsList != null) {
                            showAD(adListsList);
                        } else {
                            delay(DELAY_TIME);
                        }
                    } catch (JsonParseException e) {
                        delay(DELAY_TIME);
                    }
                } else {
                    // Online, the ad request and the 2-second delay race. Whichever finishes first
                    // takes the slot through isLoadAd.
                    requestAdConfig();
                    delay(DELAY_TIME);
                }
            } else {
                delay(DELAY_TIME);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        doLoadDataLogic();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        doLoadDataLogic();
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        requestPermission();
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        doLoadDataLogic();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Later results skip the EasyPermissions callbacks, so doLoadDataLogic is not reached
        // again from here.
        if (requestResult) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
            requestResult = false;
        }
    }

    //闪屏广告请求
    public void requestAdConfig() {
        adRequest = new SplashAdRequest(new DataCallback<Result<ArrayList<AdSplashModel>>>() {

            @Override
            public void onSuccess(Result<ArrayList<AdSplashModel>> result) {
                // Results that arrive after the views are unbound, or that carry no ads, are
                // dropped.
                if (imgAd == null) return;
                if (!result.isSuccess()) return;
                if (result.data == null || result.data.size() == 0) return;
                AdSplashModel adList = result.data.get(0);
                // If delayTask already took the slot, the flag is reset and a fresh delay is
                // posted, so the splash still ends.
                if (adList == null || isLoadAd) {
                    isLoadAd = false;
                    delay(DELAY_TIME);
                    return;
                }
                try {
                    String personInformationListJson = PreferenceUtils.getPrefString("AD_SPLASH", "");
                    Gson gson = new Gson();
                    AdSplashModel adJsonList = gson.fromJson(personInformationListJson, AdSplashModel.class);
                    // A stored ad whose updated_at or id differs from the new first ad resets
                    // today's show count to 0, so the new ad gets its full quota.
                    if ((adJsonList != null && !TextUtils.isEmpty(adJsonList.updated_at) && !TextUtils.isEmpty(adList.updated_at) && !adJsonList.updated_at.equals(adList.updated_at))
                            || (adJsonList != null && !TextUtils.isEmpty(adJsonList.id) && !adJsonList.id.equals(adList.id))) {
                        PreferenceUtils.setPrefInt("AD_SPLASH_TIMES", 0);
                    }
                    showAD(adList);
                } catch (JsonParseException e) {
                    delay(DELAY_TIME);
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                // On failure, the stored ad is shown unless the delay already took the slot. With
                // nothing stored it returns, leaving the delay posted in doLoadDataLogic to end
                // the splash.
                try {
                    String personInformationListJson = PreferenceUtils.getPrefString("AD_SPLASH", "");
                    if (TextUtils.isEmpty(personInformationListJson)) {
                        return;
                    }
                    Gson gson = new Gson();
                    AdSplashModel adListsList = gson.fromJson(personInformationListJson, AdSplashModel.class);
                    if (adListsList != null && !isLoadAd) {
                        showAD(adListsList);
                    } else {
                        isLoadAd = false;
                        delay(DELAY_TIME);
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }
        });
        adRequest.doRequest(null);
    }


    public void showAD(AdSplashModel adListsList) {
        // Runs on the UI thread because it touches views and starts a CountDownTimer, while
        // callers may be network callbacks.
        runOnUiThread(() -> {

                    int adTimes = PreferenceUtils.getPrefInt("AD_SPLASH_TIMES", 0);
                    String adDay = PreferenceUtils.getPrefString("AD_SPLASH_DAY", "");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String day = sdf.format(Calendar.getInstance().getTime());
                    // The ad is shown only strictly between started_at and ended_at. Outside that
                    // window, no image is shown, but the listeners and countdown below are still
                    // set up.
                    if (PhoneUtils.getTime() > adListsList.started_at && PhoneUtils.getTime() < adListsList.ended_at) {//在广告时间
                        if (day.equals(adDay)) { //天数相等
                            // Example: times = 3 with 2 shows today gives 2 < 3, so the ad is
                            // shown and the count is saved as 3. The next launch then has 3 < 3
                            // false and only waits the delay.
                            if (adTimes < adListsList.times && !TextUtils.isEmpty(adListsList.image_url)) {
                                Umeng.adSplashShow();
                                imgAd.setVisibility(View.VISIBLE);
                                layoutSkip.setVisibility(View.VISIBLE);
                                isLoadAd = true;
                                loadAdImg((adListsList));
                                PreferenceUtils.setPrefInt("AD_SPLASH_TIMES", adTimes + 1);
                            } else {
                                delay(DELAY_TIME);
                            }
                        } else {//天数不相等
                            // On a new day the count restarts: the ad is shown if it has an image,
                            // and the day is saved with a count of 1.
                            if (!TextUtils.isEmpty(adListsList.image_url)) {
                                Umeng.adSplashShow();
                                imgAd.setVisibility(View.VISIBLE);
                                layoutSkip.setVisibility(View.VISIBLE);
                                isLoadAd = true;
                                loadAdImg((adListsList));
                                PreferenceUtils.setPrefString("AD_SPLASH_DAY", day);
                                PreferenceUtils.setPrefInt("AD_SPLASH_TIMES", 1);
                            } else {
                                delay(DELAY_TIME);
                            }
                        }
                    }
                    // Skipping opens only the delay gate. toNext still waits for login, config and
                    // currency.
                    layoutSkip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Umeng.adSplashSkip();
                            delayFinish = true;
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            toNext();
                        }
                    });
                    imgAd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Umeng.adSplashClick();
                            // The ad link opens in the main screen, and the isAdCLick flag stops
                            // toNext from starting another screen later.
                            MainActivity.toAdMain(LoadingActivity.this, adListsList.link);
                            isAdCLick = true;
                            finish();
                        }
                    });
                    // Example: last_seconds = 3 gives a 3000 ms timer with 1000 ms ticks. A tick
                    // at about 2995 ms left shows 2995 / 1000 + 1 = 3 after the skip label.
                    countDownTimer = new CountDownTimer(adListsList.last_seconds * 1000, 1000) {//倒计时
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (tvCountDown != null) {
                                tvCountDown.setText(ResourceUtils.getResString(R.string.skip) + " " + (millisUntilFinished / 1000 + 1));
                            }
                        }

                        @Override
                        public void onFinish() {
                            //当倒计时结束时要执行的操作
                            delayFinish = true;
                            if (tvCountDown != null) {
                                tvCountDown.setText(R.string.skip);
                            }
                            toNext();
                        }
                    }.start();
                    // The current ad is saved as JSON for the offline path and for the id and
                    // updated_at comparison on the next request.
                    Gson gson = new Gson();
                    String AD_SPLASH = gson.toJson(adListsList);//存储当前广告
                    PreferenceUtils.setPrefString("AD_SPLASH", AD_SPLASH);
                }

        );
    }

    public void loadAdImg(AdSplashModel adListsList) {

        //判断是否有广告图片，本地记录的图片地址与请求的相同且文件存在时加载SDcard中的图片，否则加载网络图片

        if (adListsList == null || TextUtils.isEmpty(adListsList.image_url)) {
            return;
        }

        String adImg = PreferenceUtils.getPrefString("AD_SPLASH_IMG", "");//本地的image_url

        try {
            // The saved file under the MyToken folder is used only if the saved URL matches this
            // ad's URL and the file exists.
            if (!(TextUtils.isEmpty(adImg)) && adListsList.image_url.equals(adImg) && FileDownLoadHelper.newInstance().isExistFile((FileDownLoadHelper.newInstance().getNameFromUrl(adListsList.image_url)))) {
                Glide.with(this).load(Environment.getExternalStorageDirectory() + File.separator + "MyToken" + File.separator + FileDownLoadHelper.newInstance().getNameFromUrl(adListsList.image_url)).into(imgAd);
            } else {
                // Otherwise the image loads from the network right away, while a background thread
                // downloads it for the next launch.
                Glide.with(this).load((adListsList.image_url)).into(imgAd);
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        DownLoadImg(adListsList);
                    }
                };
                new Thread(task).start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void DownLoadImg(AdSplashModel adListsList) {
        if (adListsList != null && !TextUtils.isEmpty(adListsList.image_url)) {
            // The file is named from the URL, matching the name that loadAdImg looks up. The URL
            // is recorded after the download call so a later launch can match it.
            FileDownLoadHelper.newInstance().download(adListsList.image_url, Environment.getExternalStorageDirectory() + File.separator + "MyToken" + File.separator + FileDownLoadHelper.newInstance().getNameFromUrl(adListsList.image_url), null);
            PreferenceUtils.setPrefString("AD_SPLASH_IMG", adListsList.image_url);
        }
    }

    /**
     * Saves a non-empty period list as JSON under klinePeriodsConfig. Failures and empty results
     * leave any earlier saved value in place.
     */
    public void getKlinePeriods() {
        KlinePeriodRequest klinePeriodRequest = new KlinePeriodRequest(new DataCallback<Result<ArrayList<LinePeriod>>>() {
            @Override
            public void onSuccess(Result<ArrayList<LinePeriod>> result) {
                if (!result.isSuccess()) return;
                if (result.data == null || result.data.size() == 0) return;
                ArrayList<LinePeriod> klinePeriodsList = result.data;
                String period = new Gson().toJson(klinePeriodsList);
                PreferenceUtils.setPrefString("klinePeriodsConfig", period);
            }

            @Override
            public void onError(int errorCode, String error) {

            }
        });
        klinePeriodRequest.doRequest(null);
    }

    /**
     * Saves the assets config on success. Errors are ignored, and nothing in the splash waits for
     * this request.
     */
    public void getAssetsConfig() {
        AssetsConfigRequest assetsConfigRequest = new AssetsConfigRequest(new DataCallback<Result<AssetsConfigBean>>() {
            @Override
            public void onSuccess(Result<AssetsConfigBean> result) {
                if (result.isSuccess()) {
                    AssetsConfigBean assetsConfigBean = result.data;
                    assetsConfigBean.saveAssetsConfig();
                }
            }

            @Override
            public void onError(int errorCode, String error) {

            }
        });
        assetsConfigRequest.doRequest(null);
    }

}
