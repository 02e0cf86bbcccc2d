/*
 * Shows one help-centre article fetched by its id. onCreate reads the title and id from the
 * launching intent, sets up the web view, wires the two feedback buttons and starts the article
 * request. When a video asks for full screen, the chrome client moves it into flFullscreen and
 * hides the article and toolbar. hideCustomView undoes this and runs either from the page or from
 * Back. customView and customViewCallback hold the full-screen state: both are set while a video
 * is full screen and both are null otherwise.
 */
package com.welvivia.mytoken.newbie.video;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.newbie.CustomNestedScrollWebView;
import com.welvivia.mytoken.newbie.HelperCreatRequest;
import com.welvivia.mytoken.newbie.NewbieDetails;
import com.welvivia.mytoken.newbie.NewbieRequest;

/**
 * One help-centre article, loaded by its id. The body is html shown in a web view that grows to
 * its full height inside the page's scroll view; an embedded video can be played full screen.
 * Below it the reader can say whether the article helped.
 */
public class WebVideoActivity extends BaseToolbarActivity {
    /**
     * Extra keys shared by start and onCreate. The id is put as an int and read back with
     * getIntExtra.
     */
    private static final String TAG_TITLE = "title";
    private static final String TAG_ID = "news_id";

    private View svArticle;
    private TextView tvTitle;
    private CustomNestedScrollWebView webView;
    private View llFeedback;
    private FrameLayout flFullscreen;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private String newsId;

    /**
     * The title shows in the toolbar and the heading at once, before the article is fetched.
     */
    public static void start(Context context, String title, int id) {
        Intent intent = new Intent();
        intent.setClass(context, WebVideoActivity.class);
        intent.putExtra(TAG_TITLE, title);
        intent.putExtra(TAG_ID, id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_web_video);
        svArticle = findViewById(R.id.sv_video_article);
        tvTitle = findViewById(R.id.tv_video_title);
        webView = findViewById(R.id.wv_video_content);
        llFeedback = findViewById(R.id.ll_video_feedback);
        flFullscreen = findViewById(R.id.fl_video_fullscreen);
        String title = getIntent().getStringExtra(TAG_TITLE);
        setTitle(title);
        tvTitle.setText(title);
        // A missing id reads as 0 and becomes "0". The same string is sent with both the article
        // request and the feedback request.
        newsId = String.valueOf(getIntent().getIntExtra(TAG_ID, 0));
        initWebView();
        // "1" says the article helped, "0" that it did not.
        findViewById(R.id.tv_video_useful).setOnClickListener(v -> sendFeedback("1"));
        findViewById(R.id.tv_video_useless).setOnClickListener(v -> sendFeedback("0"));
        loadArticle();
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // Script and DOM storage let the article's embedded player run.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets the embedded video start without a tap. This setter only exists from the API
            // level checked above.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        // With a plain WebViewClient, links in the article load inside this web view rather than
        // being handed to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A video asked for full screen: its view covers the article until it is left.
                if (customView != null) {
                    // Only one full-screen view is shown at a time: a second request is declined
                    // at once through its own callback.
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                // The video fills the overlay. The article's scroll view is set to GONE, so it
                // takes no space while the video plays.
                flFullscreen.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                flFullscreen.setVisibility(View.VISIBLE);
                svArticle.setVisibility(View.GONE);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().hide();
                }
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
    }

    private void hideCustomView() {
        // Returns at once when nothing is full screen, so a second call, from Back or from the
        // page, does nothing.
        if (customView == null) {
            return;
        }
        flFullscreen.removeView(customView);
        flFullscreen.setVisibility(View.GONE);
        svArticle.setVisibility(View.VISIBLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
        // customView is cleared before the callback runs and the callback is nulled after it, so
        // the web view is told only once that each full-screen session has ended.
        customView = null;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }

    private void loadArticle() {
        NewbieRequest request = new NewbieRequest(new DataCallback<Result<NewbieDetails>>() {
            @Override
            public void onSuccess(Result<NewbieDetails> result) {
                // The reply may arrive after the screen has started closing; then no view is
                // touched.
                if (isFinishing()) {
                    return;
                }
                // When the result is not a success, its error message is toasted and the web view
                // stays empty.
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                NewbieDetails details = result.data;
                // The server's title wins over the list's name when it has one.
                if (details.title != null && !details.title.isEmpty()) {
                    tvTitle.setText(details.title);
                }
                // The html is loaded as a string with no base URL; null content loads as an empty
                // page.
                webView.loadDataWithBaseURL(null, details.content == null ? "" : details.content,
                        "text/html", "utf-8", null);
            }

            @Override
            public void onError(int code, String msg) {
                // On a network failure there is only a toast, and the article stays blank.
                ToastUtils.makeToast(msg);
            }
        });
        request.setParams(newsId);
        request.doRequest(this);
    }

    /**
     * One answer per visit: the row is hidden once the server has taken it.
     */
    private void sendFeedback(String status) {
        HelperCreatRequest request = new HelperCreatRequest(new DataCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                // The row hides only on success. The server's message is toasted either way, so
                // after a failed send the buttons stay for another try.
                if (result.isSuccess()) {
                    llFeedback.setVisibility(View.GONE);
                }
                ToastUtils.makeToast(result.getErrorMsg());
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        // Sends the article id together with "1" or "0" from the button that was tapped.
        request.setParam(newsId, status);
        request.doRequest(this);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full-screen video; only a second Back closes the screen.
        if (customView != null) {
            hideCustomView();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void destroy() {
        // Frees the web view's resources. The web view must not be used after this.
        webView.destroy();
    }
}
