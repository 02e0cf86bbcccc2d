/*
 * Abstract base activity that nests each subclass's layout inside a shared toolbar layout and
 * installs the toolbar as the action bar. While resumed, it watches for screenshots and offers a
 * preview, then a share sheet. onCreate(Bundle) sets the base layout, calls the subclass's
 * onCreate(), then onAfterCreate. A double tap on the toolbar calls the toTheTop hook, and destroy
 * runs after super.onDestroy.
 */
package com.welvivia.mytoken.base.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.news.newsflash.NewsBurstActivity;
import com.welvivia.mytoken.screenshot.ScreenShotDialog;
import com.welvivia.mytoken.screenshot.ScreenShotListenManager;
import com.welvivia.mytoken.share.ShareDialogFragment;

public abstract class BaseToolbarActivity extends DialogActivity {
    public Toolbar toolbar;
    public View lineNav;
    protected TextView tvRightMenu;
    protected LinearLayout layoutBase;
    private ScreenShotListenManager manager;
    private ScreenShotDialog dialog;
    /*
    use to enable the list to scroll to 0
     */
    protected boolean toTop;


    public BaseToolbarActivity() {
        manager = new ScreenShotListenManager(AppApplication.getInstance());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling super bypasses this class's own setContentView overrides, so the base layout
        // becomes the window content and later calls can nest into it.
        super.setContentView(R.layout.layout_base_toolbar);


        // The status bar changes below apply only when the app-wide AppCompat night mode is on.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (!(this instanceof NewsBurstActivity)) {
                    Window window = getWindow();
                    WindowManager.LayoutParams winParams = window.getAttributes();
                    int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                    winParams.flags |= bits;
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // On Lollipop and later the translucent flag set above is cleared again, and solid
                // status and navigation bar colors are used instead.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.status_bar_dark : R.color.status_bar));
                window.setNavigationBarColor(ResourceUtils.getColor(R.color.black));
            }
        }

        // onCreate() runs before onAfterCreate, so views the subclass sets up there are available
        // in the hook.
        onCreate();
        onAfterCreate(savedInstanceState);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(ResourceUtils.getResString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Empty titles are ignored, and so is any call made before initToolbar has installed the
        // action bar.
        if (TextUtils.isEmpty(title) || getSupportActionBar() == null) {
            return;
        }
        getSupportActionBar().setTitle(title);

    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        lineNav = findViewById(R.id.line_nav);

        toolbar.setTitleTextColor(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_title_manually_dark : R.color.text_title_manually));
        toolbar.setMinimumHeight(ResourceUtils.getDimen(R.dimen.action_bar_height_larger));

        tvRightMenu = toolbar.findViewById(R.id.tvMenu);
        // 根Activity不显示后退按钮
        if (!isTaskRoot()) {
            toolbar.setNavigationIcon(R.drawable.action_back);
        }

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        // Double-tap detection shared through toTop: the first tap arms it for 500 ms, and a
        // second tap within that window calls toTheTop. Taps at 0 and 300 ms scroll to top; taps
        // at 0 and 600 ms only re-arm.
        toolbar.setOnClickListener(v -> {
            if (toTop == false) {
                toTop = true;
                toolbar.postDelayed(() -> toTop = false, 500);
            } else {
                toTheTop();
                toTop = false;
            }
        });
    }

    public void hidNavDivider() {
        lineNav.setVisibility(View.GONE);
    }

    public void showNavDivider() {
        lineNav.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates with no parent so the View overload can add it to layoutBase.
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        layoutBase = findViewById(R.id.layout_base);
        // layout_base is looked up in the current content; without it the call does nothing. Each
        // successful call adds another child and reruns initToolbar.
        if (layoutBase == null) {
            return;
        }
        layoutBase.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Listening covers only the resumed span, since onResume restarts it; any open screenshot
        // dialog is dismissed without a state check.
        manager.stopListen();
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroy();
    }

    protected void startListener() {
        manager.setListener(imagePath -> {
            try {
                // Each screenshot makes a new dialog, replacing the one that onPause dismisses.
                dialog = new ScreenShotDialog();
                Bundle bundle = new Bundle();
                bundle.putString("path", imagePath);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "");
                dialog.setCallBack(path -> {
                    ShareDialogFragment dialogFragment = new ShareDialogFragment();
                    dialogFragment.setShareImg(true);
                    dialogFragment.setShareData(ShareTool.getShareBurstFormat(BitmapFactory.decodeFile(path), this, ResourceUtils.getResString(R.string.app_name), -99), null, null, null, null);
                    dialogFragment.show(getSupportFragmentManager(), "");
                });
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        });
        manager.startListen();
    }

    public abstract void onCreate();

    protected void onAfterCreate(Bundle savedInstanceState) {
    }

    @Override
    public abstract void destroy();

    /**
     * Hook for the toolbar double tap; does nothing unless overridden.
     */
    protected void toTheTop() {

    }
}
