/*
 * Hosts a web page inside a fragment. Its URL, its pull-to-refresh choice and an optional
 * nested-scroll layout choice travel in the arguments bundle. onCreateView inflates one of two
 * layouts and adds a touch hook. onAfterCreate configures the WebView and refresh, calls loadUrl,
 * and registers a broadcast receiver that reloads on request. loadUrl rebuilds the URL from the
 * arguments with current settings and sets the token cookie before loading, so each refresh or
 * broadcast reapplies them. On calendar pages touches probe four picker elements through
 * JavaScript, refresh stays disabled while any is shown, and whenDestroy destroys the WebView and
 * unregisters the receiver.
 */
package com.welvivia.mytoken.quote.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import java.util.Set;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.TokenManager;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.ProgressWebView;
import com.welvivia.mytoken.library.tool.IntentUtils;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.ui.WebVIewError;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.User;
import com.quavetia.sai.jonsnow.SnowConfig;

public class WebInfoFragment extends BaseFragment implements WebVIewError {

    private static final String URL = "tagUrl";
    private static final String NEED_REFRESH = "tagNeedRefresh";
    private static final String NEED_NEST = "tagNeedNest";

    private NestedScrollView nsv_root;
    private ProgressWebView webView;
    private SwipeRefreshLayout layoutRefresh;
    private ViewGroup viewError;
    private Button btnReload;

    /**
     * Fallback for the layout choice when the arguments hold no value.
     */
    private boolean needNest = false;

    /**
     * On the refreshwebview action, reloads through loadUrl, which rebuilds the URL; registered in
     * onAfterCreate and removed in whenDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.welvivia.mytoken.refreshwebview".equals(intent.getAction())) {
                loadUrl();
            }
        }
    };

    /**
     * @param url 网页地址
     */
    public static WebInfoFragment newFragment(String url) {
        // Same as the two-argument form with pull-to-refresh off.
        return newFragment(url, false);
    }

    /**
     * @param url         网页地址
     * @param needRefresh 是否需要下拉刷新
     */
    public static WebInfoFragment newFragment(String url, boolean needRefresh) {
        WebInfoFragment fragment = new WebInfoFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putBoolean(NEED_REFRESH, needRefresh);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Calls setNeedNest after setArguments so the choice is also written into the arguments.
     */
    public static WebInfoFragment newFragment(String url, boolean needRefresh, boolean needNest) {
        WebInfoFragment fragment = new WebInfoFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putBoolean(NEED_REFRESH, needRefresh);
        fragment.setArguments(args);
        fragment.setNeedNest(needNest);
        return fragment;
    }

    /**
     * Writing into the arguments lets onCreateView read the choice back later; before arguments
     * exist only the field changes.
     */
    public void setNeedNest(boolean needNest) {
        this.needNest = needNest;
        if (getArguments() != null) getArguments().putBoolean(NEED_NEST, needNest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // A WebView from an earlier view creation is destroyed before a new layout is inflated.
        if (webView != null) {
            webView.destroy();
        }
        View root = null;
        // The argument value wins; the field is only the default.
        if (getArguments() != null) needNest = getArguments().getBoolean(NEED_NEST, needNest);
        try {
            root = inflater.inflate(needNest ? R.layout.fragment_webinfo_nest : R.layout.fragment_webinfo, null);
        } catch (Exception ignore) {
        }
        if (root != null) {
            nsv_root = root.findViewById(R.id.nsv_root);
            webView = root.findViewById(R.id.webview);
            layoutRefresh = root.findViewById(R.id.layoutRefresh);
            webView.setByFragment(true);
            viewError = root.findViewById(R.id.viewError);
            btnReload = root.findViewById(R.id.btnReload);
            // On each finger lift the picker check runs 300 ms later, after the page has had time
            // to react to the tap.
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        webView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Only URLs containing calendar are probed. evaluateJavascript
                                // returns JSON-encoded results, so a hidden element reports
                                // "\"none\"" with quotes; any other string marks the picker shown,
                                // and "null" leaves the slot as it was.
                                if (getArguments().getString(URL).contains("calendar")) {
                                    webView.evaluateJavascript("document.getElementById(\"tag_picker_show\").style.display", new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {
                                            if (!"null".equals(value)) {
                                                // js 返回的是字符串 (String)
                                                pickerShown[0] = !value.equals("\"none\"");
                                                updateRefreshEnabled();
                                            }
                                        }
                                    });
                                    webView.evaluateJavascript("document.getElementById(\"role_picker_show\").style.display", new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {
                                            if (!"null".equals(value)) {
                                                // js 返回的是字符串 (String)
                                                pickerShown[1] = !value.equals("\"none\"");
                                                updateRefreshEnabled();
                                            }
                                        }
                                    });
                                    webView.evaluateJavascript("document.getElementById(\"date_picker_show\").style.display", new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {
                                            if (!"null".equals(value)) {
                                                // js 返回的是字符串 (String)
                                                pickerShown[2] = !value.equals("\"none\"");
                                                updateRefreshEnabled();
                                            }
                                        }
                                    });
                                    webView.evaluateJavascript("document.getElementById(\"time_picker_show\").style.display", new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {
                                            if (!"null".equals(value)) {
                                                // js 返回的是字符串 (String)
                                                pickerShown[3] = !value.equals("\"none\"");
                                                updateRefreshEnabled();
                                            }
                                        }
                                    });
                                }
                            }
                        }, 300);
                    }
                    // Returning false leaves the touch to the WebView, so scrolling and clicks
                    // still reach the page.
                    return false;
                }
            });
            // After a successful load the nested root stops filling the viewport; in a layout
            // without nsv_root this does nothing.
            webView.setOnLoadListener(new ProgressWebView.onLoadListener() {
                @Override
                public void onSuccess() {
                    if (nsv_root != null) nsv_root.setFillViewport(false);
                }

                @Override
                public void onError(int errorCode) {
                }
            });
        }
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
    }

    public void doShare() {
        ShareTool.doShare(getContext(), webView);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Without NEED_REFRESH the swipe is disabled outright; with it, a swipe reloads through
        // loadUrl, which also stops the spinner.
        if (!getArguments().getBoolean(NEED_REFRESH)) {
            layoutRefresh.setEnabled(false);
        } else {
            layoutRefresh.setOnRefreshListener(() -> {
                loadUrl();
            });
        }

        btnReload.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                webView.setVisibility(View.VISIBLE);
                viewError.setVisibility(View.GONE);
                webView.reload();
            }
        });

        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            IntentUtils.open(url, getContext());
        });

        webView.setWebVIewError(this);
        webView.getSettings().setDomStorageEnabled(true);
        // The cache path comes from the host activity, so this must run while attached.
        String cacheFilePath = getActivity().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(cacheFilePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setTextZoom(100);
        // Background follows night mode, using the dark or light kline color.
        webView.setBackgroundColor(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.kline_bg_dark : R.color.kline_bg));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Unlike the activity, compatibility mode lets HTTPS pages load some insecure
            // subresources; gated to API 21, where the method first appears.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The layout asks whether the child can still scroll up; answering true while the page is
        // scrolled down keeps a downward drag scrolling the page. With forceCloseRefresh true it
        // always answers false, so a drag at any position can start a refresh.
        layoutRefresh.setOnChildScrollUpCallback((parent, child) -> webView.getScrollY() > 0 && !forceCloseRefresh);
        loadUrl();
        // Registered after the first load; whenDestroy removes it.
        getActivity().registerReceiver(receiver, new IntentFilter("com.welvivia.mytoken.refreshwebview"));

    }

    private void loadUrl() {
        String url = getArguments().getString(URL);
        // A null or empty argument URL loads nothing and leaves a running refresh spinner on.
        if (TextUtils.isEmpty(url)) return;
        Uri uri = Uri.parse(url);
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(uri.getScheme());
        builder.encodedAuthority(uri.getEncodedAuthority());
        builder.path(uri.getPath());
        builder.encodedFragment(uri.getEncodedFragment());
        Set<String> set = uri.getQueryParameterNames();
        for (String p : set) {
            if ("language".equals(p) || "legal_currency".equals(p)) {
                continue;
            }
            builder.appendQueryParameter(p, uri.getQueryParameter(p));
        }
        builder.appendQueryParameter("colormodel", String.valueOf(getColorModel()));
        builder.appendQueryParameter("isredup", User.isRedUp() ? "1" : "2");
        builder.appendQueryParameter("language", ResourceUtils.getResString(R.string.language));
        builder.appendQueryParameter("app_channel", PhoneUtils.getChannelName(AppApplication.getInstance()));
        builder.appendQueryParameter("version", PhoneUtils.getVersionName(AppApplication.getInstance()));
        builder.appendQueryParameter("utc8", SettingInstance.getRateSetting() == 0 ? "0" : "1");
        LegalCurrency currency = SettingInstance.getCurrentLegalCurrency();
        if (currency != null && currency.currency != null) {
            builder.appendQueryParameter("legal_currency", currency.currency);
        }
        url = builder.toString();
        // Only own hosts get the token cookie, set before loading so the request carries it;
        // unlike the activity, no device id cookie is set.
        if (isMytokenHost(url)) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(url, "mytoken=" + TokenManager.getLocalToken());
            cookieManager.getCookie(url);
            CookieSyncManager.createInstance(getContext()).sync();
        }
        // The spinner is cleared when loading starts, not when the page finishes.
        if (layoutRefresh.isRefreshing()) layoutRefresh.setRefreshing(false);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void toTop() {
        super.toTop();
        if (webView != null) {
            webView.scrollTo(0, 0);
        }
    }

    /**
     * Read only by the child scroll-up callback set in onAfterCreate.
     */
    private boolean forceCloseRefresh;

    /**
     * One slot per picker probed in the touch hook: tag, role, date and time, in that order; each
     * keeps its last value until probed again.
     */
    private final boolean[] pickerShown = new boolean[4];

    /**
     * Refresh is allowed only with NEED_REFRESH set and no slot true; for example {false, true,
     * false, false} disables it until the role picker reads hidden.
     */
    private void updateRefreshEnabled() {
        boolean open = false;
        for (boolean shown : pickerShown) open |= shown;
        layoutRefresh.setEnabled(!open && getArguments().getBoolean(NEED_REFRESH));
    }

    /**
     * 1 in night mode, 0 otherwise; sent as the colormodel parameter.
     */
    private int getColorModel() {
        if (SettingHelper.isNightMode()) return 1;
        return 0;
    }

    /**
     * Null or empty input is false; otherwise SnowConfig.isOwnHost decides from the host.
     */
    private boolean isMytokenHost(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String host = Uri.parse(url).getHost();
        return SnowConfig.isOwnHost(host);
    }

    @Override
    public void whenDestroy() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, for
        // example when onAfterCreate never ran, so the exception is caught and logged.
        if (webView != null) {
            webView.destroy();
        }
        try {
            if (receiver != null) {
                if (getActivity() != null) {
                    getActivity().unregisterReceiver(receiver);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onReceiveError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Swaps the page for the error panel; btnReload restores it and reloads the current page,
        // not a rebuilt URL.
        webView.setVisibility(View.GONE);
        viewError.setVisibility(View.VISIBLE);
    }

}
