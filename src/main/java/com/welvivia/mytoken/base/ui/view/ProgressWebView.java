package com.welvivia.mytoken.base.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavetia.sai.jonsnow.SnowWebView;

/**
 * SnowWebView (loading bar, error overlay or WebVIewError) that runs its own clients: the bar
 * follows the page's progress, a failed page goes to loadError and to the load listener, and a
 * page that finished without failing is reported as a success. Inside a fragment
 * (setByFragment(true)) the bar stays hidden, as the fragment shows its own refresh indicator.
 */
public class ProgressWebView extends SnowWebView {
    private onLoadListener onLoadListener;
    private boolean byFragment;
    private boolean loadFailed;

    public ProgressWebView(Context context) {
        super(context);
        initClients();
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClients();
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClients();
    }

    private void initClients() {
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ProgressWebView.this.onProgressChanged(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadFailed = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!loadFailed && onLoadListener != null) {
                    onLoadListener.onSuccess();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed sub-resources (an image, a script) leave the page usable.
                if (request.isForMainFrame()) {
                    onLoadError(error.getErrorCode());
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Before Android M only this variant is called, and only for the main frame.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    onLoadError(errorCode);
                }
            }
        });
    }

    private void onLoadError(int errorCode) {
        loadFailed = true;
        loadError();
        if (onLoadListener != null) {
            onLoadListener.onError(errorCode);
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        if (!byFragment) {
            super.onProgressChanged(newProgress);
        }
    }

    public void setOnLoadListener(onLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setByFragment(boolean byFragment) {
        if (byFragment) {
            // A finished progress hides the bar.
            super.onProgressChanged(100);
        }
        this.byFragment = byFragment;
    }

    public interface onLoadListener {
        void onSuccess();

        void onError(int errorCode);
    }
}
