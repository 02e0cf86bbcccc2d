/*
 * WebView subclass with a horizontal progress bar that follows scrolling to stay at the visible
 * top-left. On load errors it either calls an external error handler or shows a full-size error
 * image that reloads when tapped. It also holds the SnowHandler attached by
 * GeorgeRRMartin.updateYgritte and the chrome client that activity results must be forwarded to.
 */
package com.quavetia.sai.jonsnow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welvivia.mytoken.library.ui.WebVIewError;
import com.quavetia.sai.apptools.aidl.AppInfo;

public class SnowWebView extends WebView {

    GeorgeRRMartin.SnowHandler mSnowHandler;

    ProgressBar   progressBar;
    ImageView     imageView;
    /**
     * The constructor's context, returned by getActivity.
     */
    Context activity;
    public SnowWebChromeClient snowWebChromeClient;
    private WebVIewError webVIewError;

    public void setWebVIewError(WebVIewError webVIewError) {
        this.webVIewError = webVIewError;
    }

    public SnowWebView(Context context) {
        super(context);
        this.activity = context;
        init();
    }

    public SnowWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = context;
        init();
    }

    public SnowWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = context;
        init();
    }
    
    private void init(){
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = manager.getDefaultDisplay();
        defaultDisplay.getHeight();
        progressBar = new ProgressBar(activity,null,android.R.attr.progressBarStyleHorizontal);
        // WebView is an AbsoluteLayout, so the bar gets absolute params at 0,0 with full width and
        // the height taken from the pro_bar_height dimension.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT,getResources().getDimensionPixelSize(R.dimen.pro_bar_height),0,0));
        Drawable progressDrawable = getResources().getDrawable((R.drawable.webview_progressbar));
        progressBar.setProgressDrawable(progressDrawable);
        addView(progressBar);
    }
    
    public Context getActivity(){
        return activity;
    }

    public void onProgressChanged(int newProgress) {

        // 100 hides the bar; any other value shows it again and sets the progress.
        if (newProgress == 100) {
            progressBar.setVisibility(GONE);
        } else {
            if (progressBar.getVisibility() == GONE) {
                progressBar.setVisibility(VISIBLE);
            }
            progressBar.setProgress(newProgress);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The cast holds because init set AbsoluteLayout params. Copying the scroll offsets into x
        // and y keeps the bar at the visible top.
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        layoutParams.x = l;
        layoutParams.y = t;
        progressBar.setLayoutParams(layoutParams);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void reload() {
        // Hides the error image so the reloaded page shows.
        super.reload();
        if (imageView != null){
            imageView.setVisibility(GONE);
        }
    }

    public void loadError() {
        // A registered WebVIewError takes precedence, and no error image is built.
        if(webVIewError!=null){
            webVIewError.onReceiveError(this,null,null);
            return;
        }
        if (imageView == null){
            // The value is the display width; padding is a quarter of it, so 1080 px gives 270 px
            // on each side.
            int height = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            int v = height / 4;
            imageView = new ImageView(getContext());
            imageView.setBackgroundColor(getResources().getColor(android.R.color.white));
            // The image is placed at 0,0 and not moved on scroll, unlike the progress bar.
            imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,0,0));
            imageView.setImageResource(AppInfo.getErrorImage());
            imageView.setPadding(v,v,v,v);
            addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping retries the load, and reload() hides the image again.
                    reload();
                }
            });
        }
        imageView.setVisibility(VISIBLE);
    }

    public void setHandler(GeorgeRRMartin.SnowHandler handler) {
        mSnowHandler = handler;
    }

    public GeorgeRRMartin.SnowHandler getSnowHandler() {
        return mSnowHandler;
    }
}
