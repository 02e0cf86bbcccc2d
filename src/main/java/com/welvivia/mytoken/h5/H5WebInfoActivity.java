/*
 * Shows a web page in a SnowWebView inside a toolbar activity: static starters pack the URL, title
 * and share and exit flags into an Intent, and onCreate reads them back, sets up the WebView,
 * rewrites the URL for hosts containing mytoken and sets cookies for hosts SnowConfig accepts.
 * Page behaviour runs through a WebClient that reaches this activity through the H5UIAdapter and
 * ActivityInterface callbacks. setData hands that client over, and onResume, onPause and destroy
 * keep it told of visibility and teardown. Toolbar items share either a screenshot or the page's
 * content text, or open the URL outside the app. Wallet broadcasts and camera capture results are
 * passed on to the web side.
 */
package com.welvivia.mytoken.h5;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.account.VerifyStateRequest;
import com.welvivia.mytoken.account.WechatCodeRequest;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.network.TokenManager;
import com.welvivia.mytoken.base.tools.UuidHelper;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.BaseApplication;
import com.welvivia.mytoken.library.tool.IntentUtils;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.library.ui.WebVIewError;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.ConfigItem;
import com.welvivia.mytoken.model.ConfigItemList;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.WeChatCodeBean;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.tools.Utils;
import com.quavetia.sai.jonsnow.MatryoshkaBox;
import com.quavetia.sai.jonsnow.SnowConfig;
import com.quavetia.sai.jonsnow.SnowWebView;
import com.quavetia.sai.jonsnow.VipServant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class H5WebInfoActivity extends BaseToolbarActivity implements WebClient.H5UIAdapter,
        WebClient.ActivityInterface, WebVIewError {
    /**
     * Intent extra keys written by the starters and read back in onCreate; both sides must use the
     * same constant or the value is silently lost.
     */
    private static final String TAG_URL = "tagUrl";
    private static final String TAG_TITLE = "tagTitle";
    private static final String TAG_TYPE = "typeTag";
    private static final String TAG_SHARE = "shareTag";
    private static final String HIDEHEAD = "hideHead";
    private static final String ISEXCHANGENOTICE = "isExchangeNotice";
    private static final String SHATETITLE = "shareTitle";
    private static final String SHAREICON = "shareIcon";

    /**
     * Filled by the view binder during ButterKnife.bind in onCreate and nulled by unbind.
     */
    SnowWebView webview;
    Button btnReload;
    ViewGroup viewError;
    private String url;
    private WebClient webClient;
    /**
     * True until the first onResume finishes, so the first resume never triggers refreshData.
     */
    private boolean isFirst = true;
    /**
     * Cleared only when the share extra is exactly "0"; it drives the second menu item and the
     * header icon.
     */
    private boolean isShareVisible = true;
    /**
     * Read from the type extra; true hides the first menu item.
     */
    private boolean isNoJumpOut = false;
    /**
     * Set in onResume and cleared in onPause; setData reads it through isShow().
     */
    private boolean isShow;
    private boolean hideShareHeadAndFooter;
    boolean isExchangeNotice = false;
    TextView textView;
    /**
     * Overwritten in onCreate from the extras, so it is null when the starter passed no share
     * title.
     */
    String shareTitle = "";
    String shareIcon = "";

    /**
     * Always sets the type flag to true and the share tag to "0", so onCreate hides both the
     * open-outside item and sharing. Unlike the other starters it does not return early on an
     * empty URL. NEW_TASK lets a non-activity context start it.
     */
    public static void toH5Activity(Context context, String tag, String title) {
        if (gotoZohoChat(title)) return;
        Intent intent = new Intent(context, H5WebInfoActivity.class);
        intent.putExtra(TAG_URL, tag);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(TAG_TITLE, title);
        }
        intent.putExtra(TAG_TYPE, true);
        intent.putExtra(TAG_SHARE, "0");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shorthand that passes share tag "0", which hides sharing.
     */
    public static void toURL(Context context, String url, String title) {
        toURL(context, url, title, "0");
    }

    /**
     * The only starter that passes the exchange-notice flag together with a share title and icon;
     * those feed the text-share branch of the menu listener.
     */
    public static void toURL(Context context, String url, String title, String shareTag, boolean isExchange, String shareTitle, String shareIcon) {
        if (gotoZohoChat(title)) return;
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(context, H5WebInfoActivity.class);
        intent.putExtra(TAG_URL, url);
        intent.putExtra(TAG_TITLE, title);
        intent.putExtra(TAG_SHARE, shareTag);
        intent.putExtra(ISEXCHANGENOTICE, isExchange);
        intent.putExtra(SHATETITLE, shareTitle);
        intent.putExtra(SHAREICON, shareIcon);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toURL(Context context, String url, String title, String shareTag) {
        if (gotoZohoChat(title)) return;
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(context, H5WebInfoActivity.class);
        intent.putExtra(TAG_URL, url);
        intent.putExtra(TAG_TITLE, title);
        intent.putExtra(TAG_SHARE, shareTag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Lets the caller choose the type flag; true hides the open-outside menu item.
     */
    public static void toInsideURL(Context context, String url, String title,
                                   boolean typeTag, String shareTag) {
        if (gotoZohoChat(title)) return;
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(context, H5WebInfoActivity.class);
        intent.putExtra(TAG_URL, url);
        intent.putExtra(TAG_TITLE, title);
        intent.putExtra(TAG_TYPE, typeTag);
        intent.putExtra(TAG_SHARE, shareTag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Adds the hideHead flag, which is later passed to ShareTool.getShareFormat for screenshot
     * shares.
     */
    public static void toInsideURL(Context context, String url, String title,
                                   boolean typeTag, String shareTag, boolean hideHead) {
        if (gotoZohoChat(title)) return;
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(context, H5WebInfoActivity.class);
        intent.putExtra(TAG_URL, url);
        intent.putExtra(TAG_TITLE, title);
        intent.putExtra(TAG_TYPE, typeTag);
        intent.putExtra(TAG_SHARE, shareTag);
        intent.putExtra(TAG_SHARE, shareTag);
        intent.putExtra(HIDEHEAD, hideHead);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toInsideURL(Context context, String url, String title,
                                   boolean typeTag, String shareTag, boolean hideHead, boolean isExchangeNotice) {
        if (gotoZohoChat(title)) return;
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(context, H5WebInfoActivity.class);
        intent.putExtra(TAG_URL, url);
        intent.putExtra(TAG_TITLE, title);
        intent.putExtra(TAG_TYPE, typeTag);
        intent.putExtra(TAG_SHARE, shareTag);
        intent.putExtra(TAG_SHARE, shareTag);
        intent.putExtra(ISEXCHANGENOTICE, isExchangeNotice);
        intent.putExtra(HIDEHEAD, hideHead);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns true only when the title equals the customer_service string, after calling
     * AppApplication's init routine on first use and its setup routine afterwards. Every starter
     * returns early on true, so no page opens for that title; null or any other title gives false.
     */
    public static boolean gotoZohoChat(String title) {
        if (!ResourceUtils.getResString(R.string.customer_service).equals(title)) return false;
        if (!AppApplication.gZohoSalesIQInit) {
            AppApplication.initZohoSalesIQ(true);
            return true;
        }
        AppApplication.setupZohoSalesIQ(true);
        return true;
    }

    /**
     * Registered for WALLET_BROADCAST in onCreate and unregistered in destroy; it passes the code
     * extra to the current client, if any, then brings this activity back to the front.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String code = intent.getStringExtra("code");
            if (webClient != null) {
                webClient.onGetWalletMsg(code);
            }
            IntentUtils.bring2Front(H5WebInfoActivity.this);
        }
    };

    public static final String WALLET_BROADCAST = "com.welvivia.mytoken.walletcallback";
    public static final String WALLET_CODE = "code";

    /**
     * Registered for the auth-success action in onCreate and unregistered in destroy; it reads the
     * auth_code extra.
     */
    private BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("auth_code");
        }
    };

    @Override
    public void onCreate() {
        // bind must follow setContentView so the binder can find the three views; everything below
        // uses them.
        setContentView(R.layout.activity_web_h5);
        ButterKnife.bind(this);
        // Share stays visible unless the share extra equals "0". getExtras() is expected to be
        // non-null, which each starter here ensures by putting extras.
        if (!Utils.isEmpty((String) getIntent().getExtras().get(TAG_SHARE)) &
                "0".equals((String) getIntent().getExtras().get(TAG_SHARE))) {
            isShareVisible = false;
        }
        isNoJumpOut = getIntent().getBooleanExtra(TAG_TYPE, false);
        hideShareHeadAndFooter = getIntent().getBooleanExtra(HIDEHEAD, false);
        isExchangeNotice = getIntent().getBooleanExtra(ISEXCHANGENOTICE, false);
        shareTitle = getIntent().getStringExtra(SHATETITLE);
        shareIcon = getIntent().getStringExtra(SHAREICON);
        // Download links are handed to IntentUtils.open instead of being fetched by the WebView.
        webview.setDownloadListener((url, userAgent, contentDisposition,
                                     mimetype, contentLength) -> IntentUtils.open(url, H5WebInfoActivity.this));
        WebSettings webSettings = webview.getSettings();
        webSettings.setDomStorageEnabled(true);
        String appCachePath = getCacheDir().getAbsolutePath();
        webview.getSettings().setAppCachePath(appCachePath);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setAppCacheEnabled(true);
        // A fixed 100% text zoom keeps the system font-size setting from rescaling page text.
        webSettings.setTextZoom(100);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
        }
        // Routes load errors to onReceiveError, which swaps in the error panel.
        webview.setWebVIewError(this);
        // Undoes onReceiveError: shows the WebView, hides the panel, then reloads the page that
        // failed.
        btnReload.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                webview.setVisibility(View.VISIBLE);
                viewError.setVisibility(View.GONE);
                webview.reload();
            }
        });
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        String title = getIntent().getStringExtra(TAG_TITLE);
        AppApplication.getInstance().initWeb();
        // Must run before the H5Manager assignment and syncCookie, because it sets url, possibly
        // rewritten; it only computes url and does not load the page.
        loadUrl();
        H5Manager.getInstance().isNewView = true;
        H5Manager.getInstance().url = url;
        syncCookie();
        View viewActionbar = getLayoutInflater().inflate(R.layout.view_nav_close, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ResourceUtils.getDimen(R.dimen.action_bar_height));
        getSupportActionBar().setCustomView(viewActionbar, params);
        viewActionbar.findViewById(R.id.tvQuote).setOnClickListener(view -> finish());
        textView = viewActionbar.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
        } else {
            textView.setText("MyToken");
        }
        // The header icon is hidden whenever sharing is shown.
        if (isShareVisible) {
            viewActionbar.findViewById(R.id.iv_question).setVisibility(View.GONE);
        }
        if (SettingHelper.isNightMode()) {
            ((ImageView) viewActionbar.findViewById(R.id.iv_question)).setImageResource(R.drawable.logo_day1);
        }
        // Tapping the title opens the link of the first account config item, and does nothing when
        // that list is null or empty.
        viewActionbar.findViewById(R.id.ll_title).setOnClickListener(v -> {
            ArrayList<ConfigItem> accountItemList = ConfigItemList.getAccountItemList();
            if (accountItemList != null && accountItemList.size() > 0) {
                SchemaUtils.processSchemaMsg(getContext(), accountItemList.get(0).link, "");
            }
        });
        toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_share:
                    if (isExchangeNotice) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            webview.evaluateJavascript("document.getElementById(\"content\").innerHTML", value -> {
                                ShareDialogFragment fragment = new ShareDialogFragment();
                                fragment.setShareImg(false);
                                fragment.setShareData(null, shareTitle, unicodeStr2String(value.toString()).replaceAll("</?[^<]+>", ""), url, shareIcon);
                                fragment.show(getSupportFragmentManager(), "");
                            });
                        }
                    } else {
                        ShareDialogFragment fragment = new ShareDialogFragment();
                        fragment.setShareImg(true);
                        // Other pages share a screenshot taken using the toolbar height, then
                        // passed with hideShareHeadAndFooter through ShareTool.getShareFormat.
                        Bitmap bitmap = ShareTool.activityShot(this, toolbar.getHeight());
                        bitmap = ShareTool.getShareFormat(bitmap, H5WebInfoActivity.this, hideShareHeadAndFooter);
                        fragment.setShareData(bitmap, null, null, null, null);
                        fragment.show(getSupportFragmentManager(), "");
                    }
                    break;
                case R.id.action_open:
                    // Opens the current url in another app; if none can handle it, the exception
                    // is ignored and nothing happens.
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                    }
                    break;
            }
            // Every item, including unknown ids, is reported as handled.
            return true;
        });
        initShare();
        // Both registrations are matched by unregisterReceiver in destroy, which throws for a
        // receiver that was never registered, so the two must stay paired.
        registerReceiver(receiver, new IntentFilter(WALLET_BROADCAST));
        registerReceiver(shareReceiver, new IntentFilter("com.welvivia.mytoken.AuthAction.suc"));
    }

    public static String unicodeStr2String(String str) {
        int length = str.length();
        Matcher matcher = Pattern.compile("\\\\u[a-f0-9A-F]{1,4}").matcher(str);
        StringBuffer stringBuffer = new StringBuffer();
        int index = 0;
        while (matcher.find()) {
            String escape = matcher.group();
            String unicode2String = unicode2String(escape);
            int start = matcher.start();
            stringBuffer.append(str.substring(index, start));
            stringBuffer.append(unicode2String);
            index = start + escape.length();
        }
        stringBuffer.append(str.substring(index, length));
        return stringBuffer.toString();
    }

    public static String unicode2String(String unicode) {
        StringBuffer sb = new StringBuffer();
        String[] temp = unicode.split("\\\\u");
        for (int i = 1; i < temp.length; i++) {
            int code = Integer.parseInt(temp[i], 16);
            sb.append((char) code);
        }
        return sb.toString();
    }

    /**
     * Sets the mytoken and udid cookies on url only when url and the local token are both
     * non-empty and SnowConfig.isOwnHost accepts the URL's host; CookieSyncManager.sync then
     * pushes the cookies to storage.
     */
    public void syncCookie() {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(TokenManager.getLocalToken())
                && SnowConfig.isOwnHost(Uri.parse(url).getHost())) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(url, "mytoken=" + TokenManager.getLocalToken());
            cookieManager.setCookie(url, "udid=" + UuidHelper.getUuid(AppApplication.getInstance()));
            cookieManager.getCookie(url);
            CookieSyncManager.createInstance(this).sync();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_web, menu);
        // Item 0 is hidden for pages started with the type flag true, and item 1 follows
        // isShareVisible; this depends on menu_web listing the items in that order.
        if (!isNoJumpOut) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }
        if (isShareVisible) {
            menu.getItem(1).setVisible(true);
        } else {
            menu.getItem(1).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Only when this flag is on does matryoshka join the connectivity-change broadcast, so
        // exceptions from the chromium receiver are swallowed.
        if (VipServant.callServant().isVip("WEBVIEW_SAFEMODEL_CONNECTIVITY_CHANGE_BROADCAST")) {
            MatryoshkaBox.getBox().joinArmy("android.net.conn.CONNECTIVITY_CHANGE", matryoshka);
        }
    }

    // Wraps the chromium connectivity receiver so that exceptions it throws are swallowed
    static MatryoshkaBox.Matryoshka matryoshka = new MatryoshkaBox.Matryoshka() {
        android.content.BroadcastReceiver broadcastReceiver;

        @Override
        public boolean nest(android.content.BroadcastReceiver broadcastReceiver,
                            android.content.IntentFilter intentFilter) {
            // Claims a receiver only when its class name contains chromium, keeping the last one
            // claimed; returning false leaves other receivers untouched.
            if (broadcastReceiver.getClass().getName().indexOf("chromium") != -1) {
                this.broadcastReceiver = broadcastReceiver;
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // If nothing was ever nested, the call on a null field also throws and is swallowed
            // here.
            try {
                broadcastReceiver.onReceive(context, intent);
            } catch (Exception e) {
            }
        }

        @Override
        public String getAction() {
            return "android.net.conn.CONNECTIVITY_CHANGE";
        }
    };

    @Override
    protected void onShareSuc(int shareType) {
        super.onShareSuc(shareType);
        // Tells the client that sharing succeeded so the page can react.
        if (webClient != null) {
            webClient.shareSuc();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers on every resume so the shared WebClient instance calls back into this
        // activity.
        WebClient.onLine(this);
        WebClient.getsInstance().setActivityInterface(this);
        if (webClient != null) {
            webClient.onShow();
            // On the first resume isFirst is still true, so the first load is not refreshed; later
            // resumes refresh unless a wallet or WeChat callback is pending.
            if (!isFirst && !webClient.hasWalletCallback() && !webClient.hasWeChatCallback()) {
                webClient.refreshData();
            }
        }
        isShow = true;
        isFirst = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells the client the page is hidden; isShow then stays false until the next onResume.
        if (webClient != null) {
            webClient.onHide();
        }
        isShow = false;
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and clears the error panel so the previous page is
        // visible again.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
            if (viewError.getVisibility() == View.VISIBLE) {
                viewError.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
            }
        } else {
            if (isTaskRoot()) {//若此activity是任务栈的根，则返回到主页面
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                startActivity(intent);
            }
            super.onBackPressed();
        }
    }

    /**
     * Detaches this activity from the client before calling finished, whose second argument is
     * true when the activity is destroyed without finishing. Then it unregisters both receivers
     * registered in onCreate.
     */
    @Override
    public void destroy() {
        if (webClient != null) {
            webClient.setActivityInterface(null);
            webClient.finished(this, !isFinishing());
        }
        unregisterReceiver(receiver);
        unregisterReceiver(shareReceiver);
    }

    /**
     * Reads the URL extra and leaves it unchanged, apart from one special case, unless its host
     * contains mytoken. Those URLs are rebuilt with the app's current settings as query
     * parameters.
     */
    private void loadUrl() {
        url = getIntent().getStringExtra(TAG_URL);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri.getHost() == null || !uri.getHost().contains("mytoken")) {
            // For this support path, a logged-in user's id and the app version are appended
            // starting with ?; with no logged-in user the URL stays as given.
            if (url.contains("support.qq.com/product")) {
                User loginUser = User.getLoginUser();
                if (loginUser != null) {
                    url += "?userId=" + loginUser.userId + "&version="
                            + PhoneUtils.getVersionName(AppApplication.getInstance());
                }
            }
            return;
        }
        // The rebuild keeps scheme, authority, path and fragment, and copies each query parameter
        // except the four that are set again below, so old values are replaced rather than
        // repeated. getQueryParameter returns only the first value, so a repeated key keeps one
        // value.
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(uri.getScheme());
        builder.encodedAuthority(uri.getEncodedAuthority());
        // 追加path路径
        builder.path(uri.getPath());
        builder.encodedFragment(uri.getEncodedFragment());
        // 获取所有参数
        Set<String> parameterNames = uri.getQueryParameterNames();
        // 便利所有参数
        for (String parameterName : parameterNames) {
            // 得到参数对应的值
            String value = uri.getQueryParameter(parameterName);
            // 追加参数
            if (!"language".equals(parameterName) && !"legal_currency".equals(parameterName) && !"colormodel".equals(parameterName)
                    && !"isredup".equals(parameterName)) {
                builder.appendQueryParameter(parameterName, value);
            }
        }
        // 添加参数
        builder.appendQueryParameter("colormodel", String.valueOf(getColorModel()));
        builder.appendQueryParameter("isredup", User.isRedUp() ? "1" : "2");
        builder.appendQueryParameter("language", ResourceUtils.getResString(R.string.language));
        // utc8 is "0" only when the rate setting is 0, and "1" for any other value.
        builder.appendQueryParameter("utc8", SettingInstance.getRateSetting() == 0 ? "0" : "1");
        builder.appendQueryParameter("version", PhoneUtils.getVersionName(AppApplication.getInstance()));
        LegalCurrency legalCurrency = SettingInstance.getCurrentLegalCurrency();
        // With no current currency the parameter is left out, and any incoming legal_currency has
        // already been dropped.
        if (legalCurrency != null && legalCurrency.currency != null) {
            builder.appendQueryParameter("legal_currency", legalCurrency.currency);
        }
        // 设置url地址
        url = builder.toString();
    }

    /**
     * Maps night mode to 1 and day mode to 0 for the colormodel parameter.
     */
    private int getColorModel() {
        if (SettingHelper.isNightMode()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void setData(UIData data) {
        // The client can arrive after onResume has already run, so onShow is called here when the
        // page is visible; otherwise onResume calls it later.
        webClient = (WebClient) data.mWebClient;
        if (isShow()) {
            webClient.onShow();
        }
        setTitle(data.titleStr);
    }

    @Override
    public SnowWebView getWebview() {
        return webview;
    }

    @Override
    public void setTitle(String title) {
        // textView exists only after onCreate sets up the action bar, so earlier calls and null
        // titles are ignored.
        if (title != null && textView != null) {
            textView.setText(title);
        }
    }

    @Override
    public void setRightMenu(String menuName, final String schema) {
        // tvRightMenu comes from the base toolbar activity; once shown, tapping it processes the
        // given schema.
        tvRightMenu.setVisibility(View.VISIBLE);
        tvRightMenu.setText(menuName);
        tvRightMenu.setOnClickListener((v) -> SchemaUtils.processSchemaMsg(this, schema, ""));
    }

    @Override
    public void openWallet(String fromId, String switchWallet) {
        final SnowWebView finalWebview = webview;
        // Passes the current WebView to Tools.openWallet together with the two wallet arguments.
        Tools.openWallet(finalWebview, fromId, switchWallet);
    }

    @Override
    public boolean isShow() {
        return isShow;
    }

    @Override
    public void share(Bitmap bitmap) {
        // Shares a bitmap that the web side supplies, as an image.
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setShareData(bitmap);
        fragment.setShareImg(true);
        fragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void share(String imgUrl, String content, String url) {
        // Shares a link as text, with no image bitmap.
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setShareImg(false);
        fragment.setShareData(imgUrl, content, url, null);
        fragment.show(getSupportFragmentManager(), "");
    }


    //  h5  页面加载失败调用
    @Override
    public void onReceiveError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Swaps the WebView for the error panel; the reload button and onBackPressed swap them
        // back.
        viewError.setVisibility(View.VISIBLE);
        webview.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e(H5WebInfoActivity.class.getSimpleName(), "onRequestPermissionsResult");
        // Ignores requestCode and the results array and checks CAMERA directly. If it is not
        // denied, it recreates an empty outputImage.jpg in external cache, starts a capture
        // chooser that writes there under request code 36865, and onActivityResult passes the
        // result on.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED) {
            File file = new File(getExternalCacheDir(), "outputImage.jpg");
            try {
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this,
                        BaseApplication.getInstance().getApplicationContext().getPackageName() + ".provider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(Intent.createChooser(intent, "Choose"), 36865);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void getPermission() {
        Log.e(H5WebInfoActivity.class.getSimpleName(), "getPermission");
        // From API 23, both permissions are requested under code 103 if either is missing; the
        // answer arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23 && (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission
                .READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission
                    .READ_EXTERNAL_STORAGE}, 103);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (webview != null) {
            // Results go to the WebView's chrome client, and super is only called when that client
            // exists.
            if (webview.snowWebChromeClient != null) {
                webview.snowWebChromeClient.onActivityResult(requestCode, resultCode, data);
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void getAccessToken(String code) {
        // Runs in two steps: VerifyStateRequest first, and only if it succeeds with non-empty
        // data, a WechatCodeRequest sent with code and that data. Errors in either step are
        // ignored.
        VerifyStateRequest request = new VerifyStateRequest(new DataCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                if (result.isSuccess() && !TextUtils.isEmpty(result.data)) {
                    WechatCodeRequest wechatCodeRequest = new WechatCodeRequest(new DataCallback<Result<WeChatCodeBean>>() {
                        @Override
                        public void onSuccess(Result<WeChatCodeBean> result) {
                            if (result.isSuccess()) {
                                // Success needs result true and an empty error_msg; otherwise the
                                // server's error_msg is shown, or a generic failure text when it
                                // is empty.
                                if (result.data.result && TextUtils.isEmpty(result.data.error_msg)) {
                                    ToastUtils.makeToast(ResourceUtils.getResString(R.string.verificaty_suc));
                                } else {
                                    if (!TextUtils.isEmpty(result.data.error_msg)) {
                                        ToastUtils.makeToast(result.data.error_msg);
                                    } else {
                                        ToastUtils.makeToast(ResourceUtils.getResString(R.string.verificaty_failed));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                        }
                    });
                    wechatCodeRequest.setParams(code, result.data);
                    wechatCodeRequest.doRequest(null);
                }
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });
        request.doRequest(null);
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public boolean isRestore() {
        // Always reports that the activity is not restoring.
        return false;
    }

    @Override
    public void setRightTitleText(String title) {

    }

    @Override
    public void setRightTitleVisible(boolean visible) {

    }

}
