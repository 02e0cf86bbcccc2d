/*
 * Hosts the app's bottom-tab home screen. getItems builds five tabs, and the rest of the class
 * switches between them by index through itemClickAction, often posting a 500 ms delayed call into
 * the fragment that became current. onAfterBottomCreated starts a batch of separate network
 * requests. Their callbacks save configuration, exchanges, rates, K-line periods and user data
 * locally and decide which pop-up dialogs appear, with once-per-day and per-day-count gates kept
 * in preferences. Broadcast receivers registered there repeat those loads when login, messages,
 * language or rates change. Extras from the static launch helpers are acted on in
 * onAfterBottomCreated, onNewIntent and onResume, and the update download waits for
 * EasyPermissions storage access.
 */
package com.welvivia.mytoken.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.ConfigRequest;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.about.AccountMenuRequest;
import com.welvivia.mytoken.account.ProfileActivity;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.UserInfoRequest;
import com.welvivia.mytoken.assets.convert.dialog.UserAgreementDialog;
import com.welvivia.mytoken.base.download.ApkDownloadHelper;
import com.welvivia.mytoken.base.download.DownloadDialog;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.socket.ListSocketClient;
import com.welvivia.mytoken.base.tools.NotifyUtils;
import com.welvivia.mytoken.base.ui.activity.BottomNavigationActivity;
import com.welvivia.mytoken.coinasset.AssetsFragment;
import com.welvivia.mytoken.copytrade.copytradelist.CopyTradeFragment;
import com.welvivia.mytoken.db.local.AdHelper;
import com.welvivia.mytoken.db.local.SearchHelper;
import com.welvivia.mytoken.floatwindow.window.NewFloatWindowManager;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.FileUtils;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.main.dialog.DialogNewUser;
import com.welvivia.mytoken.main.dialog.DialogOldUserSign;
import com.welvivia.mytoken.main.dialog.MainNotifyDialog;
import com.welvivia.mytoken.main.dialog.MainNotifyRequest;
import com.welvivia.mytoken.main.dialog.PosterDialog;
import com.welvivia.mytoken.main.dialog.PushDialog;
import com.welvivia.mytoken.main.dialog.RedEnvelopeRequest;
import com.welvivia.mytoken.main.dialog.RiseAndFallDialog;
import com.welvivia.mytoken.model.AdModel;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.ConfigItemList;
import com.welvivia.mytoken.model.LinePeriod;
import com.welvivia.mytoken.model.MainNotifyBean;
import com.welvivia.mytoken.model.MarketList;
import com.welvivia.mytoken.model.RedEnvelopeBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.Version;
import com.welvivia.mytoken.model.quote.AppWsConfigBean;
import com.welvivia.mytoken.model.remind.LatestPriceBean;
import com.welvivia.mytoken.news.NewsMainFragment;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.coinhelper.CoinHelperMainFragment;
import com.welvivia.mytoken.quote.detail.period.KlinePeriodRequest;
import com.welvivia.mytoken.quote.detail.remind.LocalService;
import com.welvivia.mytoken.quote.detail.remind.QueryLatestRequest;
import com.welvivia.mytoken.quote.detail.remind.RemindNoticeActivity;
import com.welvivia.mytoken.quote.futures.FutureMainFragment;
import com.welvivia.mytoken.quote.futures.GotoNewsFragment;
import com.welvivia.mytoken.quote.group.GroupsManageActivity;
import com.welvivia.mytoken.quote.market.DetachableClickListener;
import com.welvivia.mytoken.quote.quotelist.AppWsConfigRequest;
import com.welvivia.mytoken.quote.quotelist.MarketGroupTabActivity;
import com.welvivia.mytoken.quote.quotelist.QuoteTabsFragment;
import com.welvivia.mytoken.quote.worldquote.myexchange.ExchangeListRequest;
import com.welvivia.mytoken.search.NewSearchActivity;
import com.welvivia.mytoken.tools.Umeng;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Besides the tab host behaviour it inherits, the class receives permission results, the update
 * dialog's positive click, news-tab jump requests and the dialog callbacks. showOldDialog
 * registers this activity as the old-user dialog's callback.
 */
public class MainActivity extends BottomNavigationActivity implements EasyPermissions.PermissionCallbacks, ApkDownloadHelper.OnDialogPositive, GotoNewsFragment, UserAgreementDialog.CallBack, DialogOldUserSign.CallBack {
    /**
     * Yields today's yyyy-MM-dd key. requestConfig compares it with the last stored update day,
     * and storagePermission stores it, so once a download is started the update prompt stays
     * hidden for the rest of that calendar day.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private ImageView mImgDotAss;
    private ImageView mImgDot;
    private FrameLayout layoutMsg;
    private ImageView imgMsg;
    private ImageView ivAvatar;
    private String avatarLink;
    private View viewSearch;
    private EditText etSearch;
    private static final int RC_STORAGE_RW = 105;
    private static final String[] STORAGE_RW =
            {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Dialog returned by the update check in requestConfig. destroy cancels it if it is still
     * showing.
     */
    private Dialog updateDialog;
    private AlertDialog alertDialog;
    /**
     * Newest version from the last config response. initDownLoad reads its name and url, so a
     * download needs requestConfig to have set it first.
     */
    private Version version;
    private User userData;
    private ConfigRequest configRequest;
    private UserInfoRequest userInfoRequest;
    /**
     * Created in onAfterBottomCreated before loadRate runs and before the red_up receiver is
     * registered, because loadRate's callback posts each fetched rate config into its LiveData.
     */
    private RateConfigViewModel rateConfigViewModel;

    /**
     * Assigned only when getItems builds the tabs. Until then checkNew returns without touching
     * the red dots.
     */
    private BottomItemView accountItemView;


    /**
     * On the user-changed broadcast it reloads the profile, which re-evaluates the red dots, and
     * fetches the remote config again.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadUser();
            requestConfig();
        }
    };


    /**
     * A message change only needs the user reloaded. checkNew then shows or hides the unread dots
     * from the new data.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadUser();
        }
    };
    /**
     * On a language change the activity is recreated, and the K-line period list is fetched again
     * so the stored JSON is replaced.
     */
    private BroadcastReceiver langugeChg = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            recreate();
            getKlinePeriods();
        }
    };
    /**
     * Registered only for the action red_up. The action check repeats the filter, and a match
     * refetches the rate config. Unlike the other three receivers, it is unregistered in
     * onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("red_up".equals(intent.getAction())) {
                loadRate();
            }
        }
    };
    /**
     * onPrepareOptionsMenu resets isSearch and isNews to false whenever it hides the action bar
     * for a main tab.
     */
    private boolean isSearch = false;
    private boolean isNews = false;
    private boolean isHelper = false;

    private ExchangeListRequest marketListRequest;

    /**
     * Preference key for the last day, in yyyy-MM-dd form, on which pushDialog ran its check.
     */
    private final static String PUSH_DAY = "push_day";

    /**
     * Starts the main screen with an ad link. onAfterBottomCreated passes a non-empty link to
     * SchemaUtils when the activity is created. A null or empty link adds no extra, and
     * onNewIntent does not read this extra.
     */
    public static void toAdMain(Context context, String adLink) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!TextUtils.isEmpty(adLink)) {
            intent.putExtra(AD_LINK, adLink);
        }
        context.startActivity(intent);
    }

    /**
     * Adds a page type that onResume reads once and then removes. Only the value assetManage has
     * an effect there: it switches to the assets tab.
     */
    public static void toMain(Context context, String pageType) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!TextUtils.isEmpty(pageType)) {
            intent.putExtra(PAGE_TYPE, pageType);
        }
        context.startActivity(intent);
    }

    private static final String PAGE_TYPE = "pageType";
    private static final String PAGE_TAB = "pageTab";
    private static final String PAGE_ITEM = "pageItem";

    /**
     * Both arguments must be non-empty, or neither extra is added. onNewIntent maps the tab name
     * to a bottom tab and the item to a sub-page inside it.
     */
    public static void toMain(Context context, String pageTab, String pageItem) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!TextUtils.isEmpty(pageTab) && !TextUtils.isEmpty(pageItem)) {
            intent.putExtra(PAGE_TAB, pageTab);
            intent.putExtra(PAGE_ITEM, pageItem);
        }
        context.startActivity(intent);
    }

    /**
     * Runs after the base class has built the bottom tabs, so initChooseDefaultPage near the end
     * can use itemViewList and currentFragment.
     */
    @Override
    protected void onAfterBottomCreated() {
        super.onAfterBottomCreated();
        loadConfigItem();
        String link = getIntent().getStringExtra(AD_LINK);
        if (!TextUtils.isEmpty(link)) {
            SchemaUtils.processSchemaMsg(this, link, "");
        }
        NotifyUtils.initNotifyChannel();
        rateConfigViewModel = ViewModelProviders.of(this).get(RateConfigViewModel.class);
        Umeng.uploadUser();
        initToolbar();
        requestConfig();
        doLoadMarkets();
        showFloatWindow();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().hide();
        }
        SettingHelper.savePreVersion();
        loadUser();
        // Seeds search categories from whatever search config is stored locally at this point. The
        // requestConfig call above has not necessarily answered yet.
        if (ConfigData.getConfigSearch() != null) {
            SearchHelper.getInstance().loadLocalData(ConfigData.getConfigSearch().categoryList);
        }
        initShare();
        User loginUser = User.getLoginUser();
        // The reminder service is started only for email logins that have the reminder switch on.
        // From API 26 the code uses startForegroundService and below that plain startService.
        if (loginUser != null && loginUser.isLoginByEmail()) {
            if (SettingHelper.getReminderSwitch()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AppApplication.getInstance().startForegroundService(new Intent(AppApplication.getInstance(), LocalService.class));
                } else {
                    AppApplication.getInstance().startService(new Intent(AppApplication.getInstance(), LocalService.class));
                }
            }
        }

        // The first three receivers are unregistered in destroy, and red_up is unregistered in
        // onDestroy.
        registerReceiver(loginReceiver, new IntentFilter("com.welvivia.mytoken.user.userChangeed"));
        registerReceiver(messageReceiver, new IntentFilter("com.welvivia.mytoken.user.messageChangeed"));
        registerReceiver(langugeChg, new IntentFilter("com.welvivia.mytoken.changeLanguge"));
        registerReceiver(receiver, new IntentFilter("red_up"));

        //删除分享图片
        String filefolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "MyToken" + File.separator + "share";

        // Deletes the share image folder under external storage on every launch. A missing folder
        // is skipped.
        File filefolder = new File(filefolderPath);
        if (filefolder.exists()) {
            FileUtils.deleteDirectory(filefolderPath);
        }

        //处理通知
        if (loginUser != null && loginUser.isLoginByEmail()) {
            // Queries the latest price reminder 2 s later. That call also opens the list socket
            // connection, so a logged-out or non-email user never gets it from here.
            mUiHandler.postDelayed(() -> queryLastesReminder(), 2000);

        }
        loadRate();
        // Picks the home tab from preferences after the setup above. It switches only when the
        // current fragment is not already of the target type.
        initChooseDefaultPage();
        loadDialog();
        //更新弹窗
        loadNotifyDialog();
    }

    //请求首页的弹窗数据
    private void loadNotifyDialog() {
        // The home notice dialog appears only for a successful response with data whose title or
        // description is non-empty, and the link may be empty. DialogFragment.show throws
        // IllegalStateException once the activity's state is saved. That exception is caught, so a
        // late response only logs.
        MainNotifyRequest request = new MainNotifyRequest(new DataCallback<Result<MainNotifyBean>>() {
            @Override
            public void onSuccess(Result<MainNotifyBean> data) {
                try {
                    if (!data.isSuccess() || data.data == null) {
                        return;
                    }
                    MainNotifyBean mainNotifyBean = data.data;
                    if (TextUtils.isEmpty(mainNotifyBean.title) && TextUtils.isEmpty(mainNotifyBean.description)) {
                        return;
                    }

                    MainNotifyDialog notifyDialog = new MainNotifyDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mainNotifyBean.title);
                    bundle.putString("content", mainNotifyBean.description);
                    bundle.putString("link", mainNotifyBean.link);
                    notifyDialog.setArguments(bundle);
                    notifyDialog.show(getSupportFragmentManager(), "");

                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {

            }
        });
        request.doRequest(null);
    }

    //选择默认首页
    private void initChooseDefaultPage() {
        // The preference selectHomeKey defaults to 1. Values map to tab indices in getItems order:
        // 1 and 2 go to quote (0), 3, 4 and 7 go to helper (1), 5 and 6 go to news (3), and 8 goes
        // to assets (4). Case 7 checks for FutureMainFragment but still selects index 1.
        switch (PreferenceUtils.getPrefInt("selectHomeKey", 1)) {
            case 1:
                if (!(currentFragment instanceof QuoteTabsFragment)) {
                    itemClickAction(itemViewList.get(0));
                }
                break;
            case 2:
                if (!(currentFragment instanceof QuoteTabsFragment)) {
                    itemClickAction(itemViewList.get(0));
                }
                break;
            case 3:
                if (!(currentFragment instanceof CoinHelperMainFragment)) {
                    itemClickAction(itemViewList.get(1));
                }
                break;
            case 4:
                if (!(currentFragment instanceof CoinHelperMainFragment)) {
                    itemClickAction(itemViewList.get(1));
                }
                break;
            case 5:
                if (!(currentFragment instanceof NewsMainFragment)) {
                    itemClickAction(itemViewList.get(3));
                }
                break;
            case 6:
                if (!(currentFragment instanceof NewsMainFragment)) {
                    itemClickAction(itemViewList.get(3));
                }
                break;
            case 7:
                if (!(currentFragment instanceof FutureMainFragment)) {
                    itemClickAction(itemViewList.get(1));
                }
                break;
            case 8:
                if (!(currentFragment instanceof AssetsFragment)) {
                    itemClickAction(itemViewList.get(4));
                }
                break;
            default:
                //跟随新手策略
                User loginUser = User.getLoginUser();
                if (loginUser == null) {
                    return;
                }
                if (loginUser.userId >= 53000000) {
                    if (!(currentFragment instanceof CoinHelperMainFragment)) {
                        itemClickAction(itemViewList.get(1));
                    }
                } else {
                    if (!(currentFragment instanceof QuoteTabsFragment)) {
                        itemClickAction(itemViewList.get(0));
                    }
                }
        }

    }

    /**
     * Fetches the socket rate config. On success it saves the config through AppWsConfigBean and
     * posts it to the ViewModel's LiveData; postValue may be called from any thread. Errors and
     * unsuccessful results are ignored, so observers keep the previous value.
     */
    private void loadRate() {
        AppWsConfigRequest request = new AppWsConfigRequest(new DataCallback<Result<AppWsConfigBean>>() {
            @Override
            public void onSuccess(Result<AppWsConfigBean> result) {
                if (result.isSuccess()) {
                    AppWsConfigBean.saveRate(result.data);
                    rateConfigViewModel.getAppWsConfigBeanMutableLiveData().postValue(result.data);
                }
            }

            @Override
            public void onError(int code, String error) {

            }
        });
        request.doRequest(null);
    }

    /**
     * Asks the server for the latest triggered price reminder and opens the notice screen only
     * when data comes back. The socket connection is started right after the request is sent,
     * whatever its outcome.
     */
    private void queryLastesReminder() {
        QueryLatestRequest queryLatestRequest = new QueryLatestRequest(new DataCallback<Result<LatestPriceBean>>() {
            @Override
            public void onSuccess(Result<LatestPriceBean> result) {
                if (result.isSuccess()) {
                    if (result.data != null) {
                        RemindNoticeActivity.toNoticeActivity(MainActivity.this, result.data);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {

            }
        });
        queryLatestRequest.setParams();
        queryLatestRequest.doRequest(null);
        ListSocketClient.getInstance().initConnect();
    }

    /**
     * setIntent makes later getIntent calls see this intent's extras, including onResume's
     * PAGE_TYPE check.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // favorite and tonews each switch to the news tab and return at once. The fragment call
        // runs 500 ms later and checks the type again, so it is skipped if the news fragment did
        // not become current.
        if (intent.hasExtra("favorite")) {
            itemClickAction(itemViewList.get(3));
            mUiHandler.postDelayed(() -> {
                if (currentFragment instanceof NewsMainFragment) {
                    ((NewsMainFragment) currentFragment).gotoTwitterTab();
                }
            }, 500);
            return;
        } else if (intent.hasExtra("tonews")) {
            itemClickAction(itemViewList.get(3));
            mUiHandler.postDelayed(() -> {
                if (currentFragment instanceof NewsMainFragment) {
                    ((NewsMainFragment) currentFragment).gotoExchangePoint();
                }
            }, 500);
            return;
        } else if (intent.hasExtra("toOTC")) {
            MarketGroupTabActivity.start(this, CoinGroupList.getGoalTab());
        }
        if (intent.hasExtra("toHistory")) {
            MarketGroupTabActivity.start(this, CoinGroupList.getHistory());
        }
        if (intent.hasExtra("toTurnOver")) {
            MarketGroupTabActivity.start(this, CoinGroupList.getTurnOver());
        }
        if (intent.hasExtra("toMarketCap")) {
            // Here the quote tab is selected and the fragment is called straight away, with no
            // delay. The second instanceof skips the call if the switch did not take effect.
            if (!(currentFragment instanceof QuoteTabsFragment)) {
                itemClickAction(itemViewList.get(0));
            }
            if (currentFragment instanceof QuoteTabsFragment) {
                ((QuoteTabsFragment) currentFragment).toMarketCap();
            }
        }
        if (intent.hasExtra("toHotSearch")) {
            if (!(currentFragment instanceof QuoteTabsFragment)) {
                itemClickAction(itemViewList.get(0));
            }
            if (currentFragment instanceof QuoteTabsFragment) {
                ((QuoteTabsFragment) currentFragment).toHotSearch();
            }
        }
        if (intent.hasExtra("toPlate")) {
            MarketGroupTabActivity.start(this, CoinGroupList.getPlate());
        }
        if (intent.hasExtra("toCoinExchange")) {
            if (!(currentFragment instanceof QuoteTabsFragment)) {
                itemClickAction(itemViewList.get(0));
            }
            if (currentFragment instanceof QuoteTabsFragment) {
                ((QuoteTabsFragment) currentFragment).toCoinExchange();
            }
        }
        if (intent.hasExtra("toMediaNews")) {
            toMediaNews();
        }
        if (intent.hasExtra(PAGE_TAB)) {
            String pageTab = intent.getStringExtra(PAGE_TAB);
            String pageItem = intent.getStringExtra(PAGE_ITEM);

            // The literal string "null" counts as absent, the same as null or empty.
            if (!TextUtils.isEmpty(pageTab) && pageTab != null && !"null".equals(pageTab)) {
                // Maps the tab name to an intermediate code and then to a tab index:
                // quotation→2→0, helper→0→1, news→1→3, copytrade→3→2. An unknown name gives -1 and
                // nothing happens.
                int i = -1;
                switch (pageTab) {
                    case "quotation":
                        i = 2;
                        break;
                    case "helper":
                        i = 0;
                        break;
                    case "news":
                        i = 1;
                        break;
                    case "copytrade":
                        i = 3;
                        break;
                    default:
                        i = -1;
                        break;
                }

                switch (i) {
                    case 0:
                        itemClickAction(itemViewList.get(1));

                        // If the helper fragment did not become current, the method returns and
                        // the item is dropped. billboard and toChain are run 500 ms later, and any
                        // other item does nothing.
                        if (!TextUtils.isEmpty(pageItem) && pageItem != null && !"null".equals(pageItem)) {
                            if (!(currentFragment instanceof CoinHelperMainFragment)) {
                                return;
                            }

                            if ("billboard".equals(pageItem)) {
                                mUiHandler.postDelayed(() -> {
                                    try {
                                        if (currentFragment instanceof CoinHelperMainFragment) {
                                            ((CoinHelperMainFragment) currentFragment).toBillboard();
                                        }
                                    } catch (ClassCastException e) {
                                        e.printStackTrace();
                                    }
                                }, 500);
                            }

                            if ("toChain".equals(pageItem)) {
                                mUiHandler.postDelayed(() -> {
                                    try {
                                        if (currentFragment instanceof CoinHelperMainFragment) {
                                            ((CoinHelperMainFragment) currentFragment).toChain();
                                        }
                                    } catch (ClassCastException e) {
                                        e.printStackTrace();
                                    }
                                }, 500);
                            }
                        }
                        break;
                    case 1:
                        itemClickAction(itemViewList.get(3));
                        // The news tab handles only the item exchangePoint. It runs 500 ms after
                        // the switch.
                        if (!TextUtils.isEmpty(pageItem) && pageItem != null && !"null".equals(pageItem)) {
                            if (!(currentFragment instanceof NewsMainFragment)) {
                                return;
                            }
                            if ("exchangePoint".equals(pageItem)) {
                                mUiHandler.postDelayed(() -> {
                                    try {
                                        if (currentFragment instanceof NewsMainFragment) {
                                            ((NewsMainFragment) currentFragment).gotoExchangePoint();
                                        }
                                    } catch (ClassCastException e) {
                                        e.printStackTrace();
                                    }
                                }, 500);
                            }
                        }
                        break;
                    case 2:
                        itemClickAction(itemViewList.get(0));
                        // The quote tab accepts toMarketCap, toCoinExchange and toHotSearch. Each
                        // runs 500 ms later and only if the quote fragment is still current then.
                        if (!TextUtils.isEmpty(pageItem) && pageItem != null && !"null".equals(pageItem)) {
                            if (!(currentFragment instanceof QuoteTabsFragment)) {
                                return;
                            }
                            if ("toMarketCap".equals(pageItem)) {
                                mUiHandler.postDelayed(() -> {
                                    try {
                                        if (currentFragment instanceof QuoteTabsFragment) {
                                            ((QuoteTabsFragment) currentFragment).toMarketCap();
                                        }
                                    } catch (ClassCastException e) {
                                        e.printStackTrace();
                                    }
                                }, 500);
                            } else if ("toCoinExchange".equals(pageItem)) {
                                mUiHandler.postDelayed(() -> {
                                    try {
                                        if (currentFragment instanceof QuoteTabsFragment) {
                                            ((QuoteTabsFragment) currentFragment).toCoinExchange();
                                        }
                                    } catch (ClassCastException e) {
                                        e.printStackTrace();
                                    }
                                }, 500);
                            } else if ("toHotSearch".equals(pageItem)) {
                                mUiHandler.postDelayed(() -> {
                                    try {
                                        if (currentFragment instanceof QuoteTabsFragment) {
                                            ((QuoteTabsFragment) currentFragment).toHotSearch();
                                        }
                                    } catch (ClassCastException e) {
                                        e.printStackTrace();
                                    }
                                }, 500);
                            }
                        }
                        break;
                    // Copy trade only switches tabs and handles no sub-item.
                    case 3:
                        itemClickAction(itemViewList.get(2));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Puts a custom toolbar view on the action bar. In night mode the question icon is replaced
     * with the default head icon, and a tap on it opens the profile screen. The bar is shown only
     * while the activity is not finishing.
     */
    public void initAsset() {
        View view = getLayoutInflater().inflate(R.layout.view_asset_toolbar, null);
        if (SettingHelper.isNightMode()) {
            ((ImageView) view.findViewById(R.id.iv_question)).setImageResource(R.drawable.main_head_default_icon);
        }
        view.findViewById(R.id.iv_question).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, ProfileActivity.class);
            startActivity(intent);
        });
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimen(R.dimen.action_bar_height));
        if (!isFinishing() && getSupportActionBar() != null) {
            getSupportActionBar().show();
            getSupportActionBar().setCustomView(view, lp);
        }
    }

    /**
     * After the base class switches tabs, the navigation divider is shown for the helper tab and
     * hidden for account, quote and news. Other tabs leave it as it was.
     */
    @Override
    protected void onItemSelected(BottomItemView view) {
        super.onItemSelected(view);
        switch (currentStatus) {
            case HELPER:
                showNavDivider();
                break;
            case ACCOUNT:
            case QUOTE:
            case NEWS:
                hidNavDivider();
                break;
            default:
                break;
        }
    }

    /**
     * Shows both red dots when any of three checks passes, in this order: a new message, a sugar
     * red flag, or a local version that differs from the last recorded version. Each check returns
     * as soon as it matches. When none match, both dots are hidden, and a null user skips straight
     * to the version check.
     */
    public void checkNew(User user) {
        if (accountItemView == null)
            return;

        if (user != null && user.hasNewMessage()) {
            if (mImgDot != null) {
                mImgDot.setVisibility(View.VISIBLE);
            }
            if (mImgDotAss != null) {
                mImgDotAss.setVisibility(View.VISIBLE);
            }
            return;
        } else if (user != null && user.userSugar != null && user.userSugar.showSugarRed()) {
            if (mImgDot != null)
                mImgDot.setVisibility(View.VISIBLE);
            if (mImgDotAss != null)
                mImgDotAss.setVisibility(View.VISIBLE);
            return;
        }
        Version localVersion = ConfigData.getLocalVersion();// 检查本地新版本
        if (localVersion != null && !TextUtils.equals(localVersion.version,
                SettingHelper.getLastVersion())) {
            if (mImgDot != null)
                mImgDot.setVisibility(View.VISIBLE);
            if (mImgDotAss != null)
                mImgDotAss.setVisibility(View.VISIBLE);
            return;
        }
        if (mImgDot != null)
            mImgDot.setVisibility(View.GONE);
        if (mImgDotAss != null)
            mImgDotAss.setVisibility(View.GONE);
    }

    /**
     * Reloads the profile on start and on the login and message broadcasts. A successful result
     * with data is stored in userData and passed to checkNew, and a failure leaves both unchanged.
     */
    private void loadUser() {
        userInfoRequest = new UserInfoRequest(new DataCallback<Result<User>>() {
            @Override
            public void onSuccess(Result<User> userData) {
                if (!userData.isSuccess(true)) {
                    return;
                }
                if (userData.data != null) {
                    MainActivity.this.userData = userData.data;
                    checkNew(userData.data);
                }
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        userInfoRequest.doRequest(null);
    }

    private static final String AD_LINK = "tagAdLink";


    /**
     * On success it saves the config and its index settings, refreshes the float ad and ad list,
     * stores the new version, sets the search hint and may trigger the update dialog. An
     * unsuccessful result stops before any of this.
     */
    private void requestConfig() {
        configRequest = new ConfigRequest(new DataCallback<Result<ConfigData>>() {

            @Override
            public void onSuccess(Result<ConfigData> configDataResult) {
                if (!configDataResult.isSuccess(true)) {
                    return;
                }
                //保存配置
                configDataResult.data.saveToLocal();
                //保存配置内的指标
                configDataResult.data.saveIndexConfig();
                // Shows the manager's current float ad unless one is already visible. onResume
                // repeats the same check.
                if (!isFloatAdShowing()) {
                    showFloatAd(MainFloatAdManager.getInstance().getCurAd());
                }
                ArrayList<AdModel> adModels = configDataResult.data.adModelList;
                AdHelper.getInstance().checkNewData(adModels);

                version = configDataResult.data.new_version;
                // Without a search guide in the response the hint is cleared to empty, not left as
                // it was.
                if (etSearch != null && configDataResult.data.searchConfig != null && configDataResult.data.searchConfig.searchGuide != null) {
                    etSearch.setHint(configDataResult.data.searchConfig.searchGuide.title);
                } else if (etSearch != null) {
                    etSearch.setHint("");
                }

                // Compares today's key with the last update day, for example a stored key from
                // yesterday against today's key. When they differ and a version exists,
                // checkUpdate runs with this activity as its positive handler, which leads to
                // onUpdatePositive.
                String thisDay = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                if (version != null && !TextUtils.equals(thisDay, SettingHelper.getLastShowUpDialog())) {
                    //每天首次
                    updateDialog = ApkDownloadHelper.getInstance(AppApplication.getInstance()).checkUpdate(MainActivity.this, version, MainActivity.this);
                }
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        configRequest.doRequest(null);
    }


    /**
     * Forwards the base class's scroll-to-top request to the current tab fragment, if there is
     * one.
     */
    @Override
    protected void toTheTop() {
        if (currentFragment != null) {
            currentFragment.toTop();
        }
    }


    //设置toolbar
    private void initToolbar() {
        // Handles three menu items: edit groups, share (which acts only on the quote tab) and
        // search. Every click is reported as handled, including unknown ids.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_group:
                    GroupsManageActivity.toEditGroup(MainActivity.this); //编辑分组
                    break;
                case R.id.action_share:
                    if (currentFragment instanceof QuoteTabsFragment) {
                        ((QuoteTabsFragment) currentFragment).doShare();    //分享指数排行榜
                    }
                    break;
                case R.id.action_search:
                    NewSearchActivity.toNewSearch(MainActivity.this); //搜索
                    break;
                default:
                    break;
            }
            return true;
        });
    }


    /**
     * Tabs are added in this order. The index calls in this class match it: 0 quote, 1 helper, 2
     * copy trade, 3 news, 4 assets. accountItemView keeps the last one for checkNew.
     */
    @Override
    public ArrayList<BottomItemView> getItems() {
        ArrayList<BottomItemView> items = new ArrayList<>();
        BottomItemView quoteItemView = new BottomItemView(this, BottomItem.QUOTE, R.drawable.trend_tab, R.drawable.trend_tab_selected);
        quoteItemView.setBaseFragment(new QuoteTabsFragment());
        items.add(quoteItemView);

        BottomItemView newsItemView = new BottomItemView(this, BottomItem.HELPER, R.drawable.coin_helper_tab, R.drawable.coin_helper_tab_selected);    //币咖
        newsItemView.setBaseFragment(new CoinHelperMainFragment());
        items.add(newsItemView);

        BottomItemView copyTradeItemView = new BottomItemView(this, BottomItem.COPY_TRADE, R.drawable.copy_trade_tab, R.drawable.copy_trade_tab_selected);    //跟单策略
        copyTradeItemView.setBaseFragment(new CopyTradeFragment());
        items.add(copyTradeItemView);

        BottomItemView copyTradItemView = new BottomItemView(this, BottomItem.NEWS, R.drawable.news_tab, R.drawable.news_tab_selected);    //新闻
        copyTradItemView.setBaseFragment(new NewsMainFragment());
        items.add(copyTradItemView);

        accountItemView = new BottomItemView(this, BottomItem.ACCOUNT, R.drawable.assets_tab, R.drawable.assets_tab_selected);        //账户
        accountItemView.setBaseFragment(new AssetsFragment());
        items.add(accountItemView);

        return items;
    }


    @Override
    protected boolean differentMenu() {
        return true;
    }

    /**
     * For every listed tab status the action bar is hidden again on each menu preparation,
     * together with the search and news flags. Other statuses leave the bar unchanged.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        switch (currentStatus) {
            case HELPER:
            case ACCOUNT:
            case QUOTE:
            case NEWS:
            case FUTURE:
                if (!isFinishing() && getSupportActionBar() != null) {
                    getSupportActionBar().hide();
                    isSearch = false;
                    isNews = false;
                }
                break;
            default:
                break;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    //load交易所列表
    private void doLoadMarkets() {
        // Fetches the exchange list with search parameters and stores countries and hot exchanges
        // locally. Failures leave the previously stored lists in place.
        marketListRequest = new ExchangeListRequest(new DataCallback<Result<MarketList>>() {
            @Override
            public void onSuccess(Result<MarketList> marketListResult) {
                if (!marketListResult.isSuccess(true)) {
                    return;
                }
                marketListResult.data.saveNewToLocal();//保存country
                marketListResult.data.saveNewHotToLocal();//保存交易所
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        marketListRequest.setSearchParams();
        marketListRequest.doRequest(null);
    }

    /**
     * Cancels the update dialog if it is showing and the three requests kept in fields. It also
     * unregisters three of the receivers from onAfterBottomCreated; red_up is handled in
     * onDestroy.
     */
    @Override
    public void destroy() {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.cancel();
        }

        if (marketListRequest != null) {
            marketListRequest.cancelRequest();
        }
        if (configRequest != null) {
            configRequest.cancelRequest();
        }
        if (userInfoRequest != null) {
            userInfoRequest.cancelRequest();
        }

        if (langugeChg != null) {
            unregisterReceiver(langugeChg);
        }
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }

        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }

    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    /**
     * Back needs two presses. The first shows a toast, sets isFinish, and after 2 s sends
     * mUiHandler a message that clears the flag. A second press within those 2 s reaches the
     * default back handling.
     */
    @Override
    public void onBackPressed() {
        if (!isFinish) {
            ToastUtils.makeToast(R.string.twice_back_exit);
            isFinish = true;
            mUiHandler.postDelayed(() -> {
                mUiHandler.sendMessage(mUiHandler.obtainMessage());
            }, 2000);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Static, so the flag is shared by every instance and survives recreate.
     */
    private static boolean isFinish = false;
    private static final String AD_DAY = "theAdDay";

    /**
     * Clears isFinish whenever it handles a message. The back-press timer sends its message to
     * mUiHandler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isFinish = false;
        }
    };

    /**
     * True only when both read and write external storage are granted.
     */
    private boolean hasStoragePermissions() {
        // 判断是否已经赋予权限
        return EasyPermissions.hasPermissions(this, STORAGE_RW);
    }

    /**
     * With both permissions it opens the download dialog and records today as the last update day.
     * Otherwise it asks for them, and EasyPermissions calls this method again after a full grant
     * because of the annotation.
     */
    @AfterPermissionGranted(RC_STORAGE_RW)
    private void storagePermission() {
        if (hasStoragePermissions()) {

            initDownLoad();
            SettingHelper.setLastShowUpDailog(simpleDateFormat.format(new Date(System.currentTimeMillis())));
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.storage_permission),
                    RC_STORAGE_RW, STORAGE_RW);
        }
    }

    /**
     * Left empty because the annotated storagePermission does the follow-up work after a grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 当权限被成功赋予的回调
    }

    /**
     * Only a permanent denial, one where the system will no longer show the prompt, leads to the
     * settings dialog. An ordinary denial does nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 权限被拒绝后的回调
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // 部分权限中，其中一个被拒绝
            showPermissionDialog();
        }
    }

    /**
     * Passes the system result to EasyPermissions, which then calls the grant or deny callbacks
     * and the annotated method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 显示提醒对话框
     */
    private void showPermissionDialog() {

        // Confirm opens this app's details page in system settings without keeping it in history,
        // and cancel just dismisses the dialog.
        showTipsMsg(getResources().getString(R.string.setting_permissions), DetachableClickListener.wrap((dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }), DetachableClickListener.wrap((dialog, which) -> dialog.dismiss()));
    }

    /**
     * Builds a dialog that cannot be cancelled, so the user must press a button, and keeps it in
     * alertDialog. After show, both wrapped listeners are attached to it through clearOnDetach.
     */
    public void showTipsMsg(String message, DetachableClickListener positiveListener, DetachableClickListener negativeListener) {
        alertDialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tips))
                .setMessage(message).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.confirm), positiveListener)
                .setNegativeButton(getResources().getString(R.string.cancel), negativeListener).create();
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
        positiveListener.clearOnDetach(alertDialog);
        negativeListener.clearOnDetach(alertDialog);
    }

    /**
     * A result code of 13124 switches to the news tab, and 500 ms later opens its twitter tab if
     * the news fragment is current.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 13124) {
            itemClickAction(itemViewList.get(3));
            mUiHandler.postDelayed(() -> {
                if (currentFragment instanceof NewsMainFragment) {
                    ((NewsMainFragment) currentFragment).gotoTwitterTab();
                }
            }, 500);
        }
    }


    /**
     * Static nested handler, so it holds no reference to the activity. Every message it gets
     * clears the static isFinish flag.
     */
    public static class UIHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isFinish = false;
        }
    }


    /**
     * Unregisters red_up, the one receiver destroy leaves registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Carries each delayed tab-fragment call in this class and the back-press reset.
     */
    private UIHandler mUiHandler = new UIHandler();

    /**
     * Same-day display counts for the new-user and old-user dialogs. initDialog loads them from
     * the preferences times and timesOld.
     */
    private int timeSP;
    private int timesOld;

    /**
     * Reads PAGE_TYPE once and removes it, so resuming again does not repeat the jump. It then
     * refreshes the float ad, forces the stored night-mode setting into the resources, and updates
     * isSelf and the float window preview for the current tab.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String pageType = getIntent().getStringExtra(PAGE_TYPE);
        getIntent().removeExtra(PAGE_TYPE);
        if (!TextUtils.isEmpty(pageType) && "assetManage".equals(pageType)) {
            gotoAssetsFragment();
        }
        if (!isFloatAdShowing()) {
            showFloatAd(MainFloatAdManager.getInstance().getCurAd());
        }
        refreshResources(this);
        if (!(currentFragment instanceof QuoteTabsFragment)) {
            isSelf = false;
            NewFloatWindowManager.getInstance().checkPreView(false);
        } else {
            isSelf = true;
        }
    }

    /**
     * True when the quote tab was current at the last onResume.
     */
    private boolean isSelf;

    /**
     * Takes night mode from SettingHelper rather than the system and writes it into the given
     * activity's resources.
     */
    public void refreshResources(Activity activity) {
        if (SettingHelper.isNightMode()) {
            updateConfig(activity, Configuration.UI_MODE_NIGHT_YES);
        } else {
            updateConfig(activity, Configuration.UI_MODE_NIGHT_NO);
        }
    }

    /**
     * Replaces only the night bits of uiMode. For example, 0x11 & ~0x30 gives 0x01, and |
     * UI_MODE_NIGHT_YES (0x20) gives 0x21, so the UI type bits stay intact.
     */
    private void updateConfig(Activity activity, int mode) {
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
        config.uiMode |= mode;
        activity.getResources().updateConfiguration(config, null);
    }

    //点击版本更新
    @Override
    public void onUpdatePositive() {
        // The positive button of the update dialog goes through the storage permission check
        // before the download starts.
        storagePermission();
    }

    //账户Item配置
    private void loadConfigItem() {
        // Fetches the account menu items and saves them on success. Failures keep the previously
        // saved items.
        AccountMenuRequest accountMenuRequest = new AccountMenuRequest(new DataCallback<Result<ConfigItemList>>() {
            @Override
            public void onSuccess(Result<ConfigItemList> data) {
                if (!data.isSuccess(true)) {
                    return;
                }
                //保存账户Item配置
                data.data.saveAccountItem();
            }

            @Override
            public void onError(int code, String error) {

            }
        });
        accountMenuRequest.doRequest(null);
    }

    /**
     * Switches to the news tab and, 500 ms later, opens its exchange point page if the news
     * fragment is current.
     */
    @Override
    public void gotoNewsFragment(boolean isToNews) {
        itemClickAction(itemViewList.get(3));
        mUiHandler.postDelayed(() -> {
            if (currentFragment instanceof NewsMainFragment) {
                ((NewsMainFragment) currentFragment).gotoExchangePoint();
            }
        }, 500);
    }

    //设置到行情
    public void gotoMarketCapFragment() {
        // Switches to the quote tab and calls toMarketCap at once, without a delay, if the switch
        // took effect.
        itemClickAction(itemViewList.get(0));
        if (currentFragment instanceof QuoteTabsFragment) {
            ((QuoteTabsFragment) currentFragment).toMarketCap();
        }
    }

    //设置到assets
    public void gotoAssetsFragment() {
        // Index 4 is the assets tab in getItems order. onResume uses this for the assetManage page
        // type.
        itemClickAction(itemViewList.get(4));
    }

    //跳转defi and nft
    public void gotoDefi() {
        // Same news-tab pattern: the DeFi page opens 500 ms after the switch, and only if the news
        // fragment is current.
        itemClickAction(itemViewList.get(3));
        mUiHandler.postDelayed(() -> {
            if (currentFragment instanceof NewsMainFragment) {
                ((NewsMainFragment) currentFragment).gotoDefi();
            }
        }, 500);
    }

    /**
     * Same as gotoDefi but opens the NFT page.
     */
    public void gotoNft() {
        itemClickAction(itemViewList.get(3));
        mUiHandler.postDelayed(() -> {
            if (currentFragment instanceof NewsMainFragment) {
                ((NewsMainFragment) currentFragment).gotoNft();
            }
        }, 500);
    }


    /**
     * Passes the apk file name, made from a resource format with the version name, plus the
     * download url and version to the download dialog. It relies on version having been set by
     * requestConfig.
     */
    private void initDownLoad() {
        Bundle bundle = new Bundle();
        bundle.putString("apkName", ResourceUtils.getResString(R.string.app_update_apk_name, version.version));
        bundle.putString("downloadUrl", version.url);
        bundle.putString("version", version.version);
        DownloadDialog downloadDialog = new DownloadDialog();
        downloadDialog.setArguments(bundle);
        downloadDialog.show(getSupportFragmentManager(), "download");

    }

    //活动弹窗
    private void loadDialog() {
        // Fetches the activity promotion data. An unsuccessful result shows the server message as
        // a toast, and a transport error shows the error text. An IllegalStateException thrown
        // while showing a dialog is swallowed.
        RedEnvelopeRequest request = new RedEnvelopeRequest(new DataCallback<Result<RedEnvelopeBean>>() {
            @Override
            public void onSuccess(Result<RedEnvelopeBean> result) {

                if (!result.isSuccess()) {
                    ToastUtils.makeToast(result.message);
                    return;
                }
                RedEnvelopeBean data = result.data;
                if (data != null) {
                    try {
                        initDialog(data);
                    } catch (IllegalStateException e) {

                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                ToastUtils.makeToast(error);
            }
        });
        request.doRequest(null);
    }

    /**
     * Chooses between the new-user dialog, the old-user sign dialog and the push prompt. The
     * data's times field caps how often a dialog may appear on the day stored under theAdDay, and
     * each branch also honours its own no-remind preference.
     */
    private void initDialog(RedEnvelopeBean data) {
        boolean is_active_open = data.user_status;
        int status = data.enabled;
        int times = data.times;
        String theAdDay = PreferenceUtils.getPrefString(AD_DAY, "");
        SimpleDateFormat simpleFormatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = Calendar.getInstance().getTime();
        String theDay = simpleFormatter.format(date);

        boolean oldNoRemind = PreferenceUtils.getPrefBoolean("isOldNoRemind", false);
        boolean newNoRemind = PreferenceUtils.getPrefBoolean("isNewNoRemind", false);
        timeSP = PreferenceUtils.getPrefInt("times", 0);
        timesOld = PreferenceUtils.getPrefInt("timesOld", 0);

        // New-user path: on the stored day the dialog appears only while the count is below times.
        // For example, with times 3 a count of 2 shows it and becomes 3, and a count of 3 returns.
        // On any other day the count is reset to 0 first.
        if (!is_active_open) {
            //新用户
            if (theDay.equals(theAdDay)) {
                //日期不为空并且等于当天     则进行次数比较
                if (timeSP >= times) {
                    return;
                } else {
                    if (!newNoRemind) {
                        showNewDialog(data);
                    }
                }
            } else {
                //不等于 清空次数 重新记录
                PreferenceUtils.setPrefInt("times", 0);
                timeSP = 0;
                if (!newNoRemind) {
                    showNewDialog(data);
                }
            }
        } else {
            //老用户
            //判断是否开启活动
            if (status == 1 && is_active_open) {
                User loginUser = User.getLoginUser();
                if (loginUser == null || !loginUser.isLoginByEmail()) {
                } else {
                    //判断日期
                    if (theDay.equals(theAdDay)) {
                        if (timesOld >= times) {
                            return;
                        } else {
                            if (!oldNoRemind) {
                                showOldDialog(data);
                            }
                        }
                    } else {
                        PreferenceUtils.setPrefInt("timesOld", 0);
                        timesOld = 0;
                        if (!oldNoRemind) {
                            showOldDialog(data);
                        }
                    }
                }
            } else {
                // When the activity is off for an old user, pushDialog runs only if open_tag is
                // stored as false. The default is true.
                if (!PreferenceUtils.getPrefBoolean("open_tag", true)) {
                    pushDialog();
                }
            }
        }
    }

    //显示新用户弹窗并记录
    private void showNewDialog(RedEnvelopeBean data) {
        // The count is raised and saved before the dialog is shown, so an attempt that throws
        // still counts toward the daily limit.
        try {
            timeSP = ++timeSP;
            PreferenceUtils.setPrefInt("times", timeSP);
            DialogNewUser dialogNewUser = new DialogNewUser();
            dialogNewUser.setData(data);
            dialogNewUser.show(getSupportFragmentManager(), "");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    //显示老用户弹窗并传值
    private void showOldDialog(RedEnvelopeBean data) {
        // Increments and saves the count before showing. Data and the callback are set right after
        // show is called, and the callback routes back to toQuoteHolders, callBackDialog and
        // callBackPoster.
        timesOld = ++timesOld;
        PreferenceUtils.setPrefInt("timesOld", timesOld);
        try {
            DialogOldUserSign dialogOldUserSign = new DialogOldUserSign();
            dialogOldUserSign.show(getSupportFragmentManager(), "");
            dialogOldUserSign.setData(data);
            dialogOldUserSign.setCallBack(this);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to the quote tab if needed and casts the current fragment. If the switch did not
     * make the quote fragment current, the ClassCastException is caught and logged.
     */
    @Override
    public void toQuoteHolders() {
        try {
            if (!(currentFragment instanceof QuoteTabsFragment)) {
                itemClickAction(itemViewList.get(0));
            }
            QuoteTabsFragment quoteTabsFragment = (QuoteTabsFragment) currentFragment;
            quoteTabsFragment.toMarketCap();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to the news tab and, 500 ms later, opens its twitter tab. onNewIntent uses it for
     * toMediaNews.
     */
    public void toMediaNews() {
        itemClickAction(itemViewList.get(3));
        mUiHandler.postDelayed(() -> {
            try {
                if (currentFragment instanceof NewsMainFragment) {
                    ((NewsMainFragment) currentFragment).gotoTwitterTab();
                }

            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }, 500);
    }

    /**
     * Same as toMediaNews but opens the news tab's own news page.
     */
    public void toMediaNewsFlash() {
        itemClickAction(itemViewList.get(3));
        mUiHandler.postDelayed(() -> {
            try {
                if (currentFragment instanceof NewsMainFragment) {
                    ((NewsMainFragment) currentFragment).gotoNewsTab();
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }, 500);
    }

    //涨跌弹窗功能

    @Override
    public void callBackDialog(String count, boolean isAdd) throws IllegalStateException {
        // Declared to throw IllegalStateException and does not catch it, unlike callBackPoster. A
        // show after the state is saved therefore reaches the caller.
        RiseAndFallDialog riseAndFallDialog = new RiseAndFallDialog();
        Bundle bundle = new Bundle();
        bundle.putString("count", count);
        bundle.putBoolean("isadd", isAdd);
        riseAndFallDialog.setArguments(bundle);
        riseAndFallDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Passes the poster's page link, image link and the login and mobile requirement strings
     * unchanged to the dialog. A failed show is caught and logged.
     */
    @Override
    public void callBackPoster(String pageLink, String imgLink, String isNeedLogin, String isNeedMobile) {
        try {
            PosterDialog posterDialog = new PosterDialog();
            Bundle bundle = new Bundle();
            bundle.putString("pageLink", pageLink);
            bundle.putString("imgLink", imgLink);
            bundle.putString("isNeedLogin", isNeedLogin);
            bundle.putString("isNeedMobile", isNeedMobile);
            posterDialog.setArguments(bundle);
            posterDialog.show(getSupportFragmentManager(), "");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the manager to check its preview only while the float window is not already shown.
     */
    public void showFloatWindow() {
        if (!NewFloatWindowManager.getInstance().IsFloatShow()) {
            NewFloatWindowManager.getInstance().checkPreView(false);
        }
    }


    /**
     * Closes the float window only while the quote tab is current, and otherwise leaves it open.
     */
    public void closeFloatWindow() {

        if (!(currentFragment instanceof QuoteTabsFragment)) {
            return;
        }
        NewFloatWindowManager.getInstance().closeFloatWindow();
    }

    /**
     * Runs at most once per calendar day. Today's key is saved before the day check, so the day
     * counts as used even when nothing is shown. The push dialog then appears only when
     * DateFormatUtils.nowDay() returns "1" or "2".
     */
    public void pushDialog() {
        String theAdDay = PreferenceUtils.getPrefString(PUSH_DAY, "");
        SimpleDateFormat simpleFormatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = Calendar.getInstance().getTime();
        String theDay = simpleFormatter.format(date);
        if (theDay.equals(theAdDay)) {
            return;
        }
        PreferenceUtils.setPrefString(PUSH_DAY, theDay);
        String time = DateFormatUtils.nowDay();
        if ("1".equals(time) || "2".equals(time)) {
            new PushDialog().show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Stores the K-line period list as Gson JSON under klinePeriodsConfig. An empty list, a
     * failure or an error leaves the previously stored JSON in place.
     */
    public void getKlinePeriods() {
        KlinePeriodRequest request = new KlinePeriodRequest(new DataCallback<Result<ArrayList<LinePeriod>>>() {
            @Override
            public void onSuccess(Result<ArrayList<LinePeriod>> result) {
                if (result.isSuccess()) {
                    if (result.data != null && result.data.size() != 0) {
                        Gson gson = new Gson();
                        String content = gson.toJson(result.data);
                        PreferenceUtils.setPrefString("klinePeriodsConfig", content);
                    }
                }
            }

            @Override
            public void onError(int num, String str) {
            }
        });
        request.doRequest(null);
    }
}
