/*
 * Hands a WebView off to an external app through a scheme URL and rewrites page URLs with the
 * app's current display settings. openWallet first checks whether any activity resolves the scheme
 * intent. If one does, it starts it from the WebView's context; otherwise it loads the download
 * URL, passed through buildUrl, in that same WebView. buildUrl changes only URLs whose host passes
 * its contains check.
 */
package com.welvivia.mytoken.h5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.library.BaseApplication;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.User;

import java.util.Set;

public class Tools {

    public static void test(WebView webView) {
        String schemeURL = "mtnative://app.wallet.example/author?app_id=1&scope=ex_account";
        String downLoadLag = "https://wallet.example/download/";
        openWallet(webView, schemeURL, downLoadLag);
    }

    public static void openWallet(WebView webView, String schemeURL, String downLoadURL) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(schemeURL));
        Context context = webView.getContext();
        // Without this check, startActivity would throw ActivityNotFoundException when no
        // installed app handles the scheme.
        if (intent.resolveActivity(BaseApplication.getInstance().getPackageManager()) != null) { // 查看他是否存在于该应用程序中 ,当前的activity能否启动这个intent
            context.startActivity(intent);
        } else {
            webView.loadUrl(buildUrl(downLoadURL));
        }
    }

    public static String buildUrl(String url) {
        Uri uri = Uri.parse(url);
        String domain = uri.getHost();
        // Hosts that fail the check come back exactly as given, with no settings added.
        if(!domain.contains("mytoken")){
            return url;
        }
        // The URL is rebuilt from its scheme, authority, path and fragment, and the query is
        // re-added key by key. getQueryParameter returns only the first value, so a repeated key
        // keeps just that one value. For example, "?a=1&a=2&language=en" becomes "?a=1" followed
        // by the four setting keys.
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(uri.getScheme());
        builder.encodedAuthority(uri.getEncodedAuthority());
        builder.path(uri.getPath());
        builder.encodedFragment(uri.getEncodedFragment());
        Set<String> keys = uri.getQueryParameterNames();
        for (String key : keys) {
            if ("language".equals(key) ||
                    "legal_currency".equals(key) ||
                    "colormodel".equals(key) || "isredup".equals(key)) {
                continue;
            }
            builder.appendQueryParameter(key, uri.getQueryParameter(key));
        }
        // colormodel is 1 in night mode and 0 otherwise, and isredup is "1" when User.isRedUp is
        // true and "2" otherwise. Any incoming values for these keys were skipped above, so each
        // key appears once.
        builder.appendQueryParameter("colormodel", String.valueOf(SettingHelper.isNightMode() ? 1 : 0));
        builder.appendQueryParameter("isredup", User.isRedUp() ? "1" : "2");
        builder.appendQueryParameter("language", ResourceUtils.getResString(R.string.language));

        // legal_currency was removed above and is added back only when a currency is set, so
        // without one the rewritten URL has no legal_currency at all.
        LegalCurrency legalCurrency = SettingInstance.getCurrentLegalCurrency();
        if (legalCurrency != null && legalCurrency.currency != null) {
            builder.appendQueryParameter("legal_currency", legalCurrency.currency);
        }
        return builder.toString();
    }
}
