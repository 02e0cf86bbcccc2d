/*
 * Hosts one full-screen page, chosen by a string page type, under a toolbar with an optional
 * title. Callers use start, which packs the title and page type into the launching Intent.
 * onCreate reads both back, binds the container and swaps the matching fragment into fl_content. A
 * null, empty or unknown page type leaves the container empty instead of failing.
 */
package com.welvivia.mytoken.creator.certification.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.quote.coinhelper.BillboardFragment;
import com.welvivia.mytoken.quote.defi.DeFiNewFragment;
import com.welvivia.mytoken.quote.exchange.ExchangeFragment;
import com.welvivia.mytoken.quote.futures.FutureBurstFragment;
import com.welvivia.mytoken.quote.futures.info.FutureLongShortFragment;
import com.welvivia.mytoken.quote.monitor.MonitorFragment;
import com.welvivia.mytoken.quote.nft.NFTNewFragment;
import com.welvivia.mytoken.quote.plate.NewPlateFragment;

public class ContainerActivity extends BaseToolbarActivity {

    /**
     * Bound to R.id.fl_content by ButterKnife.bind in onCreate, and every fragment transaction
     * below targets that same container id.
     */
    FrameLayout flContent;


    // pageType = flowMonitor  defi buyAndSell plate


    public static void start(Context context, String title, String pageType) {
        // The keys "pageType" and "title" must stay in step with the getStringExtra calls in
        // onCreate.
        Intent intent = new Intent();
        intent.setClass(context, ContainerActivity.class);
        intent.putExtra("pageType", pageType);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        // The layout must be set before binding, because binding looks up fl_content in it and
        // fails if that view is missing.
        setContentView(R.layout.activity_container);
        ButterKnife.bind(this);
        // The title is applied only when it is non-empty and an action bar exists; otherwise the
        // toolbar keeps the title it already had.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title")) && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        }

        String pageType = getIntent().getStringExtra("pageType");
        // With no page type there is nothing to show, so the activity stays open with an empty
        // container.
        if (pageType == null || TextUtils.isEmpty(pageType)) {
            return;
        }

        // Each case replaces rather than adds, so at most one of these pages sits in fl_content;
        // commitAllowingStateLoss lets the commit go through even after the activity's state was
        // saved, at the cost of that transaction possibly being lost on restore.
        switch (pageType) {
            case "flowMonitor":
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_content, MonitorFragment.getFragment())
                        .commitAllowingStateLoss();
                // 监控系统
                break;

            case "defi":
                // defi

                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_content, new DeFiNewFragment())
                        .commitAllowingStateLoss();
                break;

            case "nft":
                // nft
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_content, new NFTNewFragment())
                        .commitAllowingStateLoss();
                break;


            case "plate":
                //行情-币圈板块

                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_content, new NewPlateFragment())
                        .commitAllowingStateLoss();
                break;

            case "futuresBurst":
                //行情-合约

                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_content, new FutureBurstFragment())
                        .commitAllowingStateLoss();
                break;

            case "buyAndSell":

                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_content, new FutureLongShortFragment())
                        .commitAllowingStateLoss();
                break;


            case "bangdan":

                //行情-排行榜
                BillboardFragment billboardFragment = new BillboardFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_content, billboardFragment)
                        .commitAllowingStateLoss();
                break;



            // This is the only page given arguments: the ExchangeFragment receives a
            // "smart_group_id" int in its Bundle before the transaction commits.
            case "tradingPlatform":

                //行情-交易平台
                ExchangeFragment exchangeFragment =new ExchangeFragment();
                Bundle bundle =new Bundle();
                bundle.putInt("smart_group_id",116);
                exchangeFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_content, exchangeFragment)
                        .commitAllowingStateLoss();
                break;
        }

    }

    @Override
    public void destroy() {

    }
}
