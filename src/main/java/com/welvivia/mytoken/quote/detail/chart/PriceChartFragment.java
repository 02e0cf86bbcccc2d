/*
 * Shows one coin's price chart, with a scrollable tab for each configured period. onAfterCreate
 * reads the coin ids from the arguments and builds the tabs. It restores the last chosen period,
 * hands itself to the host activity, whose onGetCoin callback does a full load, and starts a
 * refresh loop every ten seconds. loadData sends a PriceChartRequest, and its callback drops
 * replies for a period that is no longer current before passing the kline list to PriceChartView.
 * Tapping the chart's anchor opens a PricePopWindow; picking an entry saves it and reloads.
 * onDestroyView unbinds the views and stops the loop, and loadData and the callbacks check for the
 * nulled views.
 */
package com.welvivia.mytoken.quote.detail.chart;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinDetail;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.KlineData;
import com.welvivia.mytoken.model.KlineDataList;
import com.welvivia.mytoken.model.LinePeriod;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.detail.chart.pricechart.PriceChartData;
import com.welvivia.mytoken.quote.detail.chart.pricechart.PriceChartRequest;
import com.welvivia.mytoken.quote.detail.chart.pricechart.PriceChartView;
import com.welvivia.mytoken.quote.detail.chart.pricechart.PricePopWindow;
import com.welvivia.mytoken.quote.detail.kline.CoinDetailChartActivity;

import java.util.ArrayList;

/**
 * 价格图表
 */
public class PriceChartFragment extends BaseFragment implements CoinDetailChartActivity.OnGetCoin,
        PriceChartView.OnAnchorAction, PricePopWindow.OnAnchorClick {
    PriceChartView priceChartView;
    ProgressBar proBar;
    TabLayout tabPeriod;

    private String comId;
    private String marketId;

    /**
     * The period shown now. The request callback compares it by reference with the period it was
     * sent for, so it must hold the same object as a tab's tag.
     */
    private LinePeriod currentPeriod;
    private ArrayList<LinePeriod> priceChartPeriod;

    /**
     * The anchor choices from the most recent response that carried them; while this is null,
     * tapping the anchor opens nothing.
     */
    private ArrayList<String> anchorList;

    /**
     * Created in onAfterCreate and nulled in onDestroyView; the refresh runnable is posted on it.
     */
    private Handler handler;

    /**
     * Quiet reload that then schedules itself again ten seconds later, so polling keeps going
     * until onDestroyView removes the pending callbacks.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData(true);
            handler.postDelayed(this, 10 * 1000);
        }
    };

    /**
     * Returns null when args is null, because onAfterCreate reads the arguments without checking
     * them.
     */
    public static PriceChartFragment getFragment(Bundle args) {
        if (args == null)
            return null;
        PriceChartFragment fragment = new PriceChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_price_chart, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // A parcelled Coin takes precedence; the separate id strings are read only when no Coin
        // was passed.
        Coin coin = bundle.getParcelable("coinTag");
        if (coin != null) {
            comId = coin.com_id;
            marketId = coin.market_id;
        } else {
            comId = bundle.getString("comIdTag");
            marketId = bundle.getString("marketIdTag");
        }
        // The periods must be loaded before createTab, and the tabs must exist before the default
        // index can be selected below.
        priceChartPeriod = ConfigData.getPricePeriod();
        createTab();
        currentPeriod = SettingHelper.getLastPricePeriod();
        priceChartView.setOnAnchorAction(this);
        // Matches the saved period by both period value and name, not by identity. If the third
        // entry matches, tab 2 is selected; if none matches, tab 0 is selected.
        int defaultIndex = 0;
        if (currentPeriod != null && priceChartPeriod != null) {
            for (int i = 0; i < priceChartPeriod.size(); i++) {
                LinePeriod linePeriod = priceChartPeriod.get(i);
                if (linePeriod.getPeriod().equals(currentPeriod.getPeriod()) &&
                        linePeriod.getName().equals(currentPeriod.getName())) {
                    defaultIndex = i;
                    break;
                }
            }
        }
        // With no tabs, getTabAt returns null and currentPeriod keeps the saved value. Otherwise
        // it is replaced by the tab's own tag object, which keeps the reference check in
        // loadData's callback working.
        if (tabPeriod.getTabAt(defaultIndex) != null) {
            tabPeriod.getTabAt(defaultIndex).select();
            currentPeriod = (LinePeriod) tabPeriod.getTabAt(defaultIndex).getTag();
        }
        ((CoinDetailChartActivity) getActivity()).getCoin(this);
        // The listener is added only after the default tab is selected, so restoring the selection
        // neither saves the period again nor sends a request. Each later selection stores the
        // period and loads with the spinner shown.
        tabPeriod.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentPeriod = (LinePeriod) tab.getTag();
                SettingHelper.setPricePeriod(currentPeriod);
                loadData(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        if (handler == null) {
            handler = new Handler();
        }
        // The first quiet refresh runs ten seconds after creation.
        handler.postDelayed(runnable, 10 * 1000);
    }

    @Override
    public void onGetCoin(CoinDetail coin) {
        loadData(false);
    }

    /**
     * 生成tab
     */
    private void createTab() {
        // With no configured periods the tab bar is hidden, and loadData may then run with the
        // saved period or null.
        if (priceChartPeriod == null || priceChartPeriod.size() == 0) {
            tabPeriod.setVisibility(View.GONE);
            return;
        }
        tabPeriod.setVisibility(View.VISIBLE);
        tabPeriod.setTabMode(TabLayout.MODE_SCROLLABLE);//设置tab模式为可滚动
        //添加tab
        for (int i = 0; i < priceChartPeriod.size(); i++) {
            LinePeriod period = priceChartPeriod.get(i);
            TabLayout.Tab tab = tabPeriod.newTab().setText(period.getName());
            // The tag carries the period object, so the selection listener and the default lookup
            // can recover it from the tab.
            tab.setTag(period);
            tabPeriod.addTab(tab);
        }
    }

    /**
     * 请求数据
     */
    private void loadData(final boolean isRefresh) {
        // proBar is null once the views are unbound, so no request is sent after onDestroyView.
        if (proBar == null)
            return;
        // Falls back to the first configured period when nothing is selected.
        if (currentPeriod == null && priceChartPeriod != null && priceChartPeriod.size() > 0) {
            currentPeriod = priceChartPeriod.get(0);
        }
        // Timed refreshes leave the chart as it is without a spinner; loads started by the user
        // show the spinner.
        if (!isRefresh)
            proBar.setVisibility(View.VISIBLE);
        // Snapshot of the period at send time. If a request goes out for period A and the user
        // picks B before it returns, A's reply fails the check in onSuccess and is dropped, and
        // the spinner stays until B's reply.
        final LinePeriod requestPeriod = currentPeriod;

        PriceChartRequest request = new PriceChartRequest(new DataCallback<Result<KlineDataList>>() {
            @Override
            public void onSuccess(Result<KlineDataList> result) {
                if (priceChartView == null)
                    return;
                // A response for a period that is no longer selected is ignored.
                if (requestPeriod != currentPeriod)
                    return;
                // The spinner is hidden for any reply about the current period, whether or not it
                // succeeded.
                proBar.setVisibility(View.GONE);
                if (result.isSuccess(true)) {
                    priceChartView.setCurrentLinePeriod(requestPeriod);
                    priceChartView.setVisibility(View.VISIBLE);
                    priceChartView.setAnchorTag(SettingHelper.getPriceChartAnchor(isBtc()));
                    // A response without an anchor list keeps the previous list.
                    if (result.data.anchorList != null)
                        anchorList = result.data.anchorList;
                    ArrayList<KlineData> klineList = result.data.klineDataList;
                    if (klineList != null && klineList.size() > 0) {
                        PriceChartData chartData = new PriceChartData();
                        priceChartView.setDrawAmount(true);
                        chartData.setData(klineList);
                        // Chart label from the id up to its first underscore, upper-cased: "abc_x"
                        // gives "ABC". An id with no underscore is used whole.
                        String s = comId.split("_")[0].toUpperCase();
                        priceChartView.setPriceChartData(chartData, s, isRefresh);
                    }

                }
            }

            @Override
            public void onError(int errorCode, String error) {
                if (proBar == null)
                    return;
                proBar.setVisibility(View.GONE);
            }
        });
        request.setParams(comId, marketId, currentPeriod, SettingHelper.getPriceChartAnchor(isBtc()));
        request.doRequest(null);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (handler != null) {
            // Removing every pending message stops the refresh loop. A request already in flight
            // can still answer, which is why its callbacks check for null views.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Prefers the host activity's coin symbol, compared with "btc" ignoring case. Without one, it
     * checks the id: "BTC_x" gives true.
     */
    private boolean isBtc() {
        if (getActivity() instanceof CoinDetailChartActivity) {
            Coin coin = ((CoinDetailChartActivity) getActivity()).getCoin();
            if (coin != null) {
                return "btc".equalsIgnoreCase(coin.symbol);
            }
        }
        return comId != null && comId.toLowerCase().startsWith("btc_");
    }

    /**
     * Shows the anchor menu just below the tapped anchor: the y offset is the chart's top on
     * screen plus the anchor rectangle's bottom, so a chart at 300 and a rectangle bottom of 40
     * give 340.
     */
    @Override
    public void onAnchorClick(RectF rectF) {
        if (anchorList == null)
            return;
        int[] offsets = new int[2];
        priceChartView.getLocationOnScreen(offsets);

        PricePopWindow pricePopWindow = new PricePopWindow(getContext(), this, anchorList, false);
        pricePopWindow.showAtLocation(priceChartView, Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                0, offsets[1] + (int) rectF.bottom);
    }

    /**
     * Saves the chosen anchor tag and reloads with the spinner shown.
     */
    @Override
    public void onAnchorClick(String tag) {
        SettingHelper.savePriceChartAnchor(tag);
        loadData(false);
    }
}
