/*
 * Shows one web page in a toolbar activity, launched by static helpers that put the URL, title,
 * share flag and jump-out flag into intent extras. onCreate binds the views and reads those extras
 * into two flags. It then configures the WebView, rewrites the URL with getMytokenUrl, sets
 * cookies through syncCookie and loads the page. onCreateOptionsMenu uses the flags to show or
 * hide the first two menu items, whose clicks open the page in an outside app or share a
 * screenshot. Load errors reach onReceiveError, which swaps the WebView for an error panel whose
 * reload button swaps it back.
 */
package com.welvivia.mytoken.quote.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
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

import java.util.Set;

import butterknife.ButterKnife;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.TokenManager;
import com.welvivia.mytoken.base.tools.UuidHelper;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.view.ProgressWebView;
import com.welvivia.mytoken.library.tool.IntentUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.ui.WebVIewError;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.tools.Utils;
import com.quavetia.sai.jonsnow.SnowConfig;

public class WebInfoActivity extends BaseToolbarActivity implements WebVIewError {

    ProgressWebView webview;
    Button btnReload;
    ViewGroup viewError;

    /**
     * Holds the rewritten URL that is actually loaded; syncCookie and the open menu action both
     * read it, so it must be set before either runs.
     */
    private String url;

    private static final String TAG_URL = "urlTag";
    private static final String TAG_TITLE = "titleTag";
    private static final String TAG_TYPE = "typeTag";
    private static final String TAG_SHARE = "shareTag";

    /**
     * Cleared in onCreate only when the share extra is exactly "0"; a missing or any other value
     * keeps sharing visible.
     */
    private boolean isShareVisible = true;
    /**
     * Read from the boolean type extra, which only toInsideURL writes; when true the first menu
     * item is hidden.
     */
    private boolean isNoJumpOut = false;

    /**
     * Passes "0" as the share flag, so pages opened this way hide the share item.
     */
    public static void toURL(Context context, String url, String title) {
        toURL(context, url, title, "0");
    }

    /**
     * A null or empty URL starts nothing. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start
     * the activity.
     */
    public static void toURL(Context c, String url, String title, String isShare) {
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(c, WebInfoActivity.class);
        intent.putExtra(TAG_URL, url);
        intent.putExtra(TAG_TITLE, title);
        intent.putExtra(TAG_SHARE, isShare);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }

    /**
     * Unlike toURL, this adds no new-task flag and also sets the jump-out flag that controls the
     * first menu item.
     */
    public static void toInsideURL(Context context, String url, String title, boolean isNoJumpOut, String isShare) {
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(context, WebInfoActivity.class);
        intent.putExtra(TAG_URL, url);
        intent.putExtra(TAG_TITLE, title);
        intent.putExtra(TAG_TYPE, isNoJumpOut);
        intent.putExtra(TAG_SHARE, isShare);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        webview.setWebVIewError(this);

        // Undoes onReceiveError's swap, then reloads the current page.
        btnReload.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                webview.setVisibility(View.VISIBLE);
                viewError.setVisibility(View.GONE);
                webview.reload();
            }
        });

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // With no intent, the rest of setup, including loading, is skipped.
        if (getIntent() == null) return;
        if (!Utils.isEmpty((String) getIntent().getExtras().get(TAG_TITLE))) {
            getSupportActionBar().setTitle((String) getIntent().getExtras().get(TAG_TITLE));
        }
        if (!Utils.isEmpty((String) getIntent().getExtras().get(TAG_SHARE))) {
            if ("0".equals((String) getIntent().getExtras().get(TAG_SHARE))) {
                isShareVisible = false;
            }
        }
        isNoJumpOut = getIntent().getBooleanExtra(TAG_TYPE, false);

        // The custom close view finishes the activity at once, whereas the back key first walks
        // back through web history.
        View view = getLayoutInflater().inflate(R.layout.view_nav_close, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ResourceUtils.getDimen(R.dimen.action_bar_height));
        getSupportActionBar().setCustomView(view, params);
        view.setOnClickListener(v -> {
            WebInfoActivity.this.finish();
        });

        // Downloads are not kept in the WebView; the download URL is passed to IntentUtils.open.
        webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            IntentUtils.open(url, WebInfoActivity.this);
        });

        webview.getSettings().setDomStorageEnabled(true);
        String appCachePath = getCacheDir().getAbsolutePath();
        webview.getSettings().setAppCachePath(appCachePath);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setTextZoom(100);
        webview.getSettings().setBlockNetworkImage(false);
        webview.getSettings().setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21; here HTTPS pages may not load HTTP
        // subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // The URL must be rewritten before syncCookie, which reads the url field, and cookies are
        // set before loadUrl so the first request carries them.
        url = getMytokenUrl(getIntent().getStringExtra(TAG_URL));
        syncCookie();
        webview.loadUrl(url);
        getSupportActionBar().setTitle(getIntent().getStringExtra(TAG_TITLE));

        toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_open:
                    // Opens the rewritten url, appended parameters included, in whatever app
                    // handles a VIEW intent.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case R.id.action_share:
                    final ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                    shareDialogFragment.setShareImg(true);
                    // Shares an image that ShareTool builds from a capture of this activity,
                    // passing the toolbar height along.
                    shareDialogFragment.setShareData(ShareTool.getShareFormat(ShareTool.activityShot(this, toolbar.getHeight()), this, false), null, null, null, null);
                    shareDialogFragment.show(getSupportFragmentManager(), "");
                    break;
                default:
                    break;
            }
            return true;
        });
    }

    public String getMytokenUrl(String url) {
        if (!url.contains("mytoken")) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(uri.getScheme());
        builder.encodedAuthority(uri.getEncodedAuthority());
        builder.path(uri.getPath());
        builder.encodedFragment(uri.getEncodedFragment());
        Set<String> set = uri.getQueryParameterNames();
        for (String p : set) {
            if ("language".equals(p) || "legal_currency".equals(p) || "colormodel".equals(p) || "isredup".equals(p)) {
                continue;
            }
            builder.appendQueryParameter(p, uri.getQueryParameter(p));
        }
        builder.appendQueryParameter("colormodel", String.valueOf(getColorModel()));
        builder.appendQueryParameter("isredup", User.isRedUp() ? "1" : "2");
        builder.appendQueryParameter("language", ResourceUtils.getResString(R.string.language));
        LegalCurrency currency = SettingInstance.getCurrentLegalCurrency();
        // With no current currency or currency code, legal_currency is left out, so any value in
        // the original URL is dropped.
        if (currency != null && currency.currency != null) {
            builder.appendQueryParameter("legal_currency", currency.currency);
        }
        return builder.toString();
    }

    private int getColorModel() {
        if (SettingHelper.isNightMode()) return 1;
        return 0;
    }

    /**
     * Only hosts accepted by isMytokenHost get the token and device id cookies for the url field;
     * CookieSyncManager then syncs the cookie store.
     */
    public void syncCookie() {
        if (!isMytokenHost(url)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, "mytoken=" + TokenManager.getLocalToken());
        cookieManager.setCookie(url, "udid=" + UuidHelper.getUuid(AppApplication.getInstance()));
        cookieManager.getCookie(url);
        CookieSyncManager.createInstance(this).sync();
    }

    /**
     * Null or empty input is false; otherwise SnowConfig.isOwnHost decides from the parsed host.
     */
    private boolean isMytokenHost(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String host = Uri.parse(url).getHost();
        return SnowConfig.isOwnHost(host);
    }

    @Override
    public void onBackPressed() {
        // Back steps through page history first and leaves the activity only when there is none.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are addressed by position: index 0 follows isNoJumpOut and index 1 follows
        // isShareVisible, so reordering menu_web changes which item each flag controls.
        getMenuInflater().inflate(R.menu.menu_web, menu);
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
    public void destroy() {
        // The WebView is destroyed while the field still holds it; unbind then nulls the fields.
        webview.destroy();
        ButterKnife.unbind(this);
    }


    @Override
    public void onReceiveError(WebView view, WebResourceRequest request, WebResourceError error) {
        webview.setVisibility(View.GONE);
        viewError.setVisibility(View.VISIBLE);
    }
}
