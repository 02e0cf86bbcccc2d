/*
 * Shows the user's copy-trade profit for today and in total, and a tabbed pager whose pages come
 * from the same list response. onCreate binds the views, wires the listeners, starts the first
 * load and registers for the copy-trade finish broadcast. loadData holds at most one
 * MyCopyTradeListRequest at a time. On success it refills the profit texts and rebuilds the pager,
 * then returns to the tab last stored in currentIndex. A finish broadcast reloads at once and also
 * sets a flag so that onResume reloads once more. destroy unbinds the views, cancels the pending
 * request and unregisters the receiver.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DataFormatTools;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.copytrade.CopyTradeReceiverManager;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.MyCopyTradeListBean;
import com.welvivia.mytoken.model.Result;

public class MyCopyTradeActivity extends BaseToolbarActivity {
    ImageView iv_back;

    TextView tv_gain_of_day;
    TextView tv_total_gain;
    SlidingTabLayout tl_title;
    ViewPager vp_container;
    AppBarLayout appBarLayout;
    SwipeRefreshLayout layoutRefresh;
    private MyCopyTradeListRequest myCopyTradeListRequest;
    private boolean isNeedRefreshOnResume;
    private MyCopyTradeListBean.Data myCopyTradeListBean;
    private int currentIndex;
    TextView tv_update_time;

    public static void toMyCopyTrade(Context context) {
        Intent intent = new Intent(context, MyCopyTradeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_my_copy_trade);
        ButterKnife.bind(this);
        // The toolbar's action bar is hidden because the layout provides its own back button,
        // iv_back, which finishes the activity.
        getSupportActionBar().hide();
        iv_back.setOnClickListener(v -> finish());
        // A limit of 2 keeps up to two pages on each side of the current one alive instead of
        // rebuilding them on swipe.
        vp_container.setOffscreenPageLimit(2);
        vp_container.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // The selected page is remembered so that loadData can return to it after it
                // replaces the adapter.
                currentIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int index) {
            }
        });
        // Pull-to-refresh is enabled only while the app bar is fully expanded, where the offset is
        // 0. At a negative offset such as -120 it is disabled, so a downward drag scrolls the bar
        // back instead of starting a refresh.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> layoutRefresh.setEnabled(verticalOffset >= 0));
        layoutRefresh.setOnRefreshListener(this::loadData);
        // Calling setRefreshing(true) from code shows the spinner but does not fire the refresh
        // listener, so loadData is called directly next.
        layoutRefresh.setRefreshing(true);
        loadData();
        CopyTradeReceiverManager.registerCopyTradeFinishReceiver(this, copyTradeFinishReceiver);
    }

    public void loadData() {
        // Any earlier request is cancelled and dropped before a new one is made, so the field only
        // ever refers to the latest request.
        if (myCopyTradeListRequest != null) {
            myCopyTradeListRequest.cancelRequest();
            myCopyTradeListRequest = null;
        }
        myCopyTradeListRequest = new MyCopyTradeListRequest(new DataCallback<Result<MyCopyTradeListBean>>() {
            @Override
            public void onSuccess(Result<MyCopyTradeListBean> result) {
                // After destroy, the unbind sets layoutRefresh to null, so a reply that arrives
                // late returns here without touching the views.
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }
                // Only the first entry of result.data feeds both the header figures and the pager.
                myCopyTradeListBean = result.data.get(0);
                tv_gain_of_day.setText(DataFormatUtils.scaleDownTo2Decimals(myCopyTradeListBean.profitToday));
                tv_total_gain.setText(DataFormatUtils.scaleDownTo2Decimals(myCopyTradeListBean.profitTotal));
                tv_gain_of_day.setTextColor(DataFormatTools.getColorOrGray(myCopyTradeListBean.profitToday));
                tv_total_gain.setTextColor(DataFormatTools.getColorOrGray(myCopyTradeListBean.profitTotal));
                // A new adapter is built on every load. The tab strip must be linked to the pager
                // again, and the remembered tab restored afterwards.
                vp_container.setAdapter(new MyCopyTradePagerAdapter(getSupportFragmentManager(), myCopyTradeListBean));
                tl_title.setViewPager(vp_container);
                vp_container.setCurrentItem(currentIndex);
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                ToastUtils.makeToast(msg);
            }
        });
        myCopyTradeListRequest.doRequest(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so each broadcast causes at most one extra load on
        // resume.
        if (isNeedRefreshOnResume) {
            isNeedRefreshOnResume = false;
            loadData();
        }
    }

    @Override
    public void destroy() {
        // The views are unbound first, which the null checks in the request callbacks depend on.
        ButterKnife.unbind(this);
        if (myCopyTradeListRequest != null) {
            myCopyTradeListRequest.cancelRequest();
            myCopyTradeListRequest = null;
        }
        CopyTradeReceiverManager.unregisterCopyTradeFinishReceiver(this, copyTradeFinishReceiver);
    }


    private final BroadcastReceiver copyTradeFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The flag makes the screen load again when it next resumes, in addition to the load
            // started right away.
            isNeedRefreshOnResume = true;
            loadData();
        }
    };
}
