/*
 * Shows the futures market as a tab strip over a view pager, with one page per tab description.
 * Creation binds the views and fills the pager at once from locally stored tabs, then asks the
 * server for the tab config. A successful reply is cached and, when it differs from what is shown,
 * refills the same tab list and rebuilds the pager. An optional type extra picks the starting tab,
 * both after the local build and after each rebuild. Page selections are reported to Umeng under a
 * key derived from the selected tab.
 */
package com.welvivia.mytoken.quote.futures;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FuturesTab;
import com.welvivia.mytoken.tools.Umeng;
import com.welvivia.mytoken.widget.ToolbarView;

import java.util.ArrayList;

//FUTURES合约市场
public class FuturesMainActivity extends BaseToolbarActivity {
    // 由 FuturesMainActivity$$ViewBinder 绑定
    ViewPager vpFutures;
    SlidingTabLayout tabMarket;

    private FuturesConfigRequest configRequest;
    private FuturesPagerAdapter pagerAdapter;

    private ArrayList<FuturesTab> tabList;
    String type = "";

    public static void toFuturesMain(Context context) {
        Intent intent = new Intent(context, FuturesMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The type string is later compared with each tab's type field by setPosition; a type that
     * matches no tab leaves the default tab selected.
     */
    public static void toFuturesMain(Context context, String type) {
        Intent intent = new Intent(context, FuturesMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_futures_main);
        // Binding has to come before setUpTabs, which uses vpFutures and tabMarket.
        ButterKnife.bind(this);
        ToolbarView toolbarView=new ToolbarView(this);
        toolbarView.setTitle(R.string.futures_main_title);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(toolbarView);

        // This is null when the one-argument launcher was used; the isEmpty checks below cover
        // that.
        type = getIntent().getStringExtra("type");

        tabList = FuturesTab.getLocalTabs();
        setUpTabs();
        loadTabs();

        // This runs after setUpTabs, so a requested type overrides the isDefault tab. It is
        // matched against the local tabs here and again after a server rebuild.
        if (!TextUtils.isEmpty(type)) {
            setPosition(type);
        }
    }

    @Override
    public void onBackPressed() {
        // When nothing sits below this screen in its task, MainActivity is started before
        // finishing, so going back lands on the main screen instead of leaving the app.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    private void setUpTabs() {
        if (tabList == null || tabList.size() == 0) return;
        pagerAdapter = new FuturesPagerAdapter(getSupportFragmentManager(), tabList, null);
        // Old listeners are cleared first, so calling this again after a server rebuild does not
        // keep the analytics listener from the earlier call.
        vpFutures.clearOnPageChangeListeners();
        vpFutures.setAdapter(pagerAdapter);
        tabMarket.setViewPager(vpFutures);

        // The first tab flagged isDefault is selected. With no flag, or with the flag on the first
        // tab, setCurrentItem is not called.
        int defaultPos = 0;
        for (int i = 0; i < tabList.size(); i++) {
            if (tabList.get(i).isDefault()) {
                defaultPos = i;
                break;
            }
        }
        if (defaultPos > 0) {
            vpFutures.setCurrentItem(defaultPos);
        }
        vpFutures.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                if(TextUtils.isEmpty(tabList.get(i).exchangId)){
                    if("FUTURES_DATA".equals(tabList.get(i).type)){
                        if(tabList.get(i)!=null&& tabList.get(i).link.contains("okex")){
                            Umeng.setFutureTabShow(tabList.get(i).type+"okex");
                        }else {
                            Umeng.setFutureTabShow(tabList.get(i).type+"binance");
                        }
                    }else {
                        Umeng.setFutureTabShow(tabList.get(i).type);
                    }
                }else {
                    Umeng.setFutureTabShow(tabList.get(i).exchangId);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void loadTabs() {
        configRequest = new FuturesConfigRequest(new DataCallback<Result<ArrayList<FuturesTab>>>() {
            @Override
            public void onSuccess(Result<ArrayList<FuturesTab>> result) {
                // A null tabMarket means the bound views have been cleared, so a late reply is
                // dropped.
                if (tabMarket == null) {
                    return;
                }
                if (result.isSuccess(true)) {
                    ArrayList<FuturesTab> tabList = result.data;
                    FuturesTab.saveTabConfig(tabList);
                    // The pager is rebuilt only when nothing is shown yet or hasDif reports a
                    // change, so an unchanged reply leaves the current pages and selection alone.
                    if (pagerAdapter == null || FuturesTab.hasDif(FuturesMainActivity.this.tabList, tabList)) {
                        if (FuturesMainActivity.this.tabList == null) {
                            FuturesMainActivity.this.tabList = new ArrayList<>();
                        } else {
                            // The field list is refilled in place rather than replaced. The local
                            // variable of the same name shadows it, hence the qualified
                            // references.
                            FuturesMainActivity.this.tabList.clear();
                        }
                        FuturesMainActivity.this.tabList.addAll(tabList);
                        setUpTabs();
                        if (!TextUtils.isEmpty(type)) {
                            setPosition(type);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                if (tabMarket == null) {
                    return;
                }
                // The error toast appears only when no local tab list exists; otherwise the
                // locally loaded tabs stay on screen and the failure passes silently.
                if (FuturesMainActivity.this.tabList == null) {
                    ToastUtils.makeToast(error);
                }
            }
        });
        configRequest.doRequest(null);
    }

    @Override
    public void destroy() {
        if (configRequest != null) {
            configRequest.cancelRequest();
        }
    }

    public void setPosition(String type) {
        // The scan does not stop at a match, so when several tabs share the type the last one ends
        // up selected; no match leaves the selection unchanged. type must not be null.
        if (tabList != null && tabList.size() > 0) {
            for (int i = 0; i < tabList.size(); i++) {
                if (type.equals(tabList.get(i).type)) {
                    tabMarket.setCurrentTab(i);
                }
            }
        }

    }
}
