/*
 * Hosts the observer tabs in a ViewPager with a sliding tab strip. onCreate shows tabs from the
 * locally stored config at once, then requests the current config. Only if the answer differs is
 * it saved and the pager rebuilt. Errors become toasts only when no stored config exists.
 */
package com.welvivia.mytoken.quote.obser;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.observer.ObserverConfig;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.widget.ToolbarView;

public class QuotesObserverActivity extends BaseToolbarActivity {

    ViewPager vpObserver;
    SlidingTabLayout tabMarket;
    private ObserverConfig observerConfig;
    private QuotesObserverTabRequest tabRequest;
    private ObserverTabPagerAdapter tabPagerAdapter;
    private String from;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an activity.
     */
    public static void toQuotesObserver(Context context) {
        Intent intent = new Intent(context, QuotesObserverActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The from extra picks the starting tab in setUpTabs: "all" opens index 1 and "futures" opens
     * index 2.
     */
    public static void toQuotesObserver(Context context, String from) {
        Intent intent = new Intent(context, QuotesObserverActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_quotes_observer);
        ButterKnife.bind(this);
        // Null when started without the extra; setUpTabs then leaves the current page as the pager
        // sets it.
        from = getIntent().getStringExtra("from");
        ToolbarView toolbarView = new ToolbarView(this);
        toolbarView.setTitle(ResourceUtils.getResString(R.string.obsever_helper));
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(toolbarView);
        // The stored config comes first so tabs can show before the network answers. It may be
        // null.
        observerConfig = ObserverConfig.getLocalConfig();
        setUpTabs();
        loadTabs();
    }

    private void loadTabs() {
        tabRequest = new QuotesObserverTabRequest(new DataCallback<Result<ObserverConfig>>() {
            @Override
            public void onSuccess(Result<ObserverConfig> result) {
                if (result.isSuccess(true)) {
                    ObserverConfig receivedConfig = result.data;
                    // Rebuilding only on a real change keeps the pager and its fragments in place
                    // when the server returns the same config.
                    if (!ObserverConfig.isEqual(observerConfig, receivedConfig)) {
                        observerConfig = receivedConfig;
                        observerConfig.saveToLocal();
                        setUpTabs();
                    }
                } else if (observerConfig == null) {
                    ToastUtils.makeToast(result.getErrorMsg());
                }

            }

            @Override
            public void onError(int errorCode, String message) {
                if (observerConfig == null) {
                    ToastUtils.makeToast(message);
                }
            }
        });
        tabRequest.doRequest(null);
    }

    /**
     * Returns without touching the pager when there are no tabs. Each call installs a new adapter
     * and applies the from extra again.
     */
    private void setUpTabs() {
        if (observerConfig == null || observerConfig.tabList == null || observerConfig.tabList.size() == 0) {
            return;
        }
        tabPagerAdapter = new ObserverTabPagerAdapter(getSupportFragmentManager(), observerConfig.tabList);
        vpObserver.setAdapter(tabPagerAdapter);
        tabMarket.setViewPager(vpObserver);
        // Indexes are positions in the config's tab list, counted from 0.
        if ("all".equals(from)) {
            vpObserver.setCurrentItem(1);
        } else if ("futures".equals(from)) {
            vpObserver.setCurrentItem(2);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the config's FAQ link through SchemaUtils with the observer intro string. Nothing
        // happens without a config or a non-empty link.
        if (item.getItemId() == R.id.action_faq) {
            if (observerConfig != null && !TextUtils.isEmpty(observerConfig.faqLink)) {
                SchemaUtils.processSchemaMsg(this, observerConfig.faqLink, ResourceUtils.getResString(R.string.observer_intro));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quotes_observer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void destroy() {
        // Cancels the tab request if one was created.
        if (tabRequest != null) {
            tabRequest.cancelRequest();
        }
    }
}
