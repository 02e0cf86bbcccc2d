package com.quavetia.sai.jonsnow;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Page loading of a SnowWebView: web links stay in the view, other schemes (tel:, mailto:, app
 * links) go to the app that handles them, and a failed page load shows the view's error overlay.
 */
public class SnowWebViewClient extends WebViewClient {

    /**
     * safeDomain and handler are the page's; the handler already holds the safe domains as its
     * whitelist.
     */
    SnowWebViewClient(String safeDomain, GeorgeRRMartin.SnowHandler handler) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            showError(view);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            showError(view);
        }
    }

    private static void showError(WebView view) {
        if (view instanceof SnowWebView) {
            ((SnowWebView) view).loadError();
        }
    }
}
