package com.welvivia.mytoken.base.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.ui.WebVIewError;

/**
 * Web view with a thin loading bar at the top of the visible area. A failed page is reported to
 * the WebVIewError and to the load listener; a page that finished without failing is reported as
 * a success. Inside a fragment (setByFragment(true)) the bar stays hidden, as the fragment shows
 * its own refresh indicator.
 */
public class ProgressWebView extends WebView {
    private ProgressBar progressBar;
    private WebVIewError webVIewError;
    private onLoadListener onLoadListener;
    private boolean byFragment;
    private boolean loadFailed;

    public ProgressWebView(Context context) {
        super(context);
        init();
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.pro_bar_height), 0, 0));
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.webview_progressbar));
        addView(progressBar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100 || byFragment) {
                    progressBar.setVisibility(GONE);
                } else {
                    progressBar.setVisibility(VISIBLE);
                    progressBar.setProgress(newProgress);
                }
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
                    onLoadError(view, request, error, error.getErrorCode());
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Before Android M only this variant is called, and only for the main frame.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                    onLoadError(view, null, null, errorCode);
                }
            }
        });
    }

    private void onLoadError(WebView view, WebResourceRequest request, WebResourceError error, int errorCode) {
        loadFailed = true;
        if (webVIewError != null) {
            webVIewError.onReceiveError(view, request, error);
        }
        if (onLoadListener != null) {
            onLoadListener.onError(errorCode);
        }
    }

    public void setWebVIewError(WebVIewError webVIewError) {
        this.webVIewError = webVIewError;
    }

    public void setOnLoadListener(onLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setByFragment(boolean byFragment) {
        this.byFragment = byFragment;
        if (byFragment) {
            progressBar.setVisibility(GONE);
        }
    }

    /**
     * Children of a web view scroll with the page, so the bar follows the scroll offset to stay at
     * the top of the visible area.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        params.x = l;
        params.y = t;
        progressBar.setLayoutParams(params);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public interface onLoadListener {
        void onSuccess();

        void onError(int errorCode);
    }
}
