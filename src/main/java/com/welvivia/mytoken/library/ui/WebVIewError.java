package com.welvivia.mytoken.library.ui;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * Told when a web view fails to load a page.
 */
public interface WebVIewError {
    void onReceiveError(WebView view, WebResourceRequest request, WebResourceError error);
}
