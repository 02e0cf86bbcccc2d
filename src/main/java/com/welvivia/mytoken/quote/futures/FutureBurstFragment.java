/*
 * Shows cryptocurrency futures liquidation statistics and a paged feed of liquidation records, and
 * keeps them fresh. Setup in onAfterCreate starts three kinds of request. One fetches counts per
 * currency, one fetches totals by exchange and by symbol for the selected period, and one fetches
 * the first page of the record list. While the fragment and its parent are resumed and visible, a
 * Timer repeats the first two every 15 seconds. It also asks the server whether records newer than
 * nextId exist and, if so, shows a banner that reloads the list when tapped. Every network
 * callback first checks a view field for null, because onDestroyView unbinds and nulls the views
 * while requests may still be in flight.
 */
package com.welvivia.mytoken.quote.futures;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.MyNestedScrollView;
import com.welvivia.mytoken.library.tool.BitmapUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.BurstSymbolAdapter;
import com.welvivia.mytoken.model.futures.CurrencyBurstCountList;
import com.welvivia.mytoken.model.futures.FutureBurstDetailBean;
import com.welvivia.mytoken.model.futures.FuturesPeriodBurstBean;
import com.welvivia.mytoken.model.futures.HasNewBurst;
import com.welvivia.mytoken.quote.futures.info.CurrencyBurstCountRequest;
import com.welvivia.mytoken.quote.futures.info.FutureBurstAdapter;
import com.welvivia.mytoken.quote.futures.info.FutureBurstDetailListRequest;
import com.welvivia.mytoken.quote.futures.info.FuturesPeriodBurstDataRequest;
import com.welvivia.mytoken.quote.futures.info.HasNewBurstRequest;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class FutureBurstFragment extends BaseFragment implements LoadMoreInterface {
    TextView tvShare;
    RecyclerView rvBurstTotal;
    LinearLayout llShare;
    RadioButton rb1;
    RadioButton rb2;
    RadioButton rb3;
    RadioButton rb4;
    RadioGroup rg;
    RecyclerView rvGlobalBurst;
    /**
     * Period code used for the exchange and symbol totals. It always holds one of "15m", "1h",
     * "4h" or "1d". It starts at "4h", and the timer reads it on each tick, so the periodic
     * refresh follows the radio selection.
     */
    String period = "4h";
    RecyclerView rvExchangeBurstData;
    RecyclerView rvBurstList;
    private boolean isNight;
    private FutureBurstAdapter coinPriceAdapter;
    private ArrayList<FutureBurstDetailBean> list;
    /**
     * Number of the last list page loaded successfully. A refresh resets it to 1, and each
     * successful load-more adds one.
     */
    private int page = 1;
    private boolean isLoadingMore;
    FrameLayout layoutCheckNew;
    MyNestedScrollView scrollView;
    /**
     * Id of the first record returned by the most recent non-empty refresh. checkNew sends it as
     * the marker for finding newer records, and polling for new records only starts once it is
     * set.
     */
    private String nextId;
    /**
     * A new Timer is made on every resume, because a cancelled java.util.Timer cannot schedule
     * further tasks.
     */
    private Timer timer;


    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_future_burst, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Night mode is read once here, so adapters created later keep this setting even if the
        // user switches modes while the fragment is alive.
        Umeng.setClickLiquidation();
        isNight = SettingHelper.isNightMode();
        rvGlobalBurst.setNestedScrollingEnabled(false);
        rvExchangeBurstData.setNestedScrollingEnabled(false);
        rvBurstTotal.setNestedScrollingEnabled(false);
        rvBurstList.setLayoutManager(new LinearLayoutManager(getContext()));
        loadSymbolData();
        loadGlobalData(period);
        // Each radio button maps to a period code. A request goes out only when the code differs
        // from the current one, so checking the button that is already selected sends nothing. For
        // example, moving from rb3 to rb1 loads "15m" and stores it.
        rg.setOnCheckedChangeListener((group, id) -> {
            switch (id) {
                case R.id.rb1:
                    if (!period.equals("15m")) {
                        loadGlobalData("15m");
                        period = "15m";
                    }
                    break;
                case R.id.rb2:
                    if (!period.equals("1h")) {
                        loadGlobalData("1h");
                        period = "1h";
                    }
                    break;
                case R.id.rb3:
                    if (!period.equals("4h")) {
                        loadGlobalData("4h");
                        period = "4h";
                    }
                    break;
                case R.id.rb4:
                    if (!period.equals("1d")) {
                        loadGlobalData("1d");
                        period = "1d";
                    }
                    break;
            }
        });

        // Sharing stays disabled until loadGlobalData first succeeds, so the snapshot never
        // captures an empty panel.
        tvShare.setClickable(false);
        tvShare.setOnClickListener(v -> {
            ShareDialogFragment fragment = new ShareDialogFragment();
            fragment.setShareImg(true);
            // The snapshot of llShare is handed to ShareTool before being recycled. Recycling it
            // any earlier would give ShareTool an unusable bitmap.
            Bitmap bitmap = BitmapUtils.loadBitmapFromView(llShare);
            fragment.setShareData(ShareTool.getShareBurstFormat(bitmap, getContext(), null, 0, true), null, null, null,
                    null);
            bitmap.recycle();
            fragment.show(getChildFragmentManager(), "");
        });

        loadListData(true);
        // Load the next page once the scroll view reaches the bottom
        scrollView.setOnScrollChangeListener((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The scroll offset equals the content height minus the viewport height only at the
            // very bottom, and only exact equality counts. The isLoadingMore flag stops a second
            // page request while one is still pending.
            if (!isLoadingMore && scrollY == scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()) {
                loadListData(false);
            }
        });

        // Tapping the new-records banner reloads page 1, which also moves nextId to the newest
        // record, and hides the banner until checkNew shows it again.
        layoutCheckNew.setOnClickListener(v -> {
            loadListData(true);
            layoutCheckNew.setVisibility(View.GONE);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        timer = new Timer();
        // The task runs on the Timer's own thread: once straight away, then every 15000 ms. On
        // each tick it reloads the summaries for the current period.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A tick does nothing unless this fragment and its parent are both visible,
                // resumed and marked visible to the user. This keeps a hidden tab, or a tab that
                // is not the current page, from polling.
                if (!isVisible() || !getUserVisibleHint() || !isResumed() || getParentFragment() == null || !getParentFragment().isVisible() || !getParentFragment().isResumed() || !getParentFragment().getUserVisibleHint()) {
                    return;
                }
                loadGlobalData(period);
                loadSymbolData();
                if (!TextUtils.isEmpty(nextId)) {
                    checkNew();
                }
            }
        }, 0, 15000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the timer here ends polling while the fragment is paused. onResume then starts
        // a fresh one.
        if (timer != null) {
            timer.cancel();
        }

    }

    /**
     * Asks the server how many records are newer than nextId. A positive count shows the banner.
     * Errors and a zero count leave the banner as it is.
     */
    private void checkNew() {
        HasNewBurstRequest request = new HasNewBurstRequest(new DataCallback<Result<HasNewBurst>>() {
            @Override
            public void onSuccess(Result<HasNewBurst> result) {
                if (result.isSuccess() && result.data.count > 0 && layoutCheckNew != null) {
                    layoutCheckNew.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        if (!TextUtils.isEmpty(nextId)) {
            request.setParams(nextId);
            request.doRequest(null);
        }
    }

    /**
     * With isRefresh true, this fetches page "1" and replaces the list. Otherwise it fetches
     * page+1 and appends. For example, after a refresh page is 1, a load-more requests "2", and
     * success sets page to 2, so the next load-more requests "3".
     */
    private void loadListData(boolean isRefresh) {
        FutureBurstDetailListRequest request = new FutureBurstDetailListRequest(new DataCallback<Result<ArrayList<FutureBurstDetailBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<FutureBurstDetailBean>> result) {
                // Only load-more requests set the guard, so only they clear it. This happens
                // before any early return, so a failed or empty response does not leave scrolling
                // blocked.
                if (!isRefresh) isLoadingMore = false;
                if (result.isSuccess() && rvBurstList != null) {
                    ArrayList<FutureBurstDetailBean> newList = result.data;
                    if (newList == null) return;
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    if (isRefresh) {
                        list.clear();
                        page = 1;
                        if (newList.size() > 0) {
                            // An empty refresh keeps the previous nextId, so polling for new
                            // records still compares against the last known newest record.
                            nextId = newList.get(0).id;
                        }
                    } else {
                        // page only advances on a successful response. A failed load-more leaves
                        // it unchanged, and the same page is requested again at the next bottom
                        // reach.
                        page++;
                    }
                    list.addAll(newList);
                    // The adapter is built once around the same list object. Later loads change
                    // that list in place and only need to tell the adapter about the change.
                    if (coinPriceAdapter == null) {
                        coinPriceAdapter = new FutureBurstAdapter(getContext(), list);
                        coinPriceAdapter.setLoadMoreInterface(FutureBurstFragment.this);
                        rvBurstList.setAdapter(coinPriceAdapter);
                    } else {
                        coinPriceAdapter.notifyDataSetChanged();
                        coinPriceAdapter.completeLoading();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (!isRefresh) isLoadingMore = false;
            }
        });
        // Page numbers are sent as strings. A refresh always asks for "1", whatever value page
        // holds.
        request.setParams(isRefresh ? "1" : (page + 1) + "");
        if (!isRefresh) isLoadingMore = true;
        request.doRequest(null);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Fetches liquidation counts per currency and shows them in a two-column grid. Each success
     * builds a new adapter, replacing the previous grid contents.
     */
    private void loadSymbolData() {
        CurrencyBurstCountRequest request = new CurrencyBurstCountRequest(new DataCallback<Result<CurrencyBurstCountList>>() {
            @Override
            public void onSuccess(Result<CurrencyBurstCountList> result) {
                if (!result.isSuccess() || result.data == null || rvBurstTotal == null) {
                    return;
                }
                rvBurstTotal.setLayoutManager(new GridLayoutManager(getContext(), 2));
                BurstSymbolAdapter adapter = new BurstSymbolAdapter(getContext(), result.data.list, BurstSymbolAdapter.BURST_BY_TIME, isNight);
                rvBurstTotal.setAdapter(adapter);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.doRequest(null);
    }

    /**
     * The parameter hides the field of the same name, so the request uses the period passed in.
     * The radio listener relies on this, because it updates the field only after this call.
     */
    private void loadGlobalData(String period) {
        FuturesPeriodBurstDataRequest request = new FuturesPeriodBurstDataRequest(new DataCallback<Result<FuturesPeriodBurstBean>>() {
            @Override
            public void onSuccess(Result<FuturesPeriodBurstBean> result) {
                // A null tvShare means the views were unbound after onDestroyView. All the views
                // are nulled together, so this one check also covers the three lists used below.
                if (!result.isSuccess() || result.data == null || tvShare == null) {
                    return;
                }
                tvShare.setClickable(true);
                // A grid is replaced only when the response holds a non-empty list for it. A null
                // or empty list leaves the previous content on screen.
                if (result.data.futures_burst_market != null && result.data.futures_burst_market.size() > 0) {
                    rvExchangeBurstData.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    BurstSymbolAdapter adapter = new BurstSymbolAdapter(getContext(), result.data.futures_burst_market, BurstSymbolAdapter.BURST_BY_MARKET, isNight);
                    rvExchangeBurstData.setAdapter(adapter);
                }

                if (result.data.futures_burst_symbol != null && result.data.futures_burst_symbol.size() > 0) {
                    rvGlobalBurst.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    BurstSymbolAdapter adapter = new BurstSymbolAdapter(getContext(), result.data.futures_burst_symbol, BurstSymbolAdapter.BURST_BY_SYMBOL, isNight);
                    rvGlobalBurst.setAdapter(adapter);
                }


            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.setParams(period);
        request.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled here as well, in case this point is reached without onPause
        // having stopped it.
        ButterKnife.unbind(this);
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void whenDestroy() {

    }
}
